/*
 * Maps one row of the ORMLite table t_menu, describing a menu entry with its icons, target package
 * and class, parent menu link, city code, ordering and app download details. Every field is a
 * private annotated column exposed through a plain getter and setter pair with no validation or
 * conversion, so values read back exactly as stored. The menu_parent_id and city_code columns are
 * indexed, which suits queries that fetch a city's menus or a parent's children. Implementing
 * Serializable lets an instance be passed whole through Java serialization.
 */
package cn.welravia.wisdom.city.sqlite.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 对应的表 ：t_menu 字段：包名,类名,菜单id,父菜单id,地市编码,菜单名称,菜单类型,菜单版本 等
 */
@DatabaseTable(tableName = "t_menu")
public class MenuItem implements Serializable {
    /**
     * A fixed value keeps serialized instances compatible across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 7163928912959328542L;

    /**
     * Required by ORMLite, which instantiates the class with no arguments and then sets the
     * columns.
     */
    public MenuItem() {
    }

    // id
    @DatabaseField(generatedId = true)
    private int id;
    // 图标地址
    @DatabaseField(columnName = "icon")
    private String icon;
    // v6图标地址
    @DatabaseField(columnName = "v6_icon")
    private String v6Icon;
    // 包名
    @DatabaseField(columnName = "package_name")
    private String package_;
    // 类名
    @DatabaseField(columnName = "clazz_name")
    private String main;
    // 是否要登陆
    @DatabaseField(columnName = "must_login")
    private boolean mustLogin;
    // 菜单id
    @DatabaseField(columnName = "menu_id")
    private String menuId;
    // 父菜单id
    @DatabaseField(columnName = "menu_parent_id", index = true)
    private String menuPid;
    // 地市编码
    @DatabaseField(columnName = "city_code", index = true)
    private String cityCode;
    // 菜单名称
    @DatabaseField(columnName = "menu_name")
    private String menuName;
    // 菜单类型
    @DatabaseField(columnName = "menu_type")
    private String menuType;
    // 菜单版本
    @DatabaseField(columnName = "menu_ver")
    private String menuVer;
    // url
    @DatabaseField(columnName = "url")
    private String url;
    // apk Url 地址
    @DatabaseField(columnName = "apk_url")
    private String appUrl;
    // app大小
    @DatabaseField(columnName = "app_size")
    private String appsize;
    // map数据
    @DatabaseField(columnName = "map")
    private String parMapString;
    // 是否推荐
    @DatabaseField(columnName = "recommend")
    private String recommend;
    // 推荐菜单排序
    @DatabaseField(columnName = "recommend_order")
    private int recommendOrder;
    // 菜单排序
    @DatabaseField(columnName = "menu_order")
    private int menuOrder;
    // 是否为app
    @DatabaseField(columnName = "is_app")
    private String isApp;
    // 基准线
    @DatabaseField(columnName = "base_line")
    private String baseLine;
    // 菜单描述
    @DatabaseField(columnName = "menu_desc")
    private String menudesc;
    // 是否为新
    @DatabaseField(columnName = "is_new")
    private String isNew;

    public String getAppUrl() {
        return appUrl;
    }

    /**
     * Size is held as text, not a number, so no unit or format is enforced.
     */
    public String getAppsize() {
        return appsize;
    }

    public String getBaseLine() {
        return baseLine;
    }

    /**
     * Indexed column, so filtering menus by city avoids a full table scan.
     */
    public String getCityCode() {
        return cityCode;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getIsApp() {
        return isApp;
    }

    public String getIsNew() {
        return isNew;
    }

    /**
     * Returns the class name stored in column clazz_name.
     */
    public String getMain() {
        return main;
    }

    /**
     * Reads field parMapString, held in column map as unparsed text.
     */
    public String getMap() {
        return parMapString;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    /**
     * An int column, so a menu never given an order holds 0.
     */
    public int getMenuOrder() {
        return menuOrder;
    }

    /**
     * Indexed column, so looking up child menus by parent id can use the index.
     */
    public String getMenuPid() {
        return menuPid;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getMenuVer() {
        return menuVer;
    }

    public String getMenudesc() {
        return menudesc;
    }

    /**
     * Backs column package_name; package is a reserved word in Java, so it cannot serve as the
     * field name.
     */
    public String getPackage_() {
        return package_;
    }

    /**
     * Kept as a String, like isApp and isNew, rather than a boolean; this class does not interpret
     * its values.
     */
    public String getRecommend() {
        return recommend;
    }

    public int getRecommendOrder() {
        return recommendOrder;
    }

    public String getUrl() {
        return url;
    }

    public String getV6Icon() {
        return v6Icon;
    }

    /**
     * Stored as a boolean column and false on a new instance until set.
     */
    public boolean isMustLogin() {
        return mustLogin;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public void setBaseLine(String baseLine) {
        this.baseLine = baseLine;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The database generates id on insert and ORMLite writes it back into this field.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIsApp(String isApp) {
        this.isApp = isApp;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setMain(String main) {
        this.main = main;
    }

    /**
     * Writes parMapString, the field getMap returns, despite the different parameter name.
     */
    public void setMap(String parMap) {
        parMapString = parMap;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuOrder(int menuOrder) {
        this.menuOrder = menuOrder;
    }

    public void setMenuPid(String menuPid) {
        this.menuPid = menuPid;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public void setMenuVer(String menuVer) {
        this.menuVer = menuVer;
    }

    public void setMenudesc(String menudesc) {
        this.menudesc = menudesc;
    }

    public void setMustLogin(boolean mustLogin) {
        this.mustLogin = mustLogin;
    }

    public void setPackage_(String package_) {
        this.package_ = package_;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setRecommendOrder(int recommendOrder) {
        this.recommendOrder = recommendOrder;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setV6Icon(String v6Icon) {
        this.v6Icon = v6Icon;
    }

}
