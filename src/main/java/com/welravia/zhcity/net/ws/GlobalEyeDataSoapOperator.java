/*
 * Calls the CMS SOAP service through ksoap2 for login, category lists, channel lists and stream
 * addresses. Each request method builds a fresh transport from getHttpTransportSE, so the proxy
 * choice follows the current network. It then wraps its parameters in a SOAP 1.1 envelope, calls
 * the service, and maps the "out" element into CategoryTree, UserChannel or VauAddress objects.
 * Transport errors and SOAP faults are printed and turned into a sentinel: an int code for login,
 * null for the others. The result field is touched only by its own getter and setter.
 */
package com.welravia.zhcity.net.ws;

import android.util.Log;

import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.net.NetworkHttpManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class GlobalEyeDataSoapOperator implements GlobalEyeDataOperator {

	private static final String TAG = "FFCS_QQY_SOAP";
	private int result = 0;

	/**
	 * Logs the endpoint and the raw request and response XML; the dumps exist only because each
	 * caller sets debug to true before the call.
	 */
	private void dumpSoapMesssage(HttpTransportSE httpTransportSE) {

		Log.i(TAG, "WSDL>>" + GlobalEyeConstants.CMS_WSDL);
		Log.i(TAG, " DUMP >> " + httpTransportSE.requestDump);
		Log.i(TAG, " DUMP << " + httpTransportSE.responseDump);

	}

	/**
	 * Connects directly when no system default proxy host is set or Wi-Fi is active; otherwise it
	 * routes through an HTTP proxy built from the system default host and port.
	 */
	public HttpTransportSE getHttpTransportSE() {

		HttpTransportSE httpTransportSE = null;
		if (isGprsNet() || NetworkHttpManager.isWiFiActive(SurfingSceneApp.surfingSceneApp)) {
			// 若用户为GPRS接入 或者 WIFI接入则不通过代理
			httpTransportSE = new HttpTransportSE(GlobalEyeConstants.CMS_WSDL);
		}
		else {
			@SuppressWarnings("deprecation")
			Proxy proxy = new Proxy(Proxy.Type.HTTP,
					new InetSocketAddress(android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort()));
			httpTransportSE = new HttpTransportSE(proxy, GlobalEyeConstants.CMS_WSDL);
		}
		return httpTransportSE;
	}

	public int getResult() {

		return result;
	}

	/**
	 * Treats a missing default proxy host as a direct mobile-data connection; it does not inspect
	 * the active network type.
	 */
	public boolean isGprsNet() {

		// 默认代理为空——GPRS接入
		if (android.net.Proxy.getDefaultHost() == null) {
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public int reqAuthorization(String account, String password, int accountType) {

		// Stays the return value when the service answers with no response or with a SOAP fault.
		int loginResult = GlobalEyeConstants.LOGIN_FAIL;

		// 创建HttpTransportSE对象,传递WebService服务器地址
		HttpTransportSE httpTransportSE = getHttpTransportSE();// 接入类型变化或者网络接入方式变化后重新判断获取SoapService方式
		httpTransportSE.debug = true;// 使用调试功能

		// 创建SoapObject对象
		SoapObject soapObject = new SoapObject(GlobalEyeConstants.CMS_NAMESPACE, "reqAuthorization");

		// 创建SoapSerializationEnvelope对象，同时指定soap版本号
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		// Switches ksoap2 to the encoding it uses for .NET-hosted services; every request method
		// here sets it the same way.
		envelope.dotNet = true;
		envelope.bodyOut = soapObject;

		soapObject.addProperty("account", account);
		soapObject.addProperty("password", password);
		soapObject.addProperty("accountType", accountType);

		try {
			// 调用WebService
			httpTransportSE.call("reqAuthorization", envelope);
		} catch (IOException e) {
			e.printStackTrace();
			// A failed call returns 0 here rather than LOGIN_FAIL.
			return 0;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return 0;
		}

		// 获取返回的数据
		try {
			// getResponse throws SoapFault when the body is a fault, and the catch below then
			// falls through to LOGIN_FAIL.
			if (envelope.getResponse() != null) {
				// 获取服务器响应返回的SoapObject
				SoapObject response = (SoapObject) envelope.bodyIn;
				// 获取返回的数据
				Object out = response.getProperty("out");
				// A non-numeric "out" value throws NumberFormatException, which is not caught here
				// and reaches the caller.
				return Integer.valueOf(out.toString());
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}

		return loginResult;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<CategoryTree> reqCategoryTreeInfo(String account) {

		List<CategoryTree> categoryTrees = null;
		int queryCtResult = GlobalEyeConstants.LOGIN_FAIL;

		// 创建HttpTransportSE对象,传递WebService服务器地址
		HttpTransportSE httpTransportSE = getHttpTransportSE();// 接入类型变化或者网络接入方式变化后重新判断获取SoapService方式
		httpTransportSE.debug = true;// 使用调试功能

		// 创建SoapObject对象
		SoapObject soapObject = new SoapObject(GlobalEyeConstants.CMS_NAMESPACE, "reqCategoryTreeInfo");

		// 创建SoapSerializationEnvelope对象，同时指定soap版本号
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		envelope.dotNet = true;
		envelope.bodyOut = soapObject;

		soapObject.addProperty("account", account);

		try {
			// 调用WebService
			httpTransportSE.call("reqCategoryTreeInfo", envelope);
		} catch (IOException e) {
			// Unlike reqAuthorization, a failed call is only printed and execution continues, so
			// the envelope is still inspected below.
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		dumpSoapMesssage(httpTransportSE);

		// 获取返回的数据
		SoapObject res = null;
		SoapObject sto = null;
		try {
			// "out" must be a structure holding resultCode; its integer value decides whether the
			// list is read.
			if (envelope.getResponse() != null) {
				// 获取服务器响应返回的SoapObject
				res = (SoapObject) envelope.bodyIn;
				// 获取返回的数据
				sto = (SoapObject) res.getProperty("out");

				Object rc = sto.getProperty("resultCode");
				queryCtResult = Integer.valueOf(rc.toString());
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}

		// A non-positive code or a fault returns null; a positive code with no entries returns an
		// empty list.
		if (queryCtResult > 0) {
			SoapObject uclists = (SoapObject) sto.getProperty("CategoryTreeInfoList");

			int total = uclists.getPropertyCount();
			categoryTrees = new ArrayList<CategoryTree>(total);
			CategoryTree categoryTree = null;

			for (int j = 0; j < total; j++) {
				// 获取返回的数据
				SoapObject object = (SoapObject) uclists.getProperty(j);
				// Only name, id and parent id are filled; the channel list stays unset until
				// setUserChannels is called separately.
				categoryTree = new CategoryTree();

				categoryTree.setCategoryName(object.getProperty("CategoryName").toString());
				categoryTree.setCategoryId(object.getProperty("CategoryID").toString());
				categoryTree.setParentId(object.getProperty("PID").toString());

				categoryTrees.add(categoryTree);
			}
			Log.i(TAG, String.format("Query user category success"));
		}

		return categoryTrees;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<UserChannel> reqUserCategoryTreeChannelInfo(String account, String categoryID) {

		List<UserChannel> userChannels = null;

		// 创建HttpTransportSE对象,传递WebService服务器地址
		HttpTransportSE httpTransportSE = getHttpTransportSE();// 接入类型变化或者网络接入方式变化后重新判断获取SoapService方式
		httpTransportSE.debug = true;// 使用调试功能

		// 创建SoapObject对象
		SoapObject soapObject = new SoapObject(GlobalEyeConstants.CMS_NAMESPACE, "reqUserCategoryTreeChannelInfo");

		// 创建SoapSerializationEnvelope对象，同时指定soap版本号
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		envelope.dotNet = true;
		envelope.bodyOut = soapObject;

		soapObject.addProperty("account", account);
		soapObject.addProperty("categoryID", categoryID);

		try {
			// 调用WebService
			httpTransportSE.call("reqUserCategoryTreeChannelInfo", envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		dumpSoapMesssage(httpTransportSE);

		SoapObject so = null;
		SoapObject soo = null;
		// Starts at 0 so a missing or faulted response fails the positive check below.
		int queryUcResult = 0;

		try {
			if (envelope.getResponse() != null) {
				// 获取服务器响应返回的SoapObject
				so = (SoapObject) envelope.bodyIn;
				// 获取返回的数据
				soo = (SoapObject) so.getProperty("out");
				Object object = soo.getProperty("resultCode");
				queryUcResult = Integer.valueOf(object.toString());
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}

		if (queryUcResult > 0) {
			SoapObject uclists = (SoapObject) soo.getProperty("userChannelList");
			int total = uclists.getPropertyCount();
			userChannels = new ArrayList<UserChannel>(total);
			UserChannel userChannel = null;
			for (int j = 0; j < total; j++) {
				// 获取返回的数据
				SoapObject object = (SoapObject) uclists.getProperty(j);
				userChannel = new UserChannel();
				userChannel.setUserId(object.getProperty("userId").toString());
				// The same puId_ChannelNo field reqVauAdd sends, and the key CategoryTree indexes
				// channels by.
				userChannel.setPuIdAndChannelNo(object.getProperty("puId_ChannelNo").toString());
				userChannel.setPuName(object.getProperty("puName").toString());
				SoapObject puObject = (SoapObject) object.getProperty("puProperty");
				// Flags arrive as strings; only an exact "1" becomes true, so "0", "true" or ""
				// all read as false.
				userChannel.setOnline(puObject.getProperty("online").toString().equals("1") ? true : false);
				userChannel.setPlaybackFlag(puObject.getProperty("playbackFlag").toString().equals("1") ? true : false);
				userChannel.setPtzFlag(puObject.getProperty("ptzFlag").toString().equals("1") ? true : false);

				userChannels.add(userChannel);
			}
			Log.i(TAG, String.format("Query user channels success"));
		}

		return userChannels;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<UserChannel> reqUserChannelInfo(String account) {

		// 创建HttpTransportSE对象,传递WebService服务器地址
		HttpTransportSE httpTransportSE = getHttpTransportSE();// 接入类型变化或者网络接入方式变化后重新判断获取SoapService方式
		httpTransportSE.debug = true;// 使用调试功能

		// 创建SoapObject对象
		SoapObject soapObject = new SoapObject(GlobalEyeConstants.CMS_NAMESPACE, "ReqUserChannelInfo");

		// 创建SoapSerializationEnvelope对象，同时指定soap版本号
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		envelope.dotNet = true;
		envelope.bodyOut = soapObject;

		soapObject.addProperty("account", account);

		try {
			// 调用WebService
			httpTransportSE.call("ReqUserChannelInfo", envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		dumpSoapMesssage(httpTransportSE);

		try {
			// 判断是否连接成功
			if (envelope.getResponse() != null) {
				// 获取服务器响应返回的SoapObject
				SoapObject response = (SoapObject) envelope.bodyIn;
				// 获取返回的数据
				SoapObject object = (SoapObject) response.getProperty("out");
				// 获取返回的结果
				Object o = object.getProperty("resultCode");

				// Same code check as reqUserCategoryTreeChannelInfo, but the parsing sits inside
				// the try, so a fault skips straight to the final null.
				if (Integer.valueOf(o.toString()) > 0) {
					SoapObject uclists = (SoapObject) object.getProperty("userChannelList");
					int total = uclists.getPropertyCount();
					List<UserChannel> userChannels = new ArrayList<UserChannel>(total);
					UserChannel userChannel = null;
					for (int j = 0; j < total; j++) {
						// 获取返回的数据
						object = (SoapObject) uclists.getProperty(j);
						userChannel = new UserChannel();
						userChannel.setUserId(object.getProperty("userId").toString());
						userChannel.setPuIdAndChannelNo(object.getProperty("puId_ChannelNo").toString());
						userChannel.setPuName(object.getProperty("puName").toString());
						SoapObject puObject = (SoapObject) object.getProperty("puProperty");
						userChannel.setOnline(puObject.getProperty("online").toString().equals("1") ? true : false);
						userChannel.setPlaybackFlag(puObject.getProperty("playbackFlag").toString().equals("1") ? true : false);
						userChannel.setPtzFlag(puObject.getProperty("ptzFlag").toString().equals("1") ? true : false);

						userChannels.add(userChannel);
					}
					Log.i(TAG, String.format("Query user channel info success"));
					return userChannels;
				}
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public VauAddress reqVauAdd(String pu_ChannelNo, String m_cuIp, int m_streamingType) {

		// 创建HttpTransportSE对象,传递WebService服务器地址
		HttpTransportSE httpTransportSE = getHttpTransportSE();// 接入类型变化或者网络接入方式变化后重新判断获取SoapService方式
		httpTransportSE.debug = true;// 使用调试功能

		// 创建SoapObject对象
		SoapObject soapObject = new SoapObject(GlobalEyeConstants.CMS_NAMESPACE, "reqVauAdd");

		// 创建SoapSerializationEnvelope对象，同时指定soap版本号
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		envelope.dotNet = true;
		envelope.bodyOut = soapObject;

		// Requests the stream server addresses for one channel; streamingType is sent as an int.
		soapObject.addProperty("puId_ChannelNo", pu_ChannelNo);
		soapObject.addProperty("m_cuIp", m_cuIp);
		soapObject.addProperty("streamingType", m_streamingType);

		try {
			// 调用WebService
			httpTransportSE.call("reqVauAdd", envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		dumpSoapMesssage(httpTransportSE);

		try {
			// 判断是否连接成功
			if (envelope.getResponse() != null) {
				// 获取服务器响应返回的SoapObject
				SoapObject response = (SoapObject) envelope.bodyIn;
				// 获取返回的数据
				SoapObject object = (SoapObject) response.getProperty("out");
				// Each address field is optional and copied only when present.
				if (object != null) {
					VauAddress vauAddress = new VauAddress();
					if (object.hasProperty("vauPtzAdd")) {
						vauAddress.setVauPtzAdd(object.getProperty("vauPtzAdd").toString());
					}
					if (object.hasProperty("vauPtzPort")) {
						vauAddress.setVauPtzPort(object.getProperty("vauPtzPort").toString());
					}
					// Success depends on the RTSP address alone: without it the PTZ values already
					// copied are discarded and null is returned, and the RTSP port is read only
					// when the address exists.
					if (object.hasProperty("vauRtspAdd")) {
						vauAddress.setVauRtspAdd(object.getProperty("vauRtspAdd").toString());
						if (object.hasProperty("vauRtspPort")) {
							vauAddress.setVauRtspPort(object.getProperty("vauRtspPort").toString());
						}
						Log.i(TAG, String.format("Query pu vau address success"));
						return vauAddress;
					}
					else {
						Log.i(TAG, String.format("Query pu vau address failed"));
					}
				}
			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * No request method in this class reads or writes result.
	 */
	public void setResult(int result) {

		this.result = result;
	}

}
