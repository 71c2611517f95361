package com.melverio.activity;

/**
 * The maker's package prefixes and the addresses on the maker's server. The server's address is
 * read from the system property "melverio.server", so a run can point the app at another server.
 */
public class Constants {

	public static final String[] PACKAGE_PREFIX = new String[] { "com.melverio." };

	public static final String SERVER_PROPERTY = "melverio.server";
	public static final String DEFAULT_SERVER = "http://www.melverio.com";

	public static String getServer() {
		return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
	}

	/** The more-games page; the installed packages, joined with ';', are appended to it. */
	public static String getAppUrl() {
		return getServer() + "/more?installed=";
	}

	public static String getRecommendUrl() {
		return getServer() + "/recommend";
	}

	public static String getTrackUrl() {
		return getServer() + "/track";
	}
}
