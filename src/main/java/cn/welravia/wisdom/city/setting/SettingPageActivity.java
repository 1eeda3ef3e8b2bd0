package cn.welravia.wisdom.city.setting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import cn.welravia.ui.tools.TopUtil;
import cn.welravia.wisdom.city.NewbieGuidActivity;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.push.PushMsgBo;
import cn.welravia.wisdom.push.PushUtil;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.SdCardTool;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StreamUtil;

/**
 * 设置：更换首页背景、消息推送开关、新手引导
 */
public class SettingPageActivity extends WisdomCityActivity {

	/** 选择背景图片 */
	private static final int REQUEST_HOME_BG = 1;

	private CheckBox pushSetting; // 消息推送

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_setting_page;
	}

	@Override
	protected void initComponents() {
		pushSetting = (CheckBox) findViewById(R.id.push_setting);
		findViewById(R.id.change_home_bg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, REQUEST_HOME_BG);
			}
		});
		findViewById(R.id.newbie_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, NewbieGuidActivity.class));
			}
		});
	}

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, R.string.setting);
		pushSetting.setChecked(PushUtil.getPushEnabled(mContext));
		pushSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PushUtil.setPushEnabled(mContext, isChecked);
				PushMsgBo pushMsgBo = new PushMsgBo(mContext);
				if (isChecked) {
					pushMsgBo.initData();
				} else {
					pushMsgBo.onUnRegister();
				}
			}
		});
	}

	/**
	 * 选中的图片复制到sdcard_home_bg目录，保存路径到k_home_bg，通知首页更换背景
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_HOME_BG || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		File dir = new File(SdCardTool.getSdcardDir() + getString(R.string.sdcard_home_bg));
		File file = new File(dir, "home_bg");
		InputStream in = null;
		OutputStream out = null;
		try {
			dir.mkdirs();
			in = getContentResolver().openInputStream(data.getData());
			out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		} catch (Exception e) {
			Log.e("保存背景图片失败", e);
			CommonUtils.showToast(mContext, R.string.change_fail, Toast.LENGTH_SHORT);
			return;
		} finally {
			StreamUtil.closeSilently(in);
			StreamUtil.closeSilently(out);
		}
		SharedPreferencesUtil.setValue(mContext, "k_home_bg", file.getPath());
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("homeBgChange"));
		CommonUtils.showToast(mContext, R.string.setting_change_succes, Toast.LENGTH_SHORT);
	}
}
