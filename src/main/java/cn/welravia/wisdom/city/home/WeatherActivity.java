/*
 * Shows a weather screen for the current city with three slots: today, the next forecast day and
 * the day after. initComponents binds the views, the image loader and the spin animation. initData
 * sets the title, starts a WeatherBo request with a WeatherCallback and sends a push feedback. The
 * callback stops the spinning refresh icon and, on success, spreads the WeatherListEntity across
 * the slots through the two fillWeatherData overloads. The refresh button reruns initData with the
 * refresh flag set, which adds success or failure toasts to the responses that follow.
 */
package cn.welravia.wisdom.city.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.animation.ActivityAnimation;
import cn.welravia.ui.tools.TopUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.home.bo.WeatherBo;
import cn.welravia.wisdom.city.home.entity.WeatherEntity;
import cn.welravia.wisdom.city.home.entity.WeatherListEntity;
import cn.welravia.wisdom.city.push.PushMsgBo;
import cn.welravia.wisdom.city.utils.CityImageLoader;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;

import java.util.List;

public class WeatherActivity extends WisdomCityActivity {

	private WeatherBo weatherBo;
	/**
	 * Becomes false after the first initData call, so the refresh icon spins only on later calls,
	 * such as those from the refresh button.
	 */
	private boolean first = true;
	/**
	 * Only the refresh button sets this to true. Once it is set, each later callback also shows a
	 * refresh result toast.
	 */
	private boolean refresh = false;

	private TextView mTodayType;
	private TextView mTodayTemp;
	private TextView mTodayDate;
	private TextView mTomorrowType;
	private TextView mTomorrowTemp;
	private TextView mTomorrowDate;
	private TextView mAcquiredType;
	private TextView mAcquiredTemp;
	private TextView mAcquiredDate;

	private TextView mTodayTempUint;
	private TextView mTomorrowTempUint;
	private TextView mAcquireTempUint;

	private ImageView mTodayImage;
	private ImageView mTomorrowImage;
	private ImageView mAcquiredImage;

	private ImageView mRefresh;
	private CityImageLoader loader;
	private Animation refreshAnimation;

	@Override
	public void finish() {
		super.finish();
		// The exit transition is applied after super.finish().
		ActivityAnimation.HomePendingTransitionOut(mActivity);
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_weather;
	}

	@Override
	protected void initComponents() {

		loader = new CityImageLoader(mContext);
		// The loader shows this fallback when an icon URL fails to load; fillWeatherData passes
		// its own fallback for when there is no URL at all.
		loader.setDefaultFailImage(R.drawable.weather_fail_small);
		
		mTodayImage = (ImageView) findViewById(R.id.today_img);
		mTodayType = (TextView) findViewById(R.id.today_type);
		mTodayTemp = (TextView) findViewById(R.id.today_temp);
		mTodayDate = (TextView) findViewById(R.id.today_date);

		mTomorrowImage = (ImageView) findViewById(R.id.tomorrow_img);
		mTomorrowType = (TextView) findViewById(R.id.tomorrow_type);
		mTomorrowTemp = (TextView) findViewById(R.id.tomorrow_temp);
		mTomorrowDate = (TextView) findViewById(R.id.tomorrow_date);

		mAcquiredImage = (ImageView) findViewById(R.id.acquired_img);
		mAcquiredType = (TextView) findViewById(R.id.acquired_type);
		mAcquiredTemp = (TextView) findViewById(R.id.acquired_temp);
		mAcquiredDate = (TextView) findViewById(R.id.acquired_date);

		mTodayTempUint = (TextView) findViewById(R.id.today_temp_unit);
		mTomorrowTempUint = (TextView) findViewById(R.id.tomorrow_temp_unit);
		mAcquireTempUint = (TextView) findViewById(R.id.acquired_temp_unit);

		// The top-right image works as the refresh button, and its click reruns initData.
		mRefresh = (ImageView) findViewById(R.id.top_right);
		mRefresh.setOnClickListener(new OnRefreshWeatherListener());
		

		// 设置刷新按钮旋转动画
		refreshAnimation = AnimationUtils.loadAnimation(mContext,
				R.anim.keep_rotate);

	}

	@Override
	protected void initData() {
		// The title falls back to the bare word when MenuMgr returns no city name.
		String cityName = MenuMgr.getInstance().getCityName(mContext);
		if (cityName != null) {
			TopUtil.updateTitle(mActivity, R.id.top_title, cityName + "天气");
		} else {
			TopUtil.updateTitle(mActivity, R.id.top_title, "天气");
		}
		if (!first) {
			mRefresh.startAnimation(refreshAnimation);
		}
		first = false;
		// A new WeatherBo and a new callback are made on every call, including each refresh.
		weatherBo = new WeatherBo(new WeatherCallback(), mContext);
		weatherBo.acquireWeather();

		new PushMsgBo(this).pushFeedback("6");// 6号业务，为天气业务
	}

	/**
	 * 填充天气数据
	 * 
	 * @param weatherEntity
	 * @param type
	 * @param temp
	 * @param date
	 * @param image
	 */
	private void fillWeatherData(WeatherEntity weatherEntity, TextView type,
			TextView temp, TextView date, ImageView image, int failDrawableId) {
		// A null entity leaves that slot's views as they were.
		if (weatherEntity != null) {
			// home_weather is a format string filled with the low value first, then the high
			// value.
			String tempValue = String.format(mContext
					.getString(R.string.home_weather),
					weatherEntity.getLow(), weatherEntity.getHigh());
			type.setText(weatherEntity.getCondition());
			temp.setText(tempValue);
			date.setText(weatherEntity.getDay_of_week());

			String[] images = null;
			if (weatherEntity.getIcon() != null) {
				images = weatherEntity.getIcon().split(",");
			}

			// failDrawableId is shown only when there is no icon string or splitting it gives no
			// parts. Otherwise only the first comma-separated part is loaded as a URL.
			if (images == null || images.length < 1) {
				image.setImageResource(failDrawableId);
			} else {
				// The icon is loaded into a 138 dp square, converted to pixels for this screen.
				int imageWidth = CommonUtils.convertDipToPx(mContext, 138);
				loader.loadUrl(image, images[0], imageWidth, imageWidth);
			}
		}
	}

	/**
	 * 填充天气信息
	 * 
	 * @param weatherListEntity
	 */
	private void fillWeatherData(WeatherListEntity weatherListEntity) {

		// The first current entry fills today, and forecast entries 0 and 1 fill the second and
		// third slots. With three forecasts only the first two are used; with one forecast the
		// third slot is left untouched.
		List<WeatherEntity> currentWeatherList = weatherListEntity
				.getCurrentList();
		List<WeatherEntity> forecastWeatherList = weatherListEntity
				.getForecastList();

		if (currentWeatherList != null && !currentWeatherList.isEmpty()) {
			fillWeatherData(currentWeatherList.get(0), mTodayType, mTodayTemp,
					mTodayDate, mTodayImage, R.drawable.weather_fail_big);
			// A unit label is set only when its list has an entry, so a slot with no data shows no
			// unit.
			mTodayTempUint.setText(R.string.home_weather_unit);
		}
		if (forecastWeatherList != null) {
			int forecastWeatherCount = forecastWeatherList.size();
			if (forecastWeatherCount >= 1) {
				fillWeatherData(forecastWeatherList.get(0), mTomorrowType,
						mTomorrowTemp, mTomorrowDate, mTomorrowImage,
						R.drawable.weather_fail_small);
				mTomorrowTempUint.setText(R.string.home_weather_unit);
			}
			if (forecastWeatherCount >= 2) {
				fillWeatherData(forecastWeatherList.get(1), mAcquiredType,
						mAcquiredTemp, mAcquiredDate, mAcquiredImage,
						R.drawable.weather_fail_small);
				mAcquireTempUint.setText(R.string.home_weather_unit);
			}
		}
	}

	class WeatherCallback implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp response) {
			// The top-right icon is reset and the spin stopped before the result is checked, so
			// the button comes to rest on both success and failure.
			TopUtil.updateRight(mActivity, R.id.top_right,
					R.drawable.web_btn_refresh);
			mRefresh.clearAnimation();
			if (response.isSuccess()) {
				// This cast expects getObj to hold a WeatherListEntity whenever isSuccess is true.
				WeatherListEntity weatherListEntity = (WeatherListEntity) response
						.getObj();
				fillWeatherData(weatherListEntity);
				if (refresh) {
					CommonUtils.showToast(mActivity,
							R.string.home_weather_refresh_sucess,
							Toast.LENGTH_SHORT);
				}
			} else {
				// A failure after a refresh shows two toasts: the refresh-fail one, then the
				// general weather-fail one.
				if (refresh) {
					CommonUtils.showToast(mActivity,
							R.string.home_weather_refresh_fail,
							Toast.LENGTH_SHORT);
				}
				CommonUtils.showToast(mActivity, R.string.home_weather_fail,
						Toast.LENGTH_SHORT);
			}
		}

		@Override
		public void onNetWorkError() {
			// A network error only stops the spin; no toast is shown and the icon is not reset
			// here.
			mRefresh.clearAnimation();
		}

		@Override
		public void progress(Object... args) {
		}

	}
    //刷新天气
	class OnRefreshWeatherListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// refresh is set before initData so that the callback for this request shows the
			// result toasts.
			refresh = true;
			initData();
		}
	}

}
