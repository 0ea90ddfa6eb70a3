package com.elderex.moodyshayari;

import android.content.Context;
import android.content.res.Configuration;

import com.google.android.gms.ads.AdRequest;

public class AdCatalogUtils {

	private AdCatalogUtils() {}

	/**
	 * Checks whether the device's screen size class is LARGE.
	 */
	public static boolean isLargeScreen(final Context context) {
		// Masking keeps only the size bits of screenLayout, so only a screen whose size class is
		// exactly LARGE returns true; XLARGE does not.
		int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Create an ad request. In test mode the emulator and a hashed test
	 * device id are added so that test ads are received.
	 */
	@SuppressWarnings("deprecation")
	public static AdRequest createAdRequest() {
		AdRequest adRequest = null;
		// The flag is read on every call, so a change applies to the next request built.
		if (ElderexFeatureActivity.is_ad_mob_test_mode) {
			adRequest =	new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
			.build();	
		} else {
			adRequest = new AdRequest.Builder().build();
		}
		return adRequest; 
	}
	
}
