/*
 * Drives the favourites screen from the launcher. With nothing stored, every action only shows a
 * toast. Favourites added in the reader appear in the order they were marked, with steps that
 * wrap, a number picker that clamps, and a reload on resume.
 */
package com.elderex.moodyshayari;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FavouritesTest extends ScreenTest {

	@Test
	public void withoutFavouritesTheScreenSaysSo() {
		Open_favourite_Elderex favourites = fromHome(R.id.open_favourite, Open_favourite_Elderex.class);
		assertEquals("You have not added any Favourite.", text(favourites, R.id.data_text));
		assertEquals("0/0", text(favourites, R.id.counter_text));
		click(favourites, R.id.arrow_right);
		assertEquals("No Elderex found to show.", toast());
		click(favourites, R.id.sms);
		assertEquals("No Elderex found to send.", toast());
		click(favourites, R.id.twitter);
		assertEquals("No Elderex found to share", toast());
		click(favourites, R.id.fb);
		assertEquals("No Elderex found to share on Facebook", toast());
	}

	@Test
	public void favouritesFromTheReaderStepJumpAndReload() {
		Elderex_Text_Screen1 reader = fromHome(R.id.open_read, Elderex_Text_Screen1.class);
		// This marks LOVE_1, steps right and marks LOVE_2, so two favourites are stored in that
		// order.
		click(reader, R.id.fav);
		click(reader, R.id.arrow_right);
		click(reader, R.id.fav);
		Open_favourite_Elderex favourites = fromHome(R.id.open_favourite, Open_favourite_Elderex.class);
		assertEquals("1/2", text(favourites, R.id.counter_text));
		assertEquals(ReaderTest.LOVE_1, text(favourites, R.id.data_text));
		click(favourites, R.id.arrow_left);
		assertEquals("2/2", text(favourites, R.id.counter_text));
		assertEquals(ReaderTest.LOVE_2, text(favourites, R.id.data_text));
		// A finger moving from x 250 to x 100 steps forward, and from the last of two that wraps
		// back to 1/2.
		swipe(favourites, 250, 100, 0);
		assertEquals("1/2", text(favourites, R.id.counter_text));

		click(favourites, R.id.counter_text);
		// With the field emptied, the down button fills in the last number, 2.
		type(dialog(), R.id.numberEditText, "");
		click(dialog(), R.id.downButton);
		assertEquals("2", text(dialog(), R.id.numberEditText));
		type(dialog(), R.id.numberEditText, "7");
		// 7 is above the two favourites, so the picker jumps to 2 and shows a toast.
		click(dialog(), R.id.yesButton);
		assertEquals("Maximum No. of Favourite Shayaries are 2", toast());
		assertEquals("2/2", text(favourites, R.id.counter_text));
		assertEquals(ReaderTest.LOVE_2, text(favourites, R.id.data_text));

		click(reader, R.id.arrow_right);
		click(reader, R.id.fav);
		// Resuming reloads the stored list, so the third favourite made in the reader shows as 2/3
		// while the current position is kept.
		comeBack(favourites);
		assertEquals("2/3", text(favourites, R.id.counter_text));
		click(favourites, R.id.arrow_right);
		assertEquals("3/3", text(favourites, R.id.counter_text));
		assertEquals("Mohabbat ki kitaab mein sirf ek hi panna hai, aur us par tumhara naam likha hai.",
				text(favourites, R.id.data_text));
	}
}
