/*
 * Performs HTTP GET requests against a single URL given at construction, returning raw bytes,
 * UTF-8 text or a decoded Bitmap. getConnection builds the configured HttpURLConnection and routes
 * it through the system proxy host and port when a default proxy is set and Wi-Fi is not
 * connected. getByte, getContent and getPicture all take their connection from it and return null
 * on a non-200 status or any failure. getPicture2 and getDefaultHttpClient use the Apache
 * HttpClient instead, and the static getHtmlCodes rewrites the request host and decodes the body
 * as gb2312.
 */
package com.welravia.zhcity.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Proxy;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpConnectionWraper
{
	private String url;

	/**
	 * Connect timeout in milliseconds, and only the connect phase is given one.
	 */
	private static final int TIME_OUT = 30000;

	private Context mContext;

	/**
	 * Leaves url and mContext null, so getConnection returns null and every instance fetch yields
	 * null.
	 */
	public HttpConnectionWraper()
	{

	}

	public HttpConnectionWraper(Context context, String url)
	{
		this.url = url;
		this.mContext = context;
	}

	/**
	 * Reads the whole body into memory in 1 KB chunks. If getConnection returned null,
	 * getResponseCode throws, and the empty catch turns that into a null return, the same as a
	 * non-200 status.
	 */
	public byte[] getByte()
	{
		InputStream is = null;
		byte[] buffer = null;
		HttpURLConnection con =null;
		try
		{
			// 得到处理http链接的对象
			con = getConnection();
			int returnCode = con.getResponseCode();
			if (returnCode != HttpURLConnection.HTTP_OK)
				return buffer;

			is = con.getInputStream();

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] data = new byte[1024];
			int length;
			while ((length = is.read(data)) != -1)
				out.write(data, 0, length);

			buffer = out.toByteArray();

		} catch (Exception e)
		{
		} finally
		{
			if (is != null)
				try
				{
					is.close();
				} catch (IOException e)
				{
				}

			// Disconnecting in finally releases the connection after success, after the early
			// non-200 return and after exceptions.
			if(con!=null){
				con.disconnect();
				con =null;
			}
		}
		return buffer;
	}

	/**
	 * Returns null for a null or empty url, or when opening fails, in which case the error is
	 * logged. The request itself starts only when a caller calls getResponseCode or
	 * getInputStream.
	 */
	public HttpURLConnection getConnection()
	{
		HttpURLConnection con = null;

		try
		{

			if (this.url != null && !"".equals(this.url))
			{

				URL mURL = new URL(this.url);

				// Uses the proxy only when a system default proxy host exists and no Wi-Fi network
				// is connected. With Wi-Fi connected, the direct route is taken even if a proxy is
				// configured.
				if (isWap() && !NetworkHttpManager.isWiFiActive(mContext))
				{
					// 通过系统代理服务器的IP,Port来访问网络。

					java.net.Proxy proxy = new java.net.Proxy(
							java.net.Proxy.Type.HTTP,
							new InetSocketAddress(android.net.Proxy
									.getHost(mContext), android.net.Proxy
									.getPort(mContext)));

					con = (HttpURLConnection) new URL(this.url)
							.openConnection(proxy);

				} else
				{
					con = (HttpURLConnection) mURL.openConnection();
					Log.d("URL:", url);
				}

				con.setDoInput(true);
				con.setUseCaches(false);

				con.setRequestMethod("GET");
				con.setConnectTimeout(TIME_OUT);

				return con;
			}

		} catch (Exception e)
		{
			Log.e(this.getClass().getName(), "getConnection error:", e);

		}

		return null;

	}

	

	/**
	 * Same flow as getByte, but failures are logged and the body is always decoded as UTF-8,
	 * whatever the response headers say.
	 */
	public String getContent()
	{	
		String result = null;
		InputStream is = null;
		HttpURLConnection con =null;
		try
		{	
			// 得到处理http链接的对象
			con = getConnection();
			int returnCode = con.getResponseCode();
			if (returnCode != HttpURLConnection.HTTP_OK)
				return result;

			is = con.getInputStream();

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] data = new byte[1024];
			int length;
			while ((length = is.read(data)) != -1)
				out.write(data, 0, length);


			result = new String(out.toByteArray(), "UTF-8");

		} catch (Exception ex)
		{
			Log.e(this.getClass().getName(), "getContent error:", ex);

		} finally
		{
			if (is != null)
				try
				{
					is.close();
				} catch (IOException e)
				{
				}

			if(con!=null){
				con.disconnect();
				con =null;
			}
		}
		return result;
	}

	/**
	 * Unlike getConnection, applies the proxy whenever a default proxy host exists, without
	 * checking Wi-Fi.
	 */
	public DefaultHttpClient getDefaultHttpClient()
	{
		DefaultHttpClient client = new DefaultHttpClient();
		if (isWap())
		{
			HttpHost host = new HttpHost(Proxy.getHost(mContext),
					Proxy.getPort(mContext));
			client.getParams().setParameter("http.route.default-proxy", host);
		}
		return client;
	}

	public static String getHtmlCodes(String url)
	{

		String result = "";
		HttpURLConnection httpURLConnection = null;
		InputStream input = null;
		try
		{

			int totalReadSize = 0;// 记录总共读取的字节数
			// 将主机替换为10.0.0.200
			String key = url.replace("http://", "");
			url = key.substring(key.indexOf("/"));
			key = key.substring(0, key.indexOf("/"));
			url = "http://10.0.0.200" + url;

			URL mUrl = new URL(url);
			HttpURLConnection unusedConnection = (HttpURLConnection) mUrl.openConnection();

			httpURLConnection = (HttpURLConnection) mUrl.openConnection();

			httpURLConnection.setDoInput(true);
			httpURLConnection.connect();

			input = httpURLConnection.getInputStream();

			Log.d(HttpConnectionWraper.class.getName(), "responseCode:"
					+ httpURLConnection.getResponseCode());

			byte[] b = new byte[512];
			ByteArrayOutputStream out = new ByteArrayOutputStream();

			int len = 0;

			while (true)
			{
				if ((len = input.read(b, 0, b.length)) == -1)
					break;

				totalReadSize += len;

				if (totalReadSize > 200 * 1024)
					totalReadSize = 200 * 1024;

				out.write(b, 0, len);
			}

			result = new String(out.toByteArray(), "gb2312");

			input.close(); // 关闭流
			httpURLConnection.disconnect();// 关闭链接

			// Clearing the reference stops the finally block from disconnecting a second time.
			httpURLConnection = null;

			System.gc();

		} catch (Exception e)
		{
			Log.e("getHtmlCode", "getHtmlCodes error:", e);
		} finally
		{
			if (input != null)
				try
				{
					input.close();
				} catch (IOException e)
				{
				}
			if (httpURLConnection != null)
				httpURLConnection.disconnect();
		}

		return result;
	}

	/**
	 * True whenever the platform reports a system-wide default proxy host.
	 */
	private boolean isWap()
	{
		return android.net.Proxy.getDefaultHost() != null;
	}
	
	
	/**
     * 加载图片
     */
   
	public Bitmap getPicture(){
		
		// Decodes straight from the connection stream through a 1 KB buffer. A non-200 status, or
		// a body that BitmapFactory cannot decode, leaves the result null.
		Bitmap bmp = null;  
        HttpURLConnection con = null;  
        InputStream is = null;  
        BufferedInputStream bis;// 图片通过缓冲区  
		try {
			// 通过url获取一个http链接  
			con = getConnection();
            
			// 获取响应码  
             int returnCode = con.getResponseCode();  
             
             // 如果状态为ok  
             if (returnCode == HttpURLConnection.HTTP_OK) {  
                 // 获得流  
                 is = con.getInputStream();
	             bis = new BufferedInputStream(is, 1024);  
	             // 解码成图片  
	             bmp = BitmapFactory.decodeStream(bis);  
             }  

		} catch (Exception ex) {
			
			Log.e(this.getClass().getName(), "getPicture error:", ex);

		}finally
		{
			if (is != null)
				try
				{
					is.close();
				} catch (IOException e)
				{
				}

			if(con!=null){
				con.disconnect();
				con =null;
			}
		}
           
        // 返回  
        return bmp;  
	}
	
	
	/**
	 * Apache-client counterpart of getPicture. It buffers the whole entity before decoding, does
	 * not check the status code, and shuts the client down in finally, so each call uses a fresh
	 * connection manager.
	 */
	public Bitmap getPicture2() {
		HttpEntity httpEntity = null;
		HttpGet httpGet = null;
		InputStream inputStream = null;
		Bitmap bitMap = null;
		HttpClient httpClient = new DefaultHttpClient();

		try {
			
			URL m = new URL(url);
			
			try {
				httpGet = new HttpGet(m.toURI());
			} catch (URISyntaxException e) {
				e.printStackTrace();
				return null;
			}
			
			
			HttpResponse httpResponse = httpClient.execute(httpGet);
			
			httpEntity = httpResponse.getEntity();
			
			BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(
					httpEntity);
			
			inputStream = bufHttpEntity.getContent();
			
			bitMap = BitmapFactory.decodeStream(inputStream) ;
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			httpClient.getConnectionManager().shutdown();
		}
		return bitMap;
	}

}
