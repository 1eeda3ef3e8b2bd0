/*
 * Map overlay that puts one marker on the map for each access point in a list and remembers which
 * access point was tapped last. Marker i is built from the i-th access point, so the tap index
 * maps straight back to its entity.
 */
package cn.welravia.wifi.widget;

import android.graphics.drawable.Drawable;

import cn.welravia.wifi.entity.WifiGetApsResponseEntity;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class WifiItemOverlay extends ItemizedOverlay<OverlayItem> {

	private List<WifiGetApsResponseEntity.ApEntity> poiEntitys;
	private List<OverlayItem> mOverlayItems = new ArrayList<OverlayItem>();
	private WifiGetApsResponseEntity.ApEntity poitem;
	
	/**
	 * Leaves poiEntitys null, so size() and onTap need the list constructor.
	 */
	public WifiItemOverlay(Drawable drawable) {
		super(drawable);
	}
	
	public WifiItemOverlay(Drawable drawable,
			List<WifiGetApsResponseEntity.ApEntity> poiEntitys) {
		// boundCenterBottom sets the marker bounds so the bottom center of the image sits on the
		// point.
		super(boundCenterBottom(drawable));
		this.poiEntitys = poiEntitys;
		for (WifiGetApsResponseEntity.ApEntity poiEntity : this.poiEntitys) {
			// Coordinates become integer microdegrees: the string "116.397" gives 116397000; the
			// cast truncates, and a non-numeric string throws NumberFormatException.
			int lon = (int) (Double.parseDouble(poiEntity.getAp_longitude()) * 1E6);
			int lat = (int) (Double.parseDouble(poiEntity.getAp_latitude()) * 1E6);
			// GeoPoint takes latitude first, then longitude.
			GeoPoint gp = new GeoPoint(lat, lon);
			OverlayItem overlayItem = new OverlayItem(gp,
					poiEntity.getAp_zone_desc(), "wifi标记");
			mOverlayItems.add(overlayItem);
		}
		// Called only once mOverlayItems is filled, because populate builds its items from size()
		// and createItem.
		populate();
	}
	
	@Override
	protected OverlayItem createItem(int i) {
		return mOverlayItems.get(i);
	}

	public WifiGetApsResponseEntity.ApEntity getPoitem() {
		return poitem;
	}

	@Override
	protected boolean onTap(int pIndex) {
		// The index is valid in poiEntitys because the items were added in the same order as the
		// entities.
		poitem = poiEntitys.get(pIndex);
		return super.onTap(pIndex);
	}

	public void setPoitem(WifiGetApsResponseEntity.ApEntity poitem) {
		this.poitem = poitem;
	}

	/**
	 * Equals the number of items built in the constructor, one per entity.
	 */
	@Override
	public int size() {
		// 返回地图上面有多少个标注的数据
		return poiEntitys.size();
	}

}
