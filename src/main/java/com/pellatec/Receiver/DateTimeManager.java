/*
 * Keeps a process-wide clock made of day of week, hour and minute, plus a bit mask, all in static
 * state, and tells registered Android Handlers about changes through empty messages. A day runs
 * from 03:00 to 03:00, so hours 0 to 2 are stored as 24 to 26 of the previous day. While
 * timeInitialized is false, each system minute tick reads the device clock again. After any setter
 * runs, the values set from outside stand until reinitialize is called. The single instance is
 * registered as the receiver for minute ticks.
 */
package com.pellatec.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import unnamed.TimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateTimeManager extends BroadcastReceiver {

	/**
	 * Set to true by each setter and cleared only by reinitialize. This flag decides whether
	 * onReceive reads the device clock and whether a setter sends a tick or only a change.
	 */
	private static boolean timeInitialized = false;
	private static DateTimeManager instance = null;

	// Runs before the declarations below; hour, minute and dayOfWeek have no initializers, so the
	// clock read here stays
	static {
		updateTime();
	}
	
	private static Integer hour;
	private static Integer minute;
	private static Integer dayOfWeek;
	private static Integer mask = 0x00;
	/**
	 * All 16 low bits set. resetMask copies this value into mask.
	 */
	private static final Integer allMask = 0xffff;
	
	/**
	 * These are hash sets, so adding the same Handler twice still delivers only one message per
	 * notification.
	 */
	private static Set<Handler> tickHandlers = new HashSet<>();
	private static Set<Handler> changeHandlers = new HashSet<>();
	private static Set<Handler> maskHandlers = new HashSet<>();
	
	private static final Logger logger = LoggerFactory.getLogger(DateTimeManager.class);
	
	public static void addTickHandler(Handler handler) {
		tickHandlers.add(handler);
	}
	public static void removeTickHandler(Handler handler) {
		tickHandlers.remove(handler);
	}
	
	public static void addChangeHandler(Handler handler) {
		changeHandlers.add(handler);
	}
	public static void removeChangeHandler(Handler handler) {
		changeHandlers.remove(handler);
	}
	
	public static void addMaskHandler(Handler handler) {
		maskHandlers.add(handler);
	}
	public static void removeMaskHandler(Handler handler) {
		maskHandlers.remove(handler);
	}

	/**
	 * Converts Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7, then moves early hours back
	 * a day. For example, Monday 01:30 gives dayOfWeek 1 and hour 1. Because 1 is below 3, hour
	 * becomes 25 and dayOfWeek becomes 0, which wraps to 7 (Sunday).
	 */
	private static void updateTime() {
		Calendar cal = Calendar.getInstance(Locale.ENGLISH);
		
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			dayOfWeek = 7;
		}
		else {
			dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
		}
		
		hour = cal.get(Calendar.HOUR_OF_DAY);
		
		if (hour < 3) {
			hour += 24;
			
			dayOfWeek--;
			
			if (dayOfWeek == 0) {
				dayOfWeek = 7;
			}
		}
		
		minute = cal.get(Calendar.MINUTE);
	}
	public static Integer getDayOfWeek() { return dayOfWeek; }
	public static Integer getHour() { return hour; }
	public static Integer getMinute() { return minute; }
	
	public static Boolean isInitialized() { return timeInitialized; }

	/**
	 * Adds 24 only when the stored hour is still below 3, as a setter may leave it. Stored hour 25
	 * with minute 30 gives 1530, and stored hour 1 with minute 30 gives the same 1530.
	 */
	public static Integer getMinutesOfDay() {
		return hour < 3 ? ((24+hour) * 60 + minute) : hour * 60 + minute;
	}
		
	/**
	 * The system sends ACTION_TIME_TICK once a minute. unregister must be given the same instance,
	 * which getInstance provides.
	 */
	public void register(Context context) {
		
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		
		context.registerReceiver(this, filter);
	}	
	
	public void unregister(Context context) {
		context.unregisterReceiver(this);
	}
	
	private static void notifyMaskHandlers() {
		for(Handler handler : maskHandlers) {
			handler.sendEmptyMessage(10002);
		}
	}
	
	/**
	 * A tick always reaches the change handlers first and then the tick handlers, and both get
	 * message code 10001.
	 */
	public static void notifyTickHandlers() {
		
		notifyChangeHandlers();
		
		for(Handler handler : tickHandlers) {
			handler.sendEmptyMessage(10001);
		}
	}
	
	public static void notifyChangeHandlers() {
		for(Handler handler : changeHandlers) {
			handler.sendEmptyMessage(10001);
		}
	}
	
	public static boolean setDayOfWeek(Integer newDayOfWeek)
	{
		dayOfWeek = newDayOfWeek;
		timeInitialized = true;
		notifyTickHandlers();
		return true;
	}
	
	/**
	 * The first hour set after initialization or reinitialize sends a full tick. Later calls
	 * notify only the change handlers.
	 */
	public static boolean setHour(Integer newHour)
	{
		hour = newHour;
		if (timeInitialized) {
			notifyChangeHandlers();
			
		}
		else {
			timeInitialized = true;
			notifyTickHandlers();
		}
		return true;
	}
	
	/**
	 * A minute change from 59 to 0 advances the hour, and hour 24 or more wraps to 1. A change
	 * from 0 to 59 goes back an hour, and hour 1 wraps to 24. For example, hour 24 with old 59 and
	 * new 0 gives hour 1 and a tick. Any other minute change sends only a change, unless this is
	 * the first set.
	 */
	public static boolean setTime(Integer oldMinutes, Integer newMinutes)
	{
		boolean hourChanged = false;
		
		minute = newMinutes;
		
		if (newMinutes == 0 && oldMinutes == 59) {
			// Change hour
			hour = hour >= 24 ? 1 : ++hour;
			hourChanged = true;
		}
		else if (newMinutes == 59 && oldMinutes == 0) {
			// Change hour
			hour = hour > 1 ? --hour : 24;
			hourChanged = true;
		}
		
		if (timeInitialized && !hourChanged) {
			notifyChangeHandlers();
		}
		else {
			timeInitialized = true;
			notifyTickHandlers();
		}
		return true;
	}
	
	/**
	 * After this call, system ticks read the device clock again until the next setter call.
	 */
	public static void reinitialize() {
		timeInitialized = false;
		updateTime();		
		notifyTickHandlers();
		
	}
	
	public static void resetMask() {
		mask = allMask;		
		notifyMaskHandlers();
	}
	
	/**
	 * Created lazily on the first call. The private constructor makes this the only way to get the
	 * receiver.
	 */
	public static DateTimeManager getInstance() { 
		if (instance==null) instance = new DateTimeManager();
		
		return instance; 
	}
	private DateTimeManager() {}

	public static Integer getMask() {
		return mask;
	}
	public static Integer getAllMask() {
		return allMask;
	}
	/**
	 * Flips the given bits. For example, 0xffff toggled with 0x0004 gives 0xfffb, and toggling
	 * again restores 0xffff.
	 */
	public static boolean toggleMask(Integer toggleMask)
	{
		mask ^= toggleMask;
		notifyMaskHandlers();
		return true;
	}
	
	/**
	 * Builds a string resource name from the day number, such as day_short_7, and follows it with
	 * the clock text for getMinutesOfDay. A null context gives an empty string.
	 */
	public static String formatDateTime(Context context)
	{
		if (context == null) {
			return "";
		}
		
		return context.getResources().getString(context.getResources().getIdentifier("day_short_"+dayOfWeek, "string", context.getPackageName())) + ' ' + 
				TimeFormatter.formatClock(getMinutesOfDay());
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// Any action other than the minute tick is ignored.
		if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {

			if (!timeInitialized) updateTime();
			
			notifyTickHandlers();
		}

	}
	
}
