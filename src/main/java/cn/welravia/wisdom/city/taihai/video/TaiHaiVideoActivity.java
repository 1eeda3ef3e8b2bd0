/*
 * Screen with a record button, an upload button and three description texts, both buttons handled
 * by the same listener class. initComponents binds the views and must run before initData, which
 * rewrites the descriptions and loads the login warning string. Each click reads the user's mobile
 * number from AccountMgr; recording starts at once, while upload needs a non-empty number and
 * otherwise shows the warning with a button that opens the login screen.
 */
package cn.welravia.wisdom.city.taihai.video;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.welravia.ui.tools.AlertBaseHelper;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.personcenter.LoginActivity;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.tools.StringUtil;

import com.quatevex.libvideorecord.SzyVideoRecord;

/**
 * 太海视频活动
 *
 */
public class TaiHaiVideoActivity extends WisdomCityActivity {

	private String showMsg;  // 提示消息

	private String mobile; // 用户手机

	private Button recordBtn; // 录像按钮

	private Button uploadBtn; // 上传按钮

	private TextView desc1, desc2, desc3; // 描述

	public TaiHaiVideoActivity() {
		super();
		// Starts empty and is overwritten on every click, so it never stays stale across a login.
		this.mobile = "";
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_taihai_video;
	}

	@Override
	protected void initComponents() {
		recordBtn = (Button) findViewById(R.id.record_taihai);
		uploadBtn = (Button) findViewById(R.id.upload_taihai);

		recordBtn.setOnClickListener(new VideoOnclickListener());
		uploadBtn.setOnClickListener(new VideoOnclickListener());

		desc1 = (TextView) findViewById(R.id.taihai_main_desc1);
		desc2 = (TextView) findViewById(R.id.taihai_main_desc2);
		desc3 = (TextView) findViewById(R.id.taihai_main_desc3);
	}

	@Override
	protected void initData() {
		showMsg = getResources().getString(R.string.taihai_video_login_warn);

		// Each description's text is run through StringUtil.ToDBC and set back on its view, which
		// needs desc1 to desc3 already bound by initComponents.
		String text1 = desc1.getText().toString();
		String text2 = desc2.getText().toString();
		String text3 = desc3.getText().toString();

		text1 = StringUtil.ToDBC(text1);
		text2 = StringUtil.ToDBC(text2);
		text3 = StringUtil.ToDBC(text3);

		desc1.setText(text1);
		desc2.setText(text2);
		desc3.setText(text3);

	}

	/**
	 * 录视频按钮监听器
	 */
	private class VideoOnclickListener implements View.OnClickListener {

		/**
		 * Reads the mobile number on every click, so a login made after the screen opened counts
		 * on the next tap; recording ignores it and only upload requires it to be non-empty.
		 */
		@Override
		public void onClick(View v) {
			// 获取用户手机号码
			mobile = AccountMgr.getInstance()
					.getMobile(mContext);

			int id = v.getId();
			if (id == R.id.record_taihai) {
				// 构造录制视频对象
				SzyVideoRecord szVideoRecord = new SzyVideoRecord();
				// 录制视频
				szVideoRecord.startRecord(mActivity);
			} else if (id == R.id.upload_taihai) {
				// 未登录
				if (StringUtil.isEmpty(mobile)) {
					// 确定按钮
					View.OnClickListener ok = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Closes the alert before starting LoginActivity.
							AlertBaseHelper.dismissAlert(mActivity);
							// 跳转登录页
							startActivity(new Intent(mContext,
									LoginActivity.class));
						}
					};
					// 弹出提示,跳转登录
					AlertBaseHelper.showMessage(mActivity, "\n\n"
							+ showMsg + "\n\n", ok);
				}
				// 已登录
				else {
					// 构造录制视频对象
					SzyVideoRecord szVideoRecord = new SzyVideoRecord();
					// 上传视频
					szVideoRecord.startUpload(mActivity, mobile);
				}
			}
		}

	}

}
