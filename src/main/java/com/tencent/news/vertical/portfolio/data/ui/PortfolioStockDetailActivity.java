/*
 * Web-based stock detail screen. onCreate reads the stock name and code from the intent, checks
 * whether the portfolio app package is installed, sets up a PluginWebView and loads a quote page
 * whose query carries the jump flag, the URL-encoded code and the install flag. The web view
 * clients and the refresh and back buttons get listener objects that receive this activity and can
 * reach its package-visible fields. launchPortfolioApp and getPortfolioVersionCode query the same
 * package.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.news.dynamicload.Lib.DLBasePluginFragmentActivity;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.dynamicload.exportView.PluginWebView;
import com.tencent.news.vertical.portfolio.R;
import com.tencent.news.vertical.portfolio.copy.Application;
import com.tencent.smtt.sdk.WebSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class PortfolioStockDetailActivity extends DLBasePluginFragmentActivity {
	LinearLayout loadingLayout;
	Button backButton;
	
	PluginWebView webView;
	private String formattedUrl;
	
	TextView stockNameView;
	private String stockName;
	String stockCode;

	private boolean jumpEnabled;
	
	String lastUrl;
	ProgressBar progressBar;
	
	String installFlag;
	boolean pageLoaded = false;
	ImageButton refreshButton;
	String adTitle;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The layout is picked by theme before any findViewById call, so both layouts must define
        // the same view ids.
        if (DLThemeSettingsHelper.getInstance().isNightTheme()){
        	setContentView(R.layout.night_portfolio_stock_detail_web_layout);
        } else {
        	setContentView(R.layout.portfolio_stock_detail_web_layout);
        }
		Intent intent = getIntent();
		stockName = intent.getStringExtra("portfolio_web_stock_name");
		stockCode = intent.getStringExtra("portfolio_web_stock_code");
		// Defaults to true when the intent has no portfolio_web_stock_jump extra.
		jumpEnabled = intent.getBooleanExtra("portfolio_web_stock_jump", true);
		if (stockName != null && stockCode != null && !stockName.equals("") && stockCode.equals("")) {
		}
		// This call must come before the URL is formatted, because it sets installFlag, which
		// would otherwise be null and print as "null".
		isPortfolioInstalled();
		loadingLayout = (LinearLayout) findViewById(R.id.web_detail_loading);
		backButton = (Button) findViewById(R.id.portfolio_btn_back);
		refreshButton = (ImageButton) findViewById(R.id.portfolio_refresh);
		progressBar = (ProgressBar) findViewById(R.id.stock_progressbar);
		FrameLayout webViewLayout = (FrameLayout) findViewById(R.id.stock_webview);
		// The web view is built with the host context rather than this activity and added in code
		// to fill the stock_webview frame; color 0 makes its background transparent.
		webView = new PluginWebView(getHostContext());
		webView.setBackgroundColor(0);
		webViewLayout.addView(webView, new FrameLayout.LayoutParams(
		        FrameLayout.LayoutParams.MATCH_PARENT,
		        FrameLayout.LayoutParams.MATCH_PARENT));
		stockNameView = (TextView) findViewById(R.id.sotck_name);

		int sysVersion = Build.VERSION.SDK_INT;
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setDomStorageEnabled(true);
	    // Above API 11 the web view uses software layer rendering, unless the lowercased
	    // manufacturer is "bbk".
	    if (sysVersion > 11 && !isBbkDevice()) {
	    	webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	    }
	    // The named bridge object is removed only on SDK 11 through 16.
	    if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
	        webView.removeJavascriptInterface("searchBoxJavaBridge_");
	    }
	    
	    DisplayMetrics dm = getResources().getDisplayMetrics();
	    // Low, medium and high density screens get initial scales of 30, 40 and 60 on API 14 and
	    // up, or CLOSE, MEDIUM and FAR zoom below that; any other density gets 100.
	    switch (dm.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			if (sysVersion >= 14) {
				webView.setInitialScale(30);
			} else {
				webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
			}
			break;

		case DisplayMetrics.DENSITY_MEDIUM:
			if (sysVersion >= 14) {
				webView.setInitialScale(40);
			} else {
				webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			}
			break;
			
		case DisplayMetrics.DENSITY_HIGH:
			if (sysVersion >= 14) {
				webView.setInitialScale(60);
			} else {
				webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			}
			break;
			
		default:
			webView.setInitialScale(100);
			break;	
		}

	    // Names longer than 7 characters, such as an 8-character name, get text size 20.
	    if (stockName.length() > 7) {
	    	stockNameView.setTextSize(20);
	    }
	    stockNameView.setText(stockName);
		String encodedStockCode = encodeQueryValue(stockCode);
		// The night URL differs only by an extra s=b parameter, and %s writes jumpEnabled as
		// "true" or "false".
		if (DLThemeSettingsHelper.getInstance().isNightTheme()){
			formattedUrl = String.format(
					"http://finance.example/stockDetail/q6_android.htm?from=androidnews&jump=%s&s=%s&q=%s&s=b&install=%s",
					jumpEnabled, "w", encodedStockCode, installFlag);
		} else {
			formattedUrl = String.format(
					"http://finance.example/stockDetail/q6_android.htm?from=androidnews&jump=%s&s=%s&q=%s&install=%s",
					jumpEnabled, "w", encodedStockCode, installFlag);
		}
		lastUrl = formattedUrl;
		webView.loadUrl(formattedUrl);
		// pageLoaded becomes true as soon as loadUrl is issued, not when the page finishes,
		// because loadUrl returns before loading completes.
		pageLoaded = true;
		webView.setWebChromeClient(new StockDetailChromeClient(this));
		webView.setDownloadListener(new StockDetailDownloadListener(this));
		webView.setWebViewClient(new StockDetailWebViewClient(this));
        
        refreshButton.setOnClickListener(new StockDetailInstallClickListener(this));
        
        backButton.setOnClickListener(new StockDetailCloseClickListener(this));
	}
	
    /**
     * Null input returns null, which String.format then writes as "null"; a space becomes "+". The
     * Java platform always supports UTF-8, so the catch only wraps an exception that should not
     * occur.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lowercasing with Locale.ENGLISH keeps the comparison independent of the device locale.
     */
    private boolean isBbkDevice(){
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        return "bbk".equals(manufacturer);
    }
	
	
	public void applyTheme() {
		// nothing to do
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}
	
	/**
	 * Tries the package's launch intent first, then falls back to an intent whose action is the
	 * package name, with CATEGORY_DEFAULT. NO_HISTORY makes the launched screen finish once the
	 * user leaves it, and any exception from startActivity shows a short "launch failed" toast.
	 */
	final void launchPortfolioApp() {
		Context context = this.getApplicationContext();
		Intent portfolioIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.portfolio");
		if (portfolioIntent == null) {
			portfolioIntent = new Intent("com.tencent.portfolio");
			portfolioIntent.addCategory(Intent.CATEGORY_DEFAULT);
		}
		try {
			portfolioIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            this.startActivity(portfolioIntent);
		} catch (Exception ex) {
			Toast.makeText(this, "启动失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Sets installFlag as a side effect: "true" when the package is found, else "false".
	 */
	final boolean isPortfolioInstalled() {
		// result becomes true only on the found branch; getPackageInfo reports a missing package
		// by throwing NameNotFoundException, which is caught below.
		boolean result = false;
		try {
			PackageInfo info = Application.getInstance().getApplicationContext()
					.getPackageManager().getPackageInfo("com.tencent.portfolio", 0);
			if (info != null) {
				result = true;
				this.installFlag = "true";
			} else {
				this.installFlag = "false";
			}
		} catch (PackageManager.NameNotFoundException e) {
			this.installFlag = "false";
		}
		return result;
	}
	
	/**
	 * Returns the installed package's versionCode, or 0 after printing the stack trace when the
	 * package is not found.
	 */
	final int getPortfolioVersionCode() {
		Context context = Application.getInstance().getApplicationContext();
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager()
					.getPackageInfo("com.tencent.portfolio", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

}
