/*
 * Builds the HTTP requests for a user's stock portfolio, the quote data for its stocks and an ad
 * slot, and turns the JSON replies into model objects. Each build method returns a configured
 * DLHttpDataRequest tagged with a PortfolioTags constant so replies can be matched to the right
 * parser. The types chain: the group list from parseGroupList feeds joinStockSymbols, whose
 * pipe-joined string fits buildStockShowRequest, whose reply parseGroupDetail reads. Every parser
 * returns null on a null input or on a JSONException, never a partial result. The class holds no
 * state apart from the shared instance.
 */
package com.tencent.news.vertical.portfolio.data;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.vertical.portfolio.copy.DimensionUtils;
import com.tencent.news.vertical.portfolio.copy.PortfolioTags;
import com.tencent.news.vertical.portfolio.model.PortfolioAdDataItem;
import com.tencent.news.vertical.portfolio.model.PortfolioDataGroupDetailNewItem;
import com.tencent.news.vertical.portfolio.model.PortfolioDataGroupDetailNewList;
import com.tencent.news.vertical.portfolio.model.PortfolioDataGroupDetailNewMarkstat;
import com.tencent.news.vertical.portfolio.model.PortfolioDataGroupNewItem;
import com.tencent.news.vertical.portfolio.model.PortfolioDataListInfoNewItem;
import com.tencent.news.vertical.portfolio.model.PortfolioDataListNewItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortfolioDataFetcher {

    private static PortfolioDataFetcher instance;

    /**
     * Creates the shared instance lazily on the first call and returns that same object on later
     * calls.
     */
    public static PortfolioDataFetcher getInstance() {
        if (instance == null) {
            instance = new PortfolioDataFetcher();
        }
        return instance;
    }

    /**
     * 构建股票列表数据请求
     */
    public DLHttpDataRequest buildStockListRequest(String uin) {
        String stockListUrl = "https://portfolio-list.example/stockapp/zixuangu/stocklist?uin=%s&app=3G";
        // Logs the template before formatting, so the uin itself does not appear in the log.
        Log.v("PortfolioLog", stockListUrl);
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(false);
        request.setNeedAuth(true);
        request.setRetry(false);
        // The uin replaces the single %s in the query string.
        request.setUrl(String.format(stockListUrl, uin));
        // The tag is how a reply to this request is told apart from the show and ad replies.
        request.setTag(PortfolioTags.STOCK_LIST_TAG);
        request.setSort("GET");
        return request;
    }

    /**
     * 解析股票列表数据
     */
    public ArrayList<PortfolioDataGroupNewItem> parseGroupList(String str) {
        // A null reply yields null rather than an empty list, so callers must check both.
        if (str == null) {
            return null;
        }

        // A missing "data", "grouplist", "stocklist" or "groupinfo" key throws inside this block,
        // and the whole result is dropped as null, even if earlier groups parsed.
        try {
            JSONObject jsonMainObject = new JSONObject(str);
            JSONObject jsonData = jsonMainObject.getJSONObject("data");
            JSONArray mJSONArray = jsonData.getJSONArray("grouplist");
            ArrayList<PortfolioDataGroupNewItem> groups = new ArrayList<PortfolioDataGroupNewItem>();

            int count = mJSONArray.length();

            for (int i = 0; i < count; i++) {
                PortfolioDataGroupNewItem group = new PortfolioDataGroupNewItem();

                //解析stocklist
                JSONArray stockJSONArray = ((JSONObject) mJSONArray.get(i)).getJSONArray("stocklist");
                // The stock count decides whether the real entries or the fixed placeholder
                // entries fill this group.
                int stockCount = stockJSONArray.length();

                ArrayList<PortfolioDataListNewItem> list = new ArrayList<PortfolioDataListNewItem>();

                //分组为空时填充默认指数
                if (stockCount == 0) {
                    // An empty group gets these four fixed entries in this order, so its list is
                    // never empty. Fed to joinStockSymbols as the first group, it yields
                    // "sh000001|sz399001|hkHSI|usDJI".
                    PortfolioDataListNewItem shIndex = new PortfolioDataListNewItem();
                    shIndex.symbol = "sh000001";
                    shIndex.market = "sh";
                    shIndex.type = "ZS";
                    shIndex.note = "";
                    list.add(shIndex);
                    PortfolioDataListNewItem szIndex = new PortfolioDataListNewItem();
                    szIndex.symbol = "sz399001";
                    szIndex.market = "sz";
                    szIndex.type = "ZS";
                    szIndex.note = "";
                    list.add(szIndex);
                    PortfolioDataListNewItem hkIndex = new PortfolioDataListNewItem();
                    hkIndex.symbol = "hkHSI";
                    hkIndex.market = "hk";
                    hkIndex.type = "ZS";
                    hkIndex.note = "";
                    list.add(hkIndex);
                    PortfolioDataListNewItem usIndex = new PortfolioDataListNewItem();
                    usIndex.symbol = "usDJI";
                    usIndex.market = "us";
                    usIndex.type = "ZS";
                    usIndex.note = "";
                    list.add(usIndex);
                }

                // optString gives "" for a missing key, so a stock with no "market" gets "" there,
                // never null. The server's order is kept.
                for (int m =0 ;m< stockCount; ++m ) {
                    PortfolioDataListNewItem stockItem = new PortfolioDataListNewItem();
                    stockItem.symbol = ((JSONObject) stockJSONArray.get(m)).optString("symbol");
                    stockItem.market = ((JSONObject) stockJSONArray.get(m)).optString("market");
                    stockItem.type = ((JSONObject) stockJSONArray.get(m)).optString("type");
                    stockItem.note = ((JSONObject) stockJSONArray.get(m)).optString("note");
                    list.add(stockItem);
                }
                group.groupList = list;

                //解析groupinfo
                JSONObject groupinfoJSONObject = ((JSONObject) mJSONArray.get(i)).getJSONObject("groupinfo");
                // Group id and name also fall back to "" when absent.
                PortfolioDataListInfoNewItem groupInfo = new PortfolioDataListInfoNewItem();
                groupInfo.id = groupinfoJSONObject.optString("id");
                groupInfo.name = groupinfoJSONObject.optString("name");
                group.groupInfo = groupInfo;

                groups.add(group);
            }
            return groups;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 拼接第一个分组中除jj市场外的股票代码
     */
    public String joinStockSymbols(ArrayList<PortfolioDataGroupNewItem> groups) {
        // Null in gives null out, while an empty list gives "", because the loop then never runs.
        if ( groups  == null)
            return null;
        String stockSymbols = "";
        PortfolioDataGroupNewItem group;
        ArrayList<PortfolioDataListNewItem> groupList;
        int i = 0;
        int groupSize = groups.size();
        // Only the group at index 0 is read; later groups are looped over but skipped, so their
        // stocks never reach the show request.
        for ( i = 0; i < groupSize; ++i) {
            if( i==0 ) {
                    group = groups.get(i);
                    groupList = group.groupList;
                    int size = groupList.size();
                    for (int j = 0; j < size; ++j) {
                        Log.v("PortfolioLog",groupList.get(j).market);
                        // Entries whose market is "jj" are left out. For markets sh, jj, us with
                        // symbols A, B, C the result is "A|C".
                        if( groupList.get(j).market.equals("jj")){
                            continue;
                        }

                        // The first kept symbol starts the string and each later one is prefixed
                        // with "|", so there is no leading or trailing separator. If every entry
                        // is skipped, the result is "".
                        if( stockSymbols.length() == 0 ) {
                            stockSymbols = groupList.get(j).symbol;
                        } else {
                            stockSymbols = stockSymbols + "|" + groupList.get(j).symbol;
                        }
                    }
            }

        }

        return stockSymbols;
    }

    /**
     * 构建自选股数据请求
     */
    public DLHttpDataRequest buildStockShowRequest(String codes) {
        DLHttpDataRequest request = new DLHttpDataRequest();
        // Unlike the list and ad requests, this one enables gzip and sends POST with a form body.
        request.setGzip(true);
        request.setNeedAuth(true);
        request.setRetry(false);

        HashMap<String, String> bodyParams = new HashMap<String, String>();
        // The joined symbol string goes in the body under "code" rather than in the URL.
        bodyParams.put("code", codes);
        request.setBodyParams(bodyParams);

        // The query parameters are fixed, so the group chosen here does not depend on the groups
        // parsed earlier.
        request.setUrl("https://portfolio-show.example/pstock/api/appstockshow.php?appn=3G&stktype=app&grpid=0&ref=newsapp");
        request.setTag(PortfolioTags.STOCK_SHOW_TAG);
        request.setSort("POST");
        return request;
    }

    /**
     * 解析自选股数据
     */
    public PortfolioDataGroupDetailNewItem parseGroupDetail(String str) {
        // As in parseGroupList, null in gives null, and a reply lacking "data", "market_stat" or
        // "list" ends in the catch below.
        if (str == null) {
            return null;
        }

        try {
            JSONObject jsonMainObject = new JSONObject(str);
            JSONObject jsonData = jsonMainObject.getJSONObject("data");

            PortfolioDataGroupDetailNewItem portfolioDataGroupDetailNewItem = new PortfolioDataGroupDetailNewItem();

            //market_stat
            JSONObject jsonMarketstat = jsonData.getJSONObject("market_stat");
            // Each market value is kept as the raw string the server sent, with "" for a missing
            // key.
            PortfolioDataGroupDetailNewMarkstat portfolioDataGroupDetailNewMarkstat = new PortfolioDataGroupDetailNewMarkstat();

            portfolioDataGroupDetailNewMarkstat.hk = jsonMarketstat.optString("hk");
            portfolioDataGroupDetailNewMarkstat.sh = jsonMarketstat.optString("sh");
            portfolioDataGroupDetailNewMarkstat.sz = jsonMarketstat.optString("sz");
            portfolioDataGroupDetailNewMarkstat.us = jsonMarketstat.optString("us");
            portfolioDataGroupDetailNewMarkstat.sq = jsonMarketstat.optString("sq");
            portfolioDataGroupDetailNewMarkstat.ds = jsonMarketstat.optString("ds");
            portfolioDataGroupDetailNewMarkstat.zs = jsonMarketstat.optString("zs");

            portfolioDataGroupDetailNewItem.marketStat = portfolioDataGroupDetailNewMarkstat;

            //解析list
            JSONArray jsonArrayList = jsonData.getJSONArray("list");
            // Items are kept in server order. Every field is read with optString, so an item with
            // missing keys still appears with "" in those fields.
            ArrayList<PortfolioDataGroupDetailNewList> listDetail = new ArrayList<PortfolioDataGroupDetailNewList>();

            int count = jsonArrayList.length();

            for (int i = 0; i < count; i++) {
                PortfolioDataGroupDetailNewList item = new PortfolioDataGroupDetailNewList();
                item.tips = ((JSONObject) jsonArrayList.get(i)).optString("tips");
                item.code = ((JSONObject) jsonArrayList.get(i)).optString("code");
                item.state = ((JSONObject) jsonArrayList.get(i)).optString("state");
                item.sclx = ((JSONObject) jsonArrayList.get(i)).optString("sclx");
                item.name = ((JSONObject) jsonArrayList.get(i)).optString("name");
                item.symbol = ((JSONObject) jsonArrayList.get(i)).optString("symbol");
                item.zxj = ((JSONObject) jsonArrayList.get(i)).optString("zxj");
                item.zd = ((JSONObject) jsonArrayList.get(i)).optString("zd");
                item.zdf = ((JSONObject) jsonArrayList.get(i)).optString("zdf");
                item.volume = ((JSONObject) jsonArrayList.get(i)).optString("volume");
                item.amount = ((JSONObject) jsonArrayList.get(i)).optString("amount");
                item.hsl = ((JSONObject) jsonArrayList.get(i)).optString("hsl");
                item.sz = ((JSONObject) jsonArrayList.get(i)).optString("sz");
                item.type = ((JSONObject) jsonArrayList.get(i)).optString("type");
                listDetail.add(item);
            }

            portfolioDataGroupDetailNewItem.stockListDetail = listDetail;

            // The result is only returned when both the market stats and the full list parsed.
            return portfolioDataGroupDetailNewItem;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建广告数据请求
     */
    public DLHttpDataRequest buildAdRequest(String adsType) {
        String adRequestUrl = "https://portfolio-ads.example/other/newsqt/ads/getAds?appType=android&adsType=%s&width=%s";

        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(false);
        request.setNeedAuth(true);
        request.setRetry(false);
        // The screen width is formatted into the second %s, so the ad size requested follows the
        // current device.
        request.setUrl(String.format(adRequestUrl, adsType, DimensionUtils.getScreenWidth()));
        request.setTag(PortfolioTags.AD_TAG);
        request.setSort("GET");
        return request;
    }

    /**
     * 解析广告数据
     */
    public PortfolioAdDataItem parseAdData(String str) {
        // Unlike the other parsers there is no null check on the input here.
        try {
            JSONObject jsonObject = new JSONObject(str);
            PortfolioAdDataItem adData = null;
            // optInt returns 0 when "code" is absent, so a reply without it is handled as a
            // success.
            if (jsonObject.optInt("code") == 0) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    // The three ad kinds are checked in a fixed order: zxgAds, then mktAds, then
                    // mktRankAds. Only the first present object is used, and later kinds are not
                    // tried even if it is rejected.
                    JSONObject zxgAd = data.optJSONObject("zxgAds");
                    if (zxgAd != null) {
                        adData = new PortfolioAdDataItem();
                        adData.style = "zxgAds";
                        adData.link_html = zxgAd.optString("link_html");
                        adData.html_title = zxgAd.optString("html_title");
                        adData.isclick = zxgAd.optString("isclick");
                        adData.imgsrc = zxgAd.optString("imgsrc");
                        // An ad lacking a link, title or image is discarded as null, while isclick
                        // may still be empty. Given zxgAds with no imgsrc and a complete mktAds,
                        // the result is null.
                        if(TextUtils.isEmpty(adData.link_html) || TextUtils.isEmpty(adData.html_title) || TextUtils.isEmpty(adData.imgsrc)){
                            adData = null ;
                        }
                    } else {
                        // Reached only when "zxgAds" is absent or not an object.
                        JSONObject mktAd = data.optJSONObject("mktAds");
                        if (mktAd != null) {
                            adData = new PortfolioAdDataItem();
                            adData.style = "mktAds";
                            adData.link_html = mktAd.optString("link_html");
                            adData.html_title = mktAd.optString("html_title");
                            adData.isclick = mktAd.optString("isclick");
                            adData.imgsrc = mktAd.optString("imgsrc");
                            if(TextUtils.isEmpty(adData.link_html) || TextUtils.isEmpty(adData.html_title) || TextUtils.isEmpty(adData.imgsrc)){
                                adData = null ;
                            }
                        } else {
                            // Reached only when both earlier ad objects are absent.
                            JSONObject mktRankAd = data.optJSONObject("mktRankAds");
                            if (mktRankAd != null) {
                                adData = new PortfolioAdDataItem();
                                adData.style = "mktRankAds";
                                adData.link_html = mktRankAd.optString("link_html");
                                adData.html_title = mktRankAd.optString("html_title");
                                adData.isclick = mktRankAd.optString("isclick");
                                adData.imgsrc = mktRankAd.optString("imgsrc");
                                if(TextUtils.isEmpty(adData.link_html) || TextUtils.isEmpty(adData.html_title) || TextUtils.isEmpty(adData.imgsrc)){
                                    adData = null ;
                                }
                            }
                        }
                    }
                }
            }
            // Null means a non-zero code, no data, no known ad object, or an incomplete first ad.
            return adData;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
