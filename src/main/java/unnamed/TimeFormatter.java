/*
 * Static text helpers that split a range string, render minute counts as H:MM clock text, and pick
 * the Russian plural form of "minute" from string resources.
 */
package unnamed;

import com.pellatec.R;
import android.content.Context;

public class TimeFormatter {

	public static String[] splitRange(String range) {

		String before = "", after = "";
		// Parts are returned only when there is exactly one '-', e.g. "8:00 - 20:00" gives "8:00"
		// and "20:00"; otherwise both are empty.
		String[] pairs = range.split("-");
		if (pairs.length == 2) {
			before = pairs[0].trim();
			after = pairs[1].trim();
		}
		return new String[] { before, after };
	}
	
	public static String formatDuration(Integer minutes) {
		
		if (minutes == -1) 
			return "";
		
		// With zero hours there is no hour part and no padding, e.g. 5 gives "5" and 65 gives
		// "1:05"; 24 is subtracted once from hours of 24 or more.
		Integer hours = minutes/60;
		Integer minutesPastHour = minutes-hours*60;
		
		return ""+(hours>0 ? ""+(hours<24? hours : hours-24)+":" : "")+(minutesPastHour<=9&&hours!=0?"0"+minutesPastHour:minutesPastHour);
	}

	public static String formatClock(Integer minutes) {
		
		if (minutes == -1)
			return "";
		
		Integer hours = minutes/60;
		Integer minutesPastHour = minutes-hours*60;
		
		// Hours always print, e.g. 1445 and 5 both give "0:05".
		return ""+(hours<24?hours:hours-24)+":"+(minutesPastHour<=9?"0"+minutesPastHour:minutesPastHour);
	}

	public static String pluralForm(Context context, Integer intervalMinutes) {
		// Zero minutes give no word at all.
		if (intervalMinutes == 0) 
			return "";
		// 1, 21, 31, 41, 51 minute

		Integer lastDigit = intervalMinutes % 10;
		
		if (lastDigit == 1 && intervalMinutes!=11)
			return context.getResources().getString(R.string.minute1);

		// 2-4, 22-24, 32-34, 42-44, 52-54 минуты
		if ((lastDigit >= 2 && lastDigit <= 4) && (!(intervalMinutes==14||intervalMinutes==12||intervalMinutes==13))) 
			return context.getResources().getString(R.string.minute4);

		// остальное минут
		return context.getResources().getString(R.string.minute);

	}
}
