package cn.welravia.wisdom.city.home.widget;

import android.content.Context;
import android.view.View;

import cn.welravia.wisdom.city.home.widget.bo.CommonWidgetBo;
import cn.welravia.wisdom.city.home.widget.entity.PlainTextEntity;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

import java.util.List;

/**
 * 显示菜单widget数据的widget：请求菜单的数据，失败时点击重新加载
 */
public abstract class MenuDataWidget extends BaseHomeWidget implements
		HttpCallBack<BaseResp> {

	protected String menuId;
	private View reload;

	public MenuDataWidget(Context context, int layoutId, int reloadId) {
		super(context, layoutId);
		reload = findViewById(reloadId);
		reload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
	}

	public void refresh() {
		reload.setVisibility(View.GONE);
		new CommonWidgetBo(this, mContext).getWidgetData(menuId);
	}

	/**
	 * 显示菜单数据
	 * 
	 * @return 没有可显示的数据时为false
	 */
	protected abstract boolean show(List<PlainTextEntity.PlainTextData> data);

	@Override
	public void call(BaseResp resp) {
		PlainTextEntity entity = (PlainTextEntity) resp.getObj();
		if (!resp.isSuccess() || entity == null || entity.getData() == null
				|| !show(entity.getData())) {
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
