/*
 * Serializable response body for hot app search: a status string, a description and the list of
 * hot-word entities. Fields are plain data set by whoever parses or builds it.
 */
package cn.welravia.wisdom.city.search;

import java.io.Serializable;
import java.util.List;

public class HotAppEntity implements Serializable {
    private static final long serialVersionUID = -7424179383496589075L;
    private String desc;
    /**
     * May stay null when built without items, so readers calling size() on it need a non-null
     * list.
     */
    private List<AppHotWordEntity> item_list;
    private String status;

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getDesc() {
        return desc;
    }

    public List<AppHotWordEntity> getItem_list() {
        return item_list;
    }

    public String getStatus() {
        return status;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setItem_list(List<AppHotWordEntity> item_list) {
        this.item_list = item_list;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
