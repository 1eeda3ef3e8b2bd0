/*
 * Holds the SDK's user-facing messages as two raw maps from key to text, one Chinese and one
 * English, and builds each map fresh on every call. Both maps define the same 33 keys, so a lookup
 * by key works whichever map is in use. A key added to one map must be added to the other, or
 * lookups in the other map return null.
 */
package com.quanelin;

import java.util.HashMap;
import java.util.Map;

public class StringTable {

		/**
		 * Each call returns a new mutable HashMap, so changes one caller makes never reach another
		 * caller.
		 */
		protected static Map chineseStrings()
		{
			Map strings = new HashMap();
			strings.put("failed_to_update_points","无法更新积分");
			strings.put("failed_to_spend_points","消费积分失败");
			strings.put("failed_to_award_points","奖励积分失败");
			strings.put("update_version","新版本提示");
			strings.put("is_newest_version","您使用的已经是最新版本");
			// new_version and version_is_found are the two halves of one sentence, with the
			// version placed between them, e.g. new_version + "2.1" + version_is_found.
			strings.put("new_version","有新版本（");
			strings.put("version_is_found","），是否下载？");
			strings.put("download","下载");
			strings.put("next_time","下次再说");
			strings.put("getting_filename","正在获取文件名...");
			strings.put("failed_to_download","下载失败，请重新下载");
			strings.put("click_to_install","下载完成，点击安装");
			strings.put("download_complete","下载完成！");
			strings.put("new_app_is_found","发现新应用");
			strings.put("new_app_install","您有新应用安装，点击查看！");
			strings.put("new_app","新安装应用");
			strings.put("downloading","正在下载");
			// finish_download is a prefix, and DownloadNotifier appends the progress text straight
			// after it.
			strings.put("finish_download","正在下载，已完成");
			// The Chinese exception text ends with a colon and the English one does not, so text
			// joined after it is punctuated differently in each language.
			strings.put("exception","程序异常：");
			strings.put("reminder","温馨提示");
			strings.put("app_already_exists","该安装文件已存在于/sdcard/download/目录下，您可以直接安装或重新下载！");
			strings.put("install","安装");
			strings.put("download_again","重新下载");
			strings.put("prepare_to_download","正在准备下载,请稍候...");
			strings.put("cancel","取消");
			strings.put("waitting_for_download","正在下载,请稍候...");
			strings.put("network_links_failure","网络链接失败，请检查网络。");
			strings.put("ok","确定");
			strings.put("close","关闭");
			strings.put("new_app_list","新安装应用列表");
			strings.put("message_title","提示");
			strings.put("wrong_url","未获取到正确的下载地址！");
			strings.put("points","积分");
			return strings;			
		}
	     
		/**
		 * Uses the same keys as chineseStrings in the same order, and only the texts differ.
		 */
		protected static Map englishStrings()
		{
			Map strings = new HashMap();
			strings.put("failed_to_update_points","Failed to update points.");
			strings.put("failed_to_spend_points","Failed to spend points.");
			strings.put("failed_to_award_points","Failed to award points.");
			strings.put("update_version","Update For Version");
			strings.put("is_newest_version","The version is newest.");
			strings.put("new_version","New version(");
			strings.put("version_is_found",")is found. Download now?");
			strings.put("download","Download");
			strings.put("next_time","Next time");
			strings.put("getting_filename","File name is getting...");
			strings.put("failed_to_download","Failed to download!Please try again!");
			strings.put("click_to_install","The download is complete.Click to install!");
			strings.put("download_complete","The download is complete.");
			strings.put("new_app_is_found","New Application is found!");
			strings.put("new_app_install","New Application is installed.Click to check.");
			strings.put("new_app","New Application");
			strings.put("downloading","Downloading");
			strings.put("finish_download","The download is finish.");
			strings.put("exception","Exception");
			strings.put("reminder","Reminder");
			strings.put("app_already_exists","The application is already exists in \"/sdcard/download/\",you can install or download again.");
			strings.put("install","Install");
			strings.put("download_again","Download");
			strings.put("prepare_to_download","Prepare to download,please wait...");
			strings.put("cancel","Cancel");
			strings.put("waitting_for_download","Downloading,please wait...");
			strings.put("network_links_failure","The network links failure,please check.");
			strings.put("ok","OK");
			strings.put("close","Close");
			strings.put("new_app_list","New Application List");
			strings.put("message_title","Message");
			strings.put("wrong_url","The url of download is wrong!");
			strings.put("points","Points");
			return strings;			
		}
}
