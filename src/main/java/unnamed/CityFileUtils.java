package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;

public class CityFileUtils
{
	// get application files dir path
	@SuppressLint("SdCardPath")
	public static String getFilesDirPath(Context context)
	{
		// Every path built here ends with a separator, so callers append names directly.
		String path = "";
		try
		{
			path = context.getFilesDir().getAbsolutePath() + File.separator;
		}
		catch (NullPointerException e)
		{
			// Fallback used when getFilesDir() throws NullPointerException.
			path = "/data/data/com.example.transit." + File.separator;
		}
		return path;
	}

	// get files sub-dir path
	public static String getSubdirPath(Context context, String name)
	{
		return getFilesDirPath(context) + name + File.separator;
	}

	// get city dir path
	public static String getCityDirPath(Context context, CityConfig city)
	{
		// A null city yields a null path here and in the other city helpers.
		if (city == null) return null;
		return getFilesDirPath(context) + city.getName() + File.separator;
	}

	// get city tmp dir path
	public static String getCityTmpDirPath(Context context, CityConfig city)
	{
		if (city == null) return null;
		return getCityDirPath(context, city) + "tmp" + File.separator;
	}

	// get file path inside city files dir
	public static String getCityFilePath(Context context, String filename, CityConfig city)
	{
		if (city == null) return null;
		return getCityDirPath(context, city) + filename;
	}

	// ensure directory exists
	public static void ensureDirExists(String path)
	{
		File dir = new File(path);
		if (!dir.exists())
			dir.mkdir();
	}

	public static boolean hasDatabase(Context context, CityConfig city) {
		// The full path is passed with an empty dir, since allFilesExist prefixes each name with
		// dirPath.
		String[] names = new String[]{ CityFileUtils.getCityFilePath(context, "database.sqlite", city) };
		return allFilesExist(context,names,city,"");
	}
	
	// check if the city dir has all csv files
	public static boolean hasCsvFiles(Context context, CityConfig city)
	{
		String cityDir = getCityDirPath(context, city);
		return allFilesExist(context, getCsvFileNames(),city,cityDir);
	}
	
	// Get csv file names
	private static String[] getCsvFileNames()
	{
		String[] names = { "operators.csv", "route_stops.csv", "route_type.csv",
				"routes.csv", "settings.csv", "stops.csv", "transport_type.csv" };
		return names;
	}

	// check if the city map file exists on the device
	public static boolean hasAllCityFiles(Context context, CityConfig city)
	{
		return allFilesExist(context, getDatabaseFileNames(city), city, getCityDirPath(context, city));
	}

	private static String[] getDatabaseFileNames(CityConfig city) {
		String[] names = { city.getMapFileName() };
		return names;
	}

	// Check if list of files exist
	public static boolean allFilesExist(Context context, String[] fileNames, CityConfig city, String dirPath)
	{
		for (int i = 0; i<fileNames.length; i++)
		{
			File file = new File(dirPath + fileNames[i]);
			if (!file.exists())
				return false;
		}
		
		return true;
	}

	// delete the csv and map files of a specific city
	public static void deleteCityFiles(Context context, CityConfig city)
	{
		deleteFilesIn(context, getCsvFileNames(),city);
		deleteFilesIn(context, getDatabaseFileNames(city),city);
	}
	
	// Delete files in directory
	private static void deleteFilesIn(Context context, String[] fileNames, CityConfig city)
	{
		String cityDir = getCityDirPath(context, city);
		for (int i = 0; i<fileNames.length; i++)
		{
			File file = new File(cityDir + fileNames[i]);
			// A missing file is skipped, and the result of delete is not checked.
			if (file.exists())
				file.delete();
		}
	}
}
