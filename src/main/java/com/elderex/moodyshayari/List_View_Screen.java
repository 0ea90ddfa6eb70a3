/*
 * Lists the category names from Elderex_Text_Screen1.data_tag.category_name and returns the chosen
 * row to the caller as an activity result. onCreate copies the first total_categories names into
 * menuItems, plus one more when is_save_pressed is false, and binds them to the list with an
 * ArrayAdapter. A click puts the row's index and name into the extras "category_position" and
 * "category_name", sets RESULT_OK and finishes.
 */
package com.elderex.moodyshayari;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class List_View_Screen extends Activity implements View.OnClickListener {
	private Typeface font;
	ArrayAdapter<String> adapter;
	public ArrayAdapter<String> arrayadapter;
	public ArrayList<String> menuitem_array;
	public static String[] menuItems;
	static String tag = "AD: CallSettingsLocal ";
	Bundle b ;
	public  String category_name;
	public static SharedPreferences pref;
	String str;
	String delete_item;
	ArrayList<String> backup;
	
	ListView myList ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_view_layout);
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		
			
		// With is_save_pressed false, "My Elderex" is appended to the shared category list and
		// shown as an extra last row. Each such onCreate appends again, but only the first
		// total_categories+1 entries are read.
		if(Elderex_Text_Screen1.is_save_pressed==false){
			Elderex_Text_Screen1.data_tag.category_name.add("My Elderex");
		menuItems = new String[Elderex_Text_Screen1.total_categories+1];	
		for(int i =0;i<Elderex_Text_Screen1.total_categories+1;i++){
		 menuItems[i] =  Elderex_Text_Screen1.data_tag.category_name.get(i);
		}
		}else{
			 // When is_save_pressed is true, the list holds only the fixed categories and no extra
			 // row is offered.
			 menuItems = new String[Elderex_Text_Screen1.total_categories];	
				for(int i =0;i<Elderex_Text_Screen1.total_categories;i++){
				 menuItems[i] =  Elderex_Text_Screen1.data_tag.category_name.get(i);
				}
			}

		b = getIntent().getExtras();
		myList=(ListView)findViewById(R.id.sub_list) ;
		font = Typeface.createFromAsset(getAssets(), "COMIC_0.TTF");
		adapter = new ArrayAdapter<String>(this, R.layout.category_list_adapter1, R.id.row_Title ,menuItems);
		myList.setAdapter(adapter);
	
		myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, final int position, long id) {
				Log.v("info", tag + position);
				// position maps directly onto menuItems, because the adapter was built from that
				// same array.
				category_name = menuItems[position];
				action_on_list_item_select(position,category_name);
			}
		});
	}
	
	/**
	 * The returned position indexes menuItems, so the "My Elderex" row comes back as position
	 * total_categories.
	 */
	public void action_on_list_item_select(int position,String cat_name){
		Intent resultData = new Intent();
		resultData.putExtra("category_position", position); 
		resultData.putExtra("category_name", cat_name); 
		setResult(Activity.RESULT_OK, resultData);
		finish();
	}
	
	/**
	 * onResume and onPause only log lifecycle events.
	 */
	public void onResume(){
		super.onResume();
		Log.v("info", tag + " onResume");	
	}
	
	public void onPause() {
		super.onPause();
		Log.v("info", tag + " onPause");	
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
}
