/*
 * Loads two bundled XML resources, one listing cities and one listing phone types, into lists of
 * display names. Both methods walk the parse events in the same way: an opening record tag starts
 * a value, the name child's text fills it, and the closing record tag appends it. Each method
 * refills its own static list in place and returns that list itself, so a list returned earlier
 * changes on the next call.
 */
package cn.welravia.wifi.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import cn.welravia.wifi.R;
import cn.welravia.wisdom.tools.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * wifi插件中的xml解析工具类
 * 
 */
public class WifiXmlParser {

	/**
	 * Shared by every caller of cityNameParser; it is cleared and refilled on each call.
	 */
	private static List<String> wifiCityName = new ArrayList<String>();
	private static List<String> wifiPhoneTypeName = new ArrayList<String>();
	
	/***
	 * 获取城市名称列表
	 * 
	 * @param context
	 * @return
	 */
	public static List<String> cityNameParser(Context context) {

		Resources resources = context.getResources();
		XmlResourceParser parser = resources.getXml(R.xml.wifi_city_name);
		try {

			int eventType = parser.getEventType();
			String value = null;

			// Without this, repeated calls would append duplicates of every city.
			wifiCityName.clear();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {

				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if ("city".equals(parser.getName())) {
						// A city with no city_name child still adds an empty string when its end
						// tag is reached.
						value = new String();
					}
					if ("city_name".equals(parser.getName())) {
						// nextText leaves the parser on the city_name end tag, so the next() below
						// moves on to the following event.
						value = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					if ("city".equals(parser.getName())) {
						// A document with three city elements yields a list of three names, in
						// document order.
						wifiCityName.add(value);
						value = null;
					}
					break;
				}
				eventType = parser.next();

			}

		} catch (XmlPullParserException e) {
            Log.e(e.getMessage(), e);
		} catch (IOException e) {
            Log.e(e.getMessage(), e);
		} finally {
			// On a parse or read error the names collected so far are still returned.
			parser.close();
		}

		return wifiCityName;
	}
	
	
	/****
	 * 获取手机type和名称
	 * 
	 * @param context
	 * @return
	 */
	public static List<String> pohoTypeNameParser(Context context){
		
		Resources resources = context.getResources();
		XmlResourceParser parser = resources.getXml(R.xml.wifi_phone_type);
		try {
		
			int eventType = parser.getEventType();
			String value = null;
			
			// Same per-call reset as in cityNameParser, for the phone type list.
			wifiPhoneTypeName.clear();
			while(eventType != XmlPullParser.END_DOCUMENT){
				
				switch (eventType) {
				
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if("type".equals(parser.getName())){
						value = new String();
					}
					if("name".equals(parser.getName())){
						value = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					if("type".equals(parser.getName())){
						wifiPhoneTypeName.add(value);
						value = null;
					}
					break;			
				}
				
				eventType = parser.next();
			}			
	        
		}catch (XmlPullParserException e) {
            Log.e(e.getMessage(), e);
		} catch (IOException e) {
            Log.e(e.getMessage(), e);
		} finally {
			parser.close();
		}
		
		return wifiPhoneTypeName;
	}

}
