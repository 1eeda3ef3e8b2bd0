package cn.welravia.wisdom.city.sqlite.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 对应的表 ：t_baidu_hot_words_info 字段：百度热词,链接,插入日期
 */
@DatabaseTable(tableName = "t_baidu_hot_words_info")
public class BaiduHotWordInfo {

	/**
	 * ORMLite 通过无参构造创建行对象
	 */
	public BaiduHotWordInfo() {
	}

	// id
	@DatabaseField(generatedId = true)
	private int id;
	// 百度热词
	@DatabaseField(columnName = "baidu_word")
	private String baiduWord;
	// 热词链接
	@DatabaseField(columnName = "baidu_url")
	private String baiduUrl;
	// 插入日期
	@DatabaseField(columnName = "insert_date")
	private String insertDate;

	public String getBaiduWord() {
		return baiduWord;
	}

	public void setBaiduWord(String baiduWord) {
		this.baiduWord = baiduWord;
	}

	public String getBaiduUrl() {
		return baiduUrl;
	}

	public void setBaiduUrl(String baiduUrl) {
		this.baiduUrl = baiduUrl;
	}

	public void setInsertDate(String insertDate) {
		this.insertDate = insertDate;
	}
}
