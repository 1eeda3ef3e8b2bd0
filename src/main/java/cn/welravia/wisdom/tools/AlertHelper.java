/*
 * Shows simple message and confirm dialogs. Each show method first dismisses the activity's
 * current dialog, then builds a new AlertDialog, registers it in the static map and shows it. The
 * dismiss listener attached at registration drops the map entry however the dialog closes,
 * including through cancel.
 */
package cn.welravia.wisdom.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import java.util.HashMap;

@Deprecated
public class AlertHelper {
	
	/**
	 * At most one dialog per activity, keyed by the activity's toString(). A dialog's entry is
	 * removed when that dialog is dismissed.
	 */
	private static HashMap<String,Dialog> dialogs = new HashMap<String,Dialog>();
	
	public static void dismissAlert(Activity activity){
		Dialog dialog = dialogs.get(activity.toString());
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
			dialogs.remove(activity.toString());
		}
	}

	private static void register(Activity activity, final Dialog dialog) {
		final String key = activity.toString();
		dialogs.put(key, dialog);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				// The identity check stops a late dismissal of an older dialog from removing a
				// newer dialog registered under the same key.
				if (dialogs.get(key) == dialog) dialogs.remove(key);
			}
		});
	}
	
	public static AlertDialog showConfirm(Activity activity, String message, OnClickListener confirmListener, OnClickListener cancelListener) {
		dismissAlert(activity);
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		register(activity, dialog);
		dialog.setTitle("提示");
		dialog.setMessage(message);
		dialog.setButton("确定", confirmListener);
		dialog.setButton2("取消", cancelListener);
		// Unlike the overload with labels, this confirm cannot be closed by tapping outside it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	/**
	 * Same flow as the short overload, but the caller chooses the title and button labels, and
	 * outside-touch behaviour is left at its default.
	 */
	public static AlertDialog showConfirm(Activity activity, String title,
			String message, String confirmLabel, String cancelLabel,
			OnClickListener confirmListener, OnClickListener cancelListener) {
		dismissAlert(activity);
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		register(activity, dialog);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setButton(confirmLabel, confirmListener);
		dialog.setButton2(cancelLabel, cancelListener);
		dialog.show();
		return dialog;
	}
	
	public static AlertDialog showMessage(Activity activity, String message) {
		// Delegates with no listener, so the OK button falls back to simply cancelling the dialog.
		return showMessage(activity, message, (OnClickListener) null);
	}

	public static AlertDialog showMessage(Activity activity, String message, OnClickListener buttonListener) {
		dismissAlert(activity);
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		register(activity, dialog);
		dialog.setTitle("提示");
		dialog.setMessage(message);
		// With no listener, the button cancels the dialog, and that fires the dismiss listener and
		// clears the map entry.
		dialog.setButton("确定", buttonListener==null?new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}: buttonListener);
		dialog.show();
		return dialog;
	}

	public static AlertDialog showMessage(Activity activity, String title, String message, OnClickListener buttonListener) {
		dismissAlert(activity);
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		register(activity, dialog);
		dialog.setTitle(title);
		dialog.setMessage(message);
		// Same fallback as above: with no listener, the OK button only cancels the dialog.
		dialog.setButton("确定", buttonListener==null?new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}: buttonListener);
		dialog.show();
		return dialog;
	}


}
