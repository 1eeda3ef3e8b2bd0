/*
 * Shows one image full screen from the "imgUrl" intent extra, which ShootDescription passes when
 * its picture is tapped. initData starts the load and then covers it with a loading dialog. A
 * timer closes the dialog after 2000 ms, whether or not the image has finished loading. A touch
 * that reaches the activity closes the screen.
 */
package cn.welravia.external.shoot.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.widget.ImageView;

import cn.welravia.external.shoot.base.ShootBaseActivity;
import cn.welravia.external.util.ImageLoader;
import cn.welravia.external.util.ImageLoadingDialog;

/**
 * @description 美图说大图显示
 */
public class ShootDescImageActivity extends ShootBaseActivity {

    private String url;
    private ImageView mImgPic;
    
    @Override
    protected int getMainContentViewId() {
        return R.layout.shoot_desc_imagshow;
    }

    @Override
    protected void initComponents() {
        mImgPic = (ImageView) findViewById(R.id.shoot_desc_imageshow);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("imgUrl");
        ImageLoader loader = new ImageLoader(mContext,mImgPic);
        loader.imageMode = 1;
        loader.loadBitmap(url);
        final ImageLoadingDialog mDialog = new ImageLoadingDialog(this);
        // Touches outside the dialog cannot close it, so only the timer below dismisses it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        new Handler().postDelayed(new Runnable(){
            public void run() {
                mDialog.dismiss();
            }
        }, 2000);
    }
    
    /**
     * Activity.onTouchEvent only receives touches that no view consumed. Returning true marks the
     * event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //用户点击屏幕返回列表页
        finish();
        return true;
    }

}
