/*
 * Keeps the province and city tables of the local database through two shared ORMLite DAOs held by
 * a lazily created singleton. Bulk loads write each province row and then its city rows inside one
 * transaction on the helper's writable database, rolling back and rethrowing on a runtime failure.
 * Reads return ordered province lists, a province by name or by city code, and a like-search over
 * cities. The insert_date column drives ordering: most rows are reset to '0' and one province can
 * be moved to tomorrow, so that province sorts first in getOrderProvincesByPinyin.
 */
package cn.welravia.wisdom.city.sqlite.service;

import android.content.Context;

import cn.welravia.wisdom.city.changecity.ChangeCityUtil;
import cn.welravia.wisdom.city.entity.CityEntity;
import cn.welravia.wisdom.city.entity.ProvinceEntity;
import cn.welravia.wisdom.city.sqlite.DBHelper;
import cn.welravia.wisdom.city.sqlite.DBManager;
import cn.welravia.wisdom.city.sqlite.model.CityListInfo;
import cn.welravia.wisdom.city.sqlite.model.ProvinceListInfo;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;
import cn.welravia.wisdom.tools.TimeUitls;

import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ProvinceInfoService {

    /**
     * Both DAOs are static, so every instance shares them; the constructor builds them only while
     * provinceDao is still null.
     */
    private static RuntimeExceptionDao<ProvinceListInfo, Integer> provinceDao = null;

    private static RuntimeExceptionDao<CityListInfo, Integer> cityDao = null;

    /**
     * Set only by the constructor call that creates the DAOs; the transactional saves use it to
     * open a writable connection.
     */
    private DBHelper helper;

    private static ProvinceInfoService provinceInfoService;

    private Context context;

    static final Object sInstanceSync = new Object();

    /**
     * Passed to ProvinceListInfo.converter by the two-argument saveProvinceList; true only while
     * the matching province is being written.
     */
    static boolean currentCity = false;

    private ProvinceInfoService(Context context) {
        if (provinceDao == null) {
            this.context = context;
            helper = DBManager.getHelper(context);
            provinceDao = helper.getRuntimeExceptionDao(ProvinceListInfo.class);
            cityDao = helper.getRuntimeExceptionDao(CityListInfo.class);
        }
    }

    /**
     * Lazy singleton guarded by sInstanceSync; the context given on the first call is the one
     * kept, and later contexts are ignored.
     */
    public static ProvinceInfoService getInstance(Context context) {
        synchronized (sInstanceSync) {
            if (provinceInfoService == null) {
                provinceInfoService = new ProvinceInfoService(context);
            }
        }
        return provinceInfoService;
    }

    /**
     * Clears both tables, cities included, with no transaction around the two deletes.
     */
    public void deleteProvinceCity() {
        provinceDao.executeRaw("delete from t_province_list_info");
        cityDao.executeRaw("delete from t_city_list_info");
    }

    /**
     * 根据城市编码得到省份
     *
     * @param cityCode 城市编码
     */
    public ProvinceEntity findProvinceByCityCode(String cityCode) {
        // Starts with an empty entity, so the method never returns null; when no city code
        // matches, the caller gets that empty entity.
        ProvinceEntity province = new ProvinceEntity();
        List<CityListInfo> list = cityDao.queryForAll();
        if (list != null && list.size() > 0) {
            for (CityListInfo info : list) {
                // Scans every city row with no early exit, so if several rows share the code the
                // last one's province wins.
                if (info.getCityCode().equals(cityCode)) {
                    // 找到市县的省份
                    province = ProvinceEntity.convert(info.getProvince());
                }
            }
        }
        return province;
    }

    /**
     * 获取定位状态
     */
    public boolean getLocationStatus() {
        // Without a network connection this reports false whatever the stored k_location_success
        // flag says.
        if (!CommonUtils.isNetConnectionAvailable(context)) {
            return false;
        }
        return SharedPreferencesUtil.getBoolean(context,
                "k_location_success");
    }

    /**
     * 按拼音获取省份
     */
    public List<ProvinceEntity> getOrderProvincesByPinyin() {
        List<ProvinceEntity> list = new ArrayList<ProvinceEntity>();
        try {
            QueryBuilder<ProvinceListInfo, Integer> queryBuilder = provinceDao.queryBuilder();
            // insert_date descending comes first and pinyin ascending only breaks ties; after
            // updateInitInsertDate sets most dates to '0', a row dated tomorrow sorts ahead of all
            // of them, and the '0' rows fall back to pinyin order.
            queryBuilder.orderBy("insert_date", false);// 添加排序条件
            queryBuilder.orderBy("pinyin", true);// 添加排序条件
            List<ProvinceListInfo> provinceList = queryBuilder.query();
            for (ProvinceListInfo infoListInfo : provinceList) {
                list.add(ProvinceEntity.convert(infoListInfo));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 判断是否有相同的省份，并获取数据库中省份的数据
     *
     * @param provinceName
     */
    public ProvinceListInfo getProvince(String provinceName) {
        // Returns the first row whose province_name equals the name, or a fresh empty
        // ProvinceListInfo when the name is empty or nothing matches, never null.
        ProvinceListInfo provinceListInfo = new ProvinceListInfo();
        if (!StringUtil.isEmpty(provinceName)) {
            List<ProvinceListInfo> list = provinceDao.queryForEq("province_name",
                    provinceName);
            if (list != null && list.size() > 0) {
                provinceListInfo = list.get(0);
            }
        }
        return provinceListInfo;
    }

    /**
     * 根据搜索内容获取本地结果
     *
     * @param searchCityName
     */
    public GenericRawResults<CityListInfo> getSearchResult(String searchCityName) {
        // City name and code match anywhere in the value, while full pinyin and initials match
        // only as a prefix; for input "an", a pin_yin starting with "an" matches but one that
        // merely contains it does not.
        String whereClause = "where " + "city_name like ? "
                + "or city_code like ? " + "or all_first_pin_yin like ? "
                + "or pin_yin like ?"
                + " order by pin_yin";
        String query = "select * from t_city_list_info " + whereClause;
        // The four arguments bind to the four ? placeholders in order, so the two %x% patterns go
        // to name and code and the two x% patterns to the pinyin columns.
        return cityDao.queryRaw(query,
                cityDao.getRawRowMapper(), "%" + searchCityName + "%", "%" + searchCityName + "%",
                searchCityName + "%", searchCityName + "%");
    }

    public void saveCityList(List<CityEntity> list, ProvinceListInfo provinceListInfo) {
        // Null or empty lists, or a null province, write nothing; each city is created as a new
        // row converted together with the given province object.
        if (list != null && list.size() > 0 && provinceListInfo != null) {
            for (CityEntity cityEntity : list) {
                /**
                 * 保存市县数据
                 */
                CityListInfo cityListInfo = CityListInfo.converter(cityEntity, provinceListInfo);
                cityDao.create(cityListInfo);
            }
        }
    }

    /**
     * 保存所有省份的数据
     *
     * @param provinceList
     */
    public void saveProvinceList(List<ProvinceEntity> provinceList) {
        if (provinceList != null && provinceList.size() > 0) {

            // Opens a connection on the writable database with auto-commit turned off below, so
            // all province and city inserts in the loop land in one transaction.
            AndroidDatabaseConnection connection = new AndroidDatabaseConnection(
                    helper.getWritableDatabase(), true);
            connection.setAutoCommit(false);

            try {
            for (ProvinceEntity provinceEntity : provinceList) {
                /**
                 * 保存省份数据
                 */
                ProvinceListInfo provinceListInfo = ProvinceListInfo.converter(provinceEntity);
                // The province row is created before its cities, and the same object is then
                // handed to saveCityList for both the cities and the build cities.
                provinceDao.create(provinceListInfo);

                List<CityEntity> cityList = provinceEntity.getCities();
                saveCityList(cityList, provinceListInfo);
                saveCityList(provinceEntity.getBuildCities(), provinceListInfo);
            }
            } catch (RuntimeException e) {
                try {
                    connection.rollback(null);
                } catch (SQLException e2) {
                    Log.e("" + e2);
                }
                // RuntimeExceptionDao reports database errors as runtime exceptions, so this catch
                // covers failed inserts; after the rollback the exception goes on to the caller.
                throw e;
            }

            // A commit failure is logged and not rethrown.
            try {
                connection.commit(null);
            } catch (SQLException e) {
                Log.e("" + e);
            }

        }
    }

    public void saveProvinceList(List<ProvinceEntity> provinceList, CityEntity currentCityEntity) {
        // Same transactional save as the one-argument version, except that one province is flagged
        // as current; nothing is written when the current city is null.
        if (provinceList != null && provinceList.size() > 0
                && currentCityEntity != null) {

            // 初始化当前省份
            ProvinceEntity provinceEntity = new ProvinceEntity();
            // 如果当前城市不为空，获取当前城市的省份
            if (currentCityEntity != null) {
                // Looks up the province for the current city's code among the given provinces.
                provinceEntity = ChangeCityUtil.getProvinceFromCity(
                        currentCityEntity.getCity_code(), provinceList);
            }

            AndroidDatabaseConnection connection = new AndroidDatabaseConnection(
                    helper.getWritableDatabase(), true);
            connection.setAutoCommit(false);

            try {
            for (ProvinceEntity province : provinceList) {
                /**
                 * 保存省份数据
                 */
                if (province.getProvinceName().contains(provinceEntity.getProvinceName())) {
                    // The static flag marks only the province being saved in this pass. The reset
                    // at the end of the loop body keeps the next province from being flagged too.
                    ProvinceInfoService.currentCity = true;
                }
                // The flag set above goes into the converted row, so only the matching province is
                // stored as current; because contains is used, a province named 江西省 matches a
                // current province name of 江西.
                ProvinceListInfo provinceListInfo = ProvinceListInfo.converter(province,
                        ProvinceInfoService.currentCity);
                provinceDao.create(provinceListInfo);

                List<CityEntity> cityList = province.getCities();
                saveCityList(cityList, provinceListInfo);
                saveCityList(province.getBuildCities(), provinceListInfo);
                ProvinceInfoService.currentCity = false;
            }
            } catch (RuntimeException e) {
                // Clears the flag on failure too, so a rollback part way through does not leave
                // the next save starting with a province already marked.
                ProvinceInfoService.currentCity = false;
                try {
                    connection.rollback(null);
                } catch (SQLException e2) {
                    Log.e("" + e2);
                }
                throw e;
            }

            try {
                connection.commit(null);
            } catch (SQLException e) {
                Log.e("" + e);
            }

        }
    }

    /**
     * 更新初始化省份的日期为0
     */
    public void updateInitInsertDate() {
        // 重置省份日期
        StringBuilder builder = new StringBuilder();
        // Sets insert_date to '0' on every province row except those named 江西 or 江西省, which keep
        // their stored date and so can stay ahead in the date-ordered list.
        builder.append("update ");
        builder.append("t_province_list_info");
        builder.append(" set ");
        builder.append("insert_date");
        builder.append(" = '0'");
        builder.append(" where ");
        builder.append("province_name");
        builder.append(" != '江西' and ");
        builder.append("province_name");
        builder.append(" != '江西省'");
        String sql = builder.toString();
        provinceDao.executeRaw(sql);
    }

    /**
     * 根据省份名称更新省份的日期
     *
     * @param province
     */
    public void updateProvince(ProvinceEntity province) {
        if (province != null) {
            // The converted row is marked true, then takes the id of the stored row with the same
            // name, so update overwrites that row instead of adding one.
            ProvinceListInfo provinceListInfo = ProvinceListInfo.converter(province, true);
            ProvinceListInfo storedProvince = getProvince(province.getProvinceName());
            provinceListInfo.setId(storedProvince.getId());
            provinceDao.update(provinceListInfo);
        }
    }

    /**
     * 根据城市编码更新省份的日期 （已弃用）
     *
     * @param cityCode 城市编码
     */
    @Deprecated
    public void updateProvinceByCityCode(String cityCode) {
        // 根据城市编码得到省份
        ProvinceEntity province = findProvinceByCityCode(cityCode);
        String provinceName = "";
        if (province != null) {
            provinceName = province.getProvinceName();
        }
        // 日期设为明天，按日期倒序时排在前面
        String sql = "update t_province_list_info set "
                + "insert_date" + " = '" + TimeUitls.getTomorrowTime()
                + "' where " + "province_name"
                + " = '" + provinceName + "'";
        provinceDao.executeRaw(sql);
    }
}
