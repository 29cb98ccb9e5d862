/*
 * Builds the requests for the grouped stock list, for stock quotes and for ads, and parses each
 * reply into model objects. parsePortfolioDataListNew turns the list reply into groups of symbols,
 * and createStockLine joins the symbols of the first group with "|". getPortfolioDataListDetailNew
 * posts a code string as its body parameter, and parsePortfolioDataListDetailNew reads the quote
 * reply. Most parsers return null when the JSON lacks a required object or array. The ad parsers
 * read either arrays (parsePortfolioAdsInfo) or single objects (parsePortfolioAdInfo).
 */
package com.tencent.news.vertical.portfolio.data;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.vertical.portfolio.copy.HttpTag;
import com.tencent.news.vertical.portfolio.copy.DimensionUtils;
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

public class PortfolioDataParserNew {
	/**
	 * Shared instance, created lazily by getInstance.
	 */
	private static PortfolioDataParserNew mInstance;

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static PortfolioDataParserNew getInstance(){
		if(mInstance==null){
			mInstance=new PortfolioDataParserNew();
		}
		return mInstance;
	}
	
	/**
	 * 获取自选股列表数据
	 * @param uin
	 * @return
	 */
	public DLHttpDataRequest getPortfolioDataListNew(String uin){
		Log.v("stockdebug","https://newstock.finance.qq.com/stockapp/zixuangu/stocklist?uin=%s&app=3G");
		// Builds, but does not send, a plain authenticated GET with no retry, tagged the same way
		// as the older stock list request.
		DLHttpDataRequest request=new DLHttpDataRequest();
		request.setGzip(false);
		request.setNeedAuth(true);
		request.setRetry(false);
		String url=String.format("https://newstock.finance.qq.com/stockapp/zixuangu/stocklist?uin=%s&app=3G",uin);
		request.setUrl(url);
		request.setTag(HttpTag.PORTFOLIO_APP_STOCK_LIST);
		request.setSort("GET");
		return request;
	}
	/**
	 * 解析自选股列表数据
	 * @param jsonContent
	 * @return
	 */
	public ArrayList<PortfolioDataGroupNewItem> parsePortfolioDataListNew(String jsonContent){

		// Returns null for null input or when data, grouplist or any group's stocklist or
		// groupinfo is missing; otherwise one item per group, in server order.
		ArrayList<PortfolioDataGroupNewItem> list=null;
		if(jsonContent==null){
			return null;
		}
		try {
			JSONObject jobject=new JSONObject(jsonContent);
			JSONObject jdata=jobject.getJSONObject("data");
			JSONArray grouplist=jdata.getJSONArray("grouplist");
			list=new ArrayList<PortfolioDataGroupNewItem>();
			PortfolioDataGroupNewItem groupNewItem;
			PortfolioDataListNewItem listNewItem;
			int grouplistLen=grouplist.length();
			for(int i=0;i<grouplistLen;i++){
				groupNewItem=new PortfolioDataGroupNewItem();
				JSONArray stocklist=((JSONObject)grouplist.get(i)).getJSONArray("stocklist");
				int stocklistLen=stocklist.length();
				ArrayList<PortfolioDataListNewItem> groupList =new ArrayList<PortfolioDataListNewItem>();
				// A group with no stocks gets four index entries (Shanghai, Shenzhen, Hong Kong
				// and US) of type "ZS" instead, so it is never shown empty.
				if(stocklistLen==0) {//添加默认股票显示
					listNewItem=new PortfolioDataListNewItem();
					listNewItem.symbol="sh000001";
					listNewItem.market ="sh";
					listNewItem.type="ZS";
					listNewItem.note ="";
					groupList.add(listNewItem);
					listNewItem=new PortfolioDataListNewItem();
					listNewItem.symbol ="sz399001";
					listNewItem.market ="sz";
					listNewItem.type="ZS";
					listNewItem.note ="";
					groupList.add(listNewItem);
					listNewItem=new PortfolioDataListNewItem();
					listNewItem.symbol ="hkHSI";
					listNewItem.market ="hk";
					listNewItem.type="ZS";
					listNewItem.note ="";
					groupList.add(listNewItem);
					listNewItem=new PortfolioDataListNewItem();
					listNewItem.symbol ="usDJI";
					listNewItem.market ="us";
					listNewItem.type="ZS";
					listNewItem.note="";
					groupList.add(listNewItem);
				}
				for(int k=0;k<stocklistLen;k++){
					listNewItem=new PortfolioDataListNewItem();
					// optString gives "" for missing fields, so a stock entry with missing keys is
					// still added rather than failing the parse.
					listNewItem.symbol=((JSONObject)stocklist.get(k)).optString("symbol");
					listNewItem.market=((JSONObject)stocklist.get(k)).optString("market");
					listNewItem.type=((JSONObject)stocklist.get(k)).optString("type");
					listNewItem.note=((JSONObject)stocklist.get(k)).optString("note");
					groupList.add(listNewItem);
				}
				groupNewItem.groupList=groupList;
				// A missing groupinfo throws, and the catch then discards every group parsed so
				// far.
				JSONObject groupinfo=((JSONObject)grouplist.get(i)).getJSONObject("groupinfo");
				PortfolioDataListInfoNewItem listInfoNewItem=new PortfolioDataListInfoNewItem();
				listInfoNewItem.id=groupinfo.optString("id");
				listInfoNewItem.name=groupinfo.optString("name");
				groupNewItem.groupInfo=listInfoNewItem;
				list.add(groupNewItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			list=null;
		}
		return list;
	}
	public String createStockLine(ArrayList<PortfolioDataGroupNewItem> item){
		// Returns null for a null list and "" for an empty one.
		int len=0;
		String result="";
		if(item==null){
			return null;
		}
		len=item.size();
		for(int i=0;i<len;i++){
			// Only the first group's symbols are joined; later groups are skipped.
			if(i==0){
				ArrayList<PortfolioDataListNewItem> groupList = item.get(i).groupList;
				for(int k=0;k<groupList.size();k++){
					Log.v("stockdebug",groupList.get(k).market);
					// Example: symbols sh000001 (sh), jj123456 (jj) and sz399001 (sz) give
					// "sh000001|sz399001".
					if(!groupList.get(k).market.equals("jj")){//基金不查行情数据
						if(result.length()==0){
							result=groupList.get(k).symbol;
						}else{
							result+="|"+groupList.get(k).symbol;
						}
					}
				}
			}
		}
		return result;
	}
	/**
	 * 获取自选股行情
	 * @param code
	 * @return
	 */
	public DLHttpDataRequest getPortfolioDataListDetailNew(String code){
		// Unlike the other requests here this one is a gzip POST, with the code string sent in the
		// body under the key "code" and not in the URL.
		DLHttpDataRequest request=new DLHttpDataRequest();
		request.setGzip(true);
		request.setNeedAuth(true);
		request.setRetry(false);
		String url="https://stockapp.finance.qq.com/pstock/api/appstockshow.php?appn=3G&stktype=qq&grpid=0&ref=qqnews";
		HashMap<String, String> urlparams=new HashMap<String, String>();
		urlparams.put("code", code);
		request.setBodyParams(urlparams);
		request.setUrl(url);
		request.setTag(HttpTag.PORTFOLIO_APP_STOCK_LIST_DETAIL);
		request.setSort("POST");
		return request;
	}
	/**
	 * 解析自选股行情数据
	 * @param jsonContent
	 * @return
	 */
	public PortfolioDataGroupDetailNewItem parsePortfolioDataListDetailNew(String jsonContent){

		// Returns null for null input or when data, market_stat or list is missing; missing fields
		// inside an object become "".
		if(jsonContent==null){
			return null;
		}
		PortfolioDataGroupDetailNewItem groupDetailNewItem=null;
		JSONObject jobject;
		try {
			jobject = new JSONObject(jsonContent);
			JSONObject jdata=jobject.getJSONObject("data");
			groupDetailNewItem=new PortfolioDataGroupDetailNewItem();
			JSONObject marketstat=jdata.getJSONObject("market_stat");
			PortfolioDataGroupDetailNewMarkstat markstat=new PortfolioDataGroupDetailNewMarkstat();
			markstat.hk=marketstat.optString("hk");
			markstat.sh=marketstat.optString("sh");
			markstat.sz=marketstat.optString("sz");
			markstat.us=marketstat.optString("us");
			markstat.sq=marketstat.optString("sq");
			markstat.ds=marketstat.optString("ds");
			markstat.zs=marketstat.optString("zs");
			groupDetailNewItem.marketStat=markstat;
			// Each entry is read in order into a flat list with no filtering, unlike
			// PortfolioDataJsonParser, which drops funds, bonds and failed quotes.
			JSONArray stocklist=jdata.getJSONArray("list");
			ArrayList<PortfolioDataGroupDetailNewList> detailNewList=new ArrayList<PortfolioDataGroupDetailNewList>();
			PortfolioDataGroupDetailNewList list;
			int len=stocklist.length();
			for(int i=0;i<len;i++){
				list=new PortfolioDataGroupDetailNewList();
				list.tips=((JSONObject)stocklist.get(i)).optString("tips");
				list.code= ((JSONObject)stocklist.get(i)).optString("code");
				list.state=((JSONObject)stocklist.get(i)).optString("state");
				list.sclx=((JSONObject)stocklist.get(i)).optString("sclx");
				list.name=((JSONObject)stocklist.get(i)).optString("name");
				list.symbol=((JSONObject)stocklist.get(i)).optString("symbol");
				list.zxj=((JSONObject)stocklist.get(i)).optString("zxj");
				list.zd=((JSONObject)stocklist.get(i)).optString("zd");
				list.zdf=((JSONObject)stocklist.get(i)).optString("zdf");
				list.volume=((JSONObject)stocklist.get(i)).optString("volume");
				list.amount=((JSONObject)stocklist.get(i)).optString("amount");
				list.hsl=((JSONObject)stocklist.get(i)).optString("hsl");
				list.sz=((JSONObject)stocklist.get(i)).optString("sz");
				list.type=((JSONObject)stocklist.get(i)).optString("type");
				detailNewList.add(list);
			}
			groupDetailNewItem.stockListDetail=detailNewList;
		} catch (JSONException e) {
			e.printStackTrace();
			groupDetailNewItem=null;
		}
		return groupDetailNewItem;
	}
	/**
	 * 请求自选股广告
	 * @return
	 */
	public DLHttpDataRequest getPortfolioAdInfo(String adsType){
		DLHttpDataRequest request=new DLHttpDataRequest();
		request.setGzip(false);
		request.setNeedAuth(true);
		request.setRetry(false);
		// The screen width is sent alongside the ad type, both inserted as is with %s.
		String url=String.format("https://ifzq.gtimg.cn/other/newsqt/ads/getAds?appType=android&adsType=%s&width=%s", adsType,DimensionUtils.getScreenWidth());
		request.setUrl(url);
		request.setTag(HttpTag.PORTFOLIO_GET_AD_INFOS);
		request.setSort("GET");
		return request;
	}
	/**
	 * 解析自选股广告图片列表数据（新）
	 * @param jsonStr
	 * @return
	 */
	public ArrayList<PortfolioAdDataItem> parsePortfolioAdsInfo(String jsonStr){
		// Returns null when code is not 0. Otherwise it returns up to one item per ad kind, in the
		// order zxgAds, mktAds, stockAds, each read from the first array element only.
		ArrayList<PortfolioAdDataItem> adDataItemArrayList=new ArrayList<PortfolioAdDataItem>();
		try {
			PortfolioAdDataItem portfolioAdDataItem;
			JSONObject root=new JSONObject(jsonStr);
			// optInt gives 0 when "code" is missing or not numeric, so such a reply is treated as
			// a success.
			int code=root.optInt("code");
			if(code!=0){
				adDataItemArrayList=null;
			}else{
				// Without a "data" object an empty, non-null list is returned.
				JSONObject data_obj=root.optJSONObject("data");
				if(data_obj!=null){
					JSONArray zxgAdsArray=data_obj.optJSONArray("zxgAds");
					if(zxgAdsArray!=null){
						portfolioAdDataItem=new PortfolioAdDataItem();
						// getJSONObject(0) throws on an empty array; the catch then returns the
						// items already added for the ad kinds before it.
						JSONObject zxgAdsObj=zxgAdsArray.getJSONObject(0);
						portfolioAdDataItem.style="zxgAds";
						portfolioAdDataItem.link_html=zxgAdsObj.optString("link_html");
						portfolioAdDataItem.html_title=zxgAdsObj.optString("html_title");
						portfolioAdDataItem.isclick=zxgAdsObj.optString("isclick");
						portfolioAdDataItem.imgsrc=zxgAdsObj.optString("imgsrc");
						adDataItemArrayList.add(portfolioAdDataItem);
					}
					JSONArray mktAdsArray=data_obj.optJSONArray("mktAds");
					if(mktAdsArray!=null){
						portfolioAdDataItem=new PortfolioAdDataItem();
						JSONObject mktAdsObj=mktAdsArray.getJSONObject(0);
						portfolioAdDataItem.style="mktAds";
						portfolioAdDataItem.link_html=mktAdsObj.optString("link_html");
						portfolioAdDataItem.html_title=mktAdsObj.optString("html_title");
						portfolioAdDataItem.isclick=mktAdsObj.optString("isclick");
						portfolioAdDataItem.imgsrc=mktAdsObj.optString("imgsrc");
						adDataItemArrayList.add(portfolioAdDataItem);
					}
					JSONArray stockAdsArray=data_obj.optJSONArray("stockAds");
					if(stockAdsArray!=null){
						portfolioAdDataItem=new PortfolioAdDataItem();
						JSONObject stockAdsObj=stockAdsArray.getJSONObject(0);
						portfolioAdDataItem.style="stockAds";
						portfolioAdDataItem.link_html=stockAdsObj.optString("link_html");
						portfolioAdDataItem.html_title=stockAdsObj.optString("html_title");
						portfolioAdDataItem.isclick=stockAdsObj.optString("isclick");
						portfolioAdDataItem.imgsrc=stockAdsObj.optString("imgsrc");
						adDataItemArrayList.add(portfolioAdDataItem);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return adDataItemArrayList;
	}
	/**
	 * 解析自选股广告图片数据
	 * @param jsonStr
	 * @return
	 */
	public PortfolioAdDataItem parsePortfolioAdInfo(String jsonStr){
		// Reads ads as single objects, not arrays, and returns at most one item. The first kind
		// present decides the result, in the order zxgAds, mktAds, mktRankAds.
		PortfolioAdDataItem portfolioAdDataItem=null;
		try {
			JSONObject root=new JSONObject(jsonStr);
			int code=root.optInt("code");
			if(code!=0){
				return null;
			}else{
				JSONObject data_obj=root.optJSONObject("data");
				if(data_obj!=null){
					JSONObject zxgAdsObj=data_obj.optJSONObject("zxgAds");
					if(zxgAdsObj!=null){
						portfolioAdDataItem=new PortfolioAdDataItem();
						portfolioAdDataItem.style="zxgAds";
						portfolioAdDataItem.link_html=zxgAdsObj.optString("link_html");
						portfolioAdDataItem.html_title=zxgAdsObj.optString("html_title");
						portfolioAdDataItem.isclick=zxgAdsObj.optString("isclick");
						portfolioAdDataItem.imgsrc=zxgAdsObj.optString("imgsrc");
						// An ad missing link_html, html_title or imgsrc makes the result null,
						// without trying the later kinds; isclick is not required. Example: an
						// incomplete zxgAds with a complete mktAds still gives null.
						if(TextUtils.isEmpty(portfolioAdDataItem.link_html)||TextUtils.isEmpty(portfolioAdDataItem.html_title)||TextUtils.isEmpty(portfolioAdDataItem.imgsrc)){
							return null;
						}
						return portfolioAdDataItem;
					}
					JSONObject mktAdsObj=data_obj.optJSONObject("mktAds");
					if(mktAdsObj!=null){
						portfolioAdDataItem=new PortfolioAdDataItem();
						portfolioAdDataItem.style="mktAds";
						portfolioAdDataItem.link_html=mktAdsObj.optString("link_html");
						portfolioAdDataItem.html_title=mktAdsObj.optString("html_title");
						portfolioAdDataItem.isclick=mktAdsObj.optString("isclick");
						portfolioAdDataItem.imgsrc=mktAdsObj.optString("imgsrc");
						if(TextUtils.isEmpty(portfolioAdDataItem.link_html)||TextUtils.isEmpty(portfolioAdDataItem.html_title)||TextUtils.isEmpty(portfolioAdDataItem.imgsrc)){
							return null;
						}
						return portfolioAdDataItem;
					}
					JSONObject mktRankAdsObj=data_obj.optJSONObject("mktRankAds");
					if(mktRankAdsObj!=null){
						portfolioAdDataItem=new PortfolioAdDataItem();
						portfolioAdDataItem.style="mktRankAds";
						portfolioAdDataItem.link_html=mktRankAdsObj.optString("link_html");
						portfolioAdDataItem.html_title=mktRankAdsObj.optString("html_title");
						portfolioAdDataItem.isclick=mktRankAdsObj.optString("isclick");
						portfolioAdDataItem.imgsrc=mktRankAdsObj.optString("imgsrc");
						if(TextUtils.isEmpty(portfolioAdDataItem.link_html)||TextUtils.isEmpty(portfolioAdDataItem.html_title)||TextUtils.isEmpty(portfolioAdDataItem.imgsrc)){
							return null;
						}
						return portfolioAdDataItem;
					}
				}
				// Reached when data is missing or has none of the three ad objects.
				return null;
			} 
		} catch (JSONException e) { 
			e.printStackTrace();
			return null;
		}
	}
}
