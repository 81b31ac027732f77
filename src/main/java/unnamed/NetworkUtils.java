/*
 * Reports network state: whether a selected, auto-updating city may use Wi-Fi, whether any network
 * is connected, and whether a city's database version differs from the loaded one.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtils
{
	public static Boolean isCityWifiReady(Context context, CityConfig city)
	{
		// A city that is not both selected and set to auto-update is never ready.
		if (!(city.getSelected() && city.getAutoUpdate()))
			return false;
		if (!Boolean.valueOf(true))
			return true;
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo connection = wifiManager.getConnectionInfo();
		SupplicantState supState = connection.getSupplicantState();
		NetworkInfo.DetailedState netState = WifiInfo.getDetailedStateOf(supState);
		// Connecting, authenticating and obtaining an address also count as ready, so true can
		// come before the link is fully up.
		if ((netState == NetworkInfo.DetailedState.CONNECTED || netState == NetworkInfo.DetailedState.OBTAINING_IPADDR) ||
			(netState == NetworkInfo.DetailedState.AUTHENTICATING || netState == NetworkInfo.DetailedState.CONNECTING))
			return true;
		else
			return false;
	}

	// Check if network is connected
	public static boolean isNetworkConnected(Context context)
	{
		ConnectivityManager conMan = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return (conMan.getActiveNetworkInfo() != null && conMan.getActiveNetworkInfo().isConnected());
	}
	
	// check if version has changed
	public static Boolean hasChanged(CityConfig city)
	{
		return !city.getDbVersion().equals(city.getDbLoadedVersion());
	}
}
