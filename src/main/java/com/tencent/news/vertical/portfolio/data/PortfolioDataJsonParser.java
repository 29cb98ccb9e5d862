/*
 * Builds the request for a user's personal stock list and turns its JSON reply into a list of
 * PortfolioData, one per listed stock. parsePortfolioData first has parseResponseResult check that
 * "code" is 0, then reads each entry of data.list, fills in defaults for empty fields and keeps an
 * entry only if it is not a fund or bond and its "flag" is 0. The static helpers isMatchJJandZQ
 * and stockCodeWithoutMarketPrefix classify and strip market-prefixed codes. The parser keeps no
 * state besides its lazily created single instance.
 */
package com.tencent.news.vertical.portfolio.data;

import android.util.Log;

import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.vertical.portfolio.copy.HttpTag;
import com.tencent.news.vertical.portfolio.copy.SLog;
import com.tencent.news.vertical.portfolio.model.PortfolioData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category 自选股Json解析
 */
public class PortfolioDataJsonParser {
	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static PortfolioDataJsonParser instance;

	private PortfolioDataJsonParser() {
	}

	/**
	 * Synchronized on the class, so callers racing on the first call still end up with one
	 * instance.
	 */
	public static synchronized PortfolioDataJsonParser getInstance() {
		if (instance == null) {
			instance = new PortfolioDataJsonParser();
		}
		return instance;
	}
	
	/*
	 * 检查返回结果是否正常
	 * @params:Json String from server.
	 * ret:  true - 这个string是个合理的结果.
	 *     false - 这个string是个错误的结果.
	*/		
	protected boolean parseResponseResult(String jsonContent) {
		
		// Returns true only for non-empty text that parses as an object whose "code" is the
		// integer 0; null, empty or unparsable text gives false.
		if (jsonContent != null && jsonContent.length() > 0) {
			JSONObject jsObj;
			try {
				jsObj = new JSONObject(jsonContent);
				
		        // getInt throws when "code" is missing or not numeric; the catch below logs it and
		        // the method falls through to false.
		        int ret = jsObj.getInt("code");
			    switch (ret) {
			    case 0:{ // 返回值0 表示没有错误.
			    	return true;
			    }
				    
			    default:
			        break;
						    			        
			    }
			} catch (JSONException e) {			
				SLog.e("JSONException", e);
			}			
		}
		return false;
	}
		
	/** 
	 * 构造自选股网络请求
	 */
	public DLHttpDataRequest getPersonalStockListRequest(String uin) {
		// The request is only built here, not sent: a plain (non-gzip) authenticated GET with no
		// retry, tagged so its reply can be matched to this stock list call.
		DLHttpDataRequest request = new DLHttpDataRequest();
		request.setGzip(false);
		request.setNeedAuth(true);
		request.setRetry(false);
		request.setTag(HttpTag.PORTFOLIO_APP_STOCK_LIST);
		// The uin is inserted as is, without URL encoding; a null uin becomes the text "null".
		String url = String.format("https://stockapp.finance.qq.com/pstock/api/appstocklist.php?appn=3G&stktype=all&uin=%s&grpid=0", uin);
		request.setUrl(url);
		request.setSort("GET");
		
		return request;
	}
	
	/**
	 * 解析个人自选股返回结果
	 */
	public List<PortfolioData> parsePortfolioData(String jsonContent) {
		JSONObject jdata;
		if (jsonContent != null) {
			Log.v("stockdebug",jsonContent);
		}
		List<PortfolioData> results = new ArrayList<PortfolioData>();
		// The text is parsed twice: once inside parseResponseResult to check the code, then again
		// below to read the data.
		if ((jsonContent != null) && (jsonContent.length() > 0) && (parseResponseResult(jsonContent))) {
			try {
				jdata = new JSONObject(jsonContent);							
				
				int rc = jdata.getInt("code");
				
				// Always true here, since parseResponseResult already required code 0.
				if (rc == 0) {
					// A missing "data" object or "list" array throws; the outer catch logs it and
					// an empty list is returned.
					JSONArray appList = jdata.getJSONObject("data").getJSONArray("list");
					if (appList != null && appList.length() > 0) {
						
						for(int i =0; i < appList.length(); i++) {
							
							JSONObject stockJsonObject = appList.optJSONObject(i);
							if (stockJsonObject != null) {
							
								PortfolioData stockData = new PortfolioData();
								
								// getString throws on any missing field; that exception reaches
								// the outer catch, so the loop stops and only the stocks added
								// before this entry are returned.
								String stockComment = stockJsonObject.getString("tips");
								String srcStockCode = stockJsonObject.getString("code"); // 股票代码
								String stockStatus = stockJsonObject.getString("state"); // 股票状态：停牌
								String stockMarket = stockJsonObject.getString("sclx"); // 市场：上海、深圳、港股、美股
								String stockName = stockJsonObject.getString("name"); // 名称
								String stockCode = stockJsonObject.getString("symbol"); // 股票代码，不带前缀
								String stockPrice = stockJsonObject.getString("zxj"); // 最新价
								String stockZDE = stockJsonObject.getString("zd"); // 涨跌额
								String stockZDF = stockJsonObject.getString("zdf"); // 涨跌幅
								String barginCount = stockJsonObject.getString("volume"); // 成交数
								String barginMoney = stockJsonObject.getString("amount"); // 成交金额							
								String stockHsl = stockJsonObject.getString("hsl"); // 换手率
								String totalMC = stockJsonObject.getString("sz"); // 总市值
								String stockType = stockJsonObject.getString("type"); // 股票类型									
								
								// Empty fields get defaults. Numeric fields become "0.0" and state
								// becomes "0". code and sclx become a single space; tips, name,
								// type and symbol stay empty, and an empty symbol is then taken
								// from the code.
								stockData.tips = (stockComment.length() > 0) ? stockComment : "";
								stockData.code = (srcStockCode.length() > 0) ? srcStockCode : " ";
								stockData.state = (stockStatus.length() > 0) ? stockStatus : "0"; // 停牌
								stockData.sclx = (stockMarket.length() > 0) ? stockMarket : " ";
								stockData.name = (stockName.length() > 0) ? stockName : "";								
								stockData.symbol = (stockCode.length() > 0) ? stockCode : "";
								stockData.zxj = (stockPrice.length() > 0) ? stockPrice : "0.0";
								stockData.zd = (stockZDE.length() > 0) ? stockZDE : "0.0";
								stockData.zdf = (stockZDF.length() > 0) ? stockZDF : "0.0";								
								stockData.volume = (barginCount.length() > 0) ? barginCount : "0.0";									
								stockData.amount = (barginMoney.length() > 0) ? barginMoney : "0.0";									
								stockData.hsl = (stockHsl.length() > 0) ? stockHsl : "0.0";
								stockData.sz = (totalMC.length() > 0) ? totalMC : "0.0";
								stockData.type = (stockType.length() > 0) ? stockType : "";
								
								// Example: code "sh600010" with an empty symbol gives symbol
								// "600010".
								if ((stockData.symbol == null || stockData.symbol.length() == 0) && (stockData.code != null) && (stockData.code.length() > 0)  ) {
									stockData.symbol = stockCodeWithoutMarketPrefix(stockData.code);
								}
								// Only logs the stock; name is already "" from the defaults above,
								// so the entry is still kept.
								if ((stockData.name == null || stockData.name.length() == 0) && (stockData.symbol != null) && (stockData.symbol.length() > 0) ) {
									SLog.d("Found No Name stock: "+ stockData.code);
									stockData.name = "";
								}
								
								// Funds and bonds, as judged by isMatchJJandZQ, are left out
								// entirely, whatever their flag.
								if (!isMatchJJandZQ(stockData.code, stockData.type)) {
									
									try {
										// A nonzero flag means the quote failed, so only stocks
										// whose flag is exactly 0 are added.
										boolean hangqingFailedFlag = (stockJsonObject.getInt("flag") != 0);
									
										if (!hangqingFailedFlag) { // 行情正常
											results.add(stockData);
										} else {
											SLog.d("Found hangqing failed stock: "+ stockData.code);
										}
									} catch (JSONException e) {
										// 没有flag字段的股票不加入结果
										SLog.d( "Parse Hangqing flag error, no such flag");  										
									}
								}							
							}					
						}
					}					
				}				
				
			} catch (JSONException e) {
				SLog.e( "Parse Json object error.", e);
			}
		}
		
		return results;		
	}

	/*
	 * 判断是否是基金ETF和债券
	 */
	public static boolean isMatchJJandZQ(String stockCode, String type) {
		// Returns false when the code is null or shorter than two characters, or when type is
		// null.
		boolean isJJorZQ = false;
		if ((stockCode != null) && (stockCode.length() >= 2)) {
			if (type == null) {
				return isJJorZQ;
			}

			// The two-letter prefix is compared without regard to case. Example: "sz159915" with
			// type "etf" gives true, while "hk00700" with type "etf" gives false.
			String preFix = stockCode.substring(0, 2);

			if (preFix.equalsIgnoreCase("sh") || preFix.equalsIgnoreCase("sz")) {
				isJJorZQ = (type.equalsIgnoreCase("cf"))
						|| (type.equalsIgnoreCase("lof"))
						|| (type.equalsIgnoreCase("etf"))
						|| (type.equalsIgnoreCase("fj"))
						|| (type.equalsIgnoreCase("QDII-LOF"))
						|| (type.equalsIgnoreCase("QDII-LOF"))
						|| (type.equalsIgnoreCase("QDII-ETF"));
			} else if (preFix.equalsIgnoreCase("hk")) {
				isJJorZQ = false;
			} else if (preFix.equalsIgnoreCase("us")) {
				isJJorZQ = false;
			} else if (preFix.equalsIgnoreCase("jj")) {
				// Any "jj" code counts as a fund whatever its type.
				isJJorZQ = true; // jj是基金, "jj123456" => 123456, 因此加入"jj"
			}

			// Checked after the prefix, so type "zq" gives true for every prefix, including hk and
			// us.
			if (type.equalsIgnoreCase("zq")) {
				isJJorZQ = true; // 加入债券
			}
		}

		return isJJorZQ;
	}

	/**
	 * 去掉代码的前缀
	 * 
	 * @param: 代码 e.g., "sh600010".
	 * @return: stock code without sh & sz etc,
	 */
	public static String stockCodeWithoutMarketPrefix(String srcStockCode) {
		// Needs a non-null code. Matching is case-sensitive and only one leading prefix is
		// removed: "sh600010" gives "600010", but "SH600010" and "xy123" come back unchanged.
		String stockCode = srcStockCode;
		if (srcStockCode.startsWith("sh")) {
			stockCode = srcStockCode.substring(2); // remove the "sh".
		} else if (srcStockCode.startsWith("sz")) {
			stockCode = srcStockCode.substring(2); // remove the "sz".
		} else if (srcStockCode.startsWith("hk")) {
			stockCode = srcStockCode.substring(2); // remove the "hk".
		} else if (srcStockCode.startsWith("us")) {
			stockCode = srcStockCode.substring(2); // remove the "us".
		} else if (srcStockCode.startsWith("jj")) {
			stockCode = srcStockCode.substring(2); // remove the "jj".
		}
		return stockCode;
	}	
}
