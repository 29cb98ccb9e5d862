/*
 * Shows a finance cell as a plugin channel view: it builds a CellView and fills it first from a
 * serialized cache file and then from a market-index network reply. The cellModels map is the
 * shared state. The cache loader installs its map only while the field is empty, and the HTTP
 * callback clears and refills it, then schedules a background write back to the same cache file.
 * refreshCells binds the map to the view and marks the cell ready, which notifies mCallback; an
 * HTTP error marks it not ready. A click opens one of two activities depending on whether a login
 * key is present, and reports a tracking event.
 */
package com.tencent.news.vertical.portfolio.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.news.dynamicload.bridge.ConstantsCopy;
import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.news.dynamicload.bridge.channel.DLChannelContentView;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.vertical.portfolio.R;
import com.tencent.news.vertical.portfolio.copy.FileUtil;
import com.tencent.news.vertical.portfolio.copy.PropertiesSafeWrapper;
import com.tencent.news.vertical.portfolio.copy.PortfolioLogger;
import com.tencent.news.vertical.portfolio.copy.PortfolioTags;
import com.tencent.news.vertical.portfolio.data.PortfolioMarketData;
import com.tencent.news.vertical.portfolio.data.ui.PersonalStockListActivity;
import com.tencent.news.vertical.portfolio.data.ui.PortfolioMarketInfoActivityNew;
import com.tencent.news.vertical.portfolio.model.AllMarketIndexInfo;
import com.tencent.news.vertical.portfolio.model.CellItemModel;
import com.tencent.news.vertical.portfolio.model.MarketHsItem;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Properties;

/**
 * Registers itself as the listener for the request started in refreshCellData, so replies arrive
 * in the onHttpRecv methods below.
 */
public class FinancialChannelContentView extends DLChannelContentView implements DLHttpDataResponse {
	
	private CellView cellView;
	
	private Context context;
	
	private int refreshCount = 0;
	
	/**
	 * Maps one-letter state codes to localized strings; onDestroyView sets it to null, which is
	 * why createChannelSelfView checks it before writing.
	 */
	private HashMap<String, String> stockStateLabels = new HashMap<String, String>();
	
	HashMap<Integer,CellItemModel> cellModels=new HashMap<Integer,CellItemModel>();//一定要赋初值，不然就是null了
	/**
	 * Set true by every refreshCells call and false by an HTTP error; isPluginCellReady exposes
	 * it.
	 */
	private boolean cellReady = false;
	
	public FinancialChannelContentView(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
    public void onViewAndDataReady() {
    	super.onViewAndDataReady();
    }

	@Override
    public void createChannelSelfView() {
		PortfolioLogger.log("FinancialChannelContentView", "createChannelSelfView");
	    super.createChannelSelfView();
	    // The view is created only once, so repeated calls reuse it and keep its click listener.
	    if (cellView == null) {
	    	cellView = new CellView(context);
	    }
	    if (stockStateLabels != null) {
	    	stockStateLabels.put("D", context.getResources().getString(R.string.financial_stock_state_d));
	    	stockStateLabels.put("S", context.getResources().getString(R.string.financial_stock_state_s));
	    	stockStateLabels.put("U", context.getResources().getString(R.string.financial_stock_state_u));
	    	stockStateLabels.put("Z", context.getResources().getString(R.string.financial_stock_state_z));
	    }
	    loadCacheDataAsync();
	    setCellClickListener();
	}
	
	@Override
	public void onShow() {
	    super.onShow();
	    // Each show re-reads the cache; when the map already holds entries the UI step keeps them
	    // and only redraws.
	    loadCacheDataAsync();
	}
	
	public boolean isClickEventHandled(Item item) {
		return "1101".equals(item.getArticletype());
	}
	
	/**
	 * The callback is notified on every call, even when the value does not change.
	 */
	private void setCellReady(boolean ready) {
		this.cellReady = ready;
		if (mCallback != null) {
   		 	mCallback.notifyCellStatus();
   	 	}
	}
	
	public boolean isPluginCellReady() {
		return this.cellReady;
	}
	
	private void setCellClickListener() {
		if (cellView != null) {
			cellView.setOnClickListener(new CellClickListener(context));
		}
	}
	
	/**
	 * Static class holding the context weakly, so the listener does not keep the context alive;
	 * once it is collected, clicks do nothing.
	 */
	private static class CellClickListener implements View.OnClickListener {
		private final WeakReference<Context> contextRef;

		public CellClickListener(Context context) {
			contextRef = new WeakReference<Context>(context);
		}
	
		@Override
	    public void onClick(View v) {
			if (contextRef != null && contextRef.get() != null) {
				Intent intent = new Intent();
				// A non-empty login key opens the personal stock list; otherwise the market info
				// screen opens.
				if (DLUserInfoUtils.getLskey().length() > 0) {
					intent.setClass(contextRef.get(), PersonalStockListActivity.class);
				} else { 
					intent.setClass(contextRef.get(), PortfolioMarketInfoActivityNew.class);
				}
				contextRef.get().startActivity(intent);
				// The tracking event carries fixed values, so every click reports the same cell
				// identity and position 0.
				Properties properties =new PropertiesSafeWrapper();
				properties.put("cell_id", "verticalization_cell");
				properties.put("channel", "news_news_finance");
				properties.put("newsId", "CELLFIN201305220000");
				properties.put("position", 0);
				DLBoss.trackCustomEvent(contextRef.get(), "qqnews_verticalCell_click", properties);
			}
	    }
    } 
	
	private void loadCacheDataAsync() {
		PortfolioLogger.log("FinancialChannelContentView", "asyncGetCacheData");
		
		DLPluginHelper.startRunnableRequest(new Runnable() {
			
			@Override
			public void run() {
				Object result = obtainLocalData();
				// A missing file or an object of another type fails this check and nothing is
				// drawn; the cast is unchecked, so entry types are not verified.
				if (result instanceof HashMap<?, ?>) {
					final HashMap<Integer, CellItemModel> cachedModels = (HashMap<Integer, CellItemModel>)result;
					PortfolioLogger.log("FinancialChannelContentView", "load cache succ, mIndex965Models size=" + cachedModels.size());
					if (cachedModels != null && cachedModels.size() > 0) {
						
						// The cached map replaces the field on the UI thread, where CellView is drawn,
						// and only while no network reply has filled it.
						PortfolioLogger.log("FinancialChannelContentView", "----->本地有数据，更新ui, size=" + cachedModels.size());
						
						DLPluginHelper.runOnUIThread(new Runnable() {
							public void run() {
								if (cellModels == null || cellModels.isEmpty()) {
									cellModels = cachedModels;
								}
								refreshCells();
							}
						});
					} 
				}
			}
		});
	}
	
	/**
	 * Binds the map even when it is empty, and marks the cell ready either way.
	 */
	final void refreshCells() {
		if (cellView != null) {
			cellView.bindData(cellModels, "");
		}
		setCellReady(true);
	}
	
	/**
	 * Returns whatever the file read yields, which may be null or a non-map object; the caller
	 * filters it.
	 */
	final Object obtainLocalData() {
		String cacheFileName = getCacheFileName();
		Object cachedCommObj = FileUtil.readSerObjectFromFile(cacheFileName);
		PortfolioLogger.log("FinancialChannelContentView", "-->obtainLocalData(), cacheFileName=" + cacheFileName + ", cachedCommObj=" + cachedCommObj);
		return cachedCommObj;
	}
	
	private void saveCellData() {
	    if(cellModels!=null )
	    {
			// The task writes a copy taken when it is scheduled, so later replies do not change
			// the map while it is written.
			final HashMap<Integer, CellItemModel> models = new HashMap<Integer, CellItemModel>(cellModels);
			DLPluginHelper.startRunnableRequest(new Runnable() {
				
				@Override
				public void run() {
					FileUtil.saveSerObjectToFile(models, getCacheFileName());
					PortfolioLogger.log("FinancialChannelContentView", "---->saveCacheData, cachedCommObj=" + models);
				}
			});
     	}
	}
	
	/**
	 * Reads and writes share this single path, so each save overwrites the previous cache.
	 */
	final String getCacheFileName() {
		return ConstantsCopy.CACHE_PATH + "portfolio/stockinfo";
	}
	
	public View getChannelSelfView() {
		return cellView;
	}
	
	/**
	 * The request comes from PortfolioMarketData; its result is handled by onHttpRecvOK,
	 * onHttpRecvError or onHttpRecvCancelled on this object.
	 */
	public void refreshCellData(int openType, boolean uiInited) {
	    final DLHttpDataRequest req = PortfolioMarketData.getInstance().buildFinanceInfoRequest();
		DLPluginHelper.startHttpDataRequset(req, this);
		PortfolioLogger.log("FinancialChannelContentView", "OnRefresh market ulr = " + req.getUrl());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// cellModels is kept, so a reply that arrives later still updates the map and the cache
		// but binds to no view.
		cellView = null;
		stockStateLabels = null;
	}
	
    public void onHttpRecvOK(DLHttpDataRequest req, String retData) {
		if (cellModels == null) {
			cellModels = new HashMap<Integer, CellItemModel>();
		}
		// A reply with any other tag skips parsing but still redraws the current models.
		if (req.getTag().equals(PortfolioTags.FINANCE_INFO)) {
			PortfolioLogger.log("FinancialChannelContentView", "onHttpOK->all market index info");
			AllMarketIndexInfo marketIndex = PortfolioMarketData.getInstance().parseAllMarketIndexInfo(retData);
			// An empty or unparsed list leaves the previous models in place and saves nothing. For
			// example, a list of three items produces keys 0, 1 and 2.
			if (marketIndex != null && marketIndex.list != null && marketIndex.list.size() > 0) {
				cellModels.clear();
				int index = 0;
				for (MarketHsItem marketInfo : marketIndex.list) {
					CellItemModel model = new CellItemModel();
					model.mName = marketInfo.name;
					model.mValue = marketInfo.zxj;
					model.mWaveValue = marketInfo.zd;
					model.mWavePercent = marketInfo.zdf;
					// Keys are list positions 0..n-1; the entries of an earlier load were cleared
					// above.
					cellModels.put(index, model);// параметры считанны с сервера
					index++;
				}
				// The cache is written only after a successful parse with at least one item.
				saveCellData();
			}
			
		} 
		refreshCells();
	}

    public void onHttpRecvError(DLHttpDataRequest req, DLHttpCode retCode, String strMsg) {
		PortfolioLogger.log("FinancialChannelContentView", "onHttpRecvError DLHttpCode = " + retCode + " s = " + strMsg);
		// The models and view stay as they were; only the ready flag drops, and the callback is
		// notified.
		setCellReady(false);
	}

    public void onHttpRecvCancelled(DLHttpDataRequest req) {
		// A cancelled request changes no state and does not notify the callback.
		PortfolioLogger.log("FinancialChannelContentView", "onHttpRecvCancelled");
	}
	
	@Override
	public void applyTheme() {
		super.applyTheme();
		// The check is needed because onDestroyView sets cellView to null.
		if (cellView != null) {
			cellView.updateTextColors();
		}
	}
	
}
