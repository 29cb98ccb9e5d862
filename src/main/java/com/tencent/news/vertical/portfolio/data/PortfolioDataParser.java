/*
 * Builds the HTTP requests for the portfolio market screens and turns their response bodies into
 * model objects. Every request builder sets the same options (no gzip, no auth, no retry, GET) and
 * tags the request with an HttpTag for its endpoint. The JSON parsers need a top-level "code" of 0
 * and read their lists from "data". They skip array entries that are not objects and swallow
 * JSONException, returning an empty or partly filled result instead of throwing. The search and
 * index-quote parsers instead split plain text on '^', '~' and ';'. The singleton holds no other
 * state, so each result depends only on the arguments.
 */
package com.tencent.news.vertical.portfolio.data;

import android.util.Log;

import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.vertical.portfolio.copy.HttpTag;
import com.tencent.news.vertical.portfolio.data.ui.PortfolioUrlConstants;
import com.tencent.news.vertical.portfolio.data.ui.TextViewUtil;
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

public class PortfolioDataParser {

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static PortfolioDataParser instance = null;

	private PortfolioDataParser() {
	}

	/**
	 * The method is synchronized, so two threads racing on the first call still share one
	 * instance.
	 */
	public static synchronized PortfolioDataParser getInstance() {
		if (instance == null) {
			instance = new PortfolioDataParser();
		}
		return instance;
	}
	
	/**
	 * 板块个股列表请求。marketid 为 hs 时使用沪深地址，否则使用港股地址，bkid 追加在地址后面。
	 */
	public DLHttpDataRequest getBkListRequest(String marketid, String bkid) {
		// This request, like every builder below, disables gzip, auth and retry and is sent as
		// GET.
		DLHttpDataRequest request = new DLHttpDataRequest();
		request.setGzip(false);
		request.setNeedAuth(false);
		request.setRetry(false);
		request.setTag(HttpTag.PORTFOLIO_GET_BKLIST);
		// equalsIgnoreCase means "HS" or "Hs" also picks the HS address. Any other value, such as
		// "hk" or "us", gets the HK address. marketid must be non-null, and bkid is appended
		// without URL encoding.
		if(marketid.equalsIgnoreCase("hs")){
			request.setUrl(PortfolioUrlConstants.MARKET_INDUSTRY_HS_URL + bkid);	
		}else{
			request.setUrl(PortfolioUrlConstants.MARKET_INDUSTRY_HK_URL + bkid);
		}
		request.setSort("GET");
		return request;
	}
	
	/**
	 * Parses a sector's stock list into MarketHsItem rows. Null or "" input, a "code" other than
	 * 0, or malformed JSON all give an empty list, never null.
	 */
	public ArrayList<MarketHsItem> parseBkList(final String bkStr) {

		ArrayList<MarketHsItem> items = new ArrayList<MarketHsItem>();

		if (bkStr == null || bkStr.equals("")) {
			return items;
		}
		try {
			JSONObject bkjson = new JSONObject(bkStr);
			// getInt throws JSONException when "code" is missing or not numeric; the catch below
			// then returns the empty list.
			int code = bkjson.getInt("code");
			if (code == 0) {
				// getJSONArray also throws when "data" is missing or is not an array, with the
				// same empty result.
				JSONArray datas = bkjson.getJSONArray("data");
				if (datas != null && datas.length() > 0) {
					for (int i = 0; i < datas.length(); i++) {
						// optJSONObject gives null for entries that are not objects. Those are
						// skipped, so the list can be shorter than the array.
						JSONObject data = datas.optJSONObject(i);
						if (data != null) {
							MarketHsItem item = new MarketHsItem();
							item.name = data.optString("name");
							item.code = data.optString("code");
							item.zxj = data.optString("zxj");
							item.zd = data.optString("zd");
							// zdf is kept exactly as received here, unlike the HS overview lists,
							// which pass it through toTwoDecimalString.
							item.zdf = data.optString("zdf");
							item.hsl = data.optString("hsl");
							item.state = data.optString("state");
							item.zf = data.optString("zf");
							items.add(item);
						}
					}
				}
			}
		} catch (JSONException e) {
		}
		// Only the calls before the loop can throw, because optJSONObject and optString never do.
		// The list is therefore either empty or holds every object entry.
		return items;
	}

	/**
	 * Fixed HS overview address with no parameters; the response goes to parseHsMarketInfo.
	 */
	public DLHttpDataRequest getHsMarketInfoRequest() {
		DLHttpDataRequest request = new DLHttpDataRequest();
		request.setGzip(false);
		request.setNeedAuth(false);
		request.setRetry(false);
		request.setTag(HttpTag.PORTFOLIO_GET_HS_MARKET_INFOS);
		request.setUrl(PortfolioUrlConstants.MARKET_HS_URL);
		request.setSort("GET");
		return request;
	}

	/**
	 * Each list field of the result is assigned only when its array exists and has at least one
	 * element. Otherwise it stays as the MarketInfoHs constructor left it, so callers must handle
	 * unset lists.
	 */
	public MarketInfoHs parseHsMarketInfo(final String stockstr) {
		MarketInfoHs hsMarketInfo = new MarketInfoHs();
		if (stockstr == null || stockstr.equals("")) {
			return hsMarketInfo;
		}

		try {
			JSONObject stockjson = new JSONObject(stockstr);
			// A missing or non-numeric "code" throws here, and the untouched MarketInfoHs is
			// returned.
			int code = stockjson.getInt("code");
			if (code == 0) {
				JSONObject data = stockjson.optJSONObject("data");
				if (data != null) {
					JSONObject mkt_stat = stockjson.optJSONObject("mkt_stat");
					if (mkt_stat != null) {
						HashMap<String, String> market_stat = new HashMap<String, String>();
						market_stat.put("hk", mkt_stat.optString("hk"));
						market_stat.put("sh", mkt_stat.optString("sh"));
						market_stat.put("sz", mkt_stat.optString("sz"));
						market_stat.put("us", mkt_stat.optString("us"));
						market_stat.put("sq", mkt_stat.optString("sq"));
						market_stat.put("ds", mkt_stat.optString("ds"));

						market_stat.put("zs", mkt_stat.optString("zs"));
					}
					
					// The index list rounds zdf to two decimals, so "1.5" becomes "1.50", while
					// zxj and zd are kept as received.
					JSONArray zsarr = data.optJSONArray("zs");
					if (zsarr != null && zsarr.length() > 0) {
						ArrayList<MarketZSItem> zs = new ArrayList<MarketZSItem>();
						for (int i = 0; i < zsarr.length(); i++) {
							JSONObject js = zsarr.optJSONObject(i);
							if (js != null) {
								MarketZSItem item = new MarketZSItem();
								item.name = js.optString("name");
								item.code = js.optString("code");
								item.zxj = js.optString("zxj");
								item.zd = js.optString("zd");
								item.zdf = toTwoDecimalString(js.optString("zdf"));
								zs.add(item);
							}
						}
						hsMarketInfo.zs = zs;
					}

					// Keys such as "ranka/chr/0" are plain member names that contain slashes, not
					// paths. Each of these four lists reads the same eight fields and formats zdf.
					JSONArray ranka_chr_0arr = data
							.optJSONArray("ranka/chr/0");
					if (ranka_chr_0arr != null && ranka_chr_0arr.length() > 0) {

						ArrayList<MarketHsItem> ranka_chr_0 = new ArrayList<MarketHsItem>();
						for (int i = 0; i < ranka_chr_0arr.length(); i++) {
							JSONObject js = ranka_chr_0arr.optJSONObject(i);
							if (js != null) {
								MarketHsItem item = new MarketHsItem();
								item.name = js.optString("name");
								item.code = js.optString("code");
								item.zxj = js.optString("zxj");
								item.zd = js.optString("zd");
								item.zdf = toTwoDecimalString(js.optString("zdf"));
								item.hsl = js.optString("hsl");
								item.state = js.optString("state");
								item.zf = js.optString("zf");
								ranka_chr_0.add(item);
							}
						}
						hsMarketInfo.ranka_chr_0 = ranka_chr_0;
					}

					JSONArray ranka_chr_1arr = data
							.optJSONArray("ranka/chr/1");
					if (ranka_chr_1arr != null && ranka_chr_1arr.length() > 0) {

						ArrayList<MarketHsItem> ranka_chr_1 = new ArrayList<MarketHsItem>();
						for (int i = 0; i < ranka_chr_1arr.length(); i++) {
							JSONObject js = ranka_chr_1arr.optJSONObject(i);
							if (js != null) {
								MarketHsItem item = new MarketHsItem();
								item.name = js.optString("name");
								item.code = js.optString("code");
								item.zxj = js.optString("zxj");
								item.zd = js.optString("zd");
								item.zdf = toTwoDecimalString(js.optString("zdf"));
								item.hsl = js.optString("hsl");
								item.state = js.optString("state");
								item.zf = js.optString("zf");

								ranka_chr_1.add(item);
							}
						}
						hsMarketInfo.ranka_chr_1 = ranka_chr_1;
					}

					JSONArray ranka_dtzf_0arr = data
							.optJSONArray("ranka/dtzf/0");
					if (ranka_dtzf_0arr != null && ranka_dtzf_0arr.length() > 0) {

						ArrayList<MarketHsItem> ranka_dtzf_0 = new ArrayList<MarketHsItem>();
						for (int i = 0; i < ranka_dtzf_0arr.length(); i++) {
							JSONObject js = ranka_dtzf_0arr.optJSONObject(i);
							if (js != null) {
								MarketHsItem item = new MarketHsItem();

								item.name = js.optString("name");
								item.code = js.optString("code");
								item.zxj = js.optString("zxj");
								item.zd = js.optString("zd");
								item.zdf = toTwoDecimalString(js.optString("zdf"));
								item.hsl = js.optString("hsl");
								item.state = js.optString("state");
								item.zf = js.optString("zf");

								ranka_dtzf_0.add(item);
							}
						}
						hsMarketInfo.ranka_dtzf_0 = ranka_dtzf_0;
					}

					JSONArray ranka_trunrl_1Arr = data
							.optJSONArray("ranka/trunrl/0");
					if (ranka_trunrl_1Arr != null&& ranka_trunrl_1Arr.length() > 0) {

						ArrayList<MarketHsItem> ranka_trunrl_1 = new ArrayList<MarketHsItem>();
						for (int i = 0; i < ranka_trunrl_1Arr.length(); i++) {
							JSONObject js = ranka_trunrl_1Arr.optJSONObject(i);
							if (js != null) {
								MarketHsItem item = new MarketHsItem();
								item.name = js.optString("name");
								item.code = js.optString("code");
								item.zxj = js.optString("zxj");
								item.zd = js.optString("zd");
								item.zdf = toTwoDecimalString(js.optString("zdf"));
								item.hsl = js.optString("hsl");
								item.state = js.optString("state");
								item.zf = js.optString("zf");
								ranka_trunrl_1.add(item);
							}
						}
						hsMarketInfo.ranka_trunrl_1 = ranka_trunrl_1;
					}

					// The sector list fills MarketBkItem. Only bd_zdf is formatted; nzg_zdf is
					// kept raw.
					JSONArray averatio_0Arr = data
							.optJSONArray("01/averatio/0");
					if (averatio_0Arr != null && averatio_0Arr.length() > 0) {

						ArrayList<MarketBkItem> averatio_0 = new ArrayList<MarketBkItem>();
						for (int i = 0; i < averatio_0Arr.length(); i++) {
							JSONObject js = averatio_0Arr.optJSONObject(i);
							if (js != null) {
								MarketBkItem item = new MarketBkItem();

								item.bd_name = js.optString("bd_name");
								item.bd_code = js.optString("bd_code");
								item.bd_zxj = js.optString("bd_zxj");
								item.bd_zd = js.optString("bd_zd");
								item.bd_zdf = toTwoDecimalString(js.optString("bd_zdf"));

								item.nzg_name = js.optString("nzg_name");
								item.nzg_code = js.optString("nzg_code");
								item.nzg_zxj = js.optString("nzg_zxj");
								item.nzg_zd = js.optString("nzg_zd");
								item.nzg_zdf = js.optString("nzg_zdf");
								averatio_0.add(item);
							}
						}
						hsMarketInfo.averatio_0 = averatio_0;
					}
				}
			}
		} catch (JSONException e) {
		}
		return hsMarketInfo;
	}

	private Double toTwoDecimalDouble(String value) {
		DecimalFormat df = new DecimalFormat("0.00");// 格式化小数  
		Double dd = Double.parseDouble(value);
		return Double.valueOf(df.format(dd));
	}
	
	/**
	 * Formats the number with exactly two decimals, so "1.5" becomes "1.50" and "-0.456" becomes
	 * "-0.46". A non-numeric value such as "" or "--" is returned as it is.
	 */
	private String toTwoDecimalString(String value) {
		// A new DecimalFormat is made on each call, so no formatter is shared between threads. Its
		// default HALF_EVEN rounding turns "0.125" into "0.12", not "0.13".
		DecimalFormat df = new DecimalFormat("0.00");// 格式化小数  
		try {
			// parseDouble trims surrounding whitespace and accepts exponents, so "1e3" gives
			// "1000.00". Callers pass optString results, which are never null.
			Double dd = Double.parseDouble(value);
			return df.format(dd);// 返回的是String类型 
		} catch (NumberFormatException e) {
			// The input string comes back unchanged, keeping placeholders like "--" visible.
			return value;
		}
	}
	
	/**
	 * 四舍五入
	 * 
	 * @param double v 需要四舍五入的数字
	 * @param int scale 小数点后保留几位
	 * @return double 四舍五入后的结果
	 */
	public static Double roundDouble(double v,int scale)
	{
		Double result = null;
		try
		{
			// The factor is 10^scale, so scale 0 rounds to whole numbers and scale 2 to
			// hundredths.
			result = Math.pow(10, scale);
			// Adding 0.5 before floor rounds halves toward positive infinity. For scale 1, 1.25
			// gives floor(12.5+0.5)=13, so 1.3, while -1.25 gives floor(-12.5+0.5)=-12, so -1.2.
			// This differs from the HALF_EVEN rounding of toTwoDecimalString.
			result = Math.floor(v*result+0.5)/result;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * Fixed HK overview address; the response goes to parseHkMarketInfo.
	 */
	public DLHttpDataRequest getHkMarketInfoRequest() {
		DLHttpDataRequest request = new DLHttpDataRequest();
		request.setGzip(false);
		request.setNeedAuth(false);
		request.setRetry(false);
		request.setTag(HttpTag.PORTFOLIO_GET_HK_MARKET_INFOS);
		request.setUrl(PortfolioUrlConstants.MARKET_HK_URL);
		request.setSort("GET");
		return request;
	}

	/**
	 * Follows the same pattern as parseHsMarketInfo: a non-empty array sets its field and anything
	 * else leaves it unset. Here no zdf value is reformatted.
	 */
	public MarketInfoHk parseHkMarketInfo(final String stockstr) {
		MarketInfoHk hkMarketInfo = new MarketInfoHk();
		if (stockstr == null || stockstr.equals("")) {
			return hkMarketInfo;
		}

		try {
			JSONObject stockjson = new JSONObject(stockstr);
			int code = stockjson.getInt("code");
			if (code == 0) {
				JSONObject data = stockjson.optJSONObject("data");
				if (data != null) {
					JSONObject mkt_stat = stockjson.optJSONObject("mkt_stat");
					if (mkt_stat != null) {
						HashMap<String, String> market_stat = new HashMap<String, String>();
						market_stat.put("hk", mkt_stat.optString("hk"));
						market_stat.put("sh", mkt_stat.optString("sh"));
						market_stat.put("sz", mkt_stat.optString("sz"));
						market_stat.put("us", mkt_stat.optString("us"));
						market_stat.put("sq", mkt_stat.optString("sq"));
						market_stat.put("ds", mkt_stat.optString("ds"));
						market_stat.put("zs", mkt_stat.optString("zs"));
					}

					// The HK index list keeps zdf as received, so "1.5" stays "1.5".
					JSONArray zsArr = data.optJSONArray("zs");
					if (zsArr != null && zsArr.length() > 0) {
						ArrayList<MarketZSItem> zs = new ArrayList<MarketZSItem>();
						for (int i = 0; i < zsArr.length(); i++) {
							JSONObject zsjs = zsArr.optJSONObject(i);
							if (zsjs != null) {
								MarketZSItem zsitem = new MarketZSItem();
								zsitem.name = zsjs.optString("name");
								zsitem.code = zsjs.optString("code");
								zsitem.zxj = zsjs.optString("zxj");
								zsitem.zd = zsjs.optString("zd");
								zsitem.zdf = zsjs.optString("zdf");
								zs.add(zsitem);
							}
						}
						hkMarketInfo.zs = zs;
					}

					// The six board and ranking lists (main, GEM, warrant, niuxiong) each fill
					// MarketHkItem with the same six fields, cje included.
					JSONArray main_all_descArr = data
							.optJSONArray("main_all_desc");
					if (main_all_descArr != null && main_all_descArr.length() > 0) {
						ArrayList<MarketHkItem> main_all_desc = new ArrayList<MarketHkItem>();
						for (int i = 0; i < main_all_descArr.length(); i++) {
							JSONObject main_djs = main_all_descArr
									.optJSONObject(i);
							if (main_djs != null) {
								MarketHkItem itemH = new MarketHkItem();
								itemH.name = main_djs.optString("name");
								itemH.code = main_djs.optString("code");
								itemH.zxj = main_djs.optString("zxj");
								itemH.zd = main_djs.optString("zd");
								itemH.zdf = main_djs.optString("zdf");
								itemH.cje = main_djs.optString("cje");
								main_all_desc.add(itemH);
							}
						}
						hkMarketInfo.main_all_desc = main_all_desc;
					}

					JSONArray main_all_ascArr = data
							.optJSONArray("main_all_asc");
					if (main_all_ascArr != null && main_all_ascArr.length() > 0) {

						ArrayList<MarketHkItem> main_all_asc = new ArrayList<MarketHkItem>();
						for (int i = 0; i < main_all_ascArr.length(); i++) {
							JSONObject main_ascjs = main_all_ascArr
									.optJSONObject(i);
							if (main_ascjs != null) {
								MarketHkItem itemH2 = new MarketHkItem();
								itemH2.name = main_ascjs.optString("name");
								itemH2.code = main_ascjs.optString("code");
								itemH2.zxj = main_ascjs.optString("zxj");
								itemH2.zd = main_ascjs.optString("zd");
								itemH2.zdf = main_ascjs.optString("zdf");
								itemH2.cje = main_ascjs.optString("cje");

								main_all_asc.add(itemH2);
							}
						}
						hkMarketInfo.main_all_asc = main_all_asc;
					}

					JSONArray gem_all_descArr = data
							.optJSONArray("gem_all_desc");
					if (gem_all_descArr != null && gem_all_descArr.length() > 0) {
						ArrayList<MarketHkItem> gem_all_desc = new ArrayList<MarketHkItem>();
						for (int i = 0; i < gem_all_descArr.length(); i++) {
							JSONObject gem_djs = gem_all_descArr.optJSONObject(i);
							if (gem_djs != null) {
								MarketHkItem gemitem = new MarketHkItem();
								gemitem.name = gem_djs.optString("name");
								gemitem.code = gem_djs.optString("code");
								gemitem.zxj = gem_djs.optString("zxj");
								gemitem.zd = gem_djs.optString("zd");
								gemitem.zdf = gem_djs.optString("zdf");
								gemitem.cje = gem_djs.optString("cje");

								gem_all_desc.add(gemitem);
							}
						}
						hkMarketInfo.gem_all_desc = gem_all_desc;
					}

					JSONArray gem_all_ascArr = data.optJSONArray("gem_all_asc");
					if (gem_all_ascArr != null && gem_all_ascArr.length() > 0) {

						ArrayList<MarketHkItem> gem_all_asc = new ArrayList<MarketHkItem>();
						for (int i = 0; i < gem_all_ascArr.length(); i++) {
							JSONObject gem_ascjs = gem_all_ascArr
									.optJSONObject(i);
							if (gem_ascjs != null) {
								MarketHkItem gemitem2 = new MarketHkItem();
								gemitem2.name = gem_ascjs.optString("name");
								gemitem2.code = gem_ascjs.optString("code");
								gemitem2.zxj = gem_ascjs.optString("zxj");
								gemitem2.zd = gem_ascjs.optString("zd");
								gemitem2.zdf = gem_ascjs.optString("zdf");
								gemitem2.cje = gem_ascjs.optString("cje");
								gem_all_asc.add(gemitem2);
							}
						}
						hkMarketInfo.gem_all_asc = gem_all_asc;
					}

					JSONArray warrant_all_descArr = data
							.optJSONArray("warrant_all_desc");
					if (warrant_all_descArr != null && warrant_all_descArr.length() > 0) {
						
						ArrayList<MarketHkItem> warrant_all_desc = new ArrayList<MarketHkItem>();
						for (int i = 0; i < warrant_all_descArr.length(); i++) {
							JSONObject war_descjs = warrant_all_descArr.optJSONObject(i);
							if (war_descjs != null) {
								MarketHkItem wItem = new MarketHkItem();
								wItem.name = war_descjs.optString("name");
								wItem.code = war_descjs.optString("code");
								wItem.zxj = war_descjs.optString("zxj");
								wItem.zd = war_descjs.optString("zd");
								wItem.zdf = war_descjs.optString("zdf");
								wItem.cje = war_descjs.optString("cje");
								warrant_all_desc.add(wItem);
							}
						}
						hkMarketInfo.warrant_all_desc = warrant_all_desc;
					}

					JSONArray niuxiong_all_descArr = data
							.optJSONArray("niuxiong_all_desc");
					if (niuxiong_all_descArr != null
							&& niuxiong_all_descArr.length() > 0) {
						ArrayList<MarketHkItem> niuxiong_all_desc = new ArrayList<MarketHkItem>();
						for (int i = 0; i < niuxiong_all_descArr.length(); i++) {
							JSONObject nx_djs = niuxiong_all_descArr.optJSONObject(i);
							if (nx_djs != null) {
								MarketHkItem nItem = new MarketHkItem();
								nItem.name = nx_djs.optString("name");
								nItem.code = nx_djs.optString("code");
								nItem.zxj = nx_djs.optString("zxj");
								nItem.zd = nx_djs.optString("zd");
								nItem.zdf = nx_djs.optString("zdf");
								nItem.cje = nx_djs.optString("cje");
								niuxiong_all_desc.add(nItem);
							}
						}
						hkMarketInfo.niuxiong_all_desc = niuxiong_all_desc;
					}

					// HK industry rows also read corps, volume, amount and sz, which the HS sector
					// rows do not read.
					JSONArray hk_industry_listArr = data
							.optJSONArray("hk_industry_list");
					if (hk_industry_listArr != null	&& hk_industry_listArr.length() > 0) {

						ArrayList<MarketBkItem> hk_industry_list = new ArrayList<MarketBkItem>();
						for (int i = 0; i < hk_industry_listArr.length(); i++) {
							JSONObject n = hk_industry_listArr.optJSONObject(i);
							if (n != null) {
								MarketBkItem hkItem = new MarketBkItem();
								hkItem.bd_name = n.optString("bd_name");
								hkItem.bd_code = n.optString("bd_code");
								hkItem.bd_zxj = n.optString("bd_zxj");
								hkItem.bd_zd = n.optString("bd_zd");
								hkItem.bd_zdf = n.optString("bd_zdf");

								hkItem.nzg_name = n.optString("nzg_name");
								hkItem.nzg_code = n.optString("nzg_code");
								hkItem.nzg_zxj = n.optString("nzg_zxj");
								hkItem.nzg_zd = n.optString("nzg_zd");
								hkItem.nzg_zdf = n.optString("nzg_zdf");
								hkItem.corps = n.optString("corps");
								hkItem.volume = n.optString("volume");
								hkItem.amount = n.optString("amount");
								hkItem.sz = n.optString("sz");
								hk_industry_list.add(hkItem);
							}
						}
						hkMarketInfo.hk_industry_list = hk_industry_list;
					}
				}
			}
		} catch (JSONException e) {
		}
		return hkMarketInfo;
	}

	
	/**
	 * Fixed US overview address; the response goes to parseUsMarketInfo.
	 */
	public DLHttpDataRequest getUsMarketInfoRequest() {
		DLHttpDataRequest request = new DLHttpDataRequest();
		request.setGzip(false);
		request.setNeedAuth(false);
		request.setRetry(false);
		request.setTag(HttpTag.PORTFOLIO_GET_US_MARKET_INFOS);
		request.setUrl(PortfolioUrlConstants.MARKET_US_URL);
		request.setSort("GET");
		return request;
	}

	/**
	 * The query must be non-null. It is URL-encoded before being put into the address, so spaces
	 * become '+'. The same address is logged at verbose level under "portfolio_dev" on every call.
	 */
	public DLHttpDataRequest getSearchRequest(String str) {
		DLHttpDataRequest request = new DLHttpDataRequest();
		request.setGzip(false);
		request.setNeedAuth(false);
		request.setRetry(false);
		request.setTag(HttpTag.PORTFOLIO_STOCK_SEARCH);
		Log.v("portfolio_dev",String.format("http://smartbox.quotes.example/s3/index_app.php?q=%s&t=all&r=1", URLEncoder.encode(str)));
		request.setUrl(String.format("http://smartbox.quotes.example/s3/index_app.php?q=%s&t=all&r=1", URLEncoder.encode(str)));
		request.setSort("GET");
		return request;
	}

	/**
	 * Reads three arrays from "data": the indices, zgg and ustec. zdf is kept raw in all three.
	 */
	public MarketInfoUs parseUsMarketInfo(final String stockstr) {
		MarketInfoUs usMarketInfo = new MarketInfoUs();
		if (stockstr == null || stockstr.equals("")) {
			return usMarketInfo;
		}

		try {
			JSONObject stockjson = new JSONObject(stockstr);
			int code = stockjson.getInt("code");
			if (code == 0) {

				JSONObject data = stockjson.optJSONObject("data");
				if (data != null) {
					JSONArray zsArr = data.optJSONArray("zs");
					if (zsArr != null && zsArr.length() > 0) {

						ArrayList<MarketZSItem> zs = new ArrayList<MarketZSItem>();
						for (int i = 0; i < zsArr.length(); i++) {
							JSONObject zsjs = zsArr.optJSONObject(i);
							if (zsjs != null) {
								MarketZSItem zsitem = new MarketZSItem();
								zsitem.name = zsjs.optString("name");
								zsitem.code = zsjs.optString("code");
								zsitem.zxj = zsjs.optString("zxj");
								zsitem.zd = zsjs.optString("zd");
								zsitem.zdf = zsjs.optString("zdf");
								zs.add(zsitem);
							}
						}
						usMarketInfo.zs = zs;
					}

					JSONArray zggArr = data.optJSONArray("zgg");
					if (zggArr != null && zggArr.length() > 0) {

						ArrayList<MarketUsItem> zgg = new ArrayList<MarketUsItem>();
						for (int i = 0; i < zggArr.length(); i++) {
							JSONObject gjs = zggArr.optJSONObject(i);
							if (gjs != null) {
								MarketUsItem itemUs = new MarketUsItem();
								itemUs.name = gjs.optString("name");
								itemUs.code = gjs.optString("code");
								itemUs.zxj = gjs.optString("zxj");
								itemUs.zd = gjs.optString("zd");
								itemUs.zdf = gjs.optString("zdf");
								zgg.add(itemUs);
							}
						}
						usMarketInfo.zgg = zgg;
					}

					JSONArray ustecArr = data.optJSONArray("ustec");
					if (ustecArr != null && ustecArr.length() > 0) {
						ArrayList<MarketUsItem> ustec = new ArrayList<MarketUsItem>();
						for (int i = 0; i < ustecArr.length(); i++) {
							JSONObject tjs = ustecArr.optJSONObject(i);
							if (tjs != null) {
								MarketUsItem tItem = new MarketUsItem();
								tItem.name = tjs.optString("name");
								tItem.code = tjs.optString("code");
								tItem.zxj = tjs.optString("zxj");
								tItem.zd = tjs.optString("zd");
								tItem.zdf = tjs.optString("zdf");
								ustec.add(tItem);
							}
						}
						usMarketInfo.ustec = ustec;
					}
				}
			}
		} catch (JSONException e) {
		}
		return usMarketInfo;
	}
	
	
	
	/**
	 * Turns a search reply into strings of the form "code^name^type". Input that is "" or does not
	 * start with "v_hint=" gives an empty list, and stockstr must be non-null.
	 */
	public List<String> parseStockSearch(final String stockstr) {
		List<String> stocks = new ArrayList<String>();
		if (stockstr.equals("")) {
			return stocks;
		}else if(stockstr.startsWith("v_hint=")){
			try {
				// The substring skips eight characters, the seven of "v_hint=" plus one more, and
				// drops the last character. For v_hint="gp~600000~abc^jj~1~x" this leaves
				// gp~600000~abc^jj~1~x, which splits on '^' into two entries.
				String[] entries = stockstr.substring(8, stockstr.length() - 1).split("\\^");
				for (String s : entries) {
					String[] items = s.split("~");
					// Entries with fewer than three '~' parts are ignored.
					if(items!=null&&items.length>2){
						// Entries typed "jj" are left out. From the example, "gp~600000~abc"
						// becomes "600000^" plus the decoded "abc" plus "^gp", and "jj~1~x" is
						// dropped.
						if(!items[0].equals("jj"))
							stocks.add(items[1]+"^"+TextViewUtil.decodeUnicode(items[2])+"^"+items[0]);
					}
				}
			} catch (Exception e) {
				// Input of eight characters or fewer makes substring throw. The catch prints the
				// trace, and the list keeps whatever was added before the failure.
				e.printStackTrace();
			}
		}
		return stocks;
	}

	private  boolean isGP(String type) {
		if (type.equals("FJ-CX") || type.equals("FJ-CX")
				|| type.equals("KJ-CX") || type.equals("FJ-HB")
				|| type.equals("KJ-HB") || type.equals("FJ")
				|| type.equals("QH-QH") || type.equals("LOF")
				|| type.equals("ETF") || type.equals("KJ"))
			return false;
		else
			return true;
	}

	private  boolean isGP2(String type) {
		return (type.equals("GP")) || (type.equals("QZ"))|| (type.equals("ZS")) || (type.equals("GP-B"))||(type.equals("GP-A"));
	}
	
	/**
	 * Asks for quotes of four codes in one fixed request: sh000001, sz399001, r_hkHSI and usDJI.
	 * parsePortfolioZS expects them in that order.
	 */
	public DLHttpDataRequest getPersonalStockListZSRequest() {
		DLHttpDataRequest request = new DLHttpDataRequest();
		request.setGzip(false);
		request.setNeedAuth(false);
		request.setRetry(false);
		request.setTag(HttpTag.PORTFOLIO_APP_STOCK_LIST_ZS);
		request.setUrl("http://qt.quotes.example/?q=sh000001,sz399001,r_hkHSI,usDJI");
		request.setSort("GET");
		return request;
	}
	
	/**
	 * Each ';'-separated record becomes one PortfolioData with name, code, symbol, latest price
	 * and change percent.
	 */
	public ArrayList<PortfolioData> parsePortfolioZS(
			final String stockstr) {
		ArrayList<PortfolioData> stocks = new ArrayList<PortfolioData>();
		// stockstr must be non-null; "" returns the empty list.
		if(stockstr.equals(""))
			return stocks;
		try{
			// split drops only trailing empty strings. A whitespace-only tail after the last ';'
			// still counts as a record.
			String[] contentList = stockstr.split(";");
			int contentLen = contentList.length;
			for(int i=0; i<contentLen; i++){
				PortfolioData pd = new PortfolioData();
				String[] itemList = contentList[i].split("~");
				// Field 1 of each '~'-split record is the name.
				pd.name = itemList[1]; //股票names
				// Only the first record starts directly with its "v_" key. Later records are
				// matched with a leading newline, which stays after the split on ';'. A record
				// that matches no prefix keeps code and symbol unset. When itemList[2] is
				// "000001", code becomes "sh000001".
				if(contentList[i].startsWith("v_sh000001")) {
					pd.code = "sh" + itemList[2];
					pd.symbol = itemList[2];
				}
				else if(contentList[i].startsWith("\nv_sz399001")){
					pd.code = "sz" + itemList[2];
					pd.symbol = itemList[2];
				}
				else if(contentList[i].startsWith("\nv_r_hkHSI")){
					pd.code = "hk" + itemList[2];
					pd.symbol = itemList[2];
				}
				else if(contentList[i].startsWith("\nv_usDJI")){
					pd.code = "us" + itemList[2];
					pd.symbol = itemList[2];
				}
				// Reading index 32 needs at least 33 '~' parts. A shorter record throws, and this
				// aborts the whole loop.
				pd.zxj = itemList[3];	//最新价
				pd.zdf = itemList[32]; //涨跌幅
				stocks.add(pd);
			}
		}catch(Exception e){
			// Because the catch sits outside the loop, records parsed before a bad one are
			// returned and every later one is dropped.
			e.printStackTrace();
		}
		return stocks;
	}

}
