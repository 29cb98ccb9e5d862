// Stand-in for the host's plug-in helper: worker threads, the UI thread, and real HTTP requests.
// The setting host.server (for example http://127.0.0.1:8080) replaces the scheme and host of
// every request URL, so that requests go to the replacement server on this machine.
package com.tencent.news.dynamicload.bridge;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.model.pojo.Item;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public class DLPluginHelper {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    public static void startRunnableRequest(Runnable runnable) {
        WORKERS.execute(runnable);
    }

    public static void startRunnableRequestInPool(Runnable runnable) {
        WORKERS.execute(runnable);
    }

    public static void runOnUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Runs the request off the UI thread and answers on the UI thread; a null response is fire-and-forget. */
    public static void startHttpDataRequset(final DLHttpDataRequest request, final DLHttpDataResponse response) {
        WORKERS.execute(new Runnable() {
            public void run() {
                String body = null;
                DLHttpCode code = null;
                String msg = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(request.getUrl())).openConnection();
                    conn.setRequestMethod(request.getSort());
                    conn.setRequestProperty("Accept-Encoding", "gzip");
                    if ("POST".equals(request.getSort()) && request.getBodyParams() != null) {
                        StringBuilder form = new StringBuilder();
                        for (Map.Entry<String, String> e : request.getBodyParams().entrySet()) {
                            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                                    .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                        }
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = conn.getOutputStream();
                        out.write(form.toString().getBytes("UTF-8"));
                        out.close();
                    }
                    int status = conn.getResponseCode();
                    if (status / 100 != 2) {
                        code = DLHttpCode.ERROR_HTTP_STATUS;
                        msg = "HTTP " + status;
                    } else {
                        InputStream in = conn.getInputStream();
                        if ("gzip".equals(conn.getContentEncoding())) {
                            in = new GZIPInputStream(in);
                        }
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            bytes.write(buf, 0, n);
                        }
                        in.close();
                        body = bytes.toString("UTF-8");
                    }
                } catch (Exception e) {
                    code = DLHttpCode.ERROR_NET_ACCESS;
                    msg = String.valueOf(e);
                }
                if (response == null) {
                    return;
                }
                final String result = body;
                final DLHttpCode error = code;
                final String message = msg;
                runOnUIThread(new Runnable() {
                    public void run() {
                        if (error == null) {
                            response.onHttpRecvOK(request, result);
                        } else {
                            response.onHttpRecvError(request, error, message);
                        }
                    }
                });
            }
        });
    }

    static String serverUrl(String url) {
        String server = System.getProperty("host.server");
        if (server == null || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }

    /** The host's share panel is not here: the request is logged. */
    public static void share(Activity activity, Item item, String channel, String a, String b, View anchor) {
        Log.i("DLPluginHelper", "share " + (item == null ? null : item.getTitle() + " " + item.getUrl()) + " in " + channel);
    }

    public static void hideSoftInputFromWindow(IBinder windowToken) {
        Context context = ActivityThread.currentApplication();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 0);
    }
}
