/*
 * Shows a Baidu map with a marker for each entity in SurfingSceneApp.mapList that has coordinates,
 * plus one shared popup for a tapped marker. onCreate creates the favourites database helper and
 * starts the map manager before init() wires the views, because the popup callbacks use db. init()
 * stores the map view and popup view in static fields, which OverItemT reads to centre the map and
 * to place, show and hide the popup. When the overlay reports a single tapped entity, the popup
 * shows its name and type. From the popup the user can add or remove the entity in the favourites
 * table, or start its video through VideoHelper.
 */
package com.welravia.zhcity.map;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.welravia.zhcity.R;
import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.client.VideoHelper;
import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.task.AsyncUpdate;

public class GlobalEyeMapActivity extends MapActivity implements AsyncUpdate {
    private BMapManager mBMapMan = null;
    /**
     * Static so OverItemT can reach the map and popup without a reference to this activity; set in
     * init() and cleared in onDestroy().
     */
    static View mPopView = null;
    static MapView mMapView = null;
    
    private Button back_btn;
    private TextView title_tv;
    private TextView map_surfing_name;
    private TextView map_surfing_type;
    private ImageButton fav_btn;
    private DatebaseHelp db;
    /**
     * Entity last passed to the popup; the favourite and play listeners read it when clicked, not
     * when they are created.
     */
    private GlobalEyeEntity myEntity;
    private LinearLayout play_lay_btn;

    private void init() {
        back_btn = (Button) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v) {
                GlobalEyeMapActivity.this.finish();
                
            }
            
        });
        LinearLayout bottom_lay = (LinearLayout) findViewById(R.id.map_layout);
        bottom_lay.setVisibility(View.GONE);
        title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText("地图");
        // Must be assigned before OverItemT is constructed below, because its constructor calls
        // mMapView.getController() to animate to the first marker.
        mMapView = (MapView) findViewById(R.id.bmapView);
        mMapView.setBuiltInZoomControls(true);
        mMapView.setDrawOverlayWhenZooming(true);
        // Initialize map content
        MapController mapController = mMapView.getController();
        // Initial centre in microdegrees, the same degrees*1E6 form that OverItemT builds; the
        // overlay constructor then animates to the first marker that has coordinates.
        GeoPoint point = new GeoPoint(26074670, 119296417);
        mapController.setCenter(point);
        mapController.setZoom(14);

        // Create OverItemT via a custom class
        // that extends ItemizedOverlay
        Drawable marker = getResources().getDrawable(R.drawable.qqy);//得到要实例化的图片
        // Gives the drawable its intrinsic size as bounds; a Drawable with empty bounds draws
        // nothing.
        marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight()); 
        LayoutInflater inflater = super.getLayoutInflater();
        // Inflated once with no parent, attached to the map view at the end of init(), and reused
        // for every tap.
        mPopView = inflater.inflate(R.layout.map_popup_window, null);
        map_surfing_name = (TextView) mPopView.findViewById(R.id.map_surfing_name);
        fav_btn = (ImageButton) mPopView.findViewById(R.id.map_play_btn);
        map_surfing_type = (TextView) mPopView.findViewById(R.id.map_surfing_type);
        play_lay_btn = (LinearLayout) mPopView.findViewById(R.id.paly_lay_btn);
        OverItemT overItemT = new OverItemT(marker, GlobalEyeMapActivity.this, SurfingSceneApp.mapList);
        overItemT.setClickPopListener(new OverItemT.ClickPopListener(){
        public void show(final GlobalEyeEntity entity) {
            myEntity = entity;
            map_surfing_name.setText(entity.getPuName());
            map_surfing_type.setText("["+entity.getGeyeType().getTypeName()+"]");
            // The icon shows stored state: favorites_b when the key from getPuidAndChannelno() is
            // already in the favourites table, favorites_a otherwise.
            if(db.queryByPuId(entity.getPuidAndChannelno())){
                fav_btn.setImageResource(R.drawable.favorites_b);
            }else {
                fav_btn.setImageResource(R.drawable.favorites_a);
            }
            // Listeners are replaced on each show, so each button has one active handler, and that
            // handler acts on myEntity.
            fav_btn.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                    // Re-queries at click time: if the entity is present it is deleted and the
                    // icon becomes favorites_a; otherwise it is inserted and the icon becomes
                    // favorites_b.
                    if(db.queryByPuId(myEntity.getPuidAndChannelno())){
                        db.deleteByPuId(myEntity.getPuidAndChannelno());
                        fav_btn.setImageResource(R.drawable.favorites_a);
                    }else {
                        db.insertIntoMyFavGlobalEyeTable(myEntity);
                        fav_btn.setImageResource(R.drawable.favorites_b);
                    }
                    
                }
                
            });
            play_lay_btn.setOnClickListener(new View.OnClickListener(){

                public void onClick(View v) {
                    // A null or blank type code is passed as null. Otherwise the trimmed code is
                    // parsed, so " 12 " becomes 12L, and a non-numeric code throws
                    // NumberFormatException.
                    Long typeCode = null;
                    if(myEntity.getGeyeType().getTypeCode() != null && !myEntity.getGeyeType().getTypeCode().trim().equals("")){
                        typeCode = Long.parseLong(myEntity.getGeyeType().getTypeCode().trim());
                    }
                    // The video format comes from the Video_Format preference and defaults to 2
                    // when it is unset.
                    VideoHelper.instance.playVideoByGlobalEyeIdFromMap(GlobalEyeMapActivity.this, myEntity.getGeyeId(), SurfingSceneApp.surfingSceneApp.preferences
                            .getIntConfig("Video_Format",
                                    2), 2, myEntity.getPuName(), typeCode);
                    
                }
                
            });
        }
        });
        mMapView.getOverlays().add(overItemT);
        // Added with a null geo point at TOP_LEFT and then hidden; OverItemT.onTap lays it out
        // again at the tapped point with BOTTOM_CENTER before showing it.
        mMapView.addView(mPopView,new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null,
                MapView.LayoutParams.TOP_LEFT));
        mPopView.setVisibility(View.GONE);
    }

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.baidu_map_view);
        // Created before init() because the popup callbacks query and change the favourites table
        // through it.
        db = new DatebaseHelp(this, true);

        mBMapMan = new BMapManager(this);
        mBMapMan.init(
                "YOUR_BAIDU_MAP_KEY",
                null);
        mBMapMan.start();
        // Requires MapActivity
        super.initMapActivity(mBMapMan);
        init();
    }

    @Override
    protected void onPause() {
        // The manager is stopped while paused and started again in onResume, so the map engine
        // runs only while the screen is active.
        mBMapMan.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mBMapMan.start();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Only clear the shared views if they still belong to this instance.
        if (mMapView == findViewById(R.id.bmapView)) {
            mMapView = null;
            mPopView = null;
        }
        super.onDestroy();
    }

    @Override
    public void updateViews(int taskId, int resultCode) {
        
    }

}
