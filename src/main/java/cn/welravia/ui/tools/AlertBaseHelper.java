/*
 * Shows one simple dialog at a time per Activity, built from the dialog_basic layout. Each show
 * method first dismisses the dialog already stored for that activity and creates a new one. It
 * stores the new dialog in the static map under the activity's toString(), fills the title, text
 * and buttons, then shows it. The map entry is removed either by dismissAlert or, for any other
 * way of closing, by the dismiss listener set in createBasicDialog. Overloads taking resource ids
 * resolve the strings and delegate to the String versions.
 */
package cn.welravia.ui.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import cn.welravia.config.R;
import cn.welravia.wisdom.tools.StringUtil;

import java.util.HashMap;

public class AlertBaseHelper {
	
	/**
	 * Static, so each stored Dialog, and the Activity it was built with, stays referenced until
	 * the dialog is dismissed and its entry removed.
	 */
	private static HashMap<String, Dialog> dialogs = new HashMap<String,Dialog>();
	
	/**
	 * The listener removes the entry only if the key still maps to this dialog. If a show method
	 * replaces dialog A with B and A's dismiss listener runs after B was stored, B stays
	 * registered.
	 */
	private static Dialog createBasicDialog(Activity context){
		final Dialog dialog = new Dialog(context, R.style.dialog_basic);
		dialog.setContentView(R.layout.dialog_basic);
		final String key = context.toString();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				if (dialogs.get(key) == dialog) {
					dialogs.remove(key);
				}
			}
		});
		return dialog;
	}
	
	/**
	 * Dismisses the dialog if it is still showing. A dialog closed another way (e.g. Back)
	 * removes its own entry from the map when it is dismissed.
	 */
	public static void dismissAlert(Activity context){
		Dialog dialog = dialogs.get(context.toString());
		if(dialog!=null && dialog.isShowing()){
			dialog.dismiss();
			dialogs.remove(context.toString());
		}
	}
	
	/**
	 * Resolves a string resource through the activity's resources.
	 */
	public static String getString(Activity context,int resId){
		return context.getResources().getString(resId);
	}
	
	/**
	 * Resource-id form with custom button labels; all four ids are resolved before delegating, so
	 * each must name an existing string.
	 */
	public static Dialog showConfirm(Activity context,int title,int content,int btnSure,int btnCancle,OnClickListener sureListener,OnClickListener cancleListener){
		return showConfirm(context,getString(context,title), getString(context,content),
				getString(context,btnSure), getString(context,btnCancle), 
				sureListener,cancleListener);
	}
	
	public static Dialog showConfirm(Activity context,int title,int content,OnClickListener sureListener){
		return showConfirm(context,getString(context,title), getString(context,content), sureListener);
	}
	
	/**
	 * Two-button confirm that keeps the layout's own button labels and visibility. The cancel
	 * button only dismisses. The sure listener is set as given, so the dialog stays open after it
	 * runs unless that listener calls dismissAlert.
	 */
	public static Dialog showConfirm(final Activity context,String title,String content,OnClickListener sureListener){
		dismissAlert(context);
		Dialog dialog = AlertBaseHelper.createBasicDialog(context);
		dialogs.put(context.toString(), dialog);
		
		TextView titleView = (TextView)dialog.findViewById(R.id.dialog_title_name);
		TextView contentView = (TextView)dialog.findViewById(R.id.dialog_content);
		Button btnSure = (Button)dialog.findViewById(R.id.dialog_btn_sure);
		Button btnCancel = (Button)dialog.findViewById(R.id.dialog_btn_cancle);
		
		// An empty title falls back to the default title string, and a null or empty content
		// becomes "".
		if (StringUtil.isEmpty(title)) {
			title = getString(context,R.string.dialog_title_default);
		}
		if (StringUtil.isEmpty(content)) {
			content = "";
		}
		
		titleView.setText(title);
		contentView.setText(content);
		btnSure.setOnClickListener(sureListener);
		btnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AlertBaseHelper.dismissAlert(context);
			}
		});
		
		dialog.show();
		
		return dialog;
	}
	
	/**
	 * Like the shorter showConfirm, but it sets both labels, falling back to the btn_sure and
	 * btn_cancle strings, and forces both buttons visible.
	 */
	public static Dialog showConfirm(final Activity context,String title,String content,String sureLabel,String cancelLabel,OnClickListener sureListener,final OnClickListener cancleListener){
		dismissAlert(context);
		Dialog dialog = AlertBaseHelper.createBasicDialog(context);
		dialogs.put(context.toString(), dialog);
		
		TextView titleView = (TextView)dialog.findViewById(R.id.dialog_title_name);
		TextView contentView = (TextView)dialog.findViewById(R.id.dialog_content);
		Button btnSure = (Button)dialog.findViewById(R.id.dialog_btn_sure);
		Button btnCancel = (Button)dialog.findViewById(R.id.dialog_btn_cancle);
		
		if (StringUtil.isEmpty(title)) {
			title = getString(context,R.string.dialog_title_default);
		}
		if (StringUtil.isEmpty(content)) {
			content = "";
		}
		if (StringUtil.isEmpty(sureLabel)) {
			sureLabel = getString(context,R.string.btn_sure);
		}
		if (StringUtil.isEmpty(cancelLabel)) {
			cancelLabel = getString(context,R.string.btn_cancle);
		}
		
		titleView.setText(title);
		contentView.setText(content);
		
		btnSure.setVisibility(View.VISIBLE);
		btnCancel.setVisibility(View.VISIBLE);
		btnSure.setText(sureLabel);
		btnCancel.setText(cancelLabel);
	
		btnSure.setOnClickListener(sureListener);
		// Cancel first dismisses the dialog, then passes the clicked view to cancleListener if one
		// was given.
		btnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AlertBaseHelper.dismissAlert(context);
				if (cancleListener != null) {
					cancleListener.onClick(v);
				}
			}
		});
		
		dialog.show();
		
		return dialog;
	}
	
	public static Dialog showMessage(Activity context,int title,int content,OnClickListener sureListener){
		return showMessage(context, getString(context,title), getString(context,content), sureListener);
	}
	
	public static Dialog showMessage(Activity context,int content,OnClickListener sureListener){
		return showMessage(context, getString(context,content), sureListener);
	}
	
	public static Dialog showMessage(Activity context,String content){
		return showMessage(context,content,null);
	}
	
	/**
	 * Single-button message. The title is always the default title string, and the cancel button
	 * is taken out of the layout with GONE.
	 */
	public static Dialog showMessage(final Activity context,String content,OnClickListener sureListener){
		dismissAlert(context);
		Dialog dialog = AlertBaseHelper.createBasicDialog(context);
		dialogs.put(context.toString(), dialog);
		
		TextView titleView = (TextView)dialog.findViewById(R.id.dialog_title_name);
		TextView contentView = (TextView)dialog.findViewById(R.id.dialog_content);
		Button btnSure = (Button)dialog.findViewById(R.id.dialog_btn_sure);
		Button btnCancel = (Button)dialog.findViewById(R.id.dialog_btn_cancle);
		
		String title = getString(context,R.string.dialog_title_default);
		if (StringUtil.isEmpty(content)) {
			content = "";
		}
		String btnLabel = getString(context,R.string.btn_sure);
		
		titleView.setText(title);
		contentView.setText(content);
		
		btnSure.setText(btnLabel);
		btnCancel.setVisibility(View.GONE);
		
		// With no listener the button simply closes the dialog. A given listener replaces that, so
		// it must close the dialog itself if it should close.
		if (sureListener == null) {
			btnSure.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					AlertBaseHelper.dismissAlert(context);
				}
			});
		} else {
			btnSure.setOnClickListener(sureListener);
		}

		dialog.show();
		
		return dialog;
	}
	
	/**
	 * Same as the message form above, except that an explicit title is used when non-empty.
	 */
	public static Dialog showMessage(final Activity context,String title,String content,OnClickListener sureListener){
		dismissAlert(context);
		Dialog dialog = AlertBaseHelper.createBasicDialog(context);
		dialogs.put(context.toString(), dialog);
		
		TextView titleView = (TextView)dialog.findViewById(R.id.dialog_title_name);
		TextView contentView = (TextView)dialog.findViewById(R.id.dialog_content);
		Button btnSure = (Button)dialog.findViewById(R.id.dialog_btn_sure);
		Button btnCancel = (Button)dialog.findViewById(R.id.dialog_btn_cancle);
		
		if (StringUtil.isEmpty(title)) {
			title = getString(context,R.string.dialog_title_default);
		}
		if (StringUtil.isEmpty(content)) {
			content = "";
		}
		String btnLabel = getString(context,R.string.btn_sure);
		
		titleView.setText(title);
		contentView.setText(content);
		
		btnSure.setText(btnLabel);
		btnCancel.setVisibility(View.GONE);
		
		if (sureListener == null) {
			btnSure.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					AlertBaseHelper.dismissAlert(context);
				}
			});
		} else {
			btnSure.setOnClickListener(sureListener);
		}
		
		dialog.show();
		
		return dialog;
	}
}
