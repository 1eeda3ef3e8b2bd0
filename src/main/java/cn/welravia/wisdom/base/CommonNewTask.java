/*
 * Background task that sends a request to a URL with a map of parameters and, on success, parses
 * the JSON body into a given class and stores it on the response. Callers create it through
 * newInstance, call setParams to set the URL and parameters, and then start it; a failure is
 * reported as a response with status "-1".
 */
package cn.welravia.wisdom.base;

import android.content.Context;

import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.http.HttpRequest;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用网络请求任务，结果按指定类型解析
 * 
 */
public class CommonNewTask extends BaseTask<Void, Void, Void> {

	private String mUrl;

	private Class<?> clazz;

	/**
	 * Starts with capacity 1; setParams replaces its contents.
	 */
	private Map<String, String> mParams = new HashMap<String, String>(1);

	/**
	 * Private, so instances come only from the newInstance factories.
	 */
	private CommonNewTask(HttpCallBack back, Context context, Class<?> clazz) {
		super(back, context);
		this.clazz = clazz;
	}
	
	private CommonNewTask(HttpCallBack back, Class<?> clazz) {
		super(back);
		this.clazz = clazz;
	}

	public static CommonNewTask newInstance(HttpCallBack back, Context context, Class<?> clazz) {
			return new CommonNewTask(back, context, clazz);
	}
	
	public static CommonNewTask newInstance(HttpCallBack back, Class<?> clazz) {
		return new CommonNewTask(back, clazz);
	}

	@Override
	protected BaseResp doInBackground(Void... arg0) {
		HttpRequest httpRequest = new HttpRequest(BaseResp.class);
		BaseResp baseResp = null;
		try {
			// This object is created before the request so that the catch block has a response to
			// mark, even if executeUrl throws.
			baseResp = new BaseResp();
			httpRequest.addParameter(mParams);
			baseResp = httpRequest.executeUrl(mUrl);
			if (baseResp.isSuccess()) {
				String result = baseResp.getHttpResult();
				// Parsing runs only for a successful, non-empty result when a target class was
				// given; otherwise the response keeps only the raw result.
				if (!StringUtil.isEmpty(result) && clazz != null) {
					Object object = JsonUtil.toObject(result, clazz);
					baseResp.setObj(object);
				}
			}
		} catch (Exception e) {
            Log.e("请求数据异常，异常信息：" + e);
			if (baseResp == null) {
				baseResp = new BaseResp();
			}
			// Status "-1" is how a failure is signalled; a parse error after a successful request
			// also ends up here.
			baseResp.setStatus("-1");
			return baseResp;
		} finally {
			// Runs on both the success and the failure path, after the return value has been
			// fixed.
			httpRequest.release();
		}
		return baseResp;
	}
	
	/**
	 * 设置提交的参数和请求地址
	 * @param params
	 * @param url
	 */
	public void setParams(Map<String, String> params, String url){
		// A null map keeps the parameters from the previous call, while the URL is always
		// replaced.
		if(params != null) {
			mParams.clear();
			mParams.putAll(params);
		}
		mUrl = url;
	}


}
