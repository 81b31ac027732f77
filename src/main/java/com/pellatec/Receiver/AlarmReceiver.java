/*
 * Handles a one-shot wake-up alarm that targets this same receiver: when it fires, onReceive
 * starts a configuration update task. scheduleAlarm and cancelAlarm each build an equal
 * PendingIntent, with the same component and request code 0, so cancelAlarm removes the alarm that
 * scheduleAlarm set.
 */
package com.pellatec.Receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ConfigUpdateTask;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlarmReceiver extends BroadcastReceiver
{

    private final Logger logger = LoggerFactory.getLogger(AlarmReceiver.class);


    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Update configuration
        new ConfigUpdateTask(context, false, null).start();
    }

    public void scheduleAlarm(Context context, long delay)
    {
        logger.debug("AlarmReceiver: delay=" + delay);

        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        // The delay is in milliseconds and is added to wall-clock time, so a delay of 60000 fires
        // about a minute later and wakes the device. Setting it again with the same PendingIntent
        // replaces the earlier alarm.
        alarmMgr.set(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + delay,
                alarmIntent);
    }

    public void cancelAlarm(Context context)
    {
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
