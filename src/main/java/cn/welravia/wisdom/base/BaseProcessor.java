/*
 * Base for processors built from a context and an intent; it reads the response action name that
 * the caller put into the intent as a string extra.
 */
package cn.welravia.wisdom.base;

import android.content.Context;
import android.content.Intent;

public abstract class BaseProcessor implements IProcessor {

  private static final String ROUTER_RESP_ACTION_TYPE = "k_router_response_action_type";
  public Context mContext;
  public Intent mIntent;
  public String mAction;

  public BaseProcessor(Context context, Intent intent) {
    mContext = context;
    mIntent = intent;
  }

  public String getRespAction() {
    // Returns an empty string when there is no intent, and null when the intent has no such extra.
    String respAction = "";
    if (mIntent != null) {
      respAction = mIntent.getStringExtra(ROUTER_RESP_ACTION_TYPE);
    }
    return respAction;
  }
}
