package cn.welravia.wisdom.city.sqlite.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import cn.welravia.wisdom.city.entity.CityEntity;
import cn.welravia.wisdom.city.entity.ProvinceEntity;
import cn.welravia.wisdom.city.entity.ProvinceListEntity;
import cn.welravia.wisdom.city.sqlite.model.CityListInfo;
import cn.welravia.wisdom.city.sqlite.model.ProvinceListInfo;
import cn.welravia.wisdom.tools.JsonUtil;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ProvinceInfoService saves the server's province list in SQLite, orders it and searches cities. */
@RunWith(RobolectricTestRunner.class)
public class ProvinceInfoServiceTest {

	private static final String PROVINCES = "{\"provinces\":["
			+ "{\"provinceName\":\"福建\",\"pinyin\":\"fujian\",\"cities\":["
			+ "{\"city_code\":\"350100\",\"city_name\":\"福州\",\"pin_yin\":\"fuzhou\",\"all_first_pin_yin\":\"fz\"},"
			+ "{\"city_code\":\"350200\",\"city_name\":\"厦门\",\"pin_yin\":\"xiamen\",\"all_first_pin_yin\":\"xm\"}],"
			+ "\"buildCities\":[{\"city_code\":\"350300\",\"city_name\":\"莆田\",\"is_build\":\"1\"}]},"
			+ "{\"provinceName\":\"江西\",\"pinyin\":\"jiangxi\",\"cities\":["
			+ "{\"city_code\":\"360100\",\"city_name\":\"南昌\",\"pin_yin\":\"nanchang\",\"all_first_pin_yin\":\"nc\"}]},"
			+ "{\"provinceName\":\"安徽\",\"pinyin\":\"anhui\",\"cities\":["
			+ "{\"city_code\":\"340100\",\"city_name\":\"合肥\",\"pin_yin\":\"hefei\",\"all_first_pin_yin\":\"hf\"}]}]}";

	private final Context context = RuntimeEnvironment.getApplication();

	private ProvinceInfoService service;

	private List<ProvinceEntity> provinces;

	@Before
	public void setUp() {
		service = ProvinceInfoService.getInstance(context);
		service.deleteProvinceCity();
		provinces = JsonUtil.toObject(PROVINCES, ProvinceListEntity.class).getProvinces();
	}

	private static String names(List<ProvinceEntity> list) {
		List<String> names = new ArrayList<String>();
		for (ProvinceEntity p : list) {
			names.add(p.getProvinceName() + p.getCities().size());
		}
		return names.toString();
	}

	@Test
	public void savesAndOrdersProvinces() throws Exception {
		service.saveProvinceList(provinces);
		List<ProvinceEntity> ordered = service.getOrderProvincesByPinyin();
		assertEquals("[安徽1, 福建2, 江西1]", names(ordered));
		// with no located city no province is stamped with the second of its save
		Field date = ProvinceListInfo.class.getDeclaredField("insertDate");
		date.setAccessible(true);
		for (ProvinceEntity province : provinces) {
			assertEquals("0", date.get(service.getProvince(province.getProvinceName())));
		}
		assertEquals("厦门", ordered.get(1).getCities().get(1).getCity_name());
		// build cities come back as build cities
		assertEquals("莆田1", ordered.get(1).getBuildCities().get(0).getCity_name()
				+ ordered.get(1).getBuildCities().get(0).getIs_build());

		// the current city's province comes first
		service.deleteProvinceCity();
		service.saveProvinceList(provinces, provinces.get(0).getCities().get(1));
		assertEquals("[福建2, 安徽1, 江西1]", names(service.getOrderProvincesByPinyin()));
		assertEquals("江西", service.findProvinceByCityCode("360100").getProvinceName());
	}

	@Test
	public void searchesCities() throws Exception {
		service.saveProvinceList(provinces);
		List<String> found = new ArrayList<String>();
		for (String query : new String[] { "35", "x", "南", "zz" }) {
			for (CityListInfo city : service.getSearchResult(query).getResults()) {
				CityEntity entity = CityEntity.converter(city);
				found.add(entity.getCity_name() + ProvinceEntity.convert(city.getProvince()).getProvinceName());
			}
		}
		assertEquals("[莆田福建, 福州福建, 厦门福建, 厦门福建, 南昌江西]", found.toString());
	}
}
