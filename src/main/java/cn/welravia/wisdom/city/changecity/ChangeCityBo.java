package cn.welravia.wisdom.city.changecity;

import android.content.Context;

import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.city.changecity.location.LocationInfoMgr;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.entity.CityEntity;
import cn.welravia.wisdom.city.entity.ProvinceEntity;
import cn.welravia.wisdom.city.entity.ProvinceListEntity;
import cn.welravia.wisdom.city.sqlite.model.CityListInfo;
import cn.welravia.wisdom.city.sqlite.service.ProvinceInfoService;
import cn.welravia.wisdom.city.utils.MenuUtil;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

import com.j256.ormlite.dao.GenericRawResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 切换城市业务：城市列表请求、定位城市、选中城市名称及省份城市的本地缓存
 */
public class ChangeCityBo {

	private Context mContext;
	private ProvinceInfoService service;

	public ChangeCityBo(Context context) {
		this.mContext = context;
		this.service = ProvinceInfoService.getInstance(context);
	}

	/**
	 * 定位到的城市，未定位时为null
	 */
	public CityEntity getLocationInfo() {
		return LocationInfoMgr.getInstance().getCityEntity();
	}

	public String getSelectCityName() {
		return MenuUtil.getCityName(mContext);
	}

	public void setSelectCityName(String cityName) {
		MenuUtil.setCityName(mContext, cityName);
	}

	/**
	 * 请求省份城市列表
	 * 
	 * @param parentCode
	 *            当前城市编码的上级编码，如44
	 */
	public void startRequestCityTask(String parentCode,
			HttpCallBack<BaseResp> callBack) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("parent_code", parentCode);
		CommonTask task = CommonTask.newInstance(callBack, mContext,
				ProvinceListEntity.class);
		task.setParams(params, Config.UrlConfig.URL_CITY_LIST);
		task.execute();
	}

	public List<ProvinceEntity> getOrderProvinces() {
		return service.getOrderProvincesByPinyin();
	}

	public GenericRawResults<CityListInfo> getSearchResult(String searchStr) {
		return service.getSearchResult(searchStr);
	}

	public void deleteProvinceCity() {
		service.deleteProvinceCity();
	}

	public void saveProvinceList(List<ProvinceEntity> provinces) {
		service.saveProvinceList(provinces);
	}

	public void saveProvinceList(List<ProvinceEntity> provinces,
			CityEntity currentCity) {
		service.saveProvinceList(provinces, currentCity);
	}
}
