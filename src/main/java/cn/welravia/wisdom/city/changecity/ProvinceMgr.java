package cn.welravia.wisdom.city.changecity;

import android.content.Context;

import cn.welravia.wisdom.city.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存中的省份城市列表
 */
public class ProvinceMgr {

	private static ProvinceMgr mInstance = new ProvinceMgr();

	private List<ProvinceEntity> mProvinces = new ArrayList<ProvinceEntity>();

	public static ProvinceMgr getInstance() {
		return mInstance;
	}

	/**
	 * 复制一份保存，调用者之后会清空自己的列表
	 */
	public void refreshData(Context context, List<ProvinceEntity> provinces) {
		List<ProvinceEntity> copy = new ArrayList<ProvinceEntity>();
		if (provinces != null) {
			copy.addAll(provinces);
		}
		mProvinces = copy;
	}

	public List<ProvinceEntity> getProvince() {
		return new ArrayList<ProvinceEntity>(mProvinces);
	}
}
