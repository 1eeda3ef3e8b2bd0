/*
 * Base for the app's background requests. Subclasses make one server call in doInBackground and
 * return FAIL or SUCCESS, and onPostExecute hands that code and the task's update type to the
 * AsyncUpdate listener. Each constructor call builds a new RestClient and stores it in the static
 * client field, so all tasks use the most recently created client.
 */
package com.welravia.zhcity.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.welravia.android.api.FFCSClient;
import com.welravia.android.api.RestClient;
import com.welravia.zhcity.R;

/**
 * 通用 Task
 * 
 */
public abstract class CommonAsyncTask extends AsyncTask<Object, Integer, Integer> {
	
	public static final int FAIL = 0;
	public static final int SUCCESS = 1;
	public static final int CANCEL = 2;
	public static final String FAIL_STRING  = "0";
	public static final String SUCCESS_STRING = "1";
	protected Context context;
	protected AsyncUpdate asyncUpdate;
	private int asyncUpdateType = 0;
	private ProgressDialog mDialog;
	private boolean isShowProgressDialog = false;
	private int progressMessage = R.string.loading;
	public static FFCSClient client;
	private static String url;
	private static String appkey;
	private static String appSecret;
	
	/**
	 * The context must be non-null here, because the server URL is read from its string resources
	 * during construction.
	 */
	public CommonAsyncTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		super();
		this.asyncUpdate = asyncUpdate;
		this.context = context;
		this.asyncUpdateType = asyncUpdateType;
		appkey = "YOUR_APP_KEY";
		appSecret = "YOUR_APP_SECRET";
		url=context.getString(R.string.surfing_url);
		client = new RestClient(url, appkey, appSecret,context);
	}

	public int getProgressMessage() {
		return progressMessage;
	}

	public boolean isShowProgressDialog() {
		return isShowProgressDialog;
	}

	/**
	 * The listener is told the result before the dialog closes. Subclasses that fill shared lists
	 * call this method last, so those lists are ready when updateViews runs.
	 */
	@Override
	protected void onPostExecute(Integer result) {
		if (asyncUpdate != null) {
			asyncUpdate.updateViews(asyncUpdateType, result);
		}
		if (mDialog != null && mDialog.isShowing())
			mDialog.dismiss();
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		// The dialog appears only if setShowProgressDialog(true) was called before execute.
		if (isShowProgressDialog) {
			mDialog = new ProgressDialog(context);
			mDialog.setMessage(context.getText(progressMessage));
			mDialog.setCancelable(true);
			// Cancelling the dialog closes it and cancels the task with interruption. A cancelled
			// AsyncTask runs onCancelled instead of onPostExecute, so updateViews is not called.
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					cancel(true);
				}
			});
			mDialog.show();
		}
		super.onPreExecute();
	}

	public void setProgressMessage(int progressMessage) {
		this.progressMessage = progressMessage;
	}

	public void setShowProgressDialog(boolean isShowProgressDialog) {
		this.isShowProgressDialog = isShowProgressDialog;
	}
}
