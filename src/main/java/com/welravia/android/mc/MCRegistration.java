/*
 * Wraps the HttpApiClient calls that register a device, cancel a registration, send receipts and
 * bind a user. Each call sends the "clientID" read from the config file. It returns the server's
 * string field, or the literal text "null" when the response bundle is null or that field is
 * empty. register also records the returned device token in the app table when the package named
 * in its check is installed.
 */
package com.welravia.android.mc;

import android.content.Context;
import android.os.Bundle;

import com.welravia.android.mc.McContract.AppRecord;

import java.util.ArrayList;

public class MCRegistration {
    public String register(Context context, String appKey, String appId, String appPackageName) {
        Bundle registerDevice;
        String result;
        // Starts the core service first if it is not already running.
        McHelper.startServiceIfNotRunning(context);

        registerDevice = new HttpApiClient().registerDevice(context,AppDataHelper.readConfig("clientID"), appKey, appId, appPackageName);
        if(registerDevice != null && McHelper.isNotEmpty(registerDevice.getString("deviceToken"))){
            result = registerDevice.getString("deviceToken");
            // The app table row is written only when this package is installed on the device.
            if(McHelper.isPackageInstalled(context, "com.welravia.android.mc.app")) {
                try{
                    // Looks up the row by application id. If there is none, a row is inserted with
                    // the token, an empty name and icon, and isReceive 0. Otherwise the found row,
                    // matched by _id, gets the new token and isReceive reset to "0". A failure in
                    // either path is logged, and the token is still returned.
                    AppRecord queryApp = AppDataHelper.queryApp(context, new String[] { "applicaiton_id" }, new String[] { appId });
                    if(queryApp == null && McHelper.isNotEmpty(registerDevice.getString("deviceToken"))) {
                        AppRecord insertRecord = new AppRecord();
                        insertRecord.setApplicationId(appId);
                        insertRecord.setDeviceToken(registerDevice.getString("deviceToken"));
                        insertRecord.setPackageName(appPackageName);
                        insertRecord.setIcon("");
                        insertRecord.setName("");
                        insertRecord.setIsReceive(0);
                        AppDataHelper.insertApp(context, insertRecord);
                    } else {
                        AppDataHelper.updateApp(context, new String[] { "_id" },
                                new String[] { "" + queryApp.getId() },
                                new String[] { "device_token", "isReceive" },
                                new String[] { registerDevice.getString("deviceToken"), "0" });
                    }
                } catch (Exception e) {
                    McHelper.log("应用信息入库出错！","mc");
                }
            }
        }else{
            result = "null";
        }

        return result;
    }

    public String cancelRegister(Context context, String appId, String deviceToken) {
        String result;
        Bundle updateAppStatus;
        McHelper.startServiceIfNotRunning(context);
        updateAppStatus = new HttpApiClient().updateAppStatus(context, AppDataHelper.readConfig("clientID"), appId, deviceToken);
        // Returns the server's "result" text, or "null".
        if(updateAppStatus != null && McHelper.isNotEmpty(updateAppStatus.getString("result"))){
            result = updateAppStatus.getString("result");
        }else{
            result = "null";
        }

        return result;
    }

    /**
     * Sends reportLists as given, together with the client id; unlike register and cancelRegister,
     * this method does not start the service.
     */
    public String receipt(ArrayList<String> reportLists) {
        String result;
        Bundle sentClientChat = new HttpApiClient().sendClientChat(AppDataHelper.readConfig("clientID"), reportLists);
        if(sentClientChat != null && McHelper.isNotEmpty(sentClientChat.getString("result"))){
            result = sentClientChat.getString("result");
        }else{
            result = "null";
        }

        return result;
    }

    /**
     * Follows the same pattern as receipt and returns the server's "result" field for the user
     * binding.
     */
    public String bindUser(String userId, String appId, String deviceId){
        String result;
        Bundle bindUser = new HttpApiClient().bindUser(AppDataHelper.readConfig("clientID"), userId, appId, deviceId);
        if(bindUser != null && McHelper.isNotEmpty(bindUser.getString("result"))){
            result = bindUser.getString("result");
        }else{
            result = "null";
        }

        return result;
    }
}
