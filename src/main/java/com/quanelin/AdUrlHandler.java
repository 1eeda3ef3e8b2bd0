/*
 * Sends ad HTTP requests and routes URLs clicked inside the ad WebView. sendRequest checks the
 * SDKUtils network type and picks sendDirect or sendViaProxy. Both escape spaces and then call
 * executeRequest, which builds a GET or POST with optional headers and fixed timeouts. handleUrl
 * checks the URL scheme in a fixed order: phone dialing, plain http, launch of an installed
 * package with a download fallback, market links, and finally any other URL, which is loaded in
 * the view.
 */
package com.quanelin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.WebView;

import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class AdUrlHandler {


    private SDKUtils utils;
    private Context context;

    protected AdUrlHandler(Context context) {
        this.context = context;
        this.utils = new SDKUtils(context);
    }

    /**
     * Sends a GET when postEntity is null and a POST otherwise. When both hosts are given, the
     * request carries only a path: reqHost is set as the proxy and mainHost as the target. Any
     * exception is printed and the method returns null, so callers must handle a null response.
     */
    private HttpResponse executeRequest(String url, HttpHost mainHost, HttpHost reqHost, ByteArrayEntity postEntity,
                                        List<String> advHeads) {
        HttpResponse result = null;
        try {
            HttpRequestBase method = null;

            if (postEntity == null) {
                method = new HttpGet(url);
            } else {
                method = new HttpPost(url);
                ((HttpPost) method).setEntity(postEntity);
            }
            if (null != advHeads && advHeads.size() > 0) {
                for (String line : advHeads) {
                    // Each header entry must have the form "Name;Value". An entry without a ";"
                    // makes vals[1] throw, and the catch below then abandons the whole request.
                    String[] vals = line.split(";");
                    method.setHeader(vals[0], vals[1]);
                }
            }
            BasicHttpParams httpParams = new BasicHttpParams();
            // The connection timeout is 15 seconds and the socket read timeout is 30 seconds.
            HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            HttpClient client = new DefaultHttpClient(httpParams);
            /** cmwap联网,将代理设置进去 **/
            if (mainHost != null && reqHost != null) {
                client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, reqHost);

                result = client.execute(mainHost, method);
            } else {
                result = client.execute(method);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * isCmwap decides whether the request goes through the carrier proxy path or straight to the
     * server.
     */
    protected HttpResponse sendRequest(String url, List<String> advHeads, ByteArrayEntity postEntity) {
        HttpResponse result = null;
        if (!utils.isCmwap())
            result = sendDirect(url, advHeads, postEntity);
        else
            result = sendViaProxy(url, advHeads, postEntity);
        return result;
    }

    public boolean handleUrl(WebView view, String url) {
        try {
            /** tel:开始的情况 直接调用拨号 **/
            if (url.startsWith("tel:")) {
                String actualPhoneNumber = url.substring(url.indexOf("tel:") + 4);
                utils.callTel(actualPhoneNumber);
                return true;
            }
            if (url.startsWith("wtai://")) {
                String actualPhoneNumber = url.substring(url.lastIndexOf(";") + 1);
                utils.callTel(actualPhoneNumber);
                return true;
            }

            if (url.startsWith("http://")) {
                view.loadUrl(url);
                return true;
            }

            /** 打开应用/应用市场的情况，判断是否安装了该应用，若没安装则访问服务器下载 **/
            String urlStr = "";
            String appUrl = "";
            if (url.contains(";http://")) {
                appUrl = url.substring(0, url.indexOf(";http://"));
                urlStr = url.substring(url.indexOf("http://"));
            } else {
                appUrl = url;
            }

            if (!SDKUtils.isNull(appUrl)) {
                if (appUrl.startsWith("load://")) {
                    String packageName = appUrl.substring("load://".length());
                    if (!packageName.equals("")) {
                        PackageManager manager = context.getPackageManager();
                        Intent mainApp = null;
                        try {
                            mainApp = manager.getLaunchIntentForPackage(packageName);
                        } catch (Exception e) {
                        }
                        /** 已安装则直接启动，否则访问下载地址 **/
                        if (mainApp != null) {
                            context.startActivity(mainApp);
                            return true;
                        }
                        if (!SDKUtils.isNull(urlStr)) {
                            view.loadUrl(urlStr);
                        }
                        return true;
                    }
                } else if (appUrl.startsWith("market://")) {
                    try {
                        // Everything after the first "id=" becomes the package id in a rebuilt
                        // details URL. A link without "id=" makes ids[1] throw, which leads to the
                        // alert below.
                        String ids[] = appUrl.split("id=");
                        String marketPath = "market://details?id=" + ids[1];
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPath));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        try {
                            new AlertDialog.Builder(context)
                                    .setTitle("")
                                    .setMessage(
                                            "Android market is unavailable at this device."
                                                    + " To view this link install market.")
                                    .setPositiveButton((CharSequence) AppConnect.getLocalStrings(context).get("ok"),
                                            new DismissClickListener(this)).create().show();
                        } catch (Exception ex) {

                        }
                    }
                } else {
                    view.loadUrl(appUrl);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Escapes spaces as %20 and sends the request with no proxy or target host.
     */
    protected HttpResponse sendDirect(String url, List<String> advHeads, ByteArrayEntity postEntity) {
        HttpResponse result = null;
        try {
            result = executeRequest(url.replaceAll(" ", "%20"), null, null, postEntity, advHeads);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Sends the request through a carrier proxy. The proxy host depends on whether the active
     * network's extra info contains "ctwap". The target host is pulled out of the URL, and only
     * the path is kept as the request URL.
     */
    protected HttpResponse sendViaProxy(String url, List<String> advHeads, ByteArrayEntity postEntity) {
        HttpResponse result = null;
        try {
            url = url.replaceAll(" ", "%20");
            HttpHost mainHost = null;
            HttpHost reqHost = null;
			/* 获取当前使用的接入点APN */
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getExtraInfo() != null
                    && networkInfo.getExtraInfo().toLowerCase().contains("ctwap")) {
                reqHost = new HttpHost("10.0.0.200", 80, "http");
            } else {
                reqHost = new HttpHost("10.0.0.172", 80, "http");
            }

            // URLs under SERVER_ROOT take their host and port from the parsed root. Any other URL
            // uses port 80.
            if (url.startsWith(AppConnect.SERVER_ROOT)) {
                Uri server = Uri.parse(AppConnect.SERVER_ROOT);
                mainHost = new HttpHost(server.getHost(), server.getPort(), "http");
                url = url.replaceFirst(AppConnect.SERVER_ROOT, "");
            } else {
                int pathStart = url.indexOf("/", url.indexOf("http://") + 8);
                if (pathStart < 0) {
                    url = url + "/";
                    pathStart = url.length() - 1;
                }
                String domain = url.substring(url.indexOf("http://") + 7, pathStart);
                String root = url.substring(0, pathStart);
                mainHost = new HttpHost(domain, 80, "http");
                url = url.replaceFirst(root, "");
            }

            result = executeRequest(url, mainHost, reqHost, postEntity, advHeads);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
