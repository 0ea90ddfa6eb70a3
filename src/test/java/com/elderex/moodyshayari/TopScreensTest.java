/*
 * Tests what the four top screens have in common, opening each one through its launcher button.
 * Each shows an AdMob banner by default, an image ad when the ad preference is "0", and an exit
 * dialog on back. The Get More screen's tiles and store links and the large-screen check are
 * tested too.
 */
package com.elderex.moodyshayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** What the four top screens share: ads and the exit dialog; and the Get More screen. */
public class TopScreensTest extends ScreenTest {

	/**
	 * BUTTONS and SCREENS are parallel: the button at index i opens the screen at index i, in the
	 * order Home_Screen maps them.
	 */
	static final int[] BUTTONS = {R.id.open_read, R.id.open_my_elderex, R.id.open_favourite, R.id.open_get_more};
	static final Class<?>[] SCREENS = {Elderex_Text_Screen1.class, My_Elderex_Screen.class,
			Open_favourite_Elderex.class, Get_More_Screen.class};

	Activity openTop(int i) {
		// asSubclass narrows the wildcard class so that fromHome can return the screen typed as an
		// Activity.
		return fromHome(BUTTONS[i], SCREENS[i].asSubclass(Activity.class));
	}

	@Test
	public void getMoreHidesThisAppAndOpensTheStorePages() {
		Get_More_Screen more = fromHome(R.id.open_get_more, Get_More_Screen.class);
		int shown = 0;
		// The twelve tiles are found by their id names option1 to option12; option9 is hidden,
		// which leaves 11 shown.
		for (int i = 1; i <= 12; i++) {
			View tile = more.findViewById(more.getResources().getIdentifier("option" + i, "id", more.getPackageName()));
			shown += tile.getVisibility() == View.VISIBLE ? 1 : 0;
		}
		assertEquals(11, shown);
		assertEquals(View.GONE, more.findViewById(R.id.option9).getVisibility());
		click(more, R.id.option1);
		Intent store = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.mmt.clikit2", store.getDataString());
		click(more, R.id.option12);
		assertEquals("https://play.google.com/store/apps/details?id=com.xmas.XmasNewYear",
				shadowOf(more).getNextStartedActivity().getDataString());
	}

	@Test
	public void eachTopScreenLoadsAnAdMobBanner() {
		for (int i = 0; i < SCREENS.length; i++) {
			Activity screen = openTop(i);
			assertEquals("Ad", ((AdView) screen.findViewById(R.id.adViewBanner)).getText().toString());
			// With the default preference the banner shows, and the image ad view is absent from
			// the layout.
			assertNull(screen.findViewById(R.id.mmt_ad_imageview));
		}
	}

	@Test
	public void theMmtAdShowsWhenThePreferenceIsZero() {
		// Storing "0" under the ad preference key swaps the banner for the image ad on every top
		// screen.
		PreferenceManager.getDefaultSharedPreferences(home).edit()
				.putString(ElderexFeatureActivity.Ad_show_response_status, "0").commit();
		for (int i = 0; i < SCREENS.length; i++) {
			Activity screen = openTop(i);
			assertNull(screen.findViewById(R.id.adViewBanner));
			assertNotNull(((ImageView) screen.findViewById(R.id.mmt_ad_imageview)).getDrawable());
		}
	}

	@Test
	public void backAsksBeforeExit() {
		for (int i = 0; i < SCREENS.length; i++) {
			Activity screen = openTop(i);
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			Dialog exit = dialog();
			assertEquals("Do you want to exit?", text(exit, R.id.TextView));
			// No dismisses the dialog and keeps the screen; a second back followed by Yes finishes
			// it.
			click(exit, R.id.noButton);
			assertFalse(screen.isFinishing());
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			click(dialog(), R.id.yesButton);
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void onlyTheLargeSizeClassCountsAsLarge() {
		// Only the large qualifier counts as large; xlarge and normal both give false.
		RuntimeEnvironment.setQualifiers("large");
		assertTrue(AdCatalogUtils.isLargeScreen(RuntimeEnvironment.getApplication()));
		RuntimeEnvironment.setQualifiers("xlarge");
		assertFalse(AdCatalogUtils.isLargeScreen(RuntimeEnvironment.getApplication()));
		RuntimeEnvironment.setQualifiers("normal");
		assertFalse(AdCatalogUtils.isLargeScreen(RuntimeEnvironment.getApplication()));
	}
}
