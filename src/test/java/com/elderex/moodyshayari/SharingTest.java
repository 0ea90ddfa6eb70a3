/*
 * Tests sharing from the reader, favourites and My Elderex screens. SMS, mail and WhatsApp intents
 * carry the shown text. The Facebook screen posts to the Facebook object's in-memory feed and
 * reports repeats. With no network every channel but SMS is blocked, and mail falls back to any
 * app that takes plain text.
 */
package com.elderex.moodyshayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;

import com.facebook.android.Facebook;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class SharingTest extends ScreenTest {

	/**
	 * Mail and WhatsApp texts end with two newlines and the store link, built here from the same
	 * constant the app reads.
	 */
	static final String LINK = "\n\n" + ElderexFeatureActivity.GooglePlay_url_link;

	/** SMS carries the shown text; mail and WhatsApp carry it with the store link. */
	void sharesTheShownText(Activity screen, String shown) {
		click(screen, R.id.sms);
		Intent sms = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms:", sms.getDataString());
		assertEquals(shown, sms.getStringExtra("sms_body"));

		click(screen, R.id.gmail);
		Intent mail = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The mail intent targets the activity added by installTextHandler, so that handler must
		// be installed before this click.
		assertEquals("com.example.mail.ComposeMail", mail.getComponent().getClassName());
		assertEquals(shown + LINK, mail.getStringExtra(Intent.EXTRA_TEXT));

		click(screen, R.id.twitter);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The WhatsApp intent travels inside a chooser as its EXTRA_INTENT extra.
		Intent whatsapp = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", whatsapp.getPackage());
		assertEquals(shown + LINK, whatsapp.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Installs an app whose given activity takes plain text sent to it. */
	void installTextHandler(String packageName, String activity) {
		ResolveInfo handler = new ResolveInfo();
		handler.activityInfo = new ActivityInfo();
		handler.activityInfo.packageName = packageName;
		handler.activityInfo.name = activity;
		// This registers the handler for an ACTION_SEND intent of type text/plain, so queries for
		// such intents resolve to it.
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain"), handler);
	}

	/** The reader, the favourites and My Elderex, each showing a text. */
	Activity[] textScreens() {
		Elderex_Text_Screen1 reader = fromHome(R.id.open_read, Elderex_Text_Screen1.class);
		// Marking the first poem in the reader gives the favourites screen a text to show.
		click(reader, R.id.fav);
		My_Elderex_Screen my = fromHome(R.id.open_my_elderex, My_Elderex_Screen.class);
		write(my, MyElderexTest.POEM);
		return new Activity[] {reader, fromHome(R.id.open_favourite, Open_favourite_Elderex.class), my};
	}

	@Test
	public void theThreeTextScreensShareTheirText() {
		installTextHandler("com.example.mail", "com.example.mail.ComposeMail");

		Elderex_Text_Screen1 reader = fromHome(R.id.open_read, Elderex_Text_Screen1.class);
		sharesTheShownText(reader, ReaderTest.LOVE_1);
		click(reader, R.id.arrow_right);
		click(reader, R.id.fav);
		// The favourites screen shows LOVE_2 because it is the only favourite, marked after one
		// step right.
		sharesTheShownText(fromHome(R.id.open_favourite, Open_favourite_Elderex.class), ReaderTest.LOVE_2);
		My_Elderex_Screen my = fromHome(R.id.open_my_elderex, My_Elderex_Screen.class);
		write(my, MyElderexTest.POEM);
		sharesTheShownText(my, MyElderexTest.POEM);
	}

	/** Starts the Facebook screen from a text screen and checks it shows the text. */
	FbLogin shareOnFacebook(Activity screen, String shown) {
		click(screen, R.id.fb);
		FbLogin fb = follow(screen, FbLogin.class);
		assertEquals("Share on Facebook", text(fb, R.id.title));
		assertEquals(shown, text(fb, R.id.TextView));
		return fb;
	}

	@Test
	public void facebookPostsOnceAndCallsARepeatAlreadyPosted() {
		// Each test gets a fresh Facebook object, since the issued tokens and the posted feed live
		// in that object.
		FbLogin.facebook = new Facebook(FbLogin.fb_App_id);
		Elderex_Text_Screen1 reader = fromHome(R.id.open_read, Elderex_Text_Screen1.class);
		FbLogin fb = shareOnFacebook(reader, ReaderTest.LOVE_1);
		click(fb, R.id.yesButton);
		assertEquals("Successfully posted on your wall", toast());
		assertTrue(fb.isFinishing());
		// The Facebook object keeps the posted messages, so posting LOVE_1 again is refused as a
		// duplicate.
		click(shareOnFacebook(reader, ReaderTest.LOVE_1), R.id.yesButton);
		assertEquals("Already posted on your wall", toast());
	}

	@Test
	public void aStaleTokenSignsInAgainAndPosts() {
		FbLogin.facebook = new Facebook(FbLogin.fb_App_id);
		// The Facebook object never issued this token, so it fails validation; the screen then
		// signs in again, posts, and replaces the stored token.
		home.getSharedPreferences(FbLogin.fb_hash_key, 0).edit().putString("FacebookToken", "stale").commit();
		My_Elderex_Screen my = fromHome(R.id.open_my_elderex, My_Elderex_Screen.class);
		write(my, MyElderexTest.POEM);
		click(shareOnFacebook(my, MyElderexTest.POEM), R.id.yesButton);
		assertTrue(ShadowToast.showedToast("Facebook login failure, Please login again"));
		assertEquals("Successfully posted on your wall", toast());
		assertNotEquals("stale", home.getSharedPreferences(FbLogin.fb_hash_key, 0).getString("FacebookToken", ""));
	}

	@Test
	public void noAndBackCloseTheFacebookScreen() {
		Elderex_Text_Screen1 reader = fromHome(R.id.open_read, Elderex_Text_Screen1.class);
		FbLogin fb = shareOnFacebook(reader, ReaderTest.LOVE_1);
		click(fb, R.id.noButton);
		assertTrue(fb.isFinishing());
		fb = shareOnFacebook(reader, ReaderTest.LOVE_1);
		// Back, like No, finishes the Facebook screen.
		fb.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(fb.isFinishing());
	}

	/** Switches Wi-Fi off and gives the mobile network the given state; null when there is no radio. */
	void withoutWifi(NetworkInfo mobile) {
		((WifiManager) home.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		// Robolectric then reports the given state for the mobile network type; null leaves no
		// mobile network info.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
	}

	@Test
	public void withoutANetworkOnlySmsIsSent() {
		withoutWifi(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
		// On each of the three screens, the mail, WhatsApp and Facebook buttons show the toast and
		// start nothing, while SMS still starts its view intent.
		for (Activity screen : textScreens()) {
			for (int button : new int[] {R.id.gmail, R.id.twitter, R.id.fb}) {
				click(screen, button);
				assertEquals("Please Check your Internet Connection", toast());
				assertNull(shadowOf(screen).getNextStartedActivity());
			}
			click(screen, R.id.sms);
			assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
		}
	}

	@Test
	public void withoutAMobileRadioOrWifiTheScreensSayThereIsNoConnection() {
		withoutWifi(null);
		for (Activity screen : textScreens()) {
			click(screen, R.id.gmail);
			assertEquals("Please Check your Internet Connection", toast());
		}
	}

	@Test
	public void withoutAMailAppMailGoesToAnyAppTakingText() {
		installTextHandler("com.example.notes", "com.example.notes.NewNote");
		// With activity checking on, only intents that some registered activity resolves can be
		// started. The notes app is the only text handler, so mail goes out as a plain text intent
		// with no component.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (Activity screen : textScreens()) {
			click(screen, R.id.gmail);
			Intent mail = shadowOf(screen).getNextStartedActivity();
			assertEquals("text/plain", mail.getType());
			assertNull(mail.getComponent());
		}
	}
}
