package cn.welravia.wisdom.city.splashs;

import android.app.Activity;
import android.content.Context;

import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.SdCardTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地市特色闪屏轮播图：请求当前城市的图片地址并下载到SD卡，欢迎界面显示
 */
public class SplashBo implements HttpCallBack<BaseResp> {

	private Context mContext;
	private String cityCode;

	public SplashBo(Activity activity) {
		this.mContext = activity.getApplicationContext();
	}

	/**
	 * 城市闪屏图片的目录
	 */
	public static File getSplashDir(Context context, String cityCode) {
		return new File(SdCardTool.getSdcardDir()
				+ context.getString(R.string.sdcard_splashs) + cityCode);
	}

	public void reqSplashUrlTask() {
		cityCode = MenuMgr.getInstance().getCityCode(mContext);
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_code", cityCode);
		CommonTask task = CommonTask.newInstance(this, mContext,
				SplashEntity.class);
		task.setParams(params, Config.UrlConfig.URL_SPLASH);
		task.execute();
	}

	@Override
	public void call(BaseResp resp) {
		if (!resp.isSuccess() || resp.getObj() == null) {
			return;
		}
		final List<String> urls = ((SplashEntity) resp.getObj()).splashs;
		final File dir = getSplashDir(mContext, cityCode);
		new Thread() {
			@Override
			public void run() {
				save(dir, urls);
			}
		}.start();
	}

	/**
	 * 替换目录中的旧图片
	 */
	private void save(File dir, List<String> urls) {
		dir.mkdirs();
		File[] old = dir.listFiles();
		if (old != null) {
			for (File f : old) {
				f.delete();
			}
		}
		if (urls == null) {
			return;
		}
		for (int i = 0; i < urls.size(); i++) {
			File tmp = new File(dir, i + ".tmp");
			try (InputStream in = new URL(urls.get(i)).openStream();
					OutputStream out = new FileOutputStream(tmp)) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} catch (Exception e) {
				Log.e("闪屏图片下载失败：" + e);
				tmp.delete();
				continue;
			}
			tmp.renameTo(new File(dir, i + ".png"));
		}
	}

	@Override
	public void onNetWorkError() {
	}

	@Override
	public void progress(Object... values) {
	}

	static class SplashEntity {
		List<String> splashs;
	}
}
