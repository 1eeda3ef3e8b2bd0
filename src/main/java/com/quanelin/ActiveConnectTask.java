/*
 * Runs the activation request off the main thread. It posts the connect parameters, plus any extra
 * parameters, to the service's connect/active endpoint. A non-empty reply is passed to
 * AppConnect.handleActiveResponse; otherwise the task yields false.
 */
package com.quanelin;

import android.os.AsyncTask;

class ActiveConnectTask extends AsyncTask<Void, Void, Boolean> {
    final AppConnect connect;
    ActiveConnectTask(AppConnect connect){
        this.connect=connect;
    }

    protected Boolean doInBackground(Void... voids) {
        String body = connect.connectParams;
        // Extra parameters are joined with "&" only when they are non-empty, so the body never
        // ends with a dangling separator.
        if (!connect.extraParams.equals("")){
            body+="&"+connect.extraParams;
        }
        String response = AppConnect.requestHelper.connectToUrl(AppConnect.SERVICE_URL + "connect/active?",body);
        if (!SDKUtils.isNull(response)) {
            return AppConnect.handleActiveResponse(connect,response);
        }
        return false;
    }

}
