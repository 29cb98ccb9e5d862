/*
 * Routes every link tapped in the stock detail web view. It decodes each URL and matches it, in
 * order, against several prefixes. Article links become native news items, qqstock links open or
 * download the portfolio app, stock detail links stay in this view and update the activity's stock
 * code, name and lastUrl, and any other link opens in the host's special web view. The activity's
 * webView, lastUrl, stockCode and adTitle are shared with the other detail listeners.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.tencent.news.dynamicload.bridge.ConstantsCopy;
import com.tencent.news.dynamicload.bridge.DLApkManager;
import com.tencent.news.dynamicload.bridge.HostJumpUtil;
import com.tencent.news.model.pojo.Item;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

class StockDetailWebViewClient extends WebViewClient {
	final PortfolioStockDetailActivity activity;

    StockDetailWebViewClient(PortfolioStockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // The URL is percent-decoded before any matching. A decoding failure is printed and
            // leaves the URL as it was.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        if (url.toLowerCase(Locale.US).startsWith(
                "http://wirelessid=")) {
            // Layout: wirelessid=<id>/<six url parts>/<title>/<commentId>/<articleType>/<commentNum>
            url = url.toLowerCase(Locale.US);
            Item item = new Item();
            // After lower-casing, the text following "wirelessid=" is split on '/'. Fewer than
            // eleven parts throws inside the try block below.
            String[] wirelessids = url.split("wirelessid=")[1].split("/");
            int len = wirelessids.length;
            try {
                String articleid = wirelessids[0]
                        .toUpperCase(Locale.US);
                String newsurl = wirelessids[1] + "/" + wirelessids[2]
                        + "/" + wirelessids[3] + "/" + wirelessids[4]
                        + "/" + wirelessids[5] + "/" + wirelessids[6];
                String newstitle = wirelessids[7];
                String commentId = wirelessids[8];
                String articleType = wirelessids[9];
                String commentNum = wirelessids[10];

                item.setId(articleid);
                if (newsurl != null) {
                    String[] domainStrs = newsurl.split("http://");
                    String[] temp = domainStrs[1].split("/");
                    // The ".htm" pattern is a regex, so its dot matches any character. idStrs[0]
                    // is the id text before the extension.
                    String[] idStrs = temp[3].split(".htm");
                    if ("markets.portal.example".equals(temp[0])) {
                        newsurl = "http://articles.portal.example/a/" + "FIN"
                                + temp[2] + idStrs[0] + "00";
                    } else if ("gadgets.portal.example".equals(temp[0])) {
                        newsurl = "http://articles.portal.example/a/" + "TEC"
                                + temp[2] + idStrs[0] + "00";
                    }
                    Log.v("portfolio",newsurl);
                    item.setUrl(newsurl);
                }
                item.setTitle(newstitle);
                item.setCommentid(commentId);
                item.setArticletype(articleType);
                item.setCommentNum(commentNum);
                if (item != null && item.getArticletype() != null) {
                    HostJumpUtil.gotoDispatchClassActivity(activity, item,
                            "news_news_finance", false, false,
                            ConstantsCopy.FROM_FINANCE);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }else if (url.toLowerCase(Locale.US).startsWith(
                "qqstock")) {
            url = url.toLowerCase(Locale.US);
            if (activity.isPortfolioInstalled()
                    ) {
                // At version code 20 and above, the app is opened through its URI scheme with the
                // current stock code as an extra. Lower versions use the activity's plain launch.
                if (activity.getPortfolioVersionCode() >= 20) {
                    Uri uri = Uri.parse("tencentstockapp282://");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.putExtra("idfromnews", activity.stockCode);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else {
                    activity.launchPortfolioApp();
                }
            } else {
                // When the app is missing, its APK is downloaded with the package name, label and
                // version string shown.
                DLApkManager.downloadApk(
                        "http://apps.portal.example/apk/",
                        "com.tencent.portfolio", "自选股", "2.7",
                        activity);
            }
            // Reloading lastUrl keeps the detail page shown, and true stops the web view from
            // loading the qqstock URL.
            activity.webView.loadUrl(activity.lastUrl);
            return true;

        }
        else if (url.equals("")) {
            return false;
        } else if (url.toLowerCase(Locale.US).equals(
                "http://apps.portal.example/apk/")) {
            // The exact APK address starts the download. This branch then falls through to return
            // true, so the web view does not load that address.
            DLApkManager.downloadApk(
                    "http://apps.portal.example/apk/",
                    "com.tencent.portfolio", "自选股", "2.7",
                    activity);
        } else if (url
                .toLowerCase(Locale.US)
                .startsWith(
                        "http://markets.portal.example/stockdetail/q6_android.htm")) {
            // Example: "...q6_android.htm?q=sh600000&x=1&name=ABC" gives the code "sh600000" from
            // the first part and the name "ABC" from the third part.
            String params[] = url.split("&");
            String[] temp = params[0].split("q=");
            if (temp.length > 1) {
                temp = params[0].split("q=");
                // The stock code is taken from the text after "q=". Its case is kept because the
                // URL itself was never lower-cased in this branch.
                activity.stockCode = temp[1];
                temp = params[2].split("name=");
                // Names longer than seven characters after decoding get a smaller text size of 20.
                if (URLDecoder.decode(temp[1]).length() > 7) {
                    activity.stockNameView.setTextSize(20);
                }
                activity.stockNameView.setText(URLDecoder.decode(temp[1]));
            }
            // The URL is stored as lastUrl and then loaded in this same web view. The install
            // button and qqstock reloads start from it.
            activity.lastUrl = url;
            activity.webView.loadUrl(url);
            return true;
        } else {
            // Any other link opens in the special web view, titled with the last ad title the page
            // sent through the prompt.
            HostJumpUtil.gotoSpetialWebViewDetailActivity(
                    activity, "news_news_finance", url,
                    activity.adTitle, false);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.pageLoaded = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // On a load error, the activity's web view switches to its error display, and pageLoaded
        // is cleared just as onPageFinished clears it.
        activity.webView.loadError();
        activity.pageLoaded = false;
    }
}
