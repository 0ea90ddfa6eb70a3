/*
 * Shows one text entry at a time from a category of an XML asset, lets the user page through it
 * with arrows, swipes or a number picker, and shares or saves the shown entry. onCreate first
 * parses the asset to collect the category names into data_tag, sizes max_data_category from their
 * count, then parses it again so that only the current category's entries are loaded into data1
 * and its count is recorded. The fields category and data, shared by every display, navigation and
 * sharing method, pick the shown entry, and current_number mirrors data+1 for the counter. Picking
 * a category goes through List_View_Screen and onActivityResult, which either reparses the asset
 * or, for "My Elderex", loads entries from SharedPreferences. A preference chooses between two ad
 * layouts and ad sources, and the share buttons that need a network are gated by a check redone in
 * each onResume.
 */
package com.elderex.moodyshayari;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mmt.addview.MmtViewAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlSerializer;

/**
 * Acts as its own click and touch listener; onClick and onTouch find the source by comparing the
 * view against the stored view fields.
 */
public class Elderex_Text_Screen1 extends Activity implements OnClickListener, OnTouchListener{

	/**
	 * Values of the ad preference read in onCreate, where a missing preference defaults to "1", so
	 * AdMob is the default.
	 */
	static final int AD_ADMOB = 1;
	static final int AD_MMT = 0;
	static final String KEY_TITLE = "title";

	private RelativeLayout rel_main,r1,r2,r3,r4,r5;
	private ScrollView scrol_view;
	/**
	 * 1-based position shown in the counter; navigation sets it to data+1.
	 */
	private int current_number =1;
	/**
	 * downrange and uprange bound the number picker in select_counter, and values holds the
	 * picker's last computed value.
	 */
	private int downrange=1, values=0;
	private int uprange;
    private TextView counter,data_tv,spinner_textview;
    private ImageView counter_image;
	private EditText editText;
	private Button upButton,downButton;
	/**
	 * Result of network_connection_check from the last onResume; gates the Facebook, Gmail and
	 * WhatsApp buttons in onClick.
	 */
	private boolean check;
	/**
	 * Static, so every instance shares the typeface loaded in onCreate.
	 */
	static Typeface font;
	private RelativeLayout rel_ad;
	 DownloadAD down;
	 private ImageView mmt_ad_image;
	 MmtViewAd mmt_ad_view;
	 private AdView adViewBanner;
	 /**
	  * Incremented by DataHandler_tag for each category element and reset in onDestroy; onCreate
	  * sizes max_data_category from it.
	  */
	 public static int total_categories=0;
	 private static String tag="SG";
	 /**
	  * Entry count per category index, written when DataHandler closes that category or by
	  * display_My_jokes; it has one slot more than total_categories.
	  */
	 private int[] max_data_category;
	 private ImageView arrow_left, arrow_right;
	 /**
	  * data_tag holds the category names, data1 the entries of the current category and data2 the
	  * parsed jokes file; being static, they are shared by all instances.
	  */
	 public static Data data1, data2, data_tag;
	 
	 int screen_width, screen_height;
	 int image_screen_height=854;
	 int image_screen_width=480;
	 int ad_to_view=AD_ADMOB;
	 int status;
	 
	 static String App_Name="Elderex"; 
	 static String Jokes_data="jokes_data.xml";  

	 ViewFlipper flip;
	 ImageView fb,whatsapp,gmail, msg;
	private ImageView fav;
	TextView textview;
 ImageView textbase;
	
	/**
	 * Touch-down coordinates kept between ACTION_DOWN and ACTION_UP to measure a swipe.
	 */
	float oldTouchValue,oldTouchValue_y;

	// shows the downloaded MMT ad once the background download reports back
	Handler mHandler = new Handler()
	{
		// Runs on the thread that created the Handler, which for an Activity field is the main
		// thread, so the ad view is touched there even though download_add sends from a background
		// thread.
		public void handleMessage(Message msg)
		{
			if(((String) msg.obj).equalsIgnoreCase("show_add"))
			{
				mmt_ad_view.view_ads_on_screen();
			}
		}
	};

	String KEY = "YOUR_KEY";
	
	 boolean joke_present=false;
	 /**
	  * Attribute name used when writing a favourite; DataHandler reads the same "Content"
	  * attribute back.
	  */
	 String content = "Content";
	private String fav_file_name = "fav_jokes.xml";
	private String own_type_file_name = "own_jokes.xml";
     private String xml_file="ELDEREX.xml";
     public static boolean is_save_pressed;
	/**
	 * Write cursor that DataHandler shares across parse callbacks; it is reset to 0 when the
	 * current category element closes.
	 */
	int index=0;
	boolean myjokes_pressed=false;
	/**
	 * Request code for the category list; onActivityResult matches the result on it.
	 */
	private int category_name_list= 23;
	/**
	 * category indexes data_tag.category_name and max_data_category; data indexes data1.jokes_data
	 * for the shown entry.
	 */
	private int category =0,data =0;
	String category_string="sdksl";
	public static ArrayAdapter<CharSequence> adapter;
	ArrayList<String> My_jokes_list = new ArrayList<String>();
	ArrayList<HashMap<String,String>> blackList = new ArrayList<HashMap<String, String>>();

	private SharedPreferences pref1;
	
	/**
	 * Request code that onActivityResult checks for the Facebook result.
	 */
	private int facebook_activityCode=11;
	int favourite_index;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		pref1 = PreferenceManager.getDefaultSharedPreferences(this);
		font = Typeface.createFromAsset(this.getAssets(), "COMIC_0.TTF");

		// The preference is a numeric string; it picks both the layout here and the ad source in
		// show_ad.
		String ad_response=pref1.getString(ElderexFeatureActivity.Ad_show_response_status,"1");
		ad_to_view=Integer.valueOf(ad_response);

		// The MMT layout is used only for 0; 1 and any other number fall back to the AdMob layout.
		switch(ad_to_view)
		{
		case AD_MMT: setContentView(R.layout.text_screen_mmt_ad);
		        break;
		case AD_ADMOB: setContentView(R.layout.text_screen_layout);
		        break;
		default: setContentView(R.layout.text_screen_layout);
		         break;
		         
		}
		
		rel_main = (RelativeLayout) findViewById(R.id.rel_main);
		
		r2 =(RelativeLayout) findViewById(R.id.r2);
		r3=(RelativeLayout) findViewById(R.id.r3);
		r4=(RelativeLayout) findViewById(R.id.r4);
		r5=(RelativeLayout) findViewById(R.id.r5);

		fb =(ImageView) findViewById(R.id.fb);
		fb.setOnClickListener(this);
		gmail = (ImageView) findViewById(R.id.gmail);
		gmail.setOnClickListener(this);
		whatsapp = (ImageView)findViewById(R.id.twitter);
		whatsapp.setOnClickListener(this);
		fav=(ImageView)findViewById(R.id.fav);
		fav.setOnClickListener(this);
		
		msg =(ImageView) findViewById(R.id.sms);
		msg.setOnClickListener(this);

		spinner_textview =(TextView) findViewById(R.id.spinner_text);
		spinner_textview.setOnClickListener(this);
		spinner_textview.setTypeface(font);
		
		scrol_view= (ScrollView) findViewById(R.id.scroll_layout_root);
		scrol_view.setOnTouchListener(this);

		
		data_tv= (TextView) findViewById(R.id.data_text);
		data_tv.setTypeface(font);
		
		counter=(TextView) findViewById(R.id.counter_text);
		counter.setOnClickListener(this);
		counter_image=(ImageView) findViewById(R.id.counter);
		counter_image.setOnClickListener(this);
		
		arrow_left = (ImageView) findViewById(R.id.arrow_left);
		arrow_left.setOnClickListener(this);
		arrow_right= (ImageView) findViewById(R.id.arrow_right);
		arrow_right.setOnClickListener(this);
		flip=(ViewFlipper) findViewById(R.id.flip);
		flip.setOnTouchListener(this);
		
		
		Display display =getWindowManager().getDefaultDisplay(); 
		screen_width = display.getWidth();
		screen_height = display.getHeight();

		// Order matters: category names must be read before max_data_category is sized from
		// total_categories, and both must be ready before get_the_data, whose handler looks up the
		// current category name and writes its count into that array.
		read_xml_tags();
		max_data_category= new int [total_categories+1];
		
	    set_layout_properties();
		
		show_ad();
		
	}
	/**
	 * The counter is shown only after get_the_data, because the parse is what sets the category
	 * count.
	 */
	public void set_layout_properties()
	{	
		get_the_data();
		display_current_text();
		display_current_tittle();
		display_counter_text();
	}


	/**
	 * Shows the position over the category size; data 2 in a category of 25 entries gives "3/25".
	 */
	public void display_counter_text()
	{
		counter.setText(current_number+"/"+max_data_category[category]);
	}
	/**
	 * Strips one pair of enclosing single quotes, so "'Hi there'" shows as "Hi there"; a string
	 * quoted on only one side is shown unchanged.
	 */
	public void display_current_text()
	{
		String s =data1.jokes_data[data];
		if((s.startsWith("'", 0)) && (s.endsWith("'")))
		{
			s=s.substring(1, s.length()-1);
		}
		
		data_tv.setText(s);
	}
	public void display_current_tittle()
	{
		// The title comes from the category name list at the current category index.
		spinner_textview.setText(data_tag.category_name.get(category));
	}

	/**
	 * Only the Facebook, Gmail and WhatsApp actions depend on check; when it is false, a click
	 * that reaches the end of this chain shows the connection toast instead.
	 */
	public void onClick(View v) {

		if(v == msg)
		{
			send_as_text_msg();
		}
		else if(v==arrow_left)
		{	
			
			// The index moves first, then the flipper animates in from the left, mirroring the
			// right-arrow branch.
			read_data_backward();
			flip.setInAnimation(AnimationHelper.inFromLeftAnimation());
	        flip.setOutAnimation(AnimationHelper.outToRightAnimation());
	        flip.showPrevious();
		}
		else if(v==arrow_right)
		{
			read_data_forward();
			flip.setInAnimation(AnimationHelper.inFromRightAnimation());
	        flip.setOutAnimation(AnimationHelper.outToLeftAnimation());
	        flip.showNext();
		}
		else if(v==counter)
		{
			select_counter();
		}
		else if(v==fav)
		{
			add_to_favourite1();
		}
		else if(v==spinner_textview)
		{
			open_category_list();
		}
		else if(check)
		{	if(v==fb)
			{
				update_facebook_status();
			}
			else if ( v==gmail)
			{
				send_via_gmail();
			}
			else if(v==whatsapp)
			{
				share_via_whatsapp();
			}
		
			
		}
		else
		{
			Toast.makeText(this, "Please Check your Internet Connection", Toast.LENGTH_SHORT).show();	
		}

	}

	/**
	 * Refreshes the static is_save_pressed from preferences (default true) before launching
	 * List_View_Screen; the user's choice comes back in onActivityResult under request code 23.
	 */
	public void open_category_list() {
		
		is_save_pressed= pref1.getBoolean(ElderexFeatureActivity.is_first_time_save_press, true);
		Intent intent = new Intent(this,List_View_Screen.class);
		startActivityForResult(intent, category_name_list);
		
	}
	/**
	 * Moves back one entry, wrapping from the first to the last. With 25 entries, data 0 becomes
	 * 24 and the counter shows 25/25. current_number is always data+1. An empty category stays.
	 */
	public void read_data_backward()
	{
		if(max_data_category[category]<1) return;
		scrol_view.scrollTo(0, 0);	
		data--;
		if(data<0)
		{
			data=(max_data_category[category]-1);
		}
		
		current_number =(data+1);
	    display_current_text();
		display_counter_text();
	}
	/**
	 * Moves forward one entry, wrapping past the last back to 0, so the counter goes 25/25 to
	 * 1/25. An empty category stays.
	 */
	public void read_data_forward()
	{
		if(max_data_category[category]<1) return;
		scrol_view.scrollTo(0, 0);	
		data++;
		if(data>=max_data_category[category])
		{
			data=0;
		}
		current_number = data+1;
	
		display_current_text();
		display_counter_text();
	}
	/**
	 * Uses the same value and the same fallback as the layout switch in onCreate.
	 */
	public void show_ad()
	{
		switch(ad_to_view)
		{
		case AD_MMT:
			     show_mmt_ad_view();
			     break;
		case AD_ADMOB:
			     show_ad_mob_ad();
			     break;
		default:
			     show_ad_mob_ad();
			     break;
		}
		
	}
	
	
	/**
	 * Called from DownloadAD on a background thread: the download runs there, and the "show_add"
	 * message then hands the display step to mHandler on the main thread.
	 */
	public void download_add()
	{
	   	
		mmt_ad_view.download_ad_from_server(pref1);
		Message msg=new Message();
		msg.obj="show_add";
		mHandler.sendMessage(msg);
		
	}
	/**
	 * Sets up the MMT view with its image view and the preferences, then starts DownloadAD so the
	 * download runs off the main thread.
	 */
	public void show_mmt_ad_view()
	{
		mmt_ad_view = new MmtViewAd();
		
		ImageView adImage = (ImageView)findViewById(R.id.mmt_ad_imageview);
		mmt_ad_view.init_view_data(adImage, pref1, getApplicationContext());
		
		
		down = new DownloadAD();
		down.execute("mmt_ad_image_get");
		

	
	}
	
    public void show_ad_mob_ad() 
    {

        AdRequest adRequest = AdCatalogUtils.createAdRequest();

        // Start loading the ad in the background.
        adViewBanner = (AdView)this.findViewById(R.id.adViewBanner);
        adViewBanner.loadAd(adRequest);       
    } 

    

    
    
	
	/**
	 * A release counts as a swipe only if the finger moved at most 40 px vertically and more than
	 * 100 px horizontally. For example, down at (300,500) and up at (150,520) is 20 down and 150
	 * left, so the next entry is read.
	 */
	public boolean onTouch(View v, MotionEvent touchevent)
	{
		 switch (touchevent.getAction())
		 {
         // when user first touches the screen we get x and y coordinate
         case MotionEvent.ACTION_DOWN:
         {
            oldTouchValue = touchevent.getX();
            oldTouchValue_y = touchevent.getY();
            break;
         }
         case MotionEvent.ACTION_UP:
         {
            float currentX = touchevent.getX();
            float currentY = touchevent.getY();
            // A mostly vertical gesture is left to the scroll view and changes no entry.
            if((currentY - oldTouchValue_y)>40 || (oldTouchValue_y - currentY)>40)
            {
            	break;
            }
            // swipe to the right shows the previous one
            if (oldTouchValue < currentX)
            {
            	if(currentX-oldTouchValue>100)
            	{
            		read_data_backward();
        			flip.setInAnimation(AnimationHelper.inFromLeftAnimation());
        	        flip.setOutAnimation(AnimationHelper.outToRightAnimation());
        	        flip.showPrevious();
            	}
            }
            // swipe to the left shows the next one
            if (oldTouchValue > currentX)
            {
            	if(oldTouchValue-currentX>100)
            	{
            		read_data_forward();
        			flip.setInAnimation(AnimationHelper.inFromRightAnimation());
        	        flip.setOutAnimation(AnimationHelper.outToLeftAnimation());
        	        flip.showNext();
            	}
            }
            break;
          }
		 }
		// Returning false leaves the event unconsumed, so the ScrollView still handles it.
		return false;
		
	}
    

    
	/**
	 * Opens a number picker dialog seeded with current_number; the up and down buttons change the
	 * typed value within 1 to the category count, and OK jumps to that entry.
	 */
	public void select_counter()
	{
		// An empty category has no number to jump to.
		if(max_data_category[category]<1) return;
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.number_picker);
		dialog.setCancelable(true);

		Button okbutton1 =(Button)dialog.findViewById(R.id.yesButton);
		upButton = (Button)dialog.findViewById(R.id.upButton);
		downButton = (Button)dialog.findViewById(R.id.downButton);
		editText = (EditText)dialog.findViewById(R.id.numberEditText);

		values = current_number;
		editText.setText(Integer.toString(current_number));
		
		// The upper bound is the current category's count; downrange stays 1.
		uprange= max_data_category[category];
		
		// Up wraps past the top. With uprange 25, the value goes 25 -> 1. A typed value above the
		// range also becomes 1. A value below 1 is left unchanged; an empty field counts as 0.
		upButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				values = editText.getText().length()==0 ? 0 : Integer.valueOf(editText.getText().toString());
				

				if((values >= downrange) && (values <= uprange))
				{
					values++;
				}
				
				if(values > uprange)
				{
					values = downrange;
				}
				

				editText.setText(""+values);
				
			}

		});


		// Down wraps from the bottom to the top: with uprange 25, 1 becomes 25, and an empty field
		// (read as 0) also becomes 25; a typed value above the range is clamped to 25 instead of
		// decremented.
		downButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
								
				values = editText.getText().length()==0 ? 0 : Integer.valueOf(editText.getText().toString());

				if((values >= downrange) && (values <= uprange))
				{
					values--;
				}
				
				if(values < downrange)
				{
					values = uprange;
				}
				
				if(values > uprange)
				{
					values = uprange;
				}
				editText.setText(""+values);
				
			}
					});



		okbutton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// An empty field or 0 is rejected with a toast and the dialog closes.
				if(editText.getText().toString().equalsIgnoreCase(""))
				{
					current_number = 1;
					Toast.makeText(getApplicationContext(), "Please Enter some valid number", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
					
				}
				else
				{
					current_number = Integer.valueOf(editText.getText().toString());
					
					if(current_number == 0)
					{
						current_number = 1;
						Toast.makeText(getApplicationContext(), "Please Enter some valid number", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
					else
					{
						// A number above the count is clamped to it: 40 in a category of 25
						// becomes 25, shown as 25/25 with index 24.
						if(current_number > max_data_category[category])
						{
							current_number= max_data_category[category];
							Toast.makeText(getApplicationContext(), "Maximum No. of Elderex in this Category is "+current_number, Toast.LENGTH_SHORT).show();
							values = current_number;
						}
						data = (current_number-1);
						display_counter_text();
						display_current_text();
					    dialog.dismiss();
					}
				}
			}
		});
		dialog.show();
	}

	public void update_facebook_status() 
	{

		final String MessageBody =get_msg_body();

		// This launch goes through ElderexFeatureActivity.context rather than this Activity, which
		// is why FLAG_ACTIVITY_NEW_TASK is set.
		Intent browserIntent = new Intent(ElderexFeatureActivity.context, FbLogin.class);
		// FbLogin receives the text, without the Play link the other shares add, under the extra
		// key "song_on_fb".
		browserIntent.putExtra("song_on_fb", MessageBody);
		browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ElderexFeatureActivity.context.startActivity(browserIntent);
	}
	
	/**
	 * Appends a blank line and the Play Store link, then aims the intent at a mail app if one is
	 * found among the ACTION_SEND text/plain handlers.
	 */
	public void send_via_gmail()
	{
		String MessageBody =get_msg_body();
		MessageBody = MessageBody + "\n\n"+ElderexFeatureActivity.GooglePlay_url_link;
		
		ResolveInfo best = null;
		Intent intent = new Intent(Intent.ACTION_SEND);

		// Compose a message
		intent.setType("text/plain");

		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

		// prefer a mail app among the matching activities
		for (final ResolveInfo info : activities)
		{
		    // Later matches overwrite earlier ones, so the last matching activity in the list
		    // wins; the test is a package name ending in ".gm" or an activity name containing
		    // "mail" in any case.
		    if (info.activityInfo.packageName.endsWith(".gm") || 
		        info.activityInfo.name.toLowerCase().contains("gmail") ||
		        info.activityInfo.name.toLowerCase().contains("mail")) best = info;
		}

		// With no match the intent stays implicit and the system resolves it.
		if (best != null)
		    intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);

		intent.putExtra(Intent.EXTRA_TEXT, MessageBody);
		startActivity(intent);
	}

	/**
	 * setPackage limits the chooser to WhatsApp's package; like the Gmail share, the text carries
	 * the Play link.
	 */
	public void share_via_whatsapp() 
	{

		String MessageBody =get_msg_body();
		MessageBody = MessageBody + "\n\n"+ElderexFeatureActivity.GooglePlay_url_link;
		
		final Intent waIntent = new Intent(Intent.ACTION_SEND);
	    waIntent.setType("text/plain");
	    waIntent.setPackage("com.whatsapp");
	    waIntent.putExtra(Intent.EXTRA_TEXT, MessageBody);
	    startActivity(Intent.createChooser(waIntent, "Share with"));
	    
	}

	/**
	 * Opens the SMS app through an empty "sms:" URI with the text in "sms_body"; no Play link is
	 * appended.
	 */
	public void send_as_text_msg()
	{
		String MessageBody =get_msg_body();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
		intent.putExtra("sms_body", MessageBody);
		startActivity(intent);
	}

	/**
	 * Shared by all share actions; applies the same quote stripping as display_current_text, so
	 * the shared text matches the screen.
	 */
	public String get_msg_body()
	{
		String MessageBody =data1.jokes_data[data];

		if((MessageBody.startsWith("'", 0)) && (MessageBody.endsWith("'")))
		{
			MessageBody=MessageBody.substring(1, MessageBody.length()-1);
		}
		return MessageBody;
	}
	/**
	 * Stores favourites in the default preferences as favourite_joke0 to favourite_joke{n-1}, with
	 * n under favourite_index_pref. With n = 3 and a new text, favourite_joke3 is written and n
	 * becomes 4; a text equal to a stored one, ignoring case, only shows a toast.
	 */
	public void add_to_favourite1()
	{
		
		Editor edit = pref1.edit();		
		String s=data1.jokes_data[data];

		if((s.startsWith("'", 0)) && (s.endsWith("'")))
		{
			s=s.substring(1, s.length()-1);
		}

		favourite_index = pref1.getInt(ElderexFeatureActivity.favourite_index_pref, 0);
		for(int i=0; i<favourite_index;i++)
		{
			String favourite = pref1.getString("favourite_joke"+Integer.toString(i), null);
			// Cleared on every pass, so after a loop that runs it is true only when the break
			// fired.
			joke_present=false;

			if(s.equalsIgnoreCase(favourite))
			{
				joke_present=true; 
				Toast.makeText(getApplicationContext(), "This Elderex is already added to Favourite.", Toast.LENGTH_SHORT).show();
				break;
			}
		}
		if(joke_present!=true)
		{
			// The entry is committed before the count is raised, so the count only goes up once
			// its entry has been written.
			edit.putString("favourite_joke"+Integer.toString(favourite_index), s);
			edit.commit();
			Toast.makeText(getApplicationContext(), "Added to Favourite.", Toast.LENGTH_SHORT).show();
			edit.putInt(ElderexFeatureActivity.favourite_index_pref, favourite_index+1);
			edit.commit();
		}
	
		
		
	}

	/**
	 * Makes sure the favourites folder exists on external storage, clears the first-time-favourite
	 * flag, then writes the XML file and shows a toast.
	 */
	public void add_to_favourite() 
	{

		String path =ElderexFeatureActivity.favourite_folder_path;
		File file= new File(Environment.getExternalStorageDirectory().toString()+path);

		if (!file.exists()) 
		{
			boolean val =file.mkdirs();
		}

		Editor edit = pref1.edit();
		edit.putBoolean(ElderexFeatureActivity.is_first_time_favourite_press, false);
		edit.commit();
		create_xml_for_favourite();
		add_data_to_favourite_folder();
	}

	/**
	 * Writes the favourites XML only when the file does not exist yet; if the file already exists,
	 * the method returns at once and leaves it as it is.
	 */
	public void create_xml_for_favourite() 
	{
		String path =ElderexFeatureActivity.favourite_folder_path;
		File newxmlfile = new File(Environment.getExternalStorageDirectory().toString()+path+fav_file_name);
		boolean val;
		try
		{
			if(!newxmlfile.exists()) 
			{
				val=newxmlfile.createNewFile();
				Log.i("IOException",tag+"val = "+val);
			} 
			else 
			{
				return;
			}
			
		} 
		catch (IOException e)
		{
			// Only logged; the FileOutputStream below creates the file itself or fails with
			// FileNotFoundException, which ends the method.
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
			return;
		}
		XmlSerializer serializer = Xml.newSerializer();
		try 
		{

			// Produces <Elderex><Favourite><data Content="..."/></Favourite></Elderex> in UTF-8
			// with standalone set and indented output; the raw entry, quotes included, is stored.
			serializer.setOutput(fileos, "UTF-8");
			serializer.startDocument(null, Boolean.valueOf(true));
			serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
			serializer.startTag(null, App_Name);

			serializer.startTag(null, "Favourite");
			{
				serializer.startTag(null, "data");
				serializer.attribute(null, content,data1.jokes_data[data]);
				serializer.endTag(null, "data");
			}
			serializer.endTag(null, "Favourite");
			serializer.endTag(null, App_Name);
			serializer.endDocument();
			serializer.flush();
			fileos.close();
			// favourite_flag is set only after the file has been written and closed without an
			// exception.
			Editor edit = pref1.edit();	
			edit.putBoolean(ElderexFeatureActivity.favourite_flag, true);
			edit.commit();
			Toast.makeText(getApplicationContext(), "Added to Favourites.", Toast.LENGTH_SHORT).show();
		} 
		catch (Exception e) 
		{
			Log.e("Exception","Exception occured in wroting");
		}

	}

	public void add_data_to_favourite_folder() 
	{
		Toast.makeText(getApplicationContext(), "Added to Favourites.", Toast.LENGTH_SHORT).show();
	}

	
	/**
	 * Parses the asset ELDEREX.xml for category names into data_tag; this must run before any
	 * DataHandler parse.
	 */
	public void read_xml_tags()
	{
		data_tag=_parseXml_tag(xml_file);
	}

	/**
	 * Same SAX setup as _parseXml but with DataHandler_tag; Jokes_data is read from the favourites
	 * folder on external storage and any other name from assets. Any parser or I/O error is logged
	 * and null is returned.
	 */
	private Data _parseXml_tag(String filename) 
	{
		Data d = null;

		try
		{
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader reader = sp.getXMLReader();
			DataHandler_tag dh = new DataHandler_tag();

			reader.setContentHandler(dh);

			if(filename.equalsIgnoreCase(Jokes_data))
			{
				reader.parse(new InputSource(new FileInputStream(Environment.getExternalStorageDirectory().toString()+ElderexFeatureActivity.favourite_folder_path+filename)));
			}
			else
			{
				reader.parse(new InputSource(this.getAssets().open(filename)));
			}
			d = dh.getData();
		} 
		catch (ParserConfigurationException pce) 
		{
			Log.e("SAX XML", "sax parse error", pce);
		} 
		catch (SAXException se) 
		{
			Log.e("SAX XML", "sax error", se);
		} 
		catch (IOException ioe) 
		{
			Log.e("SAX XML", "sax parse io error", ioe);
		}
		return d;
	}
	/**
	 * Parses the jokes file into data2 only when it exists in the favourites folder; otherwise
	 * data2 keeps its previous value.
	 */
	public void read_xml_My_jokes_and_favourite()
	{
		File f = new File(Environment.getExternalStorageDirectory().toString()+ElderexFeatureActivity.favourite_folder_path+Jokes_data);

		if (f.exists())
		{
			data2=_parseXml(Jokes_data);

		}

	}
	/**
	 * Reparses the asset for the current category; data1 gets a new Data each time, because
	 * startDocument creates one.
	 */
	public void get_the_data()
	{
        data1=_parseXml(xml_file);

	}
	/**
	 * DataHandler keeps only the entries of the category at index category, so category must be
	 * set and max_data_category allocated before this is called.
	 */
	private Data _parseXml(String filename) 
	{
		Data d = null;

		try
		{
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader reader = sp.getXMLReader();
			DataHandler dh = new DataHandler();

			reader.setContentHandler(dh);

			// Only the My Elderex file is read from external storage, and other names come from
			// assets. A failed parse returns null, and callers then use data1 as the result.
			if(filename.equalsIgnoreCase(My_Elderex_Screen.my_jokes_file))
			{
				reader.parse(new InputSource(new FileInputStream(Environment.getExternalStorageDirectory().toString()+ElderexFeatureActivity.favourite_folder_path+filename)));
			}
			else
			{
				reader.parse(new InputSource(this.getAssets().open(filename)));
			}
			d = dh.getData();
		} 
		catch (ParserConfigurationException pce) 
		{
			Log.e("SAX XML", "sax parse error", pce);
		} 
		catch (SAXException se) 
		{
			Log.e("SAX XML", "sax error", se);
		} 
		catch (IOException ioe) 
		{
			Log.e("SAX XML", "sax parse io error", ioe);
		}
		return d;

	}

	/**
	 * Plain holder filled by the two handlers: DataHandler_tag appends to category_name and
	 * DataHandler writes jokes_data, which has a fixed capacity of 1000 entries per parse.
	 */
	public class Data
	{
		public ArrayList<String> category_name = new ArrayList<String>();
		public String[] jokes_data = new String[1000];
		public ArrayList<String> my_data = new ArrayList<String>();
		public ArrayList<String> Favourite = new ArrayList<String>();
	}

	/**
	 * Copies the "Content" attribute of each data element inside the element named like the
	 * current category, or inside MyJokes, into consecutive jokes_data slots starting at index,
	 * and stores the count when that element closes.
	 */
	public class DataHandler extends DefaultHandler 
	{
		private Data _data;	
		private boolean in_approot = false;
		private boolean my_data=false;
		private boolean in_data = false;
		private boolean in_category = false;

		public Data getData()
		{
			return _data;
		}

		@Override
		public void startDocument() throws SAXException
		{
			_data = new Data();
		}

		@Override
		public void endDocument() throws SAXException 
		{
		}

		@Override
		public void characters(char[] ch, int start, int len) 
		{
		}

		@Override
		public void startElement(String nsURI, String strippedName, String tagName,Attributes attributes) throws SAXException 
		{
			// The root element is tested first, so it is never taken for a category.
			if (strippedName.equals(App_Name)) 
			{
				in_approot = true;
			}
			
			else if(strippedName.equalsIgnoreCase(data_tag.category_name.get(category)))
			{
				in_category=true;
			}
			else if (strippedName.equalsIgnoreCase("MyJokes")) 
			{
				in_category = true;
			}
			else if (strippedName.equals("data")) 
			{
				String title = attributes.getValue("Content");
				if(in_category)
				{
					_data.jokes_data[index] = title;
					index++;
				}
			} 
			else 
			{
				// Any other element clears in_category, so data elements that follow it are not
				// collected.
				in_category = false;
			}
		}


		@Override
		public void endElement(String namespaceURI, String strippedName, String nodeName) throws SAXException 
		{
			Log.v("endElement", strippedName);
			if(strippedName.equals(App_Name))
			{
				in_approot=false;
			}
			else if(strippedName.equalsIgnoreCase(data_tag.category_name.get(category)))
			{
				// With 25 data elements the count becomes 25, and index returns to 0 for the next
				// parse.
				max_data_category[category]=index;
				in_category=false;
				index=0;
			}
			
			else if(strippedName.equalsIgnoreCase("MyJokes"))
			{
				max_data_category[category]=index;
				in_category=false;
				index=0;
			}
			else if(strippedName.equals("data"))
			{
			}
		}
	}
	/**
	 * Treats every element other than the root and "data" as a category. Its local name is
	 * appended to category_name and counted in total_categories in document order, which is the
	 * order that category positions index.
	 */
	public class DataHandler_tag extends DefaultHandler 
	{
		private Data _data;	
		private boolean in_approot = false;
		private boolean in_data = false;
		
		public Data getData()
		{
			return _data;
		}


		@Override
		public void startDocument() throws SAXException 
		{
			_data = new Data();
		}

		@Override
		public void endDocument() throws SAXException
		{
		}

		@Override
		public void characters(char[] ch, int start, int len)
		{
		}

		@Override
		public void startElement(String nsURI, String strippedName, String tagName,Attributes attributes) throws SAXException 
		{
			if (strippedName.equals(App_Name)) 
			{
				in_approot = true;
			}
			else if (strippedName.equals("data")) 
			{
                in_data = true;
			}
			else 
			{   
				// The static counter is only added to here; onDestroy resets it.
				total_categories++;
				_data.category_name.add(strippedName);
			}

		}

		@Override
		public void endElement(String namespaceURI, String strippedName, String nodeName) throws SAXException 
		{
			Log.v("endElement", strippedName);
			if(strippedName.equals(App_Name))
			{
				in_approot=false;
			}
			else if(strippedName.equals("data"))
			{
				in_data=false;
			}
		}

	}


	/**
	 * Returns true when the phone's mobile data is connected or when Wi-Fi is switched on, even
	 * without a Wi-Fi connection; otherwise it falls back to checkNetworkStatus.
	 */
	public static boolean network_connection_check(final Context context)
	{    
		boolean check_value= true;
		final TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		final int simState = telephonyManager.getDataState();

		if(simState== TelephonyManager.DATA_CONNECTED)
		{
			check_value= true;
			Log.v("info", tag+"Data Connected");
		}
		else
		{
			Log.v("info", tag+"Data Not Connected. So enable Wifi");
			WifiManager wifiManager;
			Boolean wifiEnabled;

			wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			wifiEnabled = wifiManager.isWifiEnabled();

			if(wifiEnabled)
			{
				Log.v("info", tag+"Wifi already enabled.");
				check_value=true;
			}
			else
			{
				check_value =checkNetworkStatus(context);
			}   			
		}
		return check_value;
	} 

	/**
	 * True only when a mobile network exists and reports itself available; whether it is connected
	 * is not checked.
	 */
	public static boolean checkNetworkStatus(Context con)
	{
		ConnectivityManager connMgr = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return mobile != null && mobile.isAvailable();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		super.onActivityResult(requestCode, resultCode, intent);

		Log.v("info", tag+" onActivityResult requestCode"+Integer.toString(requestCode));
		Log.v("info", tag+" onActivityResult resultCode"+Integer.toString(resultCode));
		if (requestCode == facebook_activityCode) 
		{
			if (resultCode == RESULT_OK) 
			{
				Log.v("info", tag+" Result ok");
				Toast.makeText(getApplicationContext(), "Successfully tweet.", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Log.v("info", tag+" Result cancel");

			}


		}
		else if(requestCode == category_name_list)
		{
			if (resultCode == RESULT_OK) 
			{

				Log.v("info", tag+" Result ok");
				// The position indexes data_tag.category_name and max_data_category, and the view
				// resets to the first entry.
				category=intent.getIntExtra("category_position", 0);
				category_string=intent.getStringExtra("category_name");
		        data=0;
				current_number=1;
				// "My Elderex", ignoring case, loads entries from preferences and sets
				// myjokes_pressed so that onResume reloads them; any other name reparses the asset
				// for the new category.
				if(category_string.equalsIgnoreCase("My Elderex"))
				{
					myjokes_pressed =true;
					display_My_jokes();
				}
				else
				{
					myjokes_pressed=false;
					get_the_data();
					display_current_text();
				}
				// Counter and title are refreshed after either branch.
				display_counter_text();
				display_current_tittle();	
			}
			else
			{
				Log.v("info", tag+" Result cancel");
			
			}
		}

	}
	/**
	 * The saved count is read from preferences; -1 means nothing was ever saved, and the category
	 * then counts 0 and shows 0/0. The count goes into max_data_category for this category, and
	 * entries "My_joke0".."My_joke{max-1}" overwrite data1.jokes_data from slot 0.
	 */
	public void display_My_jokes()
	{
		int max=pref1.getInt(ElderexFeatureActivity.MyJoke_index_pref, -1);
		max_data_category[category]=max;
		if(max!=-1)
		{
			for(int i=0; i<max;i++)
			{
				data1.jokes_data[i] = pref1.getString("My_joke"+Integer.toString(i), null);
			}
			display_current_text();
		}
		else
		{
			max_data_category[category]=0;
			current_number=0;
			data_tv.setText("You have no added any My Joke.");
			counter.setText("0/0");
		}
		
	} 
	public void display_current_My_joke()
	{
		// Shows the entry at data from My_jokes_list rather than from data1.
		data_tv.setText(My_jokes_list.get(data));
	}
	/**
	 * Back is consumed and replaced by the exit confirmation; other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			Exit_dialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Yes finishes the Activity, while No or cancelling the dialog only closes the dialog.
	 */
	public void Exit_dialog()  
	{
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dailog);
		dialog.setCancelable(true);
		Button okbutton1 =(Button)dialog.findViewById(R.id.yesButton);
		Button cancel1 =(Button)dialog.findViewById(R.id.noButton);
		TextView tv =(TextView)dialog.findViewById(R.id.TextView);
		tv.setText("Do you want to exit?");

		okbutton1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) { 
				Elderex_Text_Screen1.this.finish();
				dialog.dismiss();
			}
		});
		cancel1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();	
	}
	

	
	@Override
	public void onConfigurationChanged(Configuration newconfig)
	{
		super.onConfigurationChanged(newconfig);

		 
	}
	public void onResume() {

		super.onResume();
		
		// While My Elderex is the current category, its entries and count are reloaded from
		// preferences on each resume.
		if(myjokes_pressed)
		{
			display_My_jokes();
			display_counter_text();
		}

		// Rechecked on every resume, so a change in connectivity while the screen was away takes
		// effect when it returns.
		check = network_connection_check(this);
		Log.v("info", tag+" onResume");
	}

	public void onPause()
	{
		super.onPause();
		Log.v("info", tag+" onPause");
	}
  
	public void onDestroy()
	{

		super.onDestroy();
        // total_categories is static and only grows while parsing; resetting it keeps the next
        // onCreate from sizing max_data_category on an accumulated count.
        total_categories=0;
		Log.v("info", tag+" ondestroy");

	}
	/**
	 * Runs the ad download off the main thread; the string argument selects the job, and only
	 * "mmt_ad_image_get" does any work.
	 */
	private class DownloadAD extends AsyncTask<String, Integer, Void> 
	{
		@Override
		protected Void doInBackground(String... urls) {

			if(urls[0].equalsIgnoreCase("mmt_ad_image_get"))
			{
				download_add();
			}
			else if(urls[0].equalsIgnoreCase("get_add_type"))
			{
				
			}
			return null;
		}

		protected void onPostExecute()
		{
			Log.v("info", tag+"onPostExecute");
		}

		@Override
		protected void onPreExecute() {
			Log.v("info", tag+"onPreExecute");

		}

	}

	
}
