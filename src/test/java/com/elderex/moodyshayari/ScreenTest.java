package com.elderex.moodyshayari;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Runs the app from its launcher, as a person would, and closes every screen it opened. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
	Home_Screen home;

	@Before
	public void startApp() {
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		home = open(Home_Screen.class, null);
	}

	@After
	public void closeScreens() {
		for (ActivityController<?> controller : opened) {
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
	}

	<T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		opened.add(controller);
		settle();
		return controller.get();
	}

	/** Opens the screen that the given launcher button starts. */
	<T extends Activity> T fromHome(int button, Class<T> type) {
		click(home, button);
		return follow(home, type);
	}

	/** Opens the screen that the last click on the given screen started. */
	<T extends Activity> T follow(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	/** Pauses and resumes the given screen, as when a person comes back to it. */
	void comeBack(Activity screen) {
		for (ActivityController<?> controller : opened) {
			if (controller.get() == screen) {
				controller.pause().resume();
			}
		}
		settle();
	}

	/** A finger moved from fromX to toX, dy down, over the given screen's text. */
	static void swipe(Activity screen, float fromX, float toX, float dy) {
		View view = screen.findViewById(R.id.scroll_layout_root);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100 + dy, 0));
		settle();
	}

	/** Types a poem into the My Elderex screen's field. */
	static void write(Activity my, String poem) {
		((TextView) my.findViewById(R.id.et_text)).setText(poem);
	}

	static void type(Dialog dialog, int id, String text) {
		((TextView) dialog.findViewById(id)).setText(text);
	}

	/** Opens the category list from the title; it must hold the given number of rows. */
	ListView openCategories(Elderex_Text_Screen1 reader, int rows) {
		click(reader, R.id.spinner_text);
		ListView list = (ListView) follow(reader, List_View_Screen.class).findViewById(R.id.sub_list);
		assertEquals(rows, list.getAdapter().getCount());
		return list;
	}

	/** Picks a row of the category list and hands the list's answer back to the reader. */
	void choose(Elderex_Text_Screen1 reader, ListView list, int position) {
		List_View_Screen screen = (List_View_Screen) list.getContext();
		shadowOf(list).performItemClick(position);
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals(position, result.getIntExtra("category_position", -1));
		shadowOf(reader).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), result);
		settle();
	}

	static void settle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		settle();
	}

	static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		settle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
