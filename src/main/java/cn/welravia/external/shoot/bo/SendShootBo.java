/*
 * Posts a new shoot to the server. sendShoot combines the uploaded image paths, title and
 * description with the mobile number and city code stored in shared preferences and with the app's
 * version code and name. It sends them to the send URL through a CommonTask, and the outcome goes
 * to the callback given to the constructor. upLoadImage must not be null because its paths are
 * read first.
 */
package cn.welravia.external.shoot.bo;

import android.content.Context;

import cn.welravia.external.common.ShootConstants;
import cn.welravia.external.common.UrlConfig;
import cn.welravia.external.entity.UpLoadImage;
import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class SendShootBo {

    private HttpCallBack<BaseResp> iCall;

    private Context mContext;

    public SendShootBo(HttpCallBack<BaseResp> callBack, Context context) {
        iCall = callBack;
        mContext = context;
    }

    public void sendShoot(UpLoadImage upLoadImage, String title, String desc) {
        String mFilePath = upLoadImage.getFilePath();
        String mFilePathThumb = upLoadImage.getThumbnailFilePath();

        // No response entity class is given here, unlike the list query in ShootBo.
        CommonTask task = CommonTask.newInstance(iCall, null);

        Map<String, String> params = new HashMap<String, String>();

        String phoneNumber = SharedPreferencesUtil.getValue(mContext,
                "shoot_mobile");
        // The numeric version code is sent as client_type, and the version name follows as
        // client_version.
        String client_type = AppHelper.getVersionCode(mContext) + "";
        String client_version = AppHelper.getVersionName(mContext);
        String action_category = ShootConstants.getItemId(mContext);
        String city_code = SharedPreferencesUtil.getValue(mContext,
                "shoot_citycode");

        params.put("title", title);
        params.put("mobile", phoneNumber);
        params.put("description", desc);
        // The image name and type are fixed values for every post.
        params.put("imgName", "send");
        params.put("imgType", "jpg");
        params.put("filePath", mFilePath);
        params.put("thumbnailFilePath", mFilePathThumb);
        params.put("city_code", city_code);
        params.put("client_type", client_type);
        params.put("client_version", client_version);
        params.put("action_category", action_category);
        task.setParams(params, UrlConfig.URL_SHOOT_SEND);
        task.execute();
    }
}
