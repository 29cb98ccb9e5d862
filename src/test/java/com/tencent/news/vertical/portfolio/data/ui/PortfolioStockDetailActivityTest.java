/*
 * Drives the stock detail page, which shows a web page for one stock and routes the links clicked
 * in it. Each test opens the page with a name and code, reaches the WebView as the first child of
 * page.webView, and calls its shadowed callbacks directly. It uses the chrome client for progress
 * and prompts, the view client for errors and links, and the download listener for files.
 * installStockApp registers a package in the shadow package manager, so the page's install check
 * and its version-based link handling see it. The loaded URL ends with an install flag that
 * reflects whether that package was present when the URL was built.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tencent.news.vertical.portfolio.R;

import hoststub.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stock page, started with a name and a code as every finance list starts it. */
@RunWith(RobolectricTestRunner.class)
public class PortfolioStockDetailActivityTest {
    /**
     * Expected address for the stock opened by open(), with s=w for the day theme and the code in
     * q. The page appends the install flag, and the night theme adds s=b before it.
     */
    private static final String PAGE = "http://finance.example/stockDetail/q6_android.htm?from=androidnews&jump=true&s=w&q=sh600000";

    /**
     * Clears the theme property so a night-theme test cannot leak into the next one.
     */
    @After
    public void tearDown() {
        System.clearProperty("host.theme");
    }

    private static PortfolioStockDetailActivity open() {
        return Host.open(PortfolioStockDetailActivity.class, "portfolio_web_stock_name", "浦发银行", "portfolio_web_stock_code", "sh600000");
    }

    /**
     * page.webView is a container, and the WebView itself is its first child.
     */
    private static WebView web(PortfolioStockDetailActivity page) {
        return (WebView) page.webView.getChildAt(0);
    }

    /** The page's web view client, as the web view calls it for a link. */
    private static boolean link(PortfolioStockDetailActivity page, String url) {
        WebViewClient client = shadowOf(web(page)).getWebViewClient();
        boolean handled = client.shouldOverrideUrlLoading(web(page), url);
        Host.settle(100);
        return handled;
    }

    /**
     * versionCode decides which branch the stock-app link takes in the tests below: 10 and 30 lead
     * to different intents.
     */
    private static void installStockApp(int versionCode) {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.tencent.portfolio";
        app.versionCode = versionCode;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /**
     * Progress 40 shows the loading layout with that value and hides refresh, and 100 swaps the
     * two. A receive error makes the page load about:blank.
     */
    @Test
    public void showsTheStockPageWithProgressAndAnErrorView() {
        PortfolioStockDetailActivity page = open();

        assertEquals("浦发银行", ((TextView) page.findViewById(R.id.sotck_name)).getText().toString());
        assertEquals(PAGE + "&install=false", shadowOf(web(page)).getLastLoadedUrl());
        shadowOf(web(page)).getWebChromeClient().onProgressChanged(web(page), 40);
        assertTrue(page.loadingLayout.isShown());
        assertEquals(40, page.progressBar.getProgress());
        assertFalse(page.refreshButton.isShown());
        shadowOf(web(page)).getWebChromeClient().onProgressChanged(web(page), 100);
        assertFalse(page.loadingLayout.isShown());
        assertTrue(page.refreshButton.isShown());

        shadowOf(web(page)).getWebViewClient().onReceivedError(web(page), -2, "offline", PAGE);
        assertEquals("about:blank", shadowOf(web(page)).getLastLoadedUrl());
    }

    /**
     * In the night theme the URL gains s=b before the install flag, and the content root's
     * background is the night page colour.
     */
    @Test
    public void theNightThemeTakesTheNightLayoutAndPage() {
        System.setProperty("host.theme", "night");

        PortfolioStockDetailActivity page = open();

        assertEquals(PAGE + "&s=b&install=false", shadowOf(web(page)).getLastLoadedUrl());
        assertEquals(page.getResources().getColor(R.color.night_portfolio_page_bg),
                ((android.graphics.drawable.ColorDrawable) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0).getBackground()).getColor());
    }

    /**
     * The app is installed after opening, so the first load said install=false. Refresh must
     * rebuild the URL with install=true, not repeat the old one.
     */
    @Test
    public void refreshReloadsWithTheCurrentInstallFlagAndBackCloses() {
        PortfolioStockDetailActivity page = open();
        installStockApp(30);

        Host.click(page, R.id.portfolio_refresh);
        assertEquals(PAGE + "&install=true", shadowOf(web(page)).getLastLoadedUrl());
        Host.click(page, R.id.portfolio_btn_back);
        assertTrue(page.isFinishing());
    }

    /**
     * A link carrying a wireless id must be claimed and passed to the host as an article open with
     * that id, type 0, the finance channel and the finance source.
     */
    @Test
    public void aNewsLinkOpensTheHostsArticle() {
        PortfolioStockDetailActivity page = open();

        assertTrue(link(page, "http://wirelessid=20150101A00001/http://markets.portal.example/a/20150101/000001.htm/标题/cid1/0/12"));

        assertEquals("open article 20150101A00001 type 0 in news_news_finance from finance", Host.hostLog("HostJumpUtil").get(0));
    }

    /**
     * Without the package, the link asks the host to download it and starts no activity. With
     * version 10 it starts an intent whose action is the package name. With version 30 it starts a
     * deep-link intent carrying the stock code, and the last loaded URL still ends with
     * install=false.
     */
    @Test
    public void theStockAppLinkDeepLinksLaunchesOrDownloadsTheApp() {
        PortfolioStockDetailActivity page = open();
        assertTrue(link(page, "qqstock://open"));
        assertEquals("download com.tencent.portfolio 2.7 from http://apps.portal.example/apk/", Host.hostLog("DLApkManager").get(0));
        assertNull(Host.nextStarted());

        installStockApp(10);
        link(page, "qqstock://open");
        assertEquals("com.tencent.portfolio", Host.nextStarted().getAction());

        installStockApp(30);
        link(page, "qqstock://open");
        Intent deepLink = Host.nextStarted();
        assertEquals("tencentstockapp282://", deepLink.getDataString());
        assertEquals("sh600000", deepLink.getStringExtra("idfromnews"));
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().endsWith("q=sh600000&install=false"));
    }

    /**
     * A link to the apk address is passed once to the host downloader. A download reported by the
     * WebView starts an ACTION_VIEW intent for the file's URL.
     */
    @Test
    public void anApkLinkDownloadsAndADownloadOpensTheFile() {
        PortfolioStockDetailActivity page = open();

        link(page, "http://apps.portal.example/apk/");
        assertEquals(1, Host.hostLog("DLApkManager").size());
        shadowOf(web(page)).getDownloadListener().onDownloadStart("http://files.example/report.pdf", "", "", "application/pdf", 10);

        Intent view = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://files.example/report.pdf", view.getDataString());
    }

    /**
     * A link to another stock's detail page loads in this page. The code and title are taken from
     * its q and name parameters, and the URL is loaded with the name percent-decoded.
     */
    @Test
    public void anotherStockPageLoadsInPlace() {
        PortfolioStockDetailActivity page = open();
        String other = "http://markets.portal.example/stockDetail/q6_android.htm?q=sz000001&s=w&name=%E5%B9%B3%E5%AE%89%E9%93%B6%E8%A1%8C";

        assertTrue(link(page, other));

        assertEquals("sz000001", page.stockCode);
        assertEquals("平安银行", ((TextView) page.findViewById(R.id.sotck_name)).getText().toString());
        assertEquals("http://markets.portal.example/stockDetail/q6_android.htm?q=sz000001&s=w&name=平安银行", shadowOf(web(page)).getLastLoadedUrl());
    }

    /**
     * A JS prompt with the message sendAdTitle sets the page title. A link matching no other rule
     * is then claimed and opened as a host web page carrying that title.
     */
    @Test
    public void anyOtherLinkOpensTheHostsWebPageTitledByThePage() {
        PortfolioStockDetailActivity page = open();
        android.webkit.JsPromptResult prompt = new android.webkit.JsPromptResult(result -> { });
        shadowOf(web(page)).getWebChromeClient().onJsPrompt(web(page), PAGE, "sendAdTitle", "研报", prompt);

        assertTrue(link(page, "http://news.example/report.html"));

        assertEquals("open web page http://news.example/report.html titled 研报 in news_news_finance", Host.hostLog("HostJumpUtil").get(0));
    }

    /**
     * With an empty name and code, the URL keeps an empty q= and is still loaded.
     */
    @Test
    public void anEmptyCodeStillLoadsThePage() {
        PortfolioStockDetailActivity page = Host.open(PortfolioStockDetailActivity.class, "portfolio_web_stock_name", "", "portfolio_web_stock_code", "");

        assertEquals("http://finance.example/stockDetail/q6_android.htm?from=androidnews&jump=true&s=w&q=&install=false",
                shadowOf(web(page)).getLastLoadedUrl());
    }
}
