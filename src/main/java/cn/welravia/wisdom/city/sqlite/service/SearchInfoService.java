/*
 * Stores two lists of search hot words, one from Baidu and one from the app, each in its own table
 * behind a static ORMLite DAO. A lazily created singleton builds both DAOs from the shared helper
 * the first time it runs. Callers clear a table with a raw delete, write entities by converting
 * each one to its table model, and read all rows back converted to entities.
 */
package cn.welravia.wisdom.city.sqlite.service;

import android.content.Context;

import cn.welravia.wisdom.city.search.AppHotWordEntity;
import cn.welravia.wisdom.city.search.BaiduHotWordEntity;
import cn.welravia.wisdom.city.sqlite.DBHelper;
import cn.welravia.wisdom.city.sqlite.DBManager;
import cn.welravia.wisdom.city.sqlite.model.AppHotWordInfo;
import cn.welravia.wisdom.city.sqlite.model.BaiduHotWordInfo;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class SearchInfoService {
    /** 百度热词数据库表操作 */
    private static RuntimeExceptionDao<BaiduHotWordInfo, Integer> baiduDao = null;
    /** App热词数据库表操作 */
    private static RuntimeExceptionDao<AppHotWordInfo, Integer> appDao = null;
    /** 单例 */
    private static SearchInfoService searchInfoService;
    static final Object sInstanceSync = new Object();

    /**
     * Both DAOs are static and created together, so the baiduDao null check also covers appDao.
     */
    private SearchInfoService(Context context) {
        if (baiduDao == null) {
            DBHelper helper = DBManager.getHelper(context);
            baiduDao = helper.getRuntimeExceptionDao(BaiduHotWordInfo.class);
            appDao = helper.getRuntimeExceptionDao(AppHotWordInfo.class);
        }
    }

    /**
     * Lazy singleton: the first caller's context builds the DAOs, and the lock guards only
     * creation.
     */
    public static SearchInfoService getInstance(Context context) {
        synchronized (sInstanceSync) {
            if (searchInfoService == null) {
                searchInfoService = new SearchInfoService(context);
            }
        }
        return searchInfoService;
    }

    /**
     * 删除app热词
     */
    public void deleteAppWords() {
        // saveAppWords does not clear the table, so rows missing from a new list stay unless this
        // runs first.
        appDao.executeRaw("delete from t_app_hot_words_info");
    }

    /**
     * 删除百度热词
     */
    public void deleteBaiduWords() {
        baiduDao.executeRaw("delete from t_baidu_hot_words_info");
    }

    /**
     * 获取App热词
     *
     * @return App热词列表
     */
    public List<AppHotWordEntity> getAppHotWords() {
        List<AppHotWordEntity> appHotWords = new ArrayList<AppHotWordEntity>();
        // Returns an empty list, never null, when the table has no rows; order is whatever
        // queryForAll yields.
        List<AppHotWordInfo> list = appDao.queryForAll();
        if (list != null && list.size() > 0) {
            for (AppHotWordInfo appHotWordInfo : list) {
                AppHotWordEntity entity = AppHotWordEntity.toWordEntity(appHotWordInfo);
                appHotWords.add(entity);
            }
        }
        return appHotWords;
    }

    /**
     * 获取百度热词
     *
     * @return 百度热词列表
     */
    public List<BaiduHotWordEntity> getBaiduHotWords() {
        List<BaiduHotWordEntity> baiduHotWords = new ArrayList<BaiduHotWordEntity>();
        List<BaiduHotWordInfo> list = baiduDao.queryForAll();
        if (list != null && list.size() > 0) {
            for (BaiduHotWordInfo baiduHotWordInfo : list) {
                BaiduHotWordEntity entity = BaiduHotWordEntity.toHotWordEntity(baiduHotWordInfo);
                baiduHotWords.add(entity);
            }
        }
        return baiduHotWords;
    }

    /**
     * 存储App热词
     *
     * @param lists 热词列表
     */
    public void saveAppWords(List<AppHotWordEntity> lists) {
        if (lists != null && lists.size() > 0) {
            for (AppHotWordEntity appHotWordEntity : lists) {
                AppHotWordInfo info = appHotWordEntity.toAppHotWordInfo();
                // createOrUpdate updates a row whose id is already stored and inserts otherwise,
                // so a word saved twice with the same id is updated in place rather than added
                // again.
                appDao.createOrUpdate(info);
            }
        }
    }

    /**
     * 存储百度热词
     *
     * @param lists 热词列表
     */
    public void saveBaiduWords(List<BaiduHotWordEntity> lists) {
        if (lists != null && lists.size() > 0) {
            for (BaiduHotWordEntity baiduHotWordEntity : lists) {
                BaiduHotWordInfo info = baiduHotWordEntity.toBaiduHotWordInfo();
                // Same create-or-update rule as the app words; null or empty lists write nothing.
                baiduDao.createOrUpdate(info);
            }
        }
    }
}
