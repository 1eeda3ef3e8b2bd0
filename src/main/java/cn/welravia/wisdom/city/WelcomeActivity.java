package cn.welravia.wisdom.city;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import cn.welravia.wisdom.city.changecity.ChangeCityActivity;
import cn.welravia.wisdom.city.home.HomePageActivity;
import cn.welravia.wisdom.city.splashs.SplashBo;
import cn.welravia.wisdom.city.utils.MenuUtil;
import cn.welravia.wisdom.lbs.LBSLocationClient;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import java.io.File;
import java.util.Arrays;

/**
 * 启动界面：显示欢迎图（有地市闪屏图时轮播），然后进入新手引导、切换城市或首页
 */
public class WelcomeActivity extends WisdomCityActivity {

	/** 欢迎图显示时间 */
	private static final int SHOW_TIME = 1500;
	/** 每张闪屏图显示时间 */
	private static final int SPLASH_TIME = 3000;

	private ViewFlipper splashFlipper;
	private View goInButton;
	private boolean gone = false;
	private Handler handler = new Handler();
	private Runnable goInRunnable = new Runnable() {
		@Override
		public void run() {
			goIn();
		}
	};

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_welcome;
	}

	@Override
	protected void initComponents() {
		splashFlipper = (ViewFlipper) findViewById(R.id.splash_viewflipper);
		goInButton = findViewById(R.id.splash_btn_goin_icity);
		goInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goIn();
			}
		});
	}

	@Override
	protected void initData() {
		// 开始定位
		LBSLocationClient.getInstance(mContext).startLocationService();

		int count = showSplashs();
		handler.postDelayed(goInRunnable, count > 0 ? SPLASH_TIME * count
				: SHOW_TIME);
	}

	/**
	 * 显示当前城市已下载的闪屏图
	 * 
	 * @return 图片张数
	 */
	private int showSplashs() {
		String cityCode = MenuUtil.getCityCode(mContext);
		if (StringUtil.isEmpty(cityCode)) {
			return 0;
		}
		File[] files = SplashBo.getSplashDir(mContext, cityCode).listFiles();
		if (files == null) {
			return 0;
		}
		Arrays.sort(files);
		int count = 0;
		for (File file : files) {
			if (!file.getName().endsWith(".png")) {
				continue;
			}
			ImageView image = new ImageView(this);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
			splashFlipper.addView(image);
			count++;
		}
		if (count > 0) {
			splashFlipper.setVisibility(View.VISIBLE);
			goInButton.setVisibility(View.VISIBLE);
			splashFlipper.setFlipInterval(SPLASH_TIME);
			splashFlipper.startFlipping();
		}
		return count;
	}

	/**
	 * 新安装进入新手引导，未选城市进入切换城市，否则进入首页
	 */
	private void goIn() {
		if (gone) {
			return;
		}
		gone = true;
		handler.removeCallbacks(goInRunnable);
		Intent intent;
		if (SharedPreferencesUtil.getBoolean(mContext, "k_first_start", true)) {
			SharedPreferencesUtil.setBoolean(mContext, "k_first_start", false);
			intent = new Intent(mContext, NewbieGuidActivity.class);
			intent.putExtra("k_newguid_for_newuser", true);
		} else if (StringUtil.isEmpty(MenuUtil.getCityCode(mContext))) {
			intent = new Intent(mContext, ChangeCityActivity.class);
		} else {
			intent = new Intent(mContext, HomePageActivity.class);
		}
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(goInRunnable);
		super.onDestroy();
	}
}
