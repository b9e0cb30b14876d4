// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: only the members this app calls.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push SDK's long-running service. With no push server there is nothing for it to do.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
