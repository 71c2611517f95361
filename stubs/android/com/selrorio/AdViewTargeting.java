// Stand-in for the ad SDK's AdViewTargeting: keeps the test mode and ad area it is given.
package com.selrorio;

public class AdViewTargeting {

	public enum AdArea {
		TOP, BOTTOM
	}

	private static boolean _testMode;
	private static AdArea _adArea;

	public static void setTestMode(boolean testMode) {
		_testMode = testMode;
	}

	public static void setAdArea(AdArea adArea) {
		_adArea = adArea;
	}
}
