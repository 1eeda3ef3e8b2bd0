/*
 * Fetches drawables over HTTP on background threads and hands each result back on the thread that
 * called loadDrawable. It also caches every successful result in memory by URL. loadDrawable
 * returns a cached drawable at once. Otherwise it starts a worker that runs loadImageFromUrl,
 * stores a non-null result and posts it through a Handler to the ImageCallback. Access to the
 * shared cache map is guarded by synchronizing on the map itself.
 */
package com.welravia.zhcity.net;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class AsyncImageLoader {
	
	/**
	 * Keyed by the exact URL string. Only non-null drawables are stored, so a URL that failed is
	 * fetched again on every call.
	 */
	private HashMap<String,Drawable> imageCache = new HashMap<String,Drawable>();
	
    public Drawable loadDrawable(final String imageUrl, final ImageCallback imageCallback){
        
        Drawable cached;
        synchronized (imageCache) {
            cached = imageCache.get(imageUrl);
        }
        if (cached != null) {
			return cached;
		} 
    
        // A no-argument Handler binds to the calling thread's Looper, so the caller must have one,
        // and imageLoaded runs on that thread rather than on the worker.
        final Handler handler = new Handler() {
            public void handleMessage(Message message) {
                imageCallback.imageLoaded((Drawable) message.obj, imageUrl);
            }
        };
        new Thread() {
            @Override
            public void run() {
                Drawable drawable = loadImageFromUrl(imageUrl);
                if (drawable != null) {
                	synchronized (imageCache) {
                		imageCache.put(imageUrl, drawable);
                	}
				}
                Message message = handler.obtainMessage(0, drawable);
                try {
                	 Thread.sleep(new Random().nextInt(3000));
				} catch (Exception e) {
					e.printStackTrace();
				}
                handler.sendMessage(message);
            }
        }.start();
        // Null means the image is not ready yet. The real result, which is null if the download
        // failed, arrives later through imageCallback.
        return null;
    }
    
    
    /**
     * Issues one GET with a fresh client per call, buffers the whole body and decodes it. Any URL,
     * URI or I/O failure yields null.
     */
    public static Drawable loadImageFromUrl(String url) {
		Drawable drawable = null;
		InputStream inputStream = null;
		HttpClient httpClient = new DefaultHttpClient();
		try {

			URL m = new URL(url);
			HttpEntity httpEntity = null;
			HttpGet httpGet = null;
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
			drawable = Drawable.createFromStream(inputStream, "src");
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
		
		return drawable;
	}

    public interface ImageCallback {
        public void imageLoaded(Drawable imageDrawable, String imageUrl);
    }
}
