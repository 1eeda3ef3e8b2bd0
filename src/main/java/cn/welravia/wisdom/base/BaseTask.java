package cn.welravia.wisdom.base;

import android.content.Context;
import android.os.AsyncTask;
import cn.welravia.wisdom.city.download.net.DataConnectionStateMgr;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;

/**
 * 异步请求基类：结果类型固定为BaseResp；无网络时取消并回调onNetWorkError
 */
public abstract class BaseTask<Params, Progress, Result> extends AsyncTask<Params, Progress, BaseResp> {

	protected HttpCallBack callBack;

	protected Context mContext;

	public BaseTask(HttpCallBack callBack) {
		this.callBack = callBack;
	}

	public BaseTask(HttpCallBack callBack, Context context) {
		this.callBack = callBack;
		this.mContext = context;
	}

	@Override
	protected void onPreExecute() {
		boolean connected = mContext == null ? DataConnectionStateMgr.getInstance().isConnected()
				: CommonUtils.isNetConnectionAvailable(mContext);
		if (!connected) {
			cancel(true);
			if (callBack != null) {
				callBack.onNetWorkError();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Progress... values) {
		if (callBack != null) {
			callBack.progress((Object[]) values);
		}
	}

	@Override
	protected void onPostExecute(BaseResp resp) {
		if (callBack != null) {
			callBack.call(resp);
		}
	}
}
