/*
 * Receives callbacks from the igexin push SDK through GTIntentService. It logs the service pid and
 * incoming pass-through messages, and saves a non-empty client id under the "clientid" key through
 * SharedManager. The online-state, command-result and notification callbacks are left empty.
 */
package com.veldelia.hui.alliance.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bridador.base.manager.SharedManager;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class XPushService extends GTIntentService {

  @Override
  public void onReceiveServicePid(Context context, int pid) {
    Log.e("GTIntentService", "onReceiveServicePid -> " + pid);
  }

  @Override
  public void onReceiveClientId(Context context, String clientid) {
    Log.e("GTIntentService", "onReceiveServicePid -> clientid = " + clientid);
    // Null or empty ids are skipped, so an already stored client id is not replaced by a blank
    // value.
    if (!TextUtils.isEmpty(clientid)) {
      SharedManager.getInstance(context).putString("clientid", clientid);
    }
  }

  @Override
  public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    Log.e("GTIntentService", "透传消息 -> clientid = " + msg.toString());
  }

  @Override
  public void onReceiveOnlineState(Context context, boolean online) {
  }

  @Override
  public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
  }

  @Override
  public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
  }

  @Override
  public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
  }
}
