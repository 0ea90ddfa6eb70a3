/*
 * Checks that the launcher stores the application context and that each of its four buttons starts
 * its own screen, with the reader opening at 1/4.
 */
package com.elderex.moodyshayari;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HomeScreenTest extends ScreenTest {

	@Test
	public void eachButtonOpensItsScreen() {
		assertEquals(home.getApplicationContext(), ElderexFeatureActivity.context);
		assertEquals("1/4", text(fromHome(R.id.open_read, Elderex_Text_Screen1.class), R.id.counter_text));
		fromHome(R.id.open_my_elderex, My_Elderex_Screen.class);
		fromHome(R.id.open_favourite, Open_favourite_Elderex.class);
		fromHome(R.id.open_get_more, Get_More_Screen.class);
	}
}
