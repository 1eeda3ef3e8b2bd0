/*
 * Runs one HTTP query in the background. setParams stores the parameters and URL that
 * doInBackground later sends through an HttpRequest. On success, a non-empty result is parsed into
 * the class given at construction and attached to the response. Any exception yields a response
 * with status "-1". The request is released on every path.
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
 * 通用的query方法
 */
public class CommonTask extends
		BaseTask<Void, Void, Void> {

	/**
	 * When null, no parsing happens and callers get only the raw result text in the response.
	 */
	private Class<?> clazz; // json转态VO

	private Map<String, String> mParams = new HashMap<String, String>(1);
	private String mUrl;

	private CommonTask(HttpCallBack callBack, Context context, Class<?> clazz) {
		super(callBack, context);
		this.clazz = clazz;
	}

	private CommonTask(HttpCallBack callBack, Class<?> clazz) {
		super(callBack);
		this.clazz = clazz;
	}

	public static CommonTask newInstance(HttpCallBack callBack,
			Context context, Class<?> clazz) {
		return new CommonTask(callBack, context, clazz);
	}

	public static CommonTask newInstance(HttpCallBack callBack, Class<?> clazz) {
		return new CommonTask(callBack, clazz);
	}

	@Override
	protected BaseResp doInBackground(Void... params) {
		HttpRequest httpRequest = new HttpRequest(BaseResp.class);
		BaseResp resp = new BaseResp();
		try {
			httpRequest.addParameter(mParams);
			resp = httpRequest.execute(mUrl);
			// The object is set only when the request succeeded, the text is non-empty and a
			// target class exists; otherwise obj stays unset.
			if (resp.isSuccess()) {
				String resultStr = resp.getHttpResult();
				if (!StringUtil.isEmpty(resultStr) && clazz != null) {
					Object obj = JsonUtil.toObject(resultStr, clazz);
					resp.setObj(obj);
				}
			}
		} catch (Exception e) {
			Log.e("请求数据异常，异常信息：" + e);
			// resp can be null here if execute returned null and isSuccess then threw.
			if (resp == null) {
				resp = new BaseResp();
			}
			// A status of "-1" marks the failure for callers, whatever status execute had set.
			resp.setStatus("-1");
		} finally {
			httpRequest.release();
		}
		return resp;
	}

	/**
	 * 设置query参数
	 * 
	 * @param params
	 * @param url
	 *            请求地址
	 */
	public void setParams(Map<String, String> params, String url) {
		// A null map keeps the previous parameters, and a non-null one replaces them entirely; the
		// URL is overwritten either way, even with null.
		if(params!=null){
			mParams.clear();
			mParams.putAll(params);
		}
		
		this.mUrl = url;
	}

}
