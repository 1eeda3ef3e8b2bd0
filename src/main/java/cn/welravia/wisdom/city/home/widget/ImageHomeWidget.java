package cn.welravia.wisdom.city.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.home.widget.bo.CommonWidgetBo;
import cn.welravia.wisdom.city.home.widget.entity.PlainTextEntity;
import cn.welravia.wisdom.city.utils.CityImageLoader;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;

/**
 * 单张图片widget：菜单数据的第一张图片及标题，失败时点击重新加载
 */
public class ImageHomeWidget extends BaseHomeWidget implements
		HttpCallBack<BaseResp> {

	private String menuId;
	private ImageView picture;
	private TextView title;
	private View reload;

	public ImageHomeWidget(Context context) {
		super(context, R.layout.widget_home_image);
		picture = (ImageView) findViewById(R.id.widget_pic_layout);
		title = (TextView) findViewById(R.id.widget_pic_title);
		reload = findViewById(R.id.widget_pic_reload);
		reload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
	}

	public void setParams(String menuId, String menuName) {
		this.menuId = menuId;
		title.setText(menuName);
	}

	public void refresh() {
		reload.setVisibility(View.GONE);
		new CommonWidgetBo(this, mContext).getWidgetData(menuId);
	}

	@Override
	public void call(BaseResp resp) {
		PlainTextEntity entity = (PlainTextEntity) resp.getObj();
		if (resp.isSuccess() && entity != null && entity.getData() != null
				&& !entity.getData().isEmpty()) {
			PlainTextEntity.PlainTextData data = entity.getData().get(0);
			title.setText(data.getTitle());
			new CityImageLoader(mContext).loadUrl(picture, data.getImg());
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
