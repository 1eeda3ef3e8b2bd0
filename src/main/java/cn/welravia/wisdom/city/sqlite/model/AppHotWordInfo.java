package cn.welravia.wisdom.city.sqlite.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 对应的表 ：t_app_hot_words_info 字段：App热词,插入日期
 */
@DatabaseTable(tableName = "t_app_hot_words_info")
public class AppHotWordInfo {

	/**
	 * ORMLite 通过无参构造创建行对象
	 */
	public AppHotWordInfo() {
	}

	// id
	@DatabaseField(generatedId = true)
	private int id;
	// App热词
	@DatabaseField(columnName = "app_word")
	private String appWord;
	// 插入日期
	@DatabaseField(columnName = "insert_date")
	private String insertDate;

	public String getAppWord() {
		return appWord;
	}

	public void setAppWord(String appWord) {
		this.appWord = appWord;
	}

	public void setInsertDate(String insertDate) {
		this.insertDate = insertDate;
	}
}
