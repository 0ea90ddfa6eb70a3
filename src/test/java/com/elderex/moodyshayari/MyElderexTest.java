/*
 * Tests the My Elderex screen. A save stores the typed poem under an indexed preference key and
 * adds a My Elderex row to the reader's category list. A favourite made there shows on the
 * favourites screen. An empty field only answers with toasts.
 */
package com.elderex.moodyshayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

public class MyElderexTest extends ScreenTest {

	static final String POEM = "Meri apni shayari, mere dil ki baat.";

	My_Elderex_Screen my;

	@Before
	public void openMyElderex() {
		my = fromHome(R.id.open_my_elderex, My_Elderex_Screen.class);
	}

	@Test
	public void savedPoemsAreOfferedInTheReader() {
		click(my, R.id.save);
		assertEquals("There is No Data to Save.", toast());
		write(my, POEM);
		click(my, R.id.save);
		assertEquals("Your Elderex added to My Elderex.", toast());
		// A save clears the field and stores the first poem at index 0, with the count raised from
		// 0 to 1.
		assertEquals("", text(my, R.id.et_text));
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(my);
		assertEquals(POEM, pref.getString("My_joke0", null));
		assertEquals(1, pref.getInt("Myjokes_index", 0));

		Elderex_Text_Screen1 reader = fromHome(R.id.open_read, Elderex_Text_Screen1.class);
		// After a save the category list holds five rows, with My Elderex at position 4;
		// ReaderTest sees four rows before any save.
		ListView list = openCategories(reader, 5);
		assertEquals("My Elderex", list.getItemAtPosition(4));
		choose(reader, list, 4);
		assertEquals("My Elderex", text(reader, R.id.spinner_text));
		assertEquals(POEM, text(reader, R.id.data_text));
		assertEquals("1/1", text(reader, R.id.counter_text));
	}

	@Test
	public void favouriteOfTheTypedPoemShowsOnFavourites() {
		write(my, POEM);
		click(my, R.id.fav);
		assertEquals("Added to Favourite.", toast());
		Open_favourite_Elderex favourites = fromHome(R.id.open_favourite, Open_favourite_Elderex.class);
		assertEquals(POEM, text(favourites, R.id.data_text));
		assertEquals("1/1", text(favourites, R.id.counter_text));
	}

	@Test
	public void anEmptyFieldStartsNothing() {
		String[] answers = {"There is No Elderex to add in favourite.", "There is No Elderex to Send.",
				"There is No Elderex to Send.", "There is No Elderex to Share.", "There is No Elderex to Share."};
		int[] buttons = {R.id.fav, R.id.sms, R.id.gmail, R.id.twitter, R.id.fb};
		for (int i = 0; i < buttons.length; i++) {
			click(my, buttons[i]);
			assertEquals(answers[i], toast());
		}
		// No button started an activity and no favourite count was written, since -1 is only the
		// default read back.
		assertNull(shadowOf(my).getNextStartedActivity());
		assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(my).getInt("favoutite_index", -1));
	}
}
