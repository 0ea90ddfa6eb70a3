/*
 * Activity where the user types text into et_text and can save it as a numbered preference entry,
 * add it to favourites, or share it by SMS, mail app, WhatsApp or the FbLogin screen. onCreate
 * reads an ad-type preference, picks the matching layout, then starts either an AdMob banner or an
 * MMT image ad. The MMT ad downloads in a DownloadAD background task and is shown through mHandler
 * on the main thread. onResume refreshes the connectivity flag `check`, which gates only the
 * Facebook, mail and WhatsApp buttons. The back key opens an exit dialog instead of closing the
 * screen.
 */
package com.elderex.moodyshayari;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Xml;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mmt.addview.MmtViewAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class My_Elderex_Screen extends Activity implements View.OnClickListener
{
	private static String tag = "SG";
	static String my_jokes_file = "my_jokes.xml";
	private EditText editText;
	private TextView counter;
	private  String current_number;
	private ImageView logo,mmt_ad_image;
	private Button upButton,downButton;
	private RelativeLayout r1,r2,r3,r4,r5,rl, rel_main, rel_ad;
	private ScrollView scrol_view;
	private TextView spinner_textview;
	static Typeface font;
	private int uprange = 20,downrange = 0,values = 0,items_id;
	private Spinner spinner;
	private boolean check;
	ImageView fb,gmail,whatsapp,msg;
	private ImageView fav,counter_image,count_show,save;
	private EditText et_text;
	private TextView count_text;
	private SharedPreferences pref1;
	private TextView data_tv;
	public static String[] jokes_data;
	private int displayed_content;
	private int category_number_selected;
	TextView textview;
	private int[] max_data_subcategory,max_data_category;
	public static ArrayAdapter<CharSequence> adapter;
	private RelativeLayout.LayoutParams params;
	private ImageView favourite,arrow_left,arrow_right,my_data;
	int favourite_index;
	int myjoke_index;
	FileOutputStream fileos;
	static String App_Name = "Jokes";
	DownloadAD down;
	private int i = 0;
	private int total_categories = 12;
	private AdView adViewBanner;
	
	// ad variable
	static final int AD_MMT = 0;
	/**
	 * Together with AD_MMT these are the values parsed from the Ad_show_response_status
	 * preference: 0 selects the MMT layout and image ad, 1 or any other number selects AdMob.
	 */
	static final int AD_ADMOB = 1;
	MmtViewAd mmt_ad_view;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity, the
	 * main thread, so a message sent from the DownloadAD background thread is handled where the ad
	 * view may be touched.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only a message whose obj is the string "show_add" triggers display; download_add is
			// the sender in this class.
			String temp = (String) msg.obj;
			if (temp.equalsIgnoreCase("show_add")) {
				mmt_ad_view.view_ads_on_screen();				
			}
		}
	};

	int screen_width ,screen_height;
	String content = "Content" ;
	private Long applicationId;
	private int facebook_activityCode = 11;
	private String fav_file_name = "fav_jokes.xml";
	int ad_to_view = AD_ADMOB;
	int image_screen_height = 854,image_screen_width = 480;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Preferences are loaded first because the ad choice that decides the layout is read from
		// them.
		pref1 = PreferenceManager.getDefaultSharedPreferences(this);
		font = Typeface.createFromAsset(getAssets(), "COMIC_0.TTF");
		max_data_category = new int[50];
		jokes_data = new String[1000];
		
		// When the preference was never stored the default "1" yields AD_ADMOB.
		String ad_response = pref1.getString(ElderexFeatureActivity.Ad_show_response_status,"1");
		ad_to_view = Integer.valueOf(ad_response);
		// The layout must be set before any findViewById call; the MMT layout is where
		// mmt_ad_imageview is looked up and the other layout is where adViewBanner is looked up. A
		// stored value such as 2 falls to the default layout.
		switch(ad_to_view){
		case AD_MMT:
			setContentView(R.layout.my_text_mmt_ad);
			break;
		case AD_ADMOB:
			setContentView(R.layout.my_text_layout);
			break;
		default:
			// show if no ad flag is set
			setContentView(R.layout.my_text_layout);
			
		}
		rel_main =  (RelativeLayout) findViewById(R.id.rel_main);
		r2 =(RelativeLayout) findViewById(R.id.r2);
		r4 = (RelativeLayout) findViewById(R.id.r4);
		r5 = (RelativeLayout) findViewById(R.id.r5);

		fb = (ImageView) findViewById(R.id.fb);
		fb.setOnClickListener(this);

		gmail = (ImageView) findViewById(R.id.gmail);
		gmail.setOnClickListener(this);

		// The view with id twitter is the button that leads to share_via_whatsapp in onClick.
		whatsapp = (ImageView) findViewById(R.id.twitter);
		whatsapp.setOnClickListener(this);
		
		fav = (ImageView) findViewById(R.id.fav);
		fav.setOnClickListener(this);
		msg = (ImageView) findViewById(R.id.sms);
		msg.setOnClickListener(this);

		save = (ImageView) findViewById(R.id.save);
		save.setOnClickListener(this);
		et_text = (EditText) findViewById(R.id.et_text);
		Display display = getWindowManager().getDefaultDisplay(); 
		screen_width = display.getWidth();  // deprecated
		screen_height = display.getHeight();  // deprecated
		// Called last so the ad view it looks up exists in the layout chosen above.
		show_ad();	
	}


	public void set_layout_properties() {
	}

	/**
	 * Uses the same switch as onCreate so the ad path always matches the inflated layout.
	 */
	public void show_ad(){
		switch(ad_to_view){
		case AD_MMT:
			show_mmt_ad_view();
			break;
		case AD_ADMOB:
			show_ad_mob_ad();
			break;
		default:
			show_ad_mob_ad();
		}
	}
	
	
	/**
	 * Runs on the DownloadAD background thread: the download call completes first, and only then
	 * is "show_add" posted so display happens on the main thread after the image is fetched.
	 */
	public void download_add() {
		mmt_ad_view.download_ad_from_server(pref1);
		Message msg = new Message();
		msg.obj = "show_add";
		mHandler.sendMessage(msg);
	}

	/**
	 * mmt_ad_view is created and initialised before the task starts because download_add, running
	 * in the task, uses it.
	 */
	public void show_mmt_ad_view(){
		mmt_ad_view = new MmtViewAd(); 
		ImageView adImage = (ImageView) findViewById(R.id.mmt_ad_imageview);
		mmt_ad_view.init_view_data(adImage, pref1, getApplicationContext());
		down = new DownloadAD();
		down.execute("mmt_ad_image_get");

	}
	public void show_ad_mob_ad(){
		// The request comes from AdCatalogUtils and is loaded into the banner declared in
		// my_text_layout.
		AdRequest adRequest = AdCatalogUtils.createAdRequest();
		adViewBanner = (AdView) findViewById(R.id.adViewBanner);
		adViewBanner.loadAd(adRequest);
	}

	@Override
	public void onClick(View v) 
	{
		// The text is read once per click; equalsIgnoreCase(null) is always false for a String, so
		// each check below reduces to "text is not empty".
		String data = et_text.getText().toString();
		if(v == msg)
		{
			if(!data.equalsIgnoreCase("")&&!data.equalsIgnoreCase(null))
			{
				send_as_text_msg();
			}
			else
			{
				Toast.makeText(getApplicationContext(),"There is No Elderex to Send.", Toast.LENGTH_SHORT).show();
			}
		}

		else if(v == save)
		{
			// add_to_Myjokes does its own empty check, so save needs none here.
			add_to_Myjokes();
		}

		else  if(v==fav)
		{
			if(!data.equalsIgnoreCase("")&&!data.equalsIgnoreCase(null))
			{
				add_to_favourite();
			}

			else
			{
				Toast.makeText(getApplicationContext(),"There is No Elderex to add in favourite.", Toast.LENGTH_SHORT).show();
			}

		}
		else
		{
			// check is set in onResume; SMS, save and favourite are handled above and work
			// offline, while only these three share buttons require it.
			if(check)
			{
				if(v==fb)
				{
					if(!data.equalsIgnoreCase("")&&!data.equalsIgnoreCase(null))
					{
						update_facebook_status();
					}

					else
					{
						Toast.makeText(getApplicationContext(),"There is No Elderex to Share.", Toast.LENGTH_SHORT).show();
					}
				}	

				else if(v==gmail)
				{
					if(!data.equalsIgnoreCase("")&&!data.equalsIgnoreCase(null))
					{
						send_via_gmail();
					}		   
					else
					{
						Toast.makeText(getApplicationContext(),"There is No Elderex to Send.", Toast.LENGTH_SHORT).show();
					}			  		
				}

				else if(v==whatsapp)
				{
					if(!data.equalsIgnoreCase("")&&!data.equalsIgnoreCase(null))
					{
						share_via_whatsapp();
					}		   
					else
					{
						Toast.makeText(getApplicationContext(),"There is No Elderex to Share.", Toast.LENGTH_SHORT).show();
					}			  		
				}
			}

			else
			{
				Toast.makeText(this, "Please Check your Internet Connection", Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * Stores the text under key "My_joke" plus the current counter from MyJoke_index_pref (default
	 * 0), then bumps the counter. First save writes My_joke0 and leaves the counter at 1; the next
	 * writes My_joke1.
	 */
	public void add_to_Myjokes()
	{
		SharedPreferences.Editor edit = pref1.edit();
		if(!et_text.getText().toString().equalsIgnoreCase(""))
		{
			myjoke_index = pref1.getInt(ElderexFeatureActivity.MyJoke_index_pref,0);
			edit.putString("My_joke"+Integer.toString(myjoke_index), et_text.getText().toString());
			// The entry is committed before the counter is raised, so a stored counter n means
			// keys 0 to n-1 were written.
			edit.commit();
			Toast.makeText(getApplicationContext(),"Your Elderex added to My Elderex.", Toast.LENGTH_SHORT).show();
			edit.putInt(ElderexFeatureActivity.MyJoke_index_pref, myjoke_index+1);
			edit.commit();
			
			// Marks that the save button has been used at least once.
			edit.putBoolean(ElderexFeatureActivity.is_first_time_save_press, false);
			edit.commit();
			// Clearing the field makes a repeated tap hit the empty-text branch instead of storing
			// the same text again.
			et_text.setText("");
		}
		else
		{
			Toast.makeText(getApplicationContext(),"There is No Data to Save.", Toast.LENGTH_SHORT).show();
		} 
	}
	
	
	/**
	 * File-based save: ensures the folder at favourite_folder_path exists under external storage,
	 * clears the first-save flag, writes the XML file, then confirms and clears the field. The
	 * toast shows whether or not the file write succeeded.
	 */
	public void save_to_my_jokes()
	{
		boolean val = pref1.getBoolean(ElderexFeatureActivity.is_first_time_save_press,true);

		if(!et_text.getText().toString().equalsIgnoreCase(""))
		{
			String path = ElderexFeatureActivity.favourite_folder_path;
			File folder = new File(Environment.getExternalStorageDirectory().toString()+path);
			if (!folder.exists())
			{
				boolean val1 = folder.mkdirs();
			}
			SharedPreferences.Editor edit = pref1.edit();
			edit.putBoolean(ElderexFeatureActivity.is_first_time_save_press, false);
			edit.commit();
			// Must run before setText("") below, because create_xml_for_my_data reads the text
			// from et_text.
			create_xml_for_my_data();
			Toast.makeText(getApplicationContext(),"Your Elderex added to My Elderex", Toast.LENGTH_SHORT).show();
			et_text.setText("");
		}
		else
		{
			Toast.makeText(getApplicationContext(),"There is No Data to Save.", Toast.LENGTH_SHORT).show();
		} 
	}


	/**
	 * Writes the current text as one data element inside MyJokes inside a root tag named by
	 * Elderex_Text_Screen1.App_Name, using the attribute name held in content ("Content"). If the
	 * file already exists it returns at once, so only the first call ever writes and later texts
	 * are not appended.
	 */
	public void create_xml_for_my_data() 
	{
		String path = ElderexFeatureActivity.favourite_folder_path;
		File newxmlfile = new File(Environment.getExternalStorageDirectory().toString()+path+my_jokes_file);
		try
		{
			if(newxmlfile.exists())
			{
				return;
			}
			boolean val = newxmlfile.createNewFile();
			Log.i("IOException",tag+"val = "+val);
		}
		catch(IOException e)
		{
			Log.e("IOException", "Exception in create new File(");
		}
		FileOutputStream fileos = null;
		try
		{
			fileos = new FileOutputStream(newxmlfile);
		} 
		catch (FileNotFoundException e) 
		{
			Log.e("FileNotFoundException", e.toString());
		}

		final XmlSerializer serializer1 = Xml.newSerializer();
		// A null stream means opening failed, so nothing is written and my_data_flag is left
		// unchanged.
		if(fileos==null){
			return;
		}
		else
		{
			try 
			{
				serializer1.setOutput(fileos, "UTF-8");
				serializer1.startDocument(null, Boolean.valueOf(true));
				// Turns on indented output for the tags written below.
				serializer1.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
				serializer1.startTag(null, Elderex_Text_Screen1.App_Name);
				serializer1.startTag(null,"MyJokes");	
				serializer1.startTag(null,"data");
				serializer1.attribute(null, content,et_text.getText().toString());
				serializer1.endTag(null, "data");
				serializer1.endTag(null, "MyJokes");	
				serializer1.endTag(null, Elderex_Text_Screen1.App_Name);

				serializer1.endDocument();
				serializer1.flush();
				fileos.close();
				// Reached only when every write and the close succeed, since any exception jumps
				// to the catch; my_data_flag therefore marks a completed file.
				SharedPreferences.Editor edit = pref1.edit();
				edit.putBoolean(ElderexFeatureActivity.my_data_flag, true);
				edit.commit();
			} 
			catch (Exception e)
			{
				Log.e("Exception", "Exception occured in wroting");
			}
		}
	}



	/**
	 * The toast appears only if every serializer step and the close finish without an exception;
	 * otherwise the error is only logged.
	 */
	public void write_data_to_xml()
	{
		final XmlSerializer serializer2 = Xml.newSerializer();
		try 
		{
			serializer2.startTag(null,"data");
			serializer2.attribute(null, content, et_text.getText().toString());
			serializer2.endTag(null, "data");
			serializer2.flush();
			fileos.close();
			Toast.makeText(getApplicationContext(),"Your Elderex added to My Elderex", Toast.LENGTH_SHORT).show();
		} 
		catch (Exception e)
		{
			Log.e("Exception", "Exception occured in wroting");
		}
	}


	public void update_facebook_status()
	{
		String MessageBody = get_msg_body();
		// Starts through the static ElderexFeatureActivity.context. That context must be set
		// before this runs, and NEW_TASK is set because it may not be an activity.
		Intent browserIntent = new Intent(ElderexFeatureActivity.context,FbLogin.class);
		// The extra key "song_on_fb" carries the typed text to FbLogin.
		browserIntent.putExtra("song_on_fb", MessageBody);
		browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ElderexFeatureActivity.context.startActivity(browserIntent);
	}
	private void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}



	/**
	 * Appends two newlines and the store link to the text, then finds every activity that accepts
	 * a plain-text ACTION_SEND. The loop keeps the last match whose package ends in ".gm" or whose
	 * activity name contains "mail", so for matches [mail A, chat B, mail C] the intent targets C.
	 */
	public void send_via_gmail()
	{
		String MessageBody = get_msg_body();
		MessageBody = MessageBody + "\n"+"\n"+ElderexFeatureActivity.GooglePlay_url_link;
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);

		intent.setType("text/plain");
		final PackageManager pm = getPackageManager();

		final List<ResolveInfo> matches = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		ResolveInfo best = null;

		// prefer the last mail app found
		for (final ResolveInfo info : matches)
		{
			if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail") || info.activityInfo.name.toLowerCase().contains("mail"))
				best = info;
		}
		// With no match the intent stays implicit and the system resolves the target.
		if (best != null)
			intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);

		intent.putExtra(android.content.Intent.EXTRA_TEXT, MessageBody);
		startActivity(intent);
	}

	public void send_as_text_msg()
	{

		String MessageBody = get_msg_body();
		// The bare "sms:" URI opens a messaging app with no recipient and the text prefilled
		// through the sms_body extra.
		Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
		smsIntent.putExtra("sms_body", MessageBody);
		startActivity(smsIntent);	
	}

	/**
	 * Every share path reads the field at call time, so what is sent is whatever is typed when the
	 * button is pressed.
	 */
	public String get_msg_body()
	{
		return et_text.getText().toString();
	}

	/**
	 * setPackage limits the chooser to that one package; the text gets the same blank line and
	 * store link as the mail path.
	 */
	public void share_via_whatsapp()
	{
		String MessageBody = get_msg_body();
		MessageBody = MessageBody + "\n"+"\n"+ElderexFeatureActivity.GooglePlay_url_link;
		Intent waIntent = new Intent(Intent.ACTION_SEND);
		waIntent.setType("text/plain");
		waIntent.setPackage("com.whatsapp");
		waIntent.putExtra(Intent.EXTRA_TEXT, MessageBody);
		startActivity(Intent.createChooser(waIntent, "Share with"));	
	}


	/**
	 * Same numbering scheme as add_to_Myjokes but with key "favourite_joke" plus the counter from
	 * favourite_index_pref. It has no empty check of its own and does not clear the field, so
	 * repeated taps store the same text under successive indexes.
	 */
	public void add_to_favourite()
	{
		SharedPreferences.Editor edit = pref1.edit();
		favourite_index = pref1.getInt(ElderexFeatureActivity.favourite_index_pref,0);
		edit.putString("favourite_joke"+Integer.toString(favourite_index), et_text.getText().toString());
		edit.commit();
		Toast.makeText(getApplicationContext(),"Added to Favourite.", Toast.LENGTH_SHORT).show();
		edit.putInt(ElderexFeatureActivity.favourite_index_pref, favourite_index+1);
		edit.commit();
	}

	/**
	 * Returns true when telephony data is connected. Otherwise true when Wi-Fi is merely enabled,
	 * without checking that it is connected. Otherwise it returns the mobile availability from
	 * checkNetworkStatus. Example: data off and Wi-Fi on gives true; both off gives the mobile
	 * result.
	 */
	public static boolean network_connection_check(Context c)
	{
		boolean	val = true;
		TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
		if(tm.getDataState()==TelephonyManager.DATA_CONNECTED)
		{
			Log.v("info", tag+"Data Connected");
			val = true;
		} 
		else
		{
			Log.v("info", tag+"Data Not Connected. So enable Wifi");
			WifiManager wifiManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
			Boolean isEnabled = wifiManager.isWifiEnabled();
			if(isEnabled)
			{
				Log.v("info", tag+"Wifi already enabled.");
			}
			else
			{
				val = checkNetworkStatus(c);
			}
		} 
		return val;
	}

	/**
	 * getNetworkInfo can return null for a device without a mobile network; that case yields
	 * false.
	 */
	public static boolean checkNetworkStatus(Context c)
	{
		ConnectivityManager connMgr = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return mobile != null && mobile.isAvailable();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		Log.v("info",tag+" onActivityResult requestCode"+Integer.toString(requestCode));
		Log.v("info",tag+" onActivityResult resultCode"+Integer.toString(resultCode));

		// Any result for request code 11 closes this screen, whether it was OK or cancelled.
		if (requestCode ==facebook_activityCode  ) 
		{

			if (resultCode == Activity.RESULT_OK) 
			{
				Log.v("info",tag+" Result ok");
			} 
			else
			{
				Log.v("info",tag+" Result cancel");
			}
			finish();
		}
	}




	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean p = false;
		// Returning true consumes the back key, so the default finish does not run; the screen
		// closes only through the dialog's yes button.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			p = true;
			Exit_dialog();
		}
		else
		{
			p= super.onKeyDown(keyCode, event);
		}
		return p;
	}


	/**
	 * Builds the yes/no dialog from custom_dailog; being cancelable, back or an outside tap closes
	 * just the dialog and keeps the screen open.
	 */
	public void Exit_dialog()
	{
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dailog);
		dialog.setCancelable(true);

		Button okbutton1 = (Button) dialog.findViewById(R.id.yesButton);
		Button cancel1 = (Button) dialog.findViewById(R.id.noButton);
		TextView tv= (TextView) dialog.findViewById(R.id.TextView);
	    tv.setText("Do you want to exit?");
		// if accept button is clicked, close the screen and the dialog
		okbutton1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Close dialog
				finish();
				// Dismissed after finish() in the same click, so the dialog does not stay attached
				// to the finishing activity.
				dialog.dismiss();
			}
		});
		cancel1.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Close dialog
				dialog.dismiss();
			}
		});
		dialog.show();
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// Refreshed on every resume, so enabling the network and returning to this screen updates
		// which share buttons work.
		check = network_connection_check(My_Elderex_Screen.this);
		Log.v("info",tag+" onResume");

	}
	@Override
	public void onPause()
	{
		super.onPause();
		Log.v("info",tag+" onPause");
	}


	/**
	 * Runs download_add off the main thread; the first argument selects the action, with
	 * "mmt_ad_image_get" downloading the ad and "get_add_type" doing nothing. execute must be
	 * given at least one argument because u[0] is read.
	 */
	private class DownloadAD extends AsyncTask<String, Integer, Void>
	{
		ProgressBar progressBar;
		int count=0;
		ProgressDialog dialog;
		int myProgess=0;

		@Override
		protected Void doInBackground(String... u) 
		{
			if(u[0].equalsIgnoreCase("mmt_ad_image_get")){
				download_add();
			}
			else if(u[0].equalsIgnoreCase("get_add_type")){
			}
			return null;
		}
		protected void onPostExecute() 
		{
			Log.v("info",tag+"onPostExecute");
		}
		@Override
		protected void onPreExecute() 
		{
			Log.v("info",tag+"onPreExecute");
		}
	}
}
