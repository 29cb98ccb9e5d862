/*
 * Builds HTTP request descriptors for market rankings, index lists, finance info, stock search and
 * a four-index quote, and turns response text into model objects. Every builder returns a new
 * DLHttpDataRequest with gzip, auth and retry turned off, "GET" passed to setSort, and a
 * PortfolioTags tag that no other builder uses. The JSON parsers go on only when the top-level
 * "code" is 0. They then copy named arrays under "data" into item lists and set a list field only
 * when its array has at least one element. The search-hint and quote parsers split delimited text
 * records instead of JSON. Methods work only on their parameters and locals, so the single lazily
 * created instance carries no state between calls.
 */
package com.tencent.news.vertical.portfolio.data;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.vertical.portfolio.copy.ErrorLogger;
import com.tencent.news.vertical.portfolio.copy.PortfolioTags;
import com.tencent.news.vertical.portfolio.data.ui.PortfolioTextUtil;
import com.tencent.news.vertical.portfolio.data.ui.PortfolioUrls;
import com.tencent.news.vertical.portfolio.model.AllMarketIndexInfo;
import com.tencent.news.vertical.portfolio.model.MarketBkItem;
import com.tencent.news.vertical.portfolio.model.MarketHkItem;
import com.tencent.news.vertical.portfolio.model.MarketHsItem;
import com.tencent.news.vertical.portfolio.model.MarketInfoHk;
import com.tencent.news.vertical.portfolio.model.MarketInfoHs;
import com.tencent.news.vertical.portfolio.model.MarketInfoUs;
import com.tencent.news.vertical.portfolio.model.MarketUsItem;
import com.tencent.news.vertical.portfolio.model.MarketZSItem;
import com.tencent.news.vertical.portfolio.model.PortfolioData;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortfolioMarketData {
    /**
     * Created on the first getInstance call and kept for the life of the process; the class has no
     * other field.
     */
    private static PortfolioMarketData instance;

    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private PortfolioMarketData() {
    }

    /**
     * The method is synchronized, so two threads making the first call at once cannot each create
     * an instance; every later call also takes the lock.
     */
    public static synchronized PortfolioMarketData getInstance() {
        if (instance == null) {
            instance = new PortfolioMarketData();
        }
        return instance;
    }

    /**
     * mkt picks the URL base, and code is appended to it as the final part of the URL.
     */
    public DLHttpDataRequest buildMarketRequest(String mkt, String code) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        // Every builder below sets these three flags the same way; only the tag and the URL
        // differ.
        request.setGzip(false);
        request.setNeedAuth(false);
        request.setRetry(false);
        request.setTag(PortfolioTags.MARKET_RANK);
        // Only "hs", in any letter case such as "HS" or "Hs", picks the HS industry URL; any other
        // value, including an empty string, falls to the HK one. A null mkt throws
        // NullPointerException here.
        if (mkt.equalsIgnoreCase("hs")) {
            // code is concatenated without URL-encoding, so it must already be valid inside a URL.
            request.setUrl(PortfolioUrls.HS_INDUSTRY_URL + code);
        } else {
            request.setUrl(PortfolioUrls.HK_INDUSTRY_URL + code);
        }
        request.setSort("GET");
        return request;
    }

    /**
     * Returns a list that is never null and may be empty; each element keeps the raw strings from
     * one object in the "data" array.
     */
    public ArrayList<MarketHsItem> parseHsItems(String source) {
        ArrayList<MarketHsItem> items = new ArrayList<>();
        // Null or empty input returns the empty list without attempting to parse.
        if (source == null || source.equals("")) {
            return items;
        }
        try {
            JSONObject json = new JSONObject(source);
            // getInt throws JSONException when "code" is absent or not numeric, and that exception
            // is caught below. A nonzero code returns the empty list.
            if (json.getInt("code") == 0) {
                // getJSONArray throws when "data" is missing or is not an array, which also ends
                // in the empty list.
                JSONArray array = json.getJSONArray("data");
                if (array != null && array.length() > 0) {
                    int i = 0;
                    while (i < array.length()) {
                        // optJSONObject returns null for an element that is not an object, such as
                        // a number or a string. That element is skipped, so the list can be
                        // shorter than the array.
                        JSONObject itemObject = array.optJSONObject(i);
                        if (itemObject != null) {
                            MarketHsItem marketHsItem = new MarketHsItem();
                            // optString returns "" for a missing key, so a partly filled object
                            // still yields an item.
                            marketHsItem.name = itemObject.optString("name");
                            marketHsItem.code = itemObject.optString("code");
                            marketHsItem.zxj = itemObject.optString("zxj");
                            marketHsItem.zd = itemObject.optString("zd");
                            // zdf is kept as received here, whereas parseHsMarketInfo passes the
                            // same field through formatPercent.
                            marketHsItem.zdf = itemObject.optString("zdf");
                            marketHsItem.hsl = itemObject.optString("hsl");
                            marketHsItem.state = itemObject.optString("state");
                            marketHsItem.zf = itemObject.optString("zf");
                            items.add(marketHsItem);
                        }
                        i++;
                    }
                }
            }
        } catch (JSONException e) {
        }
        return items;
    }

    /**
     * Request for the HS index page, tagged HS_MARKET.
     */
    public DLHttpDataRequest buildHsListRequest() {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(false);
        request.setNeedAuth(false);
        request.setRetry(false);
        request.setTag(PortfolioTags.HS_MARKET);
        request.setUrl(PortfolioUrls.HS_INDEX_URL);
        request.setSort("GET");
        return request;
    }

    /**
     * Always returns a non-null MarketInfoHs. Each list field is assigned only when its array
     * exists and has at least one element, so the caller sees the fields as constructed for
     * anything missing or empty.
     */
    public MarketInfoHs parseHsMarketInfo(String source) {
        MarketInfoHs marketInfoHs = new MarketInfoHs();
        if (source == null || source.equals("")) {
            return marketInfoHs;
        }
        // One counter is shared by all the loops below and reset to 0 before each loop.
        int i;
        try {
            JSONObject json = new JSONObject(source);
            // A missing or non-numeric code throws and is caught below; a nonzero code or a
            // missing "data" object returns the object with no list set.
            if (json.getInt("code") != 0) {
                return marketInfoHs;
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                return marketInfoHs;
            }
            // market states are read into a local map that is never used
            JSONObject marketStat = json.optJSONObject("mkt_stat");
            // "mkt_stat" is read from the top level, beside "data" rather than inside it, and its
            // absence does not change the result.
            if (marketStat != null) {
                HashMap<String, String> marketStates = new HashMap<>();
                marketStates.put("hk", marketStat.optString("hk"));
                marketStates.put("sh", marketStat.optString("sh"));
                marketStates.put("sz", marketStat.optString("sz"));
                marketStates.put("us", marketStat.optString("us"));
                marketStates.put("sq", marketStat.optString("sq"));
                marketStates.put("ds", marketStat.optString("ds"));
                marketStates.put("zs", marketStat.optString("zs"));
            }
            // Index entries; only their zdf is normalized, through formatPercent.
            JSONArray array = data.optJSONArray("zs");
            if (array != null && array.length() > 0) {
                ArrayList<MarketZSItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketZSItem marketZSItem = new MarketZSItem();
                        marketZSItem.name = itemObject.optString("name");
                        marketZSItem.code = itemObject.optString("code");
                        marketZSItem.zxj = itemObject.optString("zxj");
                        marketZSItem.zd = itemObject.optString("zd");
                        // For example "1.5" becomes "1.50", while "" stays "" because parseDouble
                        // throws on it and formatPercent returns the input.
                        marketZSItem.zdf = formatPercent(itemObject.optString("zdf"));
                        items.add(marketZSItem);
                    }
                    i++;
                }
                marketInfoHs.zs = items;
            }
            // The slashes are part of the literal key. optJSONArray looks up exactly "ranka/chr/0"
            // and does not walk a path.
            array = data.optJSONArray("ranka/chr/0");
            if (array != null && array.length() > 0) {
                ArrayList<MarketHsItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketHsItem marketHsItem = new MarketHsItem();
                        marketHsItem.name = itemObject.optString("name");
                        marketHsItem.code = itemObject.optString("code");
                        marketHsItem.zxj = itemObject.optString("zxj");
                        marketHsItem.zd = itemObject.optString("zd");
                        marketHsItem.zdf = formatPercent(itemObject.optString("zdf"));
                        marketHsItem.hsl = itemObject.optString("hsl");
                        marketHsItem.state = itemObject.optString("state");
                        marketHsItem.zf = itemObject.optString("zf");
                        items.add(marketHsItem);
                    }
                    i++;
                }
                // This assignment replaces the field only in the non-empty case; an empty array
                // leaves whatever the constructor set.
                marketInfoHs.ranka_chr_0 = items;
            }
            array = data.optJSONArray("ranka/chr/1");
            if (array != null && array.length() > 0) {
                ArrayList<MarketHsItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketHsItem marketHsItem = new MarketHsItem();
                        marketHsItem.name = itemObject.optString("name");
                        marketHsItem.code = itemObject.optString("code");
                        marketHsItem.zxj = itemObject.optString("zxj");
                        marketHsItem.zd = itemObject.optString("zd");
                        marketHsItem.zdf = formatPercent(itemObject.optString("zdf"));
                        marketHsItem.hsl = itemObject.optString("hsl");
                        marketHsItem.state = itemObject.optString("state");
                        marketHsItem.zf = itemObject.optString("zf");
                        items.add(marketHsItem);
                    }
                    i++;
                }
                marketInfoHs.ranka_chr_1 = items;
            }
            array = data.optJSONArray("ranka/dtzf/0");
            if (array != null && array.length() > 0) {
                ArrayList<MarketHsItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketHsItem marketHsItem = new MarketHsItem();
                        marketHsItem.name = itemObject.optString("name");
                        marketHsItem.code = itemObject.optString("code");
                        marketHsItem.zxj = itemObject.optString("zxj");
                        marketHsItem.zd = itemObject.optString("zd");
                        marketHsItem.zdf = formatPercent(itemObject.optString("zdf"));
                        marketHsItem.hsl = itemObject.optString("hsl");
                        marketHsItem.state = itemObject.optString("state");
                        marketHsItem.zf = itemObject.optString("zf");
                        items.add(marketHsItem);
                    }
                    i++;
                }
                marketInfoHs.ranka_dtzf_0 = items;
            }
            array = data.optJSONArray("ranka/trunrl/0");
            if (array != null && array.length() > 0) {
                ArrayList<MarketHsItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketHsItem marketHsItem = new MarketHsItem();
                        marketHsItem.name = itemObject.optString("name");
                        marketHsItem.code = itemObject.optString("code");
                        marketHsItem.zxj = itemObject.optString("zxj");
                        marketHsItem.zd = itemObject.optString("zd");
                        marketHsItem.zdf = formatPercent(itemObject.optString("zdf"));
                        marketHsItem.hsl = itemObject.optString("hsl");
                        marketHsItem.state = itemObject.optString("state");
                        marketHsItem.zf = itemObject.optString("zf");
                        items.add(marketHsItem);
                    }
                    i++;
                }
                marketInfoHs.ranka_trunrl_1 = items;
            }
            // Board items: the bd_* fields and the nzg_* fields come from the same JSON object.
            // Only bd_zdf is normalized, so a bd_zdf of "2" becomes "2.00" while an nzg_zdf of "2"
            // stays "2".
            array = data.optJSONArray("01/averatio/0");
            if (array != null && array.length() > 0) {
                ArrayList<MarketBkItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketBkItem marketBkItem = new MarketBkItem();
                        marketBkItem.bd_name = itemObject.optString("bd_name");
                        marketBkItem.bd_code = itemObject.optString("bd_code");
                        marketBkItem.bd_zxj = itemObject.optString("bd_zxj");
                        marketBkItem.bd_zd = itemObject.optString("bd_zd");
                        marketBkItem.bd_zdf = formatPercent(itemObject.optString("bd_zdf"));
                        marketBkItem.nzg_name = itemObject.optString("nzg_name");
                        marketBkItem.nzg_code = itemObject.optString("nzg_code");
                        marketBkItem.nzg_zxj = itemObject.optString("nzg_zxj");
                        marketBkItem.nzg_zd = itemObject.optString("nzg_zd");
                        marketBkItem.nzg_zdf = itemObject.optString("nzg_zdf");
                        items.add(marketBkItem);
                    }
                    i++;
                }
                marketInfoHs.averatio_0 = items;
            }
        } catch (JSONException e) {
        }
        return marketInfoHs;
    }

    /**
     * Rounds to two decimal places using DecimalFormat's default HALF_EVEN rounding and the
     * default locale's decimal symbols. For example, "1.235" becomes "1.24" and "-0.5" becomes
     * "-0.50". An empty or non-numeric string is returned as it is.
     */
    private String formatPercent(String value) {
        // parseDouble trims surrounding whitespace and accepts exponent forms, so " 1e2" becomes
        // "100.00". The input comes from optString, which does not return null for a missing key,
        // so this call sees "" rather than null in that case.
        try {
            return new DecimalFormat("0.00").format(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            // Only NumberFormatException is handled. Returning the input lets values like "" or
            // "--" pass through unchanged instead of failing the whole parse.
            return value;
        }
    }

    /**
     * Request for the HK index page, tagged HK_MARKET.
     */
    public DLHttpDataRequest buildHkMarketRequest() {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(false);
        request.setNeedAuth(false);
        request.setRetry(false);
        request.setTag(PortfolioTags.HK_MARKET);
        request.setUrl(PortfolioUrls.HK_INDEX_URL);
        request.setSort("GET");
        return request;
    }

    /**
     * Uses the same guards and the same assign-only-when-non-empty rule as parseHsMarketInfo, but
     * no value goes through formatPercent: every zdf is kept as received.
     */
    public MarketInfoHk parseHkMarketInfo(String source) {
        MarketInfoHk marketInfoHk = new MarketInfoHk();
        if (source == null || source.equals("")) {
            return marketInfoHk;
        }
        int i;
        try {
            JSONObject json = new JSONObject(source);
            if (json.getInt("code") != 0) {
                return marketInfoHk;
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                return marketInfoHk;
            }
            // market states are read into a local map that is never used
            JSONObject marketStat = json.optJSONObject("mkt_stat");
            // As in the HS parser, this is read from the top level and does not affect the
            // returned object.
            if (marketStat != null) {
                HashMap<String, String> marketStates = new HashMap<>();
                marketStates.put("hk", marketStat.optString("hk"));
                marketStates.put("sh", marketStat.optString("sh"));
                marketStates.put("sz", marketStat.optString("sz"));
                marketStates.put("us", marketStat.optString("us"));
                marketStates.put("sq", marketStat.optString("sq"));
                marketStates.put("ds", marketStat.optString("ds"));
                marketStates.put("zs", marketStat.optString("zs"));
            }
            JSONArray array = data.optJSONArray("zs");
            if (array != null && array.length() > 0) {
                ArrayList<MarketZSItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketZSItem marketZSItem = new MarketZSItem();
                        marketZSItem.name = itemObject.optString("name");
                        marketZSItem.code = itemObject.optString("code");
                        marketZSItem.zxj = itemObject.optString("zxj");
                        marketZSItem.zd = itemObject.optString("zd");
                        marketZSItem.zdf = itemObject.optString("zdf");
                        items.add(marketZSItem);
                    }
                    i++;
                }
                marketInfoHk.zs = items;
            }
            // The four ranking arrays that follow, plus "niuxiong_all_desc", all map to
            // MarketHkItem. Unlike MarketHsItem they carry cje and have no hsl, state or zf.
            array = data.optJSONArray("main_all_desc");
            if (array != null && array.length() > 0) {
                ArrayList<MarketHkItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketHkItem marketHkItem = new MarketHkItem();
                        marketHkItem.name = itemObject.optString("name");
                        marketHkItem.code = itemObject.optString("code");
                        marketHkItem.zxj = itemObject.optString("zxj");
                        marketHkItem.zd = itemObject.optString("zd");
                        marketHkItem.zdf = itemObject.optString("zdf");
                        marketHkItem.cje = itemObject.optString("cje");
                        items.add(marketHkItem);
                    }
                    i++;
                }
                marketInfoHk.main_all_desc = items;
            }
            array = data.optJSONArray("main_all_asc");
            if (array != null && array.length() > 0) {
                ArrayList<MarketHkItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketHkItem marketHkItem = new MarketHkItem();
                        marketHkItem.name = itemObject.optString("name");
                        marketHkItem.code = itemObject.optString("code");
                        marketHkItem.zxj = itemObject.optString("zxj");
                        marketHkItem.zd = itemObject.optString("zd");
                        marketHkItem.zdf = itemObject.optString("zdf");
                        marketHkItem.cje = itemObject.optString("cje");
                        items.add(marketHkItem);
                    }
                    i++;
                }
                marketInfoHk.main_all_asc = items;
            }
            array = data.optJSONArray("gem_all_desc");
            if (array != null && array.length() > 0) {
                ArrayList<MarketHkItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketHkItem marketHkItem = new MarketHkItem();
                        marketHkItem.name = itemObject.optString("name");
                        marketHkItem.code = itemObject.optString("code");
                        marketHkItem.zxj = itemObject.optString("zxj");
                        marketHkItem.zd = itemObject.optString("zd");
                        marketHkItem.zdf = itemObject.optString("zdf");
                        marketHkItem.cje = itemObject.optString("cje");
                        items.add(marketHkItem);
                    }
                    i++;
                }
                marketInfoHk.gem_all_desc = items;
            }
            array = data.optJSONArray("gem_all_asc");
            if (array != null && array.length() > 0) {
                ArrayList<MarketHkItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketHkItem marketHkItem = new MarketHkItem();
                        marketHkItem.name = itemObject.optString("name");
                        marketHkItem.code = itemObject.optString("code");
                        marketHkItem.zxj = itemObject.optString("zxj");
                        marketHkItem.zd = itemObject.optString("zd");
                        marketHkItem.zdf = itemObject.optString("zdf");
                        marketHkItem.cje = itemObject.optString("cje");
                        items.add(marketHkItem);
                    }
                    i++;
                }
                marketInfoHk.gem_all_asc = items;
            }
            array = data.optJSONArray("warrant_all_desc");
            if (array != null && array.length() > 0) {
                ArrayList<MarketHkItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketHkItem marketHkItem = new MarketHkItem();
                        marketHkItem.name = itemObject.optString("name");
                        marketHkItem.code = itemObject.optString("code");
                        marketHkItem.zxj = itemObject.optString("zxj");
                        marketHkItem.zd = itemObject.optString("zd");
                        marketHkItem.zdf = itemObject.optString("zdf");
                        marketHkItem.cje = itemObject.optString("cje");
                        items.add(marketHkItem);
                    }
                    i++;
                }
                marketInfoHk.warrant_all_desc = items;
            }
            array = data.optJSONArray("niuxiong_all_desc");
            if (array != null && array.length() > 0) {
                ArrayList<MarketHkItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketHkItem marketHkItem = new MarketHkItem();
                        marketHkItem.name = itemObject.optString("name");
                        marketHkItem.code = itemObject.optString("code");
                        marketHkItem.zxj = itemObject.optString("zxj");
                        marketHkItem.zd = itemObject.optString("zd");
                        marketHkItem.zdf = itemObject.optString("zdf");
                        marketHkItem.cje = itemObject.optString("cje");
                        items.add(marketHkItem);
                    }
                    i++;
                }
                marketInfoHk.niuxiong_all_desc = items;
            }
            // HK industry entries fill the same bd_* and nzg_* fields as the HS board list, plus
            // corps, volume, amount and sz.
            array = data.optJSONArray("hk_industry_list");
            if (array != null && array.length() > 0) {
                ArrayList<MarketBkItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketBkItem marketBkItem = new MarketBkItem();
                        marketBkItem.bd_name = itemObject.optString("bd_name");
                        marketBkItem.bd_code = itemObject.optString("bd_code");
                        marketBkItem.bd_zxj = itemObject.optString("bd_zxj");
                        marketBkItem.bd_zd = itemObject.optString("bd_zd");
                        marketBkItem.bd_zdf = itemObject.optString("bd_zdf");
                        marketBkItem.nzg_name = itemObject.optString("nzg_name");
                        marketBkItem.nzg_code = itemObject.optString("nzg_code");
                        marketBkItem.nzg_zxj = itemObject.optString("nzg_zxj");
                        marketBkItem.nzg_zd = itemObject.optString("nzg_zd");
                        marketBkItem.nzg_zdf = itemObject.optString("nzg_zdf");
                        marketBkItem.corps = itemObject.optString("corps");
                        marketBkItem.volume = itemObject.optString("volume");
                        marketBkItem.amount = itemObject.optString("amount");
                        marketBkItem.sz = itemObject.optString("sz");
                        items.add(marketBkItem);
                    }
                    i++;
                }
                marketInfoHk.hk_industry_list = items;
            }
        } catch (JSONException e) {
        }
        return marketInfoHk;
    }

    /**
     * Unlike the other JSON parsers, this one maps "data" with Gson instead of copying fields by
     * hand, and it logs parse failures.
     */
    public AllMarketIndexInfo parseAllMarketIndexInfo(String source) {
        AllMarketIndexInfo allMarketIndexInfo = new AllMarketIndexInfo();
        // Null or empty input returns a freshly constructed AllMarketIndexInfo.
        if (source == null || "".equals(source)) {
            return allMarketIndexInfo;
        }
        try {
            JSONObject json = new JSONObject(source);
            // All three conditions must hold. "msg" must equal "ok" exactly, so "OK" fails and
            // falls through to the default. A missing "msg" or "data" makes getString throw, which
            // is handled below.
            if (json.getInt("code") == 0 && "ok".equals(json.getString("msg")) && (json.getString("data") != null)) {
                // getString on a nested object returns that object's JSON text, which Gson maps
                // onto AllMarketIndexInfo by field name. Gson reports malformed text with its own
                // unchecked exception, which the JSONException handler below does not catch.
                return new Gson().fromJson(json.getString("data"), AllMarketIndexInfo.class);
            }
        } catch (JSONException e) {
            // Errors are logged under the class's simple name, after which the default object is
            // returned.
            ErrorLogger.log(PortfolioMarketData.class.getSimpleName(), e);
        }
        return allMarketIndexInfo;
    }

    /**
     * Request for the US index page, tagged US_MARKET.
     */
    public DLHttpDataRequest buildUsMarketRequest() {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(false);
        request.setNeedAuth(false);
        request.setRetry(false);
        request.setTag(PortfolioTags.US_MARKET);
        request.setUrl(PortfolioUrls.US_INDEX_URL);
        request.setSort("GET");
        return request;
    }

    /**
     * Uses a fixed literal URL instead of a PortfolioUrls constant; there is no matching parser in
     * this class.
     */
    public DLHttpDataRequest buildFinanceInfoRequest() {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(false);
        request.setNeedAuth(false);
        request.setRetry(false);
        request.setTag(PortfolioTags.FINANCE_INFO);
        request.setUrl("http://feed.example/cellInfoFinanceNew");
        request.setSort("GET");
        return request;
    }

    /**
     * query is URL-encoded with the one-argument URLEncoder.encode, which turns a space into "+",
     * so "ab c" is sent as "ab+c". A null query throws NullPointerException.
     */
    public DLHttpDataRequest buildSearchRequest(String query) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(false);
        request.setNeedAuth(false);
        request.setRetry(false);
        request.setTag(PortfolioTags.SEARCH);
        // The same URL is built twice: once for the verbose log entry and once for the request.
        Log.v("sample_dev", String.format("http://search.example/s3/index_app.php?q=%s&t=all&r=1", URLEncoder.encode(query)));
        request.setUrl(String.format("http://search.example/s3/index_app.php?q=%s&t=all&r=1", URLEncoder.encode(query)));
        request.setSort("GET");
        return request;
    }

    /**
     * Same guards as the HS and HK parsers. It reads no "mkt_stat", and every zdf is kept as
     * received.
     */
    public MarketInfoUs parseUsMarketInfo(String source) {
        MarketInfoUs marketInfoUs = new MarketInfoUs();
        if (source == null || source.equals("")) {
            return marketInfoUs;
        }
        int i;
        try {
            JSONObject json = new JSONObject(source);
            if (json.getInt("code") != 0) {
                return marketInfoUs;
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                return marketInfoUs;
            }
            // Index entries map to MarketZSItem; "zgg" and "ustec" below map to MarketUsItem with
            // the same five fields.
            JSONArray array = data.optJSONArray("zs");
            if (array != null && array.length() > 0) {
                ArrayList<MarketZSItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketZSItem marketZSItem = new MarketZSItem();
                        marketZSItem.name = itemObject.optString("name");
                        marketZSItem.code = itemObject.optString("code");
                        marketZSItem.zxj = itemObject.optString("zxj");
                        marketZSItem.zd = itemObject.optString("zd");
                        marketZSItem.zdf = itemObject.optString("zdf");
                        items.add(marketZSItem);
                    }
                    i++;
                }
                marketInfoUs.zs = items;
            }
            array = data.optJSONArray("zgg");
            if (array != null && array.length() > 0) {
                ArrayList<MarketUsItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketUsItem marketUsItem = new MarketUsItem();
                        marketUsItem.name = itemObject.optString("name");
                        marketUsItem.code = itemObject.optString("code");
                        marketUsItem.zxj = itemObject.optString("zxj");
                        marketUsItem.zd = itemObject.optString("zd");
                        marketUsItem.zdf = itemObject.optString("zdf");
                        items.add(marketUsItem);
                    }
                    i++;
                }
                marketInfoUs.zgg = items;
            }
            array = data.optJSONArray("ustec");
            if (array != null && array.length() > 0) {
                ArrayList<MarketUsItem> items = new ArrayList<>();
                i = 0;
                while (i < array.length()) {
                    JSONObject itemObject = array.optJSONObject(i);
                    if (itemObject != null) {
                        MarketUsItem marketUsItem = new MarketUsItem();
                        marketUsItem.name = itemObject.optString("name");
                        marketUsItem.code = itemObject.optString("code");
                        marketUsItem.zxj = itemObject.optString("zxj");
                        marketUsItem.zd = itemObject.optString("zd");
                        marketUsItem.zdf = itemObject.optString("zdf");
                        items.add(marketUsItem);
                    }
                    i++;
                }
                marketInfoUs.ustec = items;
            }
        } catch (JSONException e) {
        }
        return marketInfoUs;
    }

    /**
     * Returns one string per kept entry in the form fields[1] + "^" + unescaped fields[2] + "^" +
     * fields[0]. source must be non-null, because equals is called on it before the try block.
     */
    public List<String> parseSearchHints(String source) {
        List<String> list = new ArrayList<>();
        // Input that lacks the "v_hint=" prefix returns an empty list without logging anything.
        if (source.equals("") || !source.startsWith("v_hint=")) {
            return list;
        }
        try {
            // The prefix is 7 characters long, but the cut starts at index 8, so one more
            // character after the prefix is dropped, and so is the last character. Input of length
            // 7 or 8 makes substring throw, which is caught and yields an empty list. For length 9
            // the cut is empty and no entry is kept.
            String[] entries = source.substring(8, source.length() - 1).split("\\^");
            for (String entry : entries) {
                // Entries are separated by "^" and fields within an entry by "~".
                String[] fields = entry.split("~");
                // Entries whose type is "jj" and entries with fewer than three fields are left out.
                if (fields != null && fields.length > 2 && !fields[0].equals("jj")) {
                    // For example the entry "t~c~n~x" gives "c^" + unescapeUnicode("n") + "^t".
                    // Any fields after the third are ignored.
                    list.add(fields[1] + "^" + PortfolioTextUtil.unescapeUnicode(fields[2]) + "^" + fields[0]);
                }
            }
        } catch (Exception e) {
            // Any exception prints its stack trace, and the hints collected up to that point are
            // returned.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * One request covers four symbols; parsePortfolioData recognizes entries for these same four
     * symbols by their "v_" prefixes.
     */
    public DLHttpDataRequest buildQuoteRequest() {
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(false);
        request.setNeedAuth(false);
        request.setRetry(false);
        request.setTag(PortfolioTags.INDEX_QUOTE);
        request.setUrl("http://quote.example/?q=sh000001,sz399001,r_hkHSI,usDJI");
        request.setSort("GET");
        return request;
    }

    /**
     * Splits the body on ";" into records and splits each record on "~". It reads name from
     * fields[1], the symbol from fields[2], zxj from fields[3] and zdf from fields[32]. source
     * must be non-null, because equals is called on it before the try block.
     */
    public ArrayList<PortfolioData> parsePortfolioData(String source) {
        ArrayList<PortfolioData> items = new ArrayList<>();
        if (source.equals("")) {
            return items;
        }
        try {
            // Each record after the first keeps the newline that followed the previous ";", which
            // is why the later prefixes below start with "\n".
            for (String entry : source.split(";")) {
                PortfolioData portfolioData = new PortfolioData();
                String[] fields = entry.split("~");
                portfolioData.name = fields[1];
                // A record that matches none of the four prefixes is still added, with name, zxj
                // and zdf set and code and symbol left as constructed.
                if (entry.startsWith("v_sh000001")) {
                    // The market letters are put in front of the symbol, so a fields[2] of
                    // "000001" gives code "sh000001" and symbol "000001".
                    portfolioData.code = "sh" + fields[2];
                    portfolioData.symbol = fields[2];
                } else if (entry.startsWith("\nv_sz399001")) {
                    portfolioData.code = "sz" + fields[2];
                    portfolioData.symbol = fields[2];
                } else if (entry.startsWith("\nv_r_hkHSI")) {
                    portfolioData.code = "hk" + fields[2];
                    portfolioData.symbol = fields[2];
                } else if (entry.startsWith("\nv_usDJI")) {
                    portfolioData.code = "us" + fields[2];
                    portfolioData.symbol = fields[2];
                }
                portfolioData.zxj = fields[3];
                // A record needs at least 33 fields. A shorter one throws
                // ArrayIndexOutOfBoundsException, and the catch below then ends the loop, so
                // records before it are kept and later ones are dropped. If the body ends with ";"
                // followed by a newline, that last fragment has a single field, so fields[1]
                // throws there instead.
                portfolioData.zdf = fields[32];
                items.add(portfolioData);
            }
        } catch (Exception e) {
            // Any exception prints its stack trace, and the records added before it are returned.
            e.printStackTrace();
        }
        return items;
    }
}
