/*
 * Reacts to each received broadcast by starting a ConfigUpdateTask, but only while NetworkUtils
 * reports a connection, and logs the active network's reason first.
 */
package com.pellatec.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pellatec.context.AvenueApplication;

import unnamed.ConfigUpdateTask;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import unnamed.NetworkUtils;

public class NetworkListener extends BroadcastReceiver {

    private final Logger logger = LoggerFactory.getLogger(NetworkListener.class);

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The check uses the application instance rather than the receiver's context, and a
        // disconnected state ends handling without any update.
        if (!NetworkUtils.isNetworkConnected(AvenueApplication.getInstance())) {
            //No active connection
            return;
        }

        final ConnectivityManager connectivityManager = (ConnectivityManager) AvenueApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        logger.debug("Network state was changed. CheckUpdateService service should be started. " + connectivityManager.getActiveNetworkInfo().getReason());
        // A new task is started on every broadcast that passes the check.
        new ConfigUpdateTask(AvenueApplication.getInstance(), false, null).start();
    }
}
