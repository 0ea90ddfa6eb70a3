/*
 * Launcher screen: on create it stores the application context in ElderexFeatureActivity.context,
 * inflates the layout, and sends each of four button clicks to one activity.
 */
package com.elderex.moodyshayari;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The launcher: sets ElderexFeatureActivity.context, through which the text screens start
 * FbLogin, and opens the four top screens.
 */
public class Home_Screen extends Activity implements View.OnClickListener {

	private Button read, my_elderex, favourite, get_more;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs before any screen can be started from here, so the static context is set
		// first; HomeScreenTest checks that it equals the application context.
		ElderexFeatureActivity.context = getApplicationContext();
		setContentView(R.layout.home_screen);
		read = (Button) findViewById(R.id.open_read);
		read.setOnClickListener(this);
		my_elderex = (Button) findViewById(R.id.open_my_elderex);
		my_elderex.setOnClickListener(this);
		favourite = (Button) findViewById(R.id.open_favourite);
		favourite.setOnClickListener(this);
		get_more = (Button) findViewById(R.id.open_get_more);
		get_more.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Get_More_Screen is the default, so any view that is not one of the other three buttons,
		// here get_more, opens it.
		Class<?> screen = Get_More_Screen.class;
		if (v == read) {
			screen = Elderex_Text_Screen1.class;
		} else if (v == my_elderex) {
			screen = My_Elderex_Screen.class;
		} else if (v == favourite) {
			screen = Open_favourite_Elderex.class;
		}
		startActivity(new Intent(this, screen));
	}
}
