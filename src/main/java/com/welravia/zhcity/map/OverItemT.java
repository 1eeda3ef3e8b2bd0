/*
 * Turns entities with latitude and longitude strings into map markers and decides what a tap on
 * the map shows. The constructor converts each usable coordinate pair to a microdegree GeoPoint,
 * keeps the entity in a parallel list and animates the shared map view to the first one. Each
 * draw() stores every entity's projected screen position on the entity. onTap(GeoPoint, MapView)
 * compares the tap against those stored positions, so taps only find markers after a draw. One hit
 * opens the activity's popup through ClickPopListener, several open a choice dialog whose OK plays
 * the chosen video, and none hides the popup.
 */
package com.welravia.zhcity.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.welravia.zhcity.R;
import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay of entity markers. mGeoList and markerEntities stay index-aligned, because each entity with
 * usable coordinates adds one entry to both.
 */
class OverItemT extends ItemizedOverlay<OverlayItem> {
    private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
    private List<GlobalEyeEntity> markerEntities = new ArrayList<GlobalEyeEntity>();
    /**
     * Entities hit by the latest tap; cleared at the start of each onTap and read later by the
     * dialog's buttons.
     */
    private List<GlobalEyeEntity> playGlobalEyeEntities = new ArrayList<GlobalEyeEntity>();
    private ClickPopListener showPop;
    /**
     * Index of the dialog choice into playGlobalEyeEntities; reset to 0 to match the dialog's
     * initially checked row.
     */
    private int playSelectedGlobalEyeIndex;
    private Drawable marker;
    private Context mContext;
    /**
     * Ensures only the first usable entity triggers animateTo.
     */
    private boolean isCenterOperation = false;
    
    public OverItemT(Drawable m, Context context,List<GlobalEyeEntity> entities) {
        // boundCenterBottom sets the marker bounds so that the bottom centre of the image sits on
        // the geo point.
        super(boundCenterBottom(m));
        marker = m;
        mContext = context;
        if(entities != null && entities.size() > 0){
            for (GlobalEyeEntity entity : entities) {
                // An entity is skipped if either coordinate is null or exactly "0". Any other
                // string goes to Double.valueOf, which throws NumberFormatException if the string
                // is not numeric.
                if(entity.getLatitude() != null && !entity.getLatitude().equals("0")){//纬度
                    if(entity.getLongitude() != null && !entity.getLongitude().equals("0")){//经度
                        // Degrees are scaled to microdegrees and truncated to int, so 26.07467
                        // becomes 26074670.
                        GeoPoint p1 = new GeoPoint((int)(Double.valueOf(entity.getLatitude())*1E6),(int)(Double.valueOf(entity.getLongitude())*1E6));//将纬度和经度封装成一个点
                        mGeoList.add(new OverlayItem(p1, "", ""));
                        markerEntities.add(entity);
                        if(!isCenterOperation){
                            // Relies on GlobalEyeMapActivity.mMapView being set before this
                            // constructor runs.
                            GlobalEyeMapActivity.mMapView.getController().animateTo(p1);//直到此处才移动屏幕
                            isCenterOperation = true;
                        }
                   }
                }
            }
        }
        // Called once, after both lists are filled, so createItem and size see every marker.
        populate();
    }

    @Override
    protected OverlayItem createItem(int i) {
        return mGeoList.get(i);
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        for(GlobalEyeEntity entity : markerEntities) {
            // Screen positions are recomputed on every draw because panning and zooming change the
            // projection.
            int lon = (int)(Double.valueOf(entity.getLongitude())*1E6);
            int lat = (int)(Double.valueOf(entity.getLatitude())*1E6);
            Point ptCurPos = new Point();
            mapView.getProjection().toPixels(new GeoPoint(lat, lon), ptCurPos);
            // Stored with offsets of -25 and -29 px; onTap adds the same offsets back, so the
            // comparison is against the projected point itself.
            entity.setX(ptCurPos.x - 25);
            entity.setY(ptCurPos.y - 29);       
        }
        super.draw(canvas, mapView, shadow);
        boundCenterBottom(marker);
    };

    @Override
    protected boolean onTap(int index) {
        // Item taps are reported as handled with no action; hits are resolved by pixel distance in
        // onTap(GeoPoint, MapView).
        return true;
    }

    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        super.onTap(point, mapView);
        playGlobalEyeEntities.clear();
        if(markerEntities != null && !markerEntities.isEmpty()){
            for(GlobalEyeEntity se : markerEntities) {
                // Only entities whose longitude is non-zero are tested, using the X and Y stored
                // by the last draw().
                if(Double.compare(Double.valueOf(se.getLongitude()), 0) != 0){//经度
                   Point ptCurPos = new Point();
                   mapView.getProjection().toPixels(point, ptCurPos);
                   // A hit needs the tap within 40 px on each axis. A marker projected at (100,
                   // 200) stores (75, 171); a tap at (130, 230) is off by 30 and 30, so it is a
                   // hit, while a tap at (150, 230) is off by 50 on x, so it is not.
                   if(Math.abs(se.getX() + 25 - ptCurPos.x) <= 40 && Math.abs(se.getY() + 29 - ptCurPos.y) <= 40){
                       playGlobalEyeEntities.add(se);
                   }
                }
            }
        }
        // When several markers are in range, the user is asked which one to play and the popup is
        // hidden.
        if(playGlobalEyeEntities.size() > 1){
            showSelectedGlobalEyeDialog();
            GlobalEyeMapActivity.mPopView.setVisibility(View.GONE);
        } else if (playGlobalEyeEntities.size() == 1){
            // A single hit anchors the popup's bottom centre at the tapped point, not at the
            // marker. The entity then goes to the listener, which must already have been set
            // through setClickPopListener.
            MapView.LayoutParams geoLP = new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, point, MapView.LayoutParams.BOTTOM_CENTER);
            GlobalEyeMapActivity.mMapView.updateViewLayout(GlobalEyeMapActivity.mPopView, geoLP);
            GlobalEyeMapActivity.mPopView.setVisibility(View.VISIBLE);
            showPop.show(playGlobalEyeEntities.get(0));
        } else {
            GlobalEyeMapActivity.mPopView.setVisibility(View.GONE);
        }
        // Reports the tap as consumed even when nothing was hit.
        return true;
    }

    @Override
    public int size() {
        return mGeoList.size();
    }
    
    public void setClickPopListener(ClickPopListener show){
        this.showPop = show;
    }
    
    public interface ClickPopListener{
        void show(GlobalEyeEntity entity);
    }
    
    private void showSelectedGlobalEyeDialog(){
        playSelectedGlobalEyeIndex = 0;
        // Dialog rows follow the order of playGlobalEyeEntities, so the checked index selects the
        // entity directly.
        String[] items = new String[playGlobalEyeEntities.size()];
        for(int i = 0; i< items.length; ++i){
            items[i] = playGlobalEyeEntities.get(i).getPuName();
        }
        new AlertDialog.Builder(mContext).setTitle("选择摄象头").setSingleChoiceItems(items, 0,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        playSelectedGlobalEyeIndex = which;
                    }
                }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Long typeCode = null;
                // Same type-code rule as the activity's play button: null or blank gives null,
                // otherwise the trimmed string is parsed to Long.
                if(playGlobalEyeEntities.get(playSelectedGlobalEyeIndex).getGeyeType().getTypeCode() != null && !playGlobalEyeEntities.get(playSelectedGlobalEyeIndex).getGeyeType().getTypeCode().trim().equals("")){
                    typeCode = Long.parseLong(playGlobalEyeEntities.get(playSelectedGlobalEyeIndex).getGeyeType().getTypeCode().trim());
                }
                
                VideoHelper.instance.playVideoByGlobalEyeIdFromMap(mContext, playGlobalEyeEntities.get(playSelectedGlobalEyeIndex)
                        .getGeyeId(), SurfingSceneApp.surfingSceneApp.preferences.getIntConfig(
                                "Video_Format", 2), 2, playGlobalEyeEntities.get(playSelectedGlobalEyeIndex)
                                .getPuName(),  typeCode);
                // Reset after OK or Cancel so the next dialog starts from the first row.
                playSelectedGlobalEyeIndex = 0;
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                playSelectedGlobalEyeIndex = 0;
            }
        }).show();
    }
}
