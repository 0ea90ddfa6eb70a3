/*
 * Stand-in for the maker's MMT ad library (ad service, not rebuilt here): with no ad server it
 * downloads nothing, and view_ads_on_screen shows a plain placeholder in the given ImageView.
 */
package com.mmt.addview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class MmtViewAd {

	private ImageView ad_view;

	public void init_view_data(ImageView view, SharedPreferences pref, Context context) {
		ad_view = view;
	}

	/** Runs on a worker thread; there is no ad server to ask. */
	public void download_ad_from_server(SharedPreferences pref) {
	}

	/** Runs on the UI thread after the download. */
	public void view_ads_on_screen() {
		ad_view.setImageDrawable(new ColorDrawable(Color.LTGRAY));
	}
}
