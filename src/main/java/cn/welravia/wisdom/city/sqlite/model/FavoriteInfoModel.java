/*
 * Maps one row of the ORMLite table t_favorite_info, pairing a menu item id with app info text and
 * a city code, each kept as a plain string column.
 */
package cn.welravia.wisdom.city.sqlite.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 类描述：收藏
 */
@DatabaseTable(tableName = "t_favorite_info")
public class FavoriteInfoModel implements Serializable {

    private static final long serialVersionUID = -4385627951756290549L;

    /**
     * ORMLite builds instances through this no-argument constructor when reading rows, then fills
     * the annotated fields.
     */
    public FavoriteInfoModel() {
    }

    /**
     * id
     */
    @DatabaseField(generatedId = true)
    private int id;
    // 菜单ID
    @DatabaseField(columnName = "item_id")
    private String itemId;
    // 应用信息
    @DatabaseField(columnName = "app_info")
    private String appInfo;
    // 地市编码
    @DatabaseField(columnName = "city_code")
    private String citycode;

    public String getAppInfo() {
        return appInfo;
    }

    public String getCitycode() {
        return citycode;
    }

    public int getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    /**
     * Because id is generatedId, the database assigns it on insert and ORMLite writes it back
     * here.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

}
