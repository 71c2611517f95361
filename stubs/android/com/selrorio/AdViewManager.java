// Stand-in for the ad SDK's AdViewManager: keeps the configuration expiry it is given.
package com.selrorio;

public class AdViewManager {

	private static int _configExpireTimeout;

	public static void setConfigExpireTimeout(int timeout) {
		_configExpireTimeout = timeout;
	}
}
