/*
 * Tests the reader screen. It opens on the Love category at 1/4, and arrows and horizontal swipes
 * step with wrap-around. The counter opens a number picker that wraps, clamps and rejects bad
 * entries. A chosen category starts from its first poem, an empty My Elderex stays at 0/0, and a
 * favourite is stored only once.
 */
package com.elderex.moodyshayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

public class ReaderTest extends ScreenTest {

	static final String LOVE_1 = "Tum saath ho to har raah aasaan lagti hai, har shaam suhani lagti hai.";
	static final String LOVE_2 = "Chaand bhi sharmaaye jab tum muskuraao, dil ki har dhadkan tumhara naam gaaye.";
	static final String LOVE_4 = "Door reh kar bhi tum paas lagte ho, jaise baarish mein bheegi yaadein.";

	Elderex_Text_Screen1 reader;

	@Before
	public void openReader() {
		reader = fromHome(R.id.open_read, Elderex_Text_Screen1.class);
	}

	@Test
	public void showsTheFirstCategoryAndStepsWithWrapAround() {
		assertEquals("Love", text(reader, R.id.spinner_text));
		assertEquals("1/4", text(reader, R.id.counter_text));
		assertEquals(LOVE_1, text(reader, R.id.data_text));
		// Left from the first of four wraps to 4/4; two rights then wrap through 1/4 to 2/4.
		click(reader, R.id.arrow_left);
		assertEquals("4/4", text(reader, R.id.counter_text));
		assertEquals(LOVE_4, text(reader, R.id.data_text));
		click(reader, R.id.arrow_right);
		click(reader, R.id.arrow_right);
		assertEquals("2/4", text(reader, R.id.counter_text));
		assertEquals(LOVE_2, text(reader, R.id.data_text));
	}

	@Test
	public void horizontalSwipesStepAndScrollsDoNot() {
		// A finger moving from x 250 to x 100 steps forward; moving from 100 to 250 steps back,
		// and doing that twice takes 2/4 through 1/4 to 4/4.
		swipe(reader, 250, 100, 0);
		assertEquals("2/4", text(reader, R.id.counter_text));
		swipe(reader, 100, 250, 0);
		swipe(reader, 100, 250, 0);
		assertEquals("4/4", text(reader, R.id.counter_text));
		// Neither a 150 pixel move with 41 pixels of vertical drift nor a 90 pixel move changes
		// the position.
		swipe(reader, 250, 100, 41);
		swipe(reader, 250, 160, 0);
		assertEquals("4/4", text(reader, R.id.counter_text));
	}

	@Test
	public void numberPickerJumpsWrapsAndClamps() {
		click(reader, R.id.counter_text);
		Dialog picker = dialog();
		assertEquals("1", text(picker, R.id.numberEditText));
		click(picker, R.id.downButton);
		assertEquals("4", text(picker, R.id.numberEditText));
		click(picker, R.id.upButton);
		assertEquals("1", text(picker, R.id.numberEditText));
		// With the field empty, up gives 0 and down gives the last number, 4.
		type(picker, R.id.numberEditText, "");
		click(picker, R.id.upButton);
		assertEquals("0", text(picker, R.id.numberEditText));
		type(picker, R.id.numberEditText, "");
		click(picker, R.id.downButton);
		assertEquals("4", text(picker, R.id.numberEditText));
		type(picker, R.id.numberEditText, "2");
		click(picker, R.id.yesButton);
		assertEquals("2/4", text(reader, R.id.counter_text));
		assertEquals(LOVE_2, text(reader, R.id.data_text));

		click(reader, R.id.counter_text);
		// 9 is above the four poems, so the picker clamps to the last one and shows a toast.
		type(dialog(), R.id.numberEditText, "9");
		click(dialog(), R.id.yesButton);
		assertEquals("Maximum No. of Elderex in this Category is 4", toast());
		assertEquals("4/4", text(reader, R.id.counter_text));
		assertEquals(LOVE_4, text(reader, R.id.data_text));

		// Both an empty entry and 0 are rejected with a toast, and the shown poem stays.
		for (String invalid : new String[] {"", "0"}) {
			click(reader, R.id.counter_text);
			type(dialog(), R.id.numberEditText, invalid);
			click(dialog(), R.id.yesButton);
			assertEquals("Please Enter some valid number", toast());
			assertEquals(LOVE_4, text(reader, R.id.data_text));
		}
	}

	@Test
	public void chosenCategoryIsShownFromItsStart() {
		// Stepping first shows that the new category still starts at 1/3 and does not keep the old
		// position; left then wraps to its third poem.
		click(reader, R.id.arrow_right);
		ListView list = openCategories(reader, 4);
		assertEquals("Dosti", list.getItemAtPosition(2));
		choose(reader, list, 2);
		assertEquals("Dosti", text(reader, R.id.spinner_text));
		assertEquals("1/3", text(reader, R.id.counter_text));
		assertEquals("Dost woh jo bina kahe dil ki baat samajh le.", text(reader, R.id.data_text));
		click(reader, R.id.arrow_left);
		assertEquals("Hansi ho ya gham, dost ka kandha hamesha saath hai.", text(reader, R.id.data_text));
	}

	@Test
	public void anEmptyMyElderexCountsNoneAndStaysStill() {
		// The list offers My Elderex once the save flag is cleared, here with no poem counted.
		PreferenceManager.getDefaultSharedPreferences(reader).edit()
				.putBoolean(ElderexFeatureActivity.is_first_time_save_press, false).commit();
		// Position 4 is My Elderex in the five-row list. With no poems it shows 0/0, and the
		// arrows, swipes and counter change nothing; the counter opens no dialog.
		choose(reader, openCategories(reader, 5), 4);
		assertEquals("0/0", text(reader, R.id.counter_text));
		comeBack(reader);
		assertEquals("0/0", text(reader, R.id.counter_text));
		click(reader, R.id.arrow_left);
		swipe(reader, 250, 100, 0);
		click(reader, R.id.counter_text);
		assertNull(dialog());
		assertEquals("0/0", text(reader, R.id.counter_text));
		assertEquals("You have no added any My Joke.", text(reader, R.id.data_text));
	}

	@Test
	public void favouriteIsAddedOnce() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(reader);
		click(reader, R.id.fav);
		assertEquals("Added to Favourite.", toast());
		// The second mark is refused, so the count stays 1 and LOVE_1 sits at favourite_joke0.
		click(reader, R.id.fav);
		assertEquals("This Elderex is already added to Favourite.", toast());
		assertEquals(1, pref.getInt("favoutite_index", 0));
		assertEquals(LOVE_1, pref.getString("favourite_joke0", null));
	}
}
