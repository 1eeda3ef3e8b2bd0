package cn.welravia.wifi.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.welravia.config.BaseConfig;
import cn.welravia.logincn.login.LoginManager;
import cn.welravia.wifi.R;
import cn.welravia.wifi.adapter.AutoCompleteAdapter;
import cn.welravia.wifi.base.WifiBaseActivity;
import cn.welravia.wifi.entity.WifiGetApsResponseEntity;
import cn.welravia.wifi.util.WifiXmlParser;
import cn.welravia.wifi.widget.AutoComboxEditTextView;
import cn.welravia.wifi.widget.WifiItemOverlay;
import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * wifi主页:WLAN账号登录,以及所选城市的热点地图
 */
public class WifiHomeActivity extends WifiBaseActivity implements View.OnClickListener {

	/**
	 * 获取城市热点列表的地址(参数 city_name)
	 */
	private static final String URL_GET_APS = "wifi/aps";

	private EditText accountEdit;// 账号
	private EditText passwordEdit;// 密码
	private AutoComboxEditTextView phoneTypeCombox;// 营运商
	private List<String> phoneTypes;// 营运商列表
	private AutoComboxEditTextView cityNameCombox;// 城市
	private Button loginButton;// 登录
	private MapView mapView;// 热点地图

	/**
	 * 接收登录结果:what=0,arg1为状态
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what != 0) {
				return;
			}
			if (msg.arg1 == 0) {
				// 登录方式,注销时按此选择注销方法
				SharedPreferencesUtil.setValue(mContext, "wifi_login_type", "general_login");
				Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
			} else if (msg.arg1 == 1) {
				Toast.makeText(mContext, "账号或密码错误", Toast.LENGTH_SHORT).show();
			} else if (msg.arg1 == 5) {
				Toast.makeText(mContext, "未找到WLAN认证页面", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected int getMainContentViewId() {
		return R.layout.wifi_act_main;
	}

	@Override
	protected void initComponents() {
		accountEdit = (EditText) findViewById(R.id.userno_auto_edit);
		passwordEdit = (EditText) findViewById(R.id.password);
		phoneTypeCombox = (AutoComboxEditTextView) findViewById(R.id.wifi_phone_type_name);
		cityNameCombox = (AutoComboxEditTextView) findViewById(R.id.wifi_city_name);
		loginButton = (Button) findViewById(R.id.wifi_btn_other_login);
		loginButton.setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.wifi_map);
	}

	@Override
	protected void initData() {
		phoneTypes = WifiXmlParser.pohoTypeNameParser(this);
		phoneTypeCombox.setAdapter(new AutoCompleteAdapter(this, phoneTypes));
		phoneTypeCombox.setThreshold(1);
		phoneTypeCombox.setText(phoneTypes.get(0));

		List<String> cityNames = WifiXmlParser.cityNameParser(this);
		cityNameCombox.setAdapter(new AutoCompleteAdapter(this, cityNames));
		cityNameCombox.setThreshold(1);
		cityNameCombox.setText(cityNames.get(0));
		cityNameCombox.getAutoCompleteTextView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						loadAps(cityNameCombox.getText());
					}
				});
		loadAps(cityNameCombox.getText());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.wifi_btn_other_login) {
			// 营运商只取列表中的
			if (!phoneTypes.contains(phoneTypeCombox.getText())) {
				Toast.makeText(mContext, "请从列表中选择营运商", Toast.LENGTH_SHORT).show();
				return;
			}
			new LoginManager(mContext, handler).generalLoginCN(accountEdit.getText().toString(),
					passwordEdit.getText().toString(), phoneTypeCombox.getText());
		}
	}

	/**
	 * 获取城市的热点并标注在地图上
	 */
	private void loadAps(String cityName) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_name", cityName);
		CommonTask task = CommonTask.newInstance(new HttpCallBack<BaseResp>() {
			@Override
			public void call(BaseResp resp) {
				if (resp.isSuccess() && resp.getObj() != null) {
					showAps(((WifiGetApsResponseEntity) resp.getObj()).getAps());
				} else {
					Toast.makeText(mContext, "获取热点失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void progress(Object... values) {
			}

			@Override
			public void onNetWorkError() {
				Toast.makeText(mContext, "获取热点失败", Toast.LENGTH_SHORT).show();
			}
		}, mContext, WifiGetApsResponseEntity.class);
		task.setParams(params, BaseConfig.GET_SERVER_ROOT_URL() + URL_GET_APS);
		task.execute();
	}

	private void showAps(List<WifiGetApsResponseEntity.ApEntity> aps) {
		mapView.getOverlays().clear();
		if (aps != null && aps.size() > 0) {
			mapView.getOverlays().add(
					new WifiItemOverlay(getResources().getDrawable(R.drawable.wifi_mark_red), aps));
			WifiGetApsResponseEntity.ApEntity first = aps.get(0);
			mapView.getController().setCenter(
					new GeoPoint((int) (Double.parseDouble(first.getAp_latitude()) * 1E6),
							(int) (Double.parseDouble(first.getAp_longitude()) * 1E6)));
		}
		mapView.invalidate();
	}
}
