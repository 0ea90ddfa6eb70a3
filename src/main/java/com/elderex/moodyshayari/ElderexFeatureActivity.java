/*
 * Holds app-wide static values that other classes read and write directly: preference key strings
 * for SharedPreferences, screen size, flags, a shared Context, a favourites array and store link
 * strings. Being static, each is one value shared by the whole process.
 */
package com.elderex.moodyshayari;

import android.content.Context;

public class ElderexFeatureActivity {

	/**
	 * Not assigned here; both stay 0 until some other code sets them.
	 */
	public static int display_width;
	public static int display_height;

	public static  String is_first_time_entry = "is_first_time_entry";
	public static boolean is_subcategories_present = false;
	public static String is_first_time_favourite_press = "is_first_time_press";
	public static String is_first_time_save_press = "is_first_time_save_press";
	public static String favourite_folder_path = "/.TextBase/Jokes/";
	public static String favourite_flag = "favourite_flag";
	public static String my_data_flag = "my_data_flag";
	/**
	 * Must be set before My_Elderex_Screen starts FbLogin through it.
	 */
	public static Context context ;
	public static String Ad_show_response_status = "Ad_show_response_status";
	public static boolean is_ad_mob_test_mode = false;

	/**
	 * Fixed at 1000 slots, all null until filled by other code.
	 */
	public static String[] favourite_jokes = new String[1000];
	public static String favourite_index_pref = "favoutite_index";
	public static String MyJoke_index_pref = "Myjokes_index";
	public static String is_fb_logined = "is_fb_logined";

	public static String GooglePlay_url_link = "http://play.google.com/store/apps/details?id=com.elderex.moodyshayari";
	public static String Appia_url_link = "";
	public static String Amazon_url_link = "";
}
