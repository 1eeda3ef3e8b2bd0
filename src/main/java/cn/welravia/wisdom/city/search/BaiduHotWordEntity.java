/*
 * Serializable Baidu hot word pairing a word with its url, built from an app hot word or from the
 * stored BaiduHotWordInfo model. toBaiduHotWordInfo converts back for storage, stamping the
 * current time.
 */
package cn.welravia.wisdom.city.search;

import cn.welravia.wisdom.city.sqlite.model.BaiduHotWordInfo;
import cn.welravia.wisdom.tools.TimeUitls;

import java.io.Serializable;

public class BaiduHotWordEntity implements Serializable {
    private static final long serialVersionUID = -193115154555971488L;
    private String url;
    private String word;

    /**
     * App hot words carry no link, so the url is set to an empty string; a null argument leaves
     * both word and url null.
     */
    public static BaiduHotWordEntity toHotWordEntity(AppHotWordEntity wordEntity) {
        BaiduHotWordEntity hotWord = new BaiduHotWordEntity();
        if (wordEntity != null) {
            hotWord.setWord(wordEntity.getKey_word());
            hotWord.setUrl("");
        }
        return hotWord;
    }

    /**
     * Copies word and url one-to-one from the stored model; a null model gives an entity with both
     * fields null.
     */
    public static BaiduHotWordEntity toHotWordEntity(BaiduHotWordInfo hotWordInfo) {
        BaiduHotWordEntity hotWord = new BaiduHotWordEntity();
        if (hotWordInfo != null) {
            hotWord.setWord(hotWordInfo.getBaiduWord());
            hotWord.setUrl(hotWordInfo.getBaiduUrl());
        }
        return hotWord;
    }

    public String getUrl() {
        return url;
    }

    public String getWord() {
        return word;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * The insert date is taken at conversion time, so records built in one pass may differ by the
     * clock between calls.
     */
    public BaiduHotWordInfo toBaiduHotWordInfo() {
        String currentTime = TimeUitls.getCurrentTime();

        BaiduHotWordInfo info = new BaiduHotWordInfo();

        info.setBaiduWord(this.getWord());
        info.setBaiduUrl(this.getUrl());
        info.setInsertDate(currentTime);

        return info;
    }
}
