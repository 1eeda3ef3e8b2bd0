/*
 * Lets the user compose a post with a title, text of up to 100 characters and one picture, upload
 * it, and optionally share it to Sina Weibo. A picture that is picked or taken comes back through
 * onActivityResult, is compressed, and is saved as FILEPATH plus FILENAME; mPhotoFlag then marks
 * that a picture is ready. Sending runs as a chain: uploadFile checks the input and uploads the
 * saved file, ImageUploadCall passes the first returned UpLoadImage to send, and SendShootCallback
 * either finishes the screen or starts the Weibo share on a worker thread. The share listener
 * posts MSG_HIDE_SYNC_DIALOG to mHandler, which closes the screen on the activity's thread. The
 * requesting flag makes further send taps do nothing while the chain runs.
 */
package cn.welravia.external.shoot.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.welravia.external.common.ShootConstants;
import cn.welravia.external.entity.UpLoadImage;
import cn.welravia.external.shoot.base.ShootBaseActivity;
import cn.welravia.external.shoot.bo.SendShootBo;
import cn.welravia.external.upload.bo.ImageUploadBo;
import cn.welravia.external.upload.resp.UpLoadImageResp;
import cn.welravia.external.util.DefineProgressDialog;
import cn.welravia.external.util.ImageTools;
import cn.welravia.external.weibo.sina.AccessTokenKeeper;
import cn.welravia.external.weibo.sina.SinaWeibo;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.SdCardTool;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;
import cn.welravia.wisdom.tools.SystemCallUtil;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;
import com.weibo.sdk.android.sso.SsoHandler;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 发布界面
 * 
 */
public class SendShootActivity extends ShootBaseActivity{
	private EditText mTitleEdit;
	private EditText mContentEdit;
	private ImageButton mImage;
	private View mAddPic;
	private View mSendShoot;
	private CheckBox mSyncweibo;
	private LinearLayout mNotice;
	private ImageView mBack;
	/**
	 * Non-null means a compressed picture has been shown and saved; uploadFile refuses to send
	 * without it, and onBackPressed recycles it.
	 */
	private Bitmap mPhotoFlag; // 图片标志
	/**
	 * Stored Sina token string read through AccessTokenKeeper; a non-empty value pre-checks the
	 * sync box.
	 */
	private String token = null;
	/**
	 * Read from preferences at each send and passed with the image upload.
	 */
	private String cityCode;
	/**
	 * Set when an upload starts and cleared by the upload and send callbacks; while true,
	 * uploadFile ignores taps.
	 */
	private boolean requesting = Boolean.FALSE;// 是否ing
	/**
	 * uploadFile() builds the file with new File(FILEPATH, FILENAME), but the upload and share paths
	 * use FILEPATH + FILENAME. FILEPATH must end with a separator for both to name the same file.
	 */
	private String FILEPATH = ShootConstants.SHOOT_IMAGE_TEMP;
	private String FILENAME = "send.jpg";// 发布图片名称
	private ImageUploadBo mImageUploadBo;// 上传
	private SendShootBo sendShootBo;
	private Weibo mWeibo;
    private final static String APP_KEY = "YOUR_SINA_APP_KEY";
	/**
	 * Last token obtained by SinaWeiboDialogListener, kept in a static field; the share itself
	 * reads its token from AccessTokenKeeper instead.
	 */
	public static Oauth2AccessToken accessToken;
	/**
	 * The what value of every message the share listener posts to mHandler.
	 */
	public static final int MSG_HIDE_SYNC_DIALOG = 1201;

    // 新浪DIALOG 持有
    private SsoHandler mSsoHandler;

	@Override
	protected void initComponents() {
		mSyncweibo = (CheckBox) findViewById(R.id.check_sync_sinaweibo);
		mSyncweibo.setOnClickListener(new OnChecked());
		mSendShoot = findViewById(R.id.send_shoot);
		mSendShoot.setOnClickListener(new OnSendShoot());
		mAddPic = findViewById(R.id.add_picture);
		mAddPic.setOnClickListener(new OnAddPic());
		mImage = (ImageButton) findViewById(R.id.img_thumbnail);
		mContentEdit = (EditText) findViewById(R.id.send_shoot_content);
		mTitleEdit = (EditText) findViewById(R.id.send_shoot_title);
		mNotice = (LinearLayout) findViewById(R.id.notice);
		mBack = (ImageView) findViewById(R.id.shoot_back);
		// Back calls onBackPressed, which also recycles the preview bitmap, and then finish.
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
				finish();
			}
		});
	}

    /**
     * Created on the activity's thread, so the dialog, toast and finish run here instead of on the
     * thread that calls the share listener.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_SYNC_DIALOG:
                    DefineProgressDialog.hideProgress();
                    
                    // obj already holds the resolved result text chosen by the listener.
                    String tips = (String) msg.obj;
    				CommonUtils.showToast(mActivity, tips, Toast.LENGTH_SHORT);
    				// RESULT_OK is set whether the share succeeded or failed, because the post
    				// itself was already sent.
    				setResult(Activity.RESULT_OK);
    				mActivity.finish();
                    break;
                default:
                    break;
            }
        }

    };

	/**
	 * Only ever checks the box; an empty token leaves the box as the layout sets it.
	 */
	private void SetSyncChecked() {
		// 从sharedPreferences拿
		token = AccessTokenKeeper.getToken(this);
		// 如果有缓存，勾选同步
		if (!StringUtil.isEmpty(token)) {
			mSyncweibo.setChecked(true);
		}
	}

	@Override
	protected void initData() {
		SetSyncChecked();
	}

	/**
	 * 切换显示
	 * 
	 * @param bitmap
	 */
	private void showPreview(Bitmap bitmap) {
		// A non-null bitmap is kept, written to disk for the upload and shown in place of the
		// notice; null clears mPhotoFlag, so a later send is refused.
		if (bitmap != null) {
			// 存在则删除原图
			if(!StringUtil.isEmpty(SystemCallUtil.FILE_FULL_PATH)){
				File oldFile = new File(SystemCallUtil.FILE_FULL_PATH);
				if (oldFile.exists())
					oldFile.delete();
			}
			mPhotoFlag = bitmap;
			// The upload later reads this saved file, not the in-memory bitmap.
			SdCardTool.save(mPhotoFlag, FILEPATH, FILENAME);
			mNotice.setVisibility(View.GONE);
			mImage.setVisibility(View.VISIBLE);
			mImage.setImageBitmap(bitmap);
		} else {
			mPhotoFlag = null;
			mNotice.setVisibility(View.VISIBLE);
			mImage.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.shoot_add_activity;
	}

	class OnAddPic implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			CommonUtils.hideKeyboard(mActivity);
			// The picker's results return with request code 2001 (picked image) or 2002 (photo
			// taken), both handled in onActivityResult.
			SystemCallUtil.showSelect(SendShootActivity.this.mActivity, FILEPATH);
		}
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Every result is passed to the SSO handler first, so a pending Sina login can finish even
	    // though the codes below don't match it.
	    if(mSsoHandler != null){
	        mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
	    }
		// 选择图片
		if (requestCode == 2001
				&& resultCode == Activity.RESULT_OK) {
			// A picked image's Uri comes in the result intent.
			imageCompress(data.getData());
			// 拍摄照片
		} else if (requestCode == 2002
				&& resultCode == Activity.RESULT_OK) {
			// For a taken photo, the Uri is read from SystemCallUtil.IMAGE_URI rather than from
			// the intent; any result code other than RESULT_OK changes nothing.
			imageCompress(SystemCallUtil.IMAGE_URI);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (mPhotoFlag != null) {
			// Frees the preview's pixel memory and drops the reference, so a later uploadFile
			// would report no picture.
			mPhotoFlag.recycle();
			mPhotoFlag = null;
			System.gc();
		}
	}

	class OnSendShoot implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			uploadFile();
		}
	}

	/**
	 * 图片压缩
	 * 
	 * @param uri
	 */
	private void imageCompress(Uri uri) {
		// 压缩图片
		Bitmap bitmap = ImageTools.compressImage(uri, mActivity);
		// 切换显示
		showPreview(bitmap);
	}

	private void send(UpLoadImage upLoadImage) {
		// Title and content are read untrimmed here, while uploadFile checked the trimmed text, so
		// surrounding spaces are sent as typed.
		String title = mTitleEdit.getText().toString();
		String content = mContentEdit.getText().toString();

		// A new SendShootBo is made for each send, and SendShootCallback receives its result.
		sendShootBo = new SendShootBo(new SendShootCallback(), mContext);
		sendShootBo.sendShoot(upLoadImage, title, content);
	}

	private void uploadFile() {

		// 隐藏输入法
		CommonUtils.hideKeyboard(this);

		// The shake animation is passed to showErrorByEditText to flag the offending field.
		Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
		// Checks run in order (SD card, network, title, content, length, picture); the first
		// failure shows a message and returns before requesting is set.
		if (!SdCardTool.isMounted()) {
			CommonUtils.showToast(mActivity, R.string.shoot_please_insert_sdcard,
					Toast.LENGTH_SHORT);
			return;
		}
		if (!CommonUtils.isNetConnectionAvailable(this)) {
			CommonUtils.showToast(mActivity, R.string.shoot_network_error, Toast.LENGTH_SHORT);
			return;
		}
		String title = mTitleEdit.getText().toString().trim();
		if (StringUtil.isEmpty(title)) {
			CommonUtils.showErrorByEditText(mTitleEdit, R.string.shoot_no_title,
					shake);
			return;
		}
		String desc = mContentEdit.getText().toString().trim();
		if (StringUtil.isEmpty(desc)) {
			CommonUtils.showErrorByEditText(mContentEdit, R.string.shoot_not_shoot_content,
					shake);
			return;
		}
		
		// 判断是否超过最大字数
		if (desc.length() > 100) {
			CommonUtils.showErrorByEditText(mContentEdit, R.string.shoot_content_pass, shake);
			return;
		}
		File file = new File(FILEPATH, FILENAME);
		// 判断是否有图片
		if (mPhotoFlag == null) {
			CommonUtils.showToast(mActivity, R.string.shoot_no_pic, Toast.LENGTH_SHORT);
			return;
		}
		// Only the first tap while idle proceeds; the progress dialog stays up until a callback or
		// the else branch below hides it.
		if (!requesting) {
			requesting = Boolean.TRUE;
			cityCode = SharedPreferencesUtil.getValue(mContext,
					"shoot_citycode");
			DefineProgressDialog.showProgress(mActivity,
					getString(R.string.shoot_sending));
			if (file != null && file.exists()) {
				mImageUploadBo = new ImageUploadBo();// 先上传图片
				// The upload path is FILEPATH joined to FILENAME, the file showPreview saved.
				mImageUploadBo.imageUpLoad(new ImageUploadCall(), FILEPATH
						+ FILENAME, cityCode);
			} else {
				file.delete();
				// No callback will follow here, so the dialog and flag are reset in this branch.
				DefineProgressDialog.hideProgress();
				requesting = Boolean.FALSE;
				CommonUtils.showToast(mActivity, R.string.shoot_no_pic,
						Toast.LENGTH_SHORT);
				return;
			}
		}
	}

	private class ImageUploadCall implements HttpCallBack<UpLoadImageResp> {

		@Override
		public void call(UpLoadImageResp resp) {
			// Only the first UpLoadImage in the response is used.
			if (resp.isSuccess()) {
				List<UpLoadImage> list = resp.getList();
				if (list != null) {
					UpLoadImage upLoadImage = list.get(0);
					if (upLoadImage != null) {
						// requesting stays set until SendShootCallback clears it.
						send(upLoadImage);
					} else {
						DefineProgressDialog.hideProgress();
						requesting = Boolean.FALSE;
						CommonUtils.showToast(mActivity,
								R.string.shoot_upload_fail, Toast.LENGTH_SHORT);
					}

				}
			} else {
				DefineProgressDialog.hideProgress();
				requesting = Boolean.FALSE;
				CommonUtils.showToast(mActivity,
						R.string.shoot_upload_fail, Toast.LENGTH_SHORT);
			}

		}

		@Override
		public void onNetWorkError() {
			DefineProgressDialog.hideProgress();
			requesting = Boolean.FALSE;
			CommonUtils.showToast(mActivity, R.string.shoot_network_error, Toast.LENGTH_SHORT);
		}

		@Override
		public void progress(Object... obj) {
			
		}
	}

	private class SendShootCallback implements HttpCallBack<BaseResp> {
		@Override
		public void call(BaseResp resp) {
			if (resp.isSuccess()) {
			    // The box state at reply time decides sharing; the send dialog is left up and
			    // SendSinaWeibo shows its own.
			    if(mSyncweibo.isChecked()){
			    	SendSinaWeibo();
			    }else{
			    	DefineProgressDialog.hideProgress();
					CommonUtils.showToast(mActivity, R.string.shoot_send_success,
							Toast.LENGTH_SHORT);

					// RESULT_OK makes ShootActivity reload its first tab.
					setResult(Activity.RESULT_OK);
					 finish();
			    }
				
			} else {
				DefineProgressDialog.hideProgress();
				if(!StringUtil.isEmpty(resp.getDesc())){
					CommonUtils.showToast(mActivity, resp.getDesc(), Toast.LENGTH_SHORT);
				}else{
					CommonUtils.showToast(mActivity, R.string.shoot_send_fail, Toast.LENGTH_SHORT);
				}
			}
			// Cleared for success and failure alike, even while the Weibo share is still running
			// on its thread.
			requesting = Boolean.FALSE;

		}

		@Override
		public void progress(Object... obj) {
			
		}

		@Override
		public void onNetWorkError() {
			DefineProgressDialog.hideProgress();
			requesting = Boolean.FALSE;
			CommonUtils.showToast(mActivity, R.string.shoot_network_error, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Unchecking needs no action; checking with no stored token starts SSO login, and the listener
	 * unchecks the box if login fails or is cancelled.
	 */
	class OnChecked implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (mSyncweibo.isChecked()){
				token = AccessTokenKeeper.getToken(mActivity);
				// 未授权时发起新浪授权
				if(StringUtil.isEmpty(token)){
					mWeibo = Weibo.getInstance(APP_KEY, "http://wap.shoot.example");
					  mSsoHandler = new SsoHandler(mActivity, mWeibo);
					  mSsoHandler.authorize(new SinaWeiboDialogListener());
				}
			}
		}
	}
	
	class SinaWeiboDialogListener implements WeiboAuthListener{

		@Override
		public void onCancel() {
			mSyncweibo.setChecked(false);
			CommonUtils.showToast(mActivity, R.string.shoot_bind_cancle, Toast.LENGTH_SHORT);
			
		}

		@Override
		public void onComplete(Bundle values) {
			// 从返回值中取出token
			String token = values.getString("access_token");
			// Get the expires_in contained in the values
			String expires_in = values.getString("expires_in");
			Oauth2AccessToken accessToken = new Oauth2AccessToken(token,
					expires_in);
			SendShootActivity.accessToken = accessToken;
			// Only a valid session is stored and checks the box; an invalid one leaves the box as
			// it is.
			if (accessToken.isSessionValid()) {
				if (accessToken != null) {
					AccessTokenKeeper.keepAccessToken(mActivity, accessToken);
				}
				// 勾选已授权
				mSyncweibo.setChecked(true);
			}

		}

		@Override
		public void onError(WeiboDialogError e) {
			mSyncweibo.setChecked(false);
			CommonUtils.showToast(mActivity, R.string.shoot_bind_fail, Toast.LENGTH_SHORT);
		}

		@Override
		public void onWeiboException(WeiboException e) {
			mSyncweibo.setChecked(false);
			CommonUtils.showToast(mActivity, R.string.shoot_bind_exe, Toast.LENGTH_SHORT);
			
		}
		
	}
	public void SendSinaWeibo() {
		// Shows the sync dialog, then runs syncToSinaWeibo on a new thread so the share call stays
		// off the activity's thread.
		DefineProgressDialog.showProgress(mActivity, getString(R.string.shoot_sync_loading));
		new Thread(){
			@Override
			public void run() {
				syncToSinaWeibo();
			}
       	}.start();

	}

	/**
	 * 同步到新浪微博
	 */
	private void syncToSinaWeibo() {
		// Shares the content field's text (not the title), the token stored in AccessTokenKeeper
		// and the saved image file.
		SinaWeibo instance = SinaWeibo.getInstance();
		String token = AccessTokenKeeper.getToken(SendShootActivity.this);
		String path = FILEPATH + FILENAME;
		instance.share(SendShootActivity.this, mContentEdit.getText()
				.toString(), token, path, new RequestListener() {

			@Override
			public void onComplete(String response) {
                // All three outcomes post the same message with a different text, so the screen
                // closes whether or not the share worked.
                Message msg = new Message();
                msg.what = MSG_HIDE_SYNC_DIALOG;
                msg.obj = getString(R.string.shoot_sync_success);
                mHandler.sendMessage(msg);				
			}

			@Override
			public void onError(WeiboException e) {
                Message msg = new Message();
                msg.what = MSG_HIDE_SYNC_DIALOG;
                msg.obj = getString(R.string.shoot_sync_error);
                mHandler.sendMessage(msg);	
			}

			@Override
			public void onIOException(IOException e) {
                Message msg = new Message();
                msg.what = MSG_HIDE_SYNC_DIALOG;
                msg.obj = getString(R.string.shoot_sync_exception);
                mHandler.sendMessage(msg);				
			}
			
		});
   }

	@Override
	protected Class<?> getResouceClass() {
		// Returns null for the resource class.
		return null;
	}
}
