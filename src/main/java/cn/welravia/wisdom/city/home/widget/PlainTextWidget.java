package cn.welravia.wisdom.city.home.widget;

import android.content.Context;
import android.widget.ListView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.home.widget.adapter.PlainTextAdapter;
import cn.welravia.wisdom.city.home.widget.entity.PlainTextEntity;

import java.util.List;

/**
 * 纯文本widget：菜单的文字列表，失败时点击重新加载
 */
public class PlainTextWidget extends MenuDataWidget {

	private String menuName;
	private ListView listView;

	public PlainTextWidget(Context context) {
		super(context, R.layout.widget_plaintext, R.id.plaintext_reload);
		listView = (ListView) findViewById(R.id.list_plaintext);
	}

	public void setParams(String menuId, String menuName) {
		this.menuId = menuId;
		this.menuName = menuName;
	}

	@Override
	protected boolean show(List<PlainTextEntity.PlainTextData> data) {
		if (data.isEmpty()) {
			return false;
		}
		listView.setAdapter(new PlainTextAdapter(mContext, data, menuName));
		return true;
	}
}
