package cn.welravia.wisdom.city.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.home.widget.adapter.PlainTextAdapter;
import cn.welravia.wisdom.city.home.widget.bo.CommonWidgetBo;
import cn.welravia.wisdom.city.home.widget.entity.PlainTextEntity;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

/**
 * 纯文本widget：菜单的文字列表，失败时点击重新加载
 */
public class PlainTextWidget extends BaseHomeWidget implements
		HttpCallBack<BaseResp> {

	private String menuId;
	private String menuName;
	private ListView listView;
	private View reload;

	public PlainTextWidget(Context context) {
		super(context, R.layout.widget_plaintext);
		listView = (ListView) findViewById(R.id.list_plaintext);
		reload = findViewById(R.id.plaintext_reload);
		reload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
	}

	public void setParams(String menuId, String menuName) {
		this.menuId = menuId;
		this.menuName = menuName;
	}

	public void refresh() {
		reload.setVisibility(View.GONE);
		new CommonWidgetBo(this, mContext).getWidgetData(menuId);
	}

	@Override
	public void call(BaseResp resp) {
		PlainTextEntity entity = (PlainTextEntity) resp.getObj();
		if (resp.isSuccess() && entity != null && entity.getData() != null) {
			listView.setAdapter(new PlainTextAdapter(mContext, entity
					.getData(), menuName));
		} else {
			reload.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onNetWorkError() {
		reload.setVisibility(View.VISIBLE);
	}

	@Override
	public void progress(Object... values) {
	}
}
