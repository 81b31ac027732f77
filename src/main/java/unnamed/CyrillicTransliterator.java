/*
 * Builds a static table that maps each UTF-16 char to its Latin spelling for Russian Cyrillic
 * letters, and tells whether a city config's country uses Cyrillic. The table is indexed directly
 * by char value, and unmapped slots stay null.
 */
package unnamed;

import java.util.Locale;

public class CyrillicTransliterator {

	private final static String[] latinMap = new String[65536];

	static {
		latinMap['\u0410'] = "A";
		latinMap['\u0411'] = "B";
		latinMap['\u0412'] = "V";
		latinMap['\u0413'] = "G";
		latinMap['\u0414'] = "D";
		latinMap['\u0415'] = "E";
		latinMap['\u0401'] = "E";
		latinMap['\u0416'] = "Zh";
		latinMap['\u0417'] = "Z";
		latinMap['\u0418'] = "I";
		latinMap['\u0419'] = "I";
		latinMap['\u041A'] = "K";
		latinMap['\u041B'] = "L";
		latinMap['\u041C'] = "M";
		latinMap['\u041D'] = "N";
		latinMap['\u041E'] = "O";
		latinMap['\u041F'] = "P";
		latinMap['\u0420'] = "R";
		latinMap['\u0421'] = "S";
		latinMap['\u0422'] = "T";
		latinMap['\u0423'] = "U";
		latinMap['\u0424'] = "F";
		latinMap['\u0425'] = "H";
		latinMap['\u0426'] = "C";
		latinMap['\u0427'] = "Ch";
		latinMap['\u0428'] = "Sh";
		latinMap['\u0429'] = "Sh";
		latinMap['\u042A'] = "'";
		latinMap['\u042B'] = "Y";
		latinMap['\u042C'] = "'";
		latinMap['\u042D'] = "E";
		latinMap['\u042E'] = "U";
		latinMap['\u042F'] = "Ya";
		Locale loc = new Locale("RU");
		// Lower-case entries come from the upper-case ones, e.g. "Zh" for Ж gives "zh" for ж, and
		// "E" for Ё gives "e" for ё; lower-case slots reached later in the loop map to themselves.
		for (int i = 0; i < latinMap.length; i++) {
			char oldChar = (char) i;
			char lower = new String(new char[] { oldChar }).toLowerCase(loc).charAt(0);
			if (latinMap[i] != null)
				latinMap[lower] = latinMap[i].toLowerCase(loc);
		}
	}
	
	/**
	 * Exact, case-sensitive match on "BY" or "RU"; a null country code gives false.
	 */
	public static boolean isCyrillicCountry(CityConfig config) {
		return "BY".equals(config.getCountryCode())||"RU".equals(config.getCountryCode());
	}
	
}
