/*
 * executeTask may show a LoadingDialog, then runs request on a new thread and posts the outcome to
 * the main looper, where the dialog closes and the listener gets the tag with either the reply
 * body or the exception text. The listener and dialog fields are shared by main-thread callers and
 * that posted callback, which is why disAttach clearing the listener stops delivery. Call
 * showDialog and putHeads before executeTask, since both are read when the request starts.
 */
package com.cytedex.pro.applib.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cytedex.pro.applib.utils.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One request: sends the form-encoded params with the headers on a background thread and hands
 * the reply to the listener on the main thread, unless disAttach came first.
 */
public class NetLinker {
    /**
     * Used for both connecting and reading, so a server that stalls at either stage fails the
     * request after ten seconds.
     */
    private static final int TIMEOUT_MS = 10000;

    private Context context;
    private MvcResultListener listener;
    private String tag;
    private String url;
    private boolean showDialog;
    private LoadingDialog dialog;
    /**
     * Extra headers are set after Content-Type, so an entry with that name replaces the form type.
     */
    private Map<String, String> heads;

    public NetLinker(Context context, MvcResultListener listener, String tag, String url) {
        this.context = context;
        this.listener = listener;
        this.tag = tag;
        this.url = url;
    }

    /**
     * Whether a loading dialog shows while the request runs; only an Activity can host it.
     */
    public void showDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void putHeads(Map<String, String> heads) {
        this.heads = heads;
    }

    public void executeTask(final Map<String, String> params, final NetLinkerMethod method) {
        // A plain Context such as the application cannot host a dialog window, so the request then
        // runs without one even when showDialog was set.
        if (showDialog && context instanceof Activity) {
            dialog = new LoadingDialog(context);
            dialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                String result;
                try {
                    result = request(params, method);
                    success = true;
                } catch (IOException e) {
                    result = e.toString();
                    success = false;
                }
                final boolean ok = success;
                final String body = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // Null after disAttach, so a reply arriving later is dropped, with the
                        // dialog already closed.
                        if (listener != null) {
                            listener.getResult(ok, tag, body);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Drops the listener, so no result arrives after this, and closes the dialog.
     */
    public void disAttach() {
        listener = null;
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * The body is key=value pairs joined by '&', both sides URL-encoded as UTF-8 and null values
     * sent empty, e.g. {q="a b"} gives "q=a+b"; pair order follows the map's iteration order.
     */
    private String request(Map<String, String> params, NetLinkerMethod method) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        byte[] bytes = form.toString().getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method.name());
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (heads != null) {
                for (Map.Entry<String, String> entry : heads.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // The form is written as the body even when it is empty.
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();
            int status = connection.getResponseCode();
            // Statuses outside 200 to 299 become an IOException so the caller reports them as a
            // failure.
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return new String(buffer.toByteArray(), "UTF-8");
        } finally {
            // Runs on success and on every thrown error alike.
            connection.disconnect();
        }
    }
}
