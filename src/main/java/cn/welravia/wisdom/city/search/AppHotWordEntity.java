/*
 * Serializable hot-word value holding a single keyword, convertible to and from menu items and the
 * stored AppHotWordInfo model. Null inputs to the factories yield an entity whose keyword is null,
 * and toAppHotWordInfo stamps the stored record with the current time.
 */
package cn.welravia.wisdom.city.search;

import cn.welravia.wisdom.city.entity.OldMenuItemEntity;
import cn.welravia.wisdom.city.sqlite.model.AppHotWordInfo;
import cn.welravia.wisdom.tools.TimeUitls;

import java.io.Serializable;

public class AppHotWordEntity implements Serializable {
    private static final long serialVersionUID = 7354797573680453464L;
    private String key_word;

    /**
     * Uses the menu item's name as the keyword; a null item leaves key_word null rather than
     * failing.
     */
    public static AppHotWordEntity toWordEntity(OldMenuItemEntity item) {
        AppHotWordEntity hotWord = new AppHotWordEntity();
        if (item != null) {
            hotWord.setKey_word(item.getItem_name());
        }
        return hotWord;
    }

    public static AppHotWordEntity toWordEntity(AppHotWordInfo hotWordInfo) {
        AppHotWordEntity hotWord = new AppHotWordEntity();
        if (hotWordInfo != null) {
            hotWord.setKey_word(hotWordInfo.getAppWord());
        }
        return hotWord;
    }

    public String getKey_word() {
        return key_word;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    /**
     * Each call builds a fresh record whose insert date is the time of this call, not of when the
     * word was obtained.
     */
    public AppHotWordInfo toAppHotWordInfo() {
        String currentTime = TimeUitls.getCurrentTime();
        AppHotWordInfo info = new AppHotWordInfo();
        info.setAppWord(this.getKey_word());
        info.setInsertDate(currentTime);
        return info;
    }
}
