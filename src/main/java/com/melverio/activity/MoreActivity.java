/*
 * Builds a vertical screen: a WebView takes the spare height, and a Google ad view goes below it
 * when MoreHelper.AD is set. The page URL is Constants.getAppUrl() followed by the names of
 * installed packages whose names start with any prefix in Constants.PACKAGE_PREFIX, joined with
 * ";", so the loaded page learns which related apps are on the device.
 */
package com.melverio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.melverio.Ad;
import com.google.ads.GoogleAdView;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout masterLayout = new LinearLayout(this);
		LinearLayout.LayoutParams masterParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		masterLayout.setLayoutParams(masterParams);
		masterLayout.setOrientation(LinearLayout.VERTICAL);
		this.addContentView(masterLayout, masterParams);

		WebView webView = new WebView(this);
		String moreUrl = getInstalledMelveRioList(this);
		webView.loadUrl(Constants.getAppUrl() + moreUrl);

		LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 0, 1);
		masterLayout.addView(webView, webViewParams);

		Ad ad = MoreHelper.AD;
		if (ad != null) {
			GoogleAdView googleAdView = new GoogleAdView(this);
			googleAdView.showAds(ad);
			LinearLayout.LayoutParams adViewParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			masterLayout.addView(googleAdView, adViewParams);
		}
	}

	/**
	 * get package name of installed melverio apps
	 */
	public static String getInstalledMelveRioList(Context context) {
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> packages = packageManager
				.getInstalledPackages(0);
		List<String> melveRioPackage = new ArrayList<String>(10);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo pack = packages.get(i);
			if (isMelveRio(pack.packageName)) {
				melveRioPackage.add(pack.packageName);
			}
		}
		return StringUtil.joinString(";", melveRioPackage);
	}

	/**
	 * test whether these package be prefix known
	 * 
	 * @param packageName
	 * @return true if contain one of these prefixs
	 */
	private static boolean isMelveRio(String packageName) {
		// Case-sensitive prefix test; the first matching prefix returns true, and an empty prefix
		// array matches nothing.
		for (int i = 0; i < Constants.PACKAGE_PREFIX.length; i++) {
			if (packageName.startsWith(Constants.PACKAGE_PREFIX[i])) {
				return true;
			}
		}
		return false;
	}
}
