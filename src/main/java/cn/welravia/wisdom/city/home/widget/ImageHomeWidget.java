package cn.welravia.wisdom.city.home.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.home.widget.entity.PlainTextEntity;
import cn.welravia.wisdom.city.utils.CityImageLoader;

import java.util.List;

/**
 * 单张图片widget：菜单数据的第一张图片及标题，失败时点击重新加载
 */
public class ImageHomeWidget extends MenuDataWidget {

	private ImageView picture;
	private TextView title;

	public ImageHomeWidget(Context context) {
		super(context, R.layout.widget_home_image, R.id.widget_pic_reload);
		picture = (ImageView) findViewById(R.id.widget_pic_layout);
		title = (TextView) findViewById(R.id.widget_pic_title);
	}

	public void setParams(String menuId, String menuName) {
		this.menuId = menuId;
		title.setText(menuName);
	}

	@Override
	protected boolean show(List<PlainTextEntity.PlainTextData> data) {
		if (data.isEmpty()) {
			return false;
		}
		title.setText(data.get(0).getTitle());
		new CityImageLoader(mContext).loadUrl(picture, data.get(0).getImg());
		return true;
	}
}
