/*
 * Shows the user's saved favourites one at a time and lets them move through them and share the
 * current one. The entries come from SharedPreferences, as a count under favourite_index_pref plus
 * one string per key "favourite_joke"+i; an alternative SAX path reads a favourites XML file from
 * external storage into a Data array. Navigation by the arrows, by horizontal swipes or by the
 * number-picker dialog moves the shared fav_index (0-based) and current_number (1-based) together,
 * and both the text view and the "n/total" counter are redrawn from them. file_check gates every
 * navigation and share action, and check, refreshed in onResume, gates the network shares. A
 * stored preference picks which ad layout and ad loader are used.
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
import android.widget.ProgressBar;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class Open_favourite_Elderex extends Activity implements
		OnClickListener, OnTouchListener {

	/**
	 * Values of the stored ad preference string; any value other than these two falls back to the
	 * AD_ADMOB layout and loader.
	 */
	static final int AD_MMT = 0;
	static final int AD_ADMOB = 1;

	private ImageView fb, gmail, whatsapp, msg;
	private TextView counter;
	ViewFlipper flip;
	Data fav_data;
	private TextView data_tv;
	private int uprange;
	private int downrange = 1;
	private EditText editText;
	ProgressDialog MyDialog;
	private ImageView counter_image, my_data;
	private Button upButton, downButton;
	static Typeface font;
	/**
	 * current_number is the 1-based position shown in the counter; the navigation methods keep it
	 * equal to fav_index + 1.
	 */
	private int current_number = 1, items_id;
	private SharedPreferences pref1;
	private TextView spinner_textview;
	private ImageView arrow_left, arrow_right;
	private int values = 0;
	private int category_number_selected;
	private String fav_file_name = "fav_jokes.xml";
	private String own_type_file_name = "own_jokes.xml";
	private RelativeLayout r1, r2, r5, rl, r4, r3, rel_main, rel_ad;
	/**
	 * Set in onResume from network_connection_check; onClick only runs the Facebook, mail and chat
	 * shares while it is true.
	 */
	private boolean check;
	private Long applicationId;
	private int facebook_activityCode = 11;
	public static ArrayAdapter<CharSequence> adapter;
	/**
	 * Number of favourites: read from preferences in display_favourite_jokes, or set by
	 * DataHandler when a Favourite element closes; the wrap-around in navigation and the picker's
	 * upper bound both use it.
	 */
	int max_data;
	private TextView save;
	private ScrollView scrol_view;
	/**
	 * Touch start coordinates recorded on ACTION_DOWN and compared on ACTION_UP to detect a swipe.
	 */
	float oldTouchValue, oldTouchValue_y;
	Boolean fb_status;
	TextView textview;
	private ImageView count_show;
	private TextView count_text;
	DownloadAD down;
	int screen_height, screen_width;
	private RelativeLayout.LayoutParams params;
	private EditText et_text;
	private int displayed_content;
	private static String tag = "SG";
	static String App_Name = "Jokes";
	static String Jokes_data = "jokes_data.xml";
	int ad_to_view = AD_ADMOB;

	MmtViewAd mmt_ad_view;
	private ImageView mmt_ad_image;

	int image_screen_height = 854, image_screen_width = 480;
	private AdView adViewBanner;

	private int i = 0;

	int fav_index = 0;
	/**
	 * Filled from preferences; a missing "favourite_joke"+i key adds a null, since getString's
	 * default here is null.
	 */
	ArrayList<String> favourite_jokes_list = new ArrayList<String>();
	/**
	 * Becomes true once favourites are found; share and navigation handlers show a toast instead
	 * of acting while it is false.
	 */
	boolean file_check = false;

	/**
	 * Created during field initialisation on the main thread, so messages sent from DownloadAD's
	 * background thread are handled on the main thread, where the ad view can be touched.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// msg.obj must be a String; only "show_add" triggers the ad display.
			if (((String) msg.obj).equalsIgnoreCase("show_add")) {
				mmt_ad_view.view_ads_on_screen();
			}
		}
	};

	// Position of the next favourite entry while parsing the XML file
	int index = 0;
	String KEY = "YOUR_KEY";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Preferences are loaded first because both the layout choice and the favourites list come
		// from them.
		pref1 = PreferenceManager.getDefaultSharedPreferences(Open_favourite_Elderex.this);
		font = Typeface.createFromAsset(getAssets(), "COMIC_0.TTF");
		String ad_response = pref1.getString(
				ElderexFeatureActivity.Ad_show_response_status, "1");
		// The stored value must be a decimal integer string; the default "1" selects AD_ADMOB.
		ad_to_view = Integer.valueOf(ad_response);

		// show_ad repeats this switch, so each layout is paired with the ad loader that looks up
		// its own ad view id.
		switch (ad_to_view) {
		case AD_MMT:
			setContentView(R.layout.favourite_jokes_mmt_ad);
			break;

		case AD_ADMOB:
			setContentView(R.layout.favourite_jokes);
			break;

		default:
			setContentView(R.layout.favourite_jokes);
			break;
		}

		rel_main = (RelativeLayout) findViewById(R.id.rel_main);
		r2 = (RelativeLayout) findViewById(R.id.r2);

		r4 = (RelativeLayout) findViewById(R.id.r4);
		r5 = (RelativeLayout) findViewById(R.id.r5);

		fb = (ImageView) findViewById(R.id.fb);
		fb.setOnClickListener(this);
		gmail = (ImageView) findViewById(R.id.gmail);
		gmail.setOnClickListener(this);

		whatsapp = (ImageView) findViewById(R.id.twitter);
		whatsapp.setOnClickListener(this);
		msg = (ImageView) findViewById(R.id.sms);
		msg.setOnClickListener(this);
		scrol_view = (ScrollView) findViewById(R.id.scroll_layout_root);
		scrol_view.setOnTouchListener(this);

		data_tv = (TextView) findViewById(R.id.data_text);
		data_tv.setTypeface(font);
		counter = (TextView) findViewById(R.id.counter_text);
		counter.setOnClickListener(this);
		counter_image = (ImageView) findViewById(R.id.counter);
		counter_image.setOnClickListener(this);
		arrow_left = (ImageView) findViewById(R.id.arrow_left);
		arrow_left.setOnClickListener(this);
		arrow_right = (ImageView) findViewById(R.id.arrow_right);
		arrow_right.setOnClickListener(this);
		flip = (ViewFlipper) findViewById(R.id.flip);
		flip.setOnTouchListener(this);

		Display display = getWindowManager().getDefaultDisplay();
		screen_width = display.getWidth();
		screen_height = display.getHeight();

		// Runs after all views are looked up, since it writes to data_tv and counter.
		display_favourite_jokes();
		show_ad();

	}

	public void set_layout_properties() {

		display_favourite_jokes();

	}

	/**
	 * A count of -1 means nothing was ever saved. With a count of 3, keys favourite_joke0 to
	 * favourite_joke2 are read in order. fav_index and current_number are not reset, so a reload
	 * keeps the current position.
	 */
	public void display_favourite_jokes() {

		max_data = pref1.getInt(ElderexFeatureActivity.favourite_index_pref,
				-1);
		if (max_data != -1) {
			file_check = true;
			// Cleared first because onResume calls this again and would otherwise append a second
			// copy of every entry.
			favourite_jokes_list.clear();
			for (int i = 0; i < max_data; i++) {
				String str = pref1.getString("favourite_joke"
						+ Integer.toString(i), null);
				favourite_jokes_list.add(str);
			}
			display_current_favourite_joke();
			display_counter_text();
		} else {

			// file_check is not touched here, so on a first load with nothing saved it stays false
			// and the actions only show toasts.
			data_tv.setText("You have not added any Favourite.");
			counter.setText("0/0");
		}
	}

	public void display_current_favourite_joke() {

		data_tv.setText(favourite_jokes_list.get(fav_index));

	}

	/**
	 * XML-file variant of loading: if the favourites file exists under external storage plus
	 * favourite_folder_path, it is parsed into fav_data and shown through display_current_text
	 * instead of the preferences list.
	 */
	public void check_fav_file() {

		String path = ElderexFeatureActivity.favourite_folder_path;
		File newxmlfile = new File(Environment.getExternalStorageDirectory()
				.toString() + path + fav_file_name);

		if (newxmlfile.exists()) {
			file_check = true;
			get_favourite_jokes();
			display_current_text();
			display_counter_text();
		} else {

			data_tv.setText("You have no added any Favourite.");
			counter.setText("0/0");
		}

	}

	public void show_ad() {

		switch (ad_to_view) {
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
	 * Runs on DownloadAD's background thread: the server download blocks there, and only
	 * afterwards is "show_add" posted so that mHandler shows the ad on the main thread.
	 */
	public void download_add() {

		mmt_ad_view.download_ad_from_server(pref1);
		Message msg = new Message();
		msg.obj = "show_add";
		mHandler.sendMessage(msg);

	}

	public void show_mmt_ad_view() {

		// The ad view is initialised with its ImageView before the task starts, so the download
		// has a target once it finishes.
		mmt_ad_view = new MmtViewAd();
		ImageView adImage = (ImageView) findViewById(R.id.mmt_ad_imageview);
		mmt_ad_view.init_view_data(adImage, pref1, getApplicationContext());
		down = new DownloadAD();
		down.execute("mmt_ad_image_get");
	}

	public void show_ad_mob_ad() {
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = AdCatalogUtils.createAdRequest();

		// Look up the AdView as a resource and load a request.
		adViewBanner = (AdView) this.findViewById(R.id.adViewBanner);
		adViewBanner.loadAd(adRequest);
	}

	@Override
	public void onClick(View v) {

		// The SMS and arrow buttons work without a network check; only the share buttons further
		// down depend on check.
		if (v == msg) {
			if (file_check == false)
				Toast.makeText(Open_favourite_Elderex.this,
						"No Elderex found to send.", Toast.LENGTH_SHORT).show();
			else
				send_as_text_msg();

		} else if (v == arrow_left) {

			if (file_check == false)
				Toast.makeText(Open_favourite_Elderex.this,
						"No Elderex found to show.", Toast.LENGTH_SHORT).show();

			else {
				// Index and text are updated before the slide animation runs, so the previous
				// entry is already in place when the flip animates.
				read_data_backward();
				flip.setInAnimation(AnimationHelper.inFromLeftAnimation());
				flip.setOutAnimation(AnimationHelper.outToRightAnimation());
				flip.showPrevious();
			}
		} else if (v == arrow_right) {
			if (file_check == false)
				Toast.makeText(Open_favourite_Elderex.this,
						"No Elderex found to show.", Toast.LENGTH_SHORT).show();

			else {

				read_data_forward();
				flip.setInAnimation(AnimationHelper.inFromRightAnimation());
				flip.setOutAnimation(AnimationHelper.outToLeftAnimation());
				flip.showNext();
			}

		} else if (v == counter) {

			// Opens the number picker only when favourites exist; otherwise the tap does nothing,
			// with no toast.
			if (file_check == true)
				select_counter();

		} else if (check) {

			// Reached only while check is true; any other view that gets here, such as
			// counter_image, does nothing.
			if (v == fb) {
				if (file_check == false)
					Toast.makeText(Open_favourite_Elderex.this,
							"No Elderex found to share on Facebook",
							Toast.LENGTH_SHORT).show();

				else
					update_facebook_status();
			} else if (v == gmail) {

				if (file_check == false)
					Toast.makeText(Open_favourite_Elderex.this,
							"No Elderex found to send.", Toast.LENGTH_SHORT)
							.show();

				else
					send_via_gmail();
			} else if (v == whatsapp) {
				if (file_check == false)
					Toast.makeText(Open_favourite_Elderex.this,
							"No Elderex found to share", Toast.LENGTH_SHORT)
							.show();

				else
					share_via_whatsapp();

			}
		}

		else if (!check) {

			// Any clicked view not handled above, including the share buttons and counter_image,
			// lands here while the network check failed.
			Toast.makeText(Open_favourite_Elderex.this,
					"Please Check your Internet Connection", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Steps back with wrap-around: with max_data 4, fav_index 0 becomes -1 and then 3, so the
	 * counter reads "4/4". Scrolling resets to the top so the new entry starts at its first line.
	 */
	public void read_data_backward() {

		scrol_view.scrollTo(0, 0);
		fav_index--;
		if (fav_index < 0)
			fav_index = (max_data - 1);

		current_number = (fav_index + 1);
		display_current_favourite_joke();

		display_counter_text();

	}

	/**
	 * Steps forward with wrap-around: with max_data 4, fav_index 3 becomes 4, which is >= 4, so it
	 * goes to 0 and the counter reads "1/4".
	 */
	public void read_data_forward() {

		scrol_view.scrollTo(0, 0);
		fav_index++;
		if (fav_index >= max_data)
			fav_index = 0;

		current_number = (fav_index + 1);

		display_current_favourite_joke();
		display_counter_text();

	}

	public void display_counter_text() {

		// For example, current_number 2 and max_data 5 give "2/5".
		counter.setText(Integer.toString(current_number) + "/" + max_data);
	}

	public void display_current_text() {

		// Reads from the XML-backed array, so fav_data must have been filled by
		// get_favourite_jokes first.
		data_tv.setText(fav_data.my_data[fav_index]);
	}

	@Override
	public boolean onTouch(View v, MotionEvent touchevent) {

		// A swipe is judged only from the start and end points, not from intermediate ACTION_MOVE
		// events.
		switch (touchevent.getAction()) {

		case MotionEvent.ACTION_DOWN: {
			oldTouchValue = touchevent.getX();
			oldTouchValue_y = touchevent.getY();
			break;
		}

		case MotionEvent.ACTION_UP: {

			float currentX = touchevent.getX();
			float currentY = touchevent.getY();
			// A vertical move of more than 40 px either way is treated as scrolling and changes
			// nothing. Otherwise a horizontal move of more than 100 px counts: for example, a
			// press at x=300 and release at x=150 with dy=10 is a 150 px left swipe and shows the
			// next entry.
			if ((currentY - oldTouchValue_y) > 40
					|| (oldTouchValue_y - currentY) > 40) {

			} else {

				if (oldTouchValue < currentX) {
					if ((currentX - oldTouchValue) > 100) {

						// The break leaves the switch, so a right swipe with no favourites does
						// nothing.
						if (file_check == false)
							break;
						read_data_backward();
						flip.setInAnimation(AnimationHelper.inFromLeftAnimation());
						flip.setOutAnimation(AnimationHelper.outToRightAnimation());
						flip.showPrevious();
					}
				}

				// swipe to the left shows the next entry
				if (oldTouchValue > currentX) {
					if ((oldTouchValue - currentX) > 100) {

						if (file_check == true) {
							read_data_forward();
							flip.setInAnimation(AnimationHelper.inFromRightAnimation());
							flip.setOutAnimation(AnimationHelper.outToLeftAnimation());
							flip.showNext();
						}
					}
				}
			}
		}
		}
		// Returning false leaves the event unconsumed, so the ScrollView and ViewFlipper still get
		// it and scrolling keeps working.
		return false;
	}

	public void get_favourite_jokes() {

		// fav_data is null when parsing fails, because _parseXml returns null after logging any
		// error.
		fav_data = _parseXml(fav_file_name);

	}

	public class Data {

		/**
		 * Fixed capacity: at most 1000 entries can be stored, indexed from 0 by the outer field
		 * index.
		 */
		public String[] my_data = new String[1000];

	}

	/**
	 * Collects the Content attribute of each data element that sits inside a Favourite element.
	 * For <Favourite><data Content="a"/><data Content="b"/></Favourite> it stores my_data[0]="a"
	 * and my_data[1]="b", and closing Favourite sets max_data to 2.
	 */
	public class DataHandler extends DefaultHandler {

		private Data _data;
		private boolean in_approot = false;
		private boolean favourite = false, my_data = false, in_data = false;

		public Data getData() {

			return _data;
		}

		public void startDocument() throws SAXException {

			// A new Data per document, so each parse starts from an empty array.
			_data = new Data();
		}

		public void endDocument() throws SAXException {
			// Nothing to do
		}

		/**
		 * Gets be called on opening tags like: <tag> Can provide attribute(s),
		 * when xml was like: <tag attribute="attributeValue">
		 */
		public void startElement(String namespaceURI, String localName,
				String qName, Attributes atts) throws SAXException {
			// The root element name App_Name is matched case-sensitively, while Favourite is
			// matched ignoring case.
			if (localName.equals(App_Name)) {
				in_approot = true;
			} else if (localName.equalsIgnoreCase("Favourite")) {
				favourite = true;

			} else if (localName.equals("data")) {
				String value = atts.getValue("Content");

				// data elements outside a Favourite element are skipped, and index does not
				// advance for them.
				if (favourite) {
					_data.my_data[index] = value;
					index++;
				}
			}
		}

		/**
		 * Gets be called on closing tags like: </tag>
		 */
		public void endElement(String namespaceURI, String localName,
				String qName) throws SAXException {
			Log.v("endElement", localName);
			if (localName.equals(App_Name)) {
				in_approot = false;
			} else if (localName.equalsIgnoreCase("Favourite")) {
				// The count of stored entries becomes max_data, and index is reset so that a later
				// Favourite block or parse starts at slot 0.
				max_data = index;
				favourite = false;
				index = 0;
			} else if (localName.equals("data")) {

			}
		}

		/**
		 * Gets be called on the following structure: <tag>characters</tag>
		 */
		public void characters(char ch[], int start, int length) {
			String characters = new String(ch, start, length);

		}
	}

	/**
	 * Parses the named file under external storage plus favourite_folder_path and returns the
	 * handler's Data, or null after logging a configuration, SAX or I/O error.
	 */
	private Data _parseXml(String filename) {
		Data data = null;
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// Do not resolve external entities from the file
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DataHandler dataHandler = new DataHandler();
			xr.setContentHandler(dataHandler);
			FileInputStream in = new FileInputStream(Environment
					.getExternalStorageDirectory().toString()
					+ ElderexFeatureActivity.favourite_folder_path + filename);
			// The finally block closes the stream even when parse throws, before the outer catch
			// logs the error.
			try {
				xr.parse(new InputSource(in));
			} finally {
				in.close();
			}
			// Only reached after a successful parse, so data stays null on any failure.
			data = dataHandler.getData();

		} catch (ParserConfigurationException pce) {
			Log.e("SAX XML", "sax parse error", pce);
		} catch (SAXException se) {
			Log.e("SAX XML", "sax error", se);
		} catch (IOException ioe) {
			Log.e("SAX XML", "sax parse io error", ioe);
		}

		return data;
	}

	// ----------------------Counter---------------------------------

	public void select_counter() {

		// Number-picker dialog seeded with current_number, and limited to the range downrange=1 to
		// uprange=max_data by the buttons below.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.number_picker);
		dialog.setCancelable(true);

		Button okbutton1 = (Button) dialog.findViewById(R.id.yesButton);

		upButton = (Button) dialog.findViewById(R.id.upButton);
		downButton = (Button) dialog.findViewById(R.id.downButton);
		editText = (EditText) dialog.findViewById(R.id.numberEditText);
		values = current_number;

		editText.setText(Integer.toString(current_number));
		uprange = max_data;

		upButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Up steps within 1..max_data and wraps past the top back to 1. With max 5: 5
				// becomes 1. A typed value above max also becomes 1; a value below 1 is left as
				// typed, and an empty field counts as 0.
				values = editText.getText().length() == 0 ? 0 : Integer.valueOf(editText.getText().toString());
				if (values >= downrange && values <= uprange) {

					values = values + 1;
				}
				if (values > uprange) {

					values = downrange;
				}

				editText.setText("" + values);

			}
		});

		downButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Down steps within 1..max_data and wraps below 1 to the top. With max 5, 1
				// becomes 0 and then 5; a typed 9 becomes 5; an empty field counts as 0 and also
				// becomes 5.
				values = editText.getText().length() == 0 ? 0 : Integer.valueOf(editText.getText().toString());

				if (values >= downrange && values <= uprange)
					values = values - 1;

				if (values < downrange)
					values = uprange;

				if (values > uprange) {

					values = uprange;
				}

				editText.setText("" + values);

			}
		});
		okbutton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Empty input sets current_number to 1 and closes the dialog without changing
				// fav_index or redrawing.
				if (editText.getText().toString().equalsIgnoreCase("")) {
					current_number = 1;
					Toast.makeText(getApplicationContext(),
							"Please Enter some valid number",
							Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				} else {
					current_number = Integer.valueOf(editText.getText()
							.toString());
					if (current_number == 0) {
						current_number = 1;
						Toast.makeText(getApplicationContext(),
								"Please Enter some valid number",
								Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					} else {

						// Values above max_data are clamped with a toast; for example, with max 5,
						// typing 8 gives current_number 5 and fav_index 4.
						if (current_number > max_data) {

							current_number = max_data;
							Toast.makeText(
									getApplicationContext(),
									"Maximum No. of Favourite Shayaries are "
											+ current_number,
									Toast.LENGTH_SHORT).show();
							values = current_number;

						}

						// Keeps the 0-based index in step with the 1-based number before both are
						// redrawn.
						fav_index = current_number - 1;
						display_counter_text();
						display_current_favourite_joke();
						dialog.dismiss();
					}
				}
			}
		});

		dialog.show();
	}

	// -------------------------Facebook status
	// update---------------------------

	public void update_facebook_status() {

		// Passes the current entry to the FbLogin activity as the "song_on_fb" extra and starts it
		// from ElderexFeatureActivity.context.
		String MessageBody = get_msg_body();
		Intent browserIntent = new Intent(ElderexFeatureActivity.context,
				FbLogin.class);
		browserIntent.putExtra("song_on_fb", MessageBody);
		// Starting from ElderexFeatureActivity.context, this flag lets the launch succeed when
		// that context is not an Activity.
		browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ElderexFeatureActivity.context.startActivity(browserIntent);
	}

	private void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}

	// --------------------------Gmail
	// Intent--------------------------------

	public void send_via_gmail() {

		String MessageBody = get_msg_body();
		// get_msg_body returns null while file_check is false, which leads to the toast branch.
		if (MessageBody != null) {

			MessageBody = MessageBody + "\n\n"
					+ ElderexFeatureActivity.GooglePlay_url_link;
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// Lists every activity that accepts plain-text ACTION_SEND and keeps the last one
			// whose package ends in ".gm" or whose activity name contains "gmail" or "mail"; if
			// none matches, the intent stays implicit and the system chooses the handler.
			List<ResolveInfo> matches = getPackageManager()
					.queryIntentActivities(intent,
							PackageManager.MATCH_DEFAULT_ONLY);
			ResolveInfo best = null;

			for (final ResolveInfo info : matches) {
				if (info.activityInfo.packageName.endsWith(".gm")
						|| info.activityInfo.name.toLowerCase().contains(
								"gmail")
						|| info.activityInfo.name.toLowerCase().contains("mail")) {
					best = info;
				}
			}

			if (best != null) {
				intent.setClassName(best.activityInfo.packageName,
						best.activityInfo.name);
			}

			intent.putExtra(Intent.EXTRA_TEXT, MessageBody);

			startActivity(intent);

		} else {
			Toast.makeText(Open_favourite_Elderex.this,
					" No Elderex is available to send", Toast.LENGTH_SHORT)
					.show();
		}
	}

	// ------------------------------Send msg as
	// text------------------------------------------

	public void send_as_text_msg() {

		String MessageBody = get_msg_body();
		if (MessageBody == null) {
			Toast.makeText(Open_favourite_Elderex.this,
					" No Elderex is available to send", Toast.LENGTH_SHORT)
					.show();
		} else {
			// The "sms:" URI with the sms_body extra opens a messaging app with the entry filled
			// in but not sent.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
			intent.putExtra("sms_body", MessageBody);
			startActivity(intent);
		}
	}

	// ------------------------------Get Text to send
	// -----------------------------------

	public String get_msg_body() {

		// Returns the entry at fav_index only while file_check is true, otherwise null.
		String msg = null;

		if (file_check == true) {

			msg = favourite_jokes_list.get(fav_index);
		}
		return msg;

	}

	public void share_via_whatsapp() {

		String MessageBody = get_msg_body();
		// The store link from ElderexFeatureActivity.GooglePlay_url_link is appended after a blank
		// line.
		MessageBody = MessageBody + "\n\n"
				+ ElderexFeatureActivity.GooglePlay_url_link;

		Intent waIntent = new Intent(Intent.ACTION_SEND);
		waIntent.setType("text/plain");
		// setPackage limits the chooser to that single package's share targets.
		waIntent.setPackage("com.whatsapp");
		waIntent.putExtra(Intent.EXTRA_TEXT, MessageBody);
		startActivity(Intent.createChooser(waIntent, "Share with"));

	}

	// ---------------------------Network
	// Connectivity---------------------------------

	public static boolean network_connection_check(Context c) {

		// Returns true when mobile data is connected, or when Wi-Fi is merely enabled, which does
		// not mean it is connected; otherwise it falls back to checkNetworkStatus.
		TelephonyManager telephonyManager = (TelephonyManager) c
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED) {

			Log.v("info", tag + "Data Connected");
			return true;
		} else {
			Log.v("info", tag + "Data Not Connected. So enable Wifi");
			WifiManager wifiManager = (WifiManager) c
					.getSystemService(Context.WIFI_SERVICE);
			Boolean val = wifiManager.isWifiEnabled();
			if (val) {

				Log.v("info", tag + "Wifi already enabled.");
				return true;

			} else
				return checkNetworkStatus(c);
		}
	}

	public static boolean checkNetworkStatus(Context c) {

		ConnectivityManager connMgr = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Checks only that a mobile network is available, not connected; the result is false when
		// the device reports no mobile network info.
		NetworkInfo mobile = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		return mobile != null && mobile.isAvailable();

	}

	// ----------------------Favourite adding
	// -------------------------------

	public void add_to_favourite() {

		// The flag defaults to true and is cleared only when this call creates the folder. If the
		// folder already exists, the flag stays true and the check runs again on the next press.
		boolean flag = pref1.getBoolean(
				ElderexFeatureActivity.is_first_time_favourite_press, true);
		if (flag) {

			String path = ElderexFeatureActivity.favourite_folder_path;
			File folder = new File(Environment.getExternalStorageDirectory()
					.toString() + path);

			if (!folder.exists()) {

				folder.mkdirs();
				SharedPreferences.Editor edit = pref1.edit();
				edit.putBoolean(
						ElderexFeatureActivity.is_first_time_favourite_press,
						false);
				// commit writes synchronously, so the flag is stored before the method continues.
				edit.commit();

			}

		}

		add_data_to_favourite_folder();

	}

	public void add_data_to_favourite_folder() {

	}

	// ------------------Activity Result-----------------------------------

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.v("info", tag + " onActivityResult requestCode"
				+ Integer.toString(requestCode));
		Log.v("info", tag + " onActivityResult resultCode"
				+ Integer.toString(resultCode));
		// For request code 11 the activity finishes whether the result was OK or cancelled; other
		// request codes are only logged.
		if (requestCode == facebook_activityCode) {
			if (resultCode == RESULT_OK) {
				Log.v("info", tag + " Result ok");
			}

			else
				Log.v("info", tag + " Result cancel");
			finish();

		}

	}

	// ------------------------Exit
	// dialog---------------------------------------------------------

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The Back key is consumed so the activity closes only after the user confirms in the exit
		// dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Exit_dialog();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	public void Exit_dialog() {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Cancelable, so the Back key dismisses the dialog without exiting; only the yes button
		// calls finish.
		dialog.setContentView(R.layout.custom_dailog);
		dialog.setCancelable(true);
		Button okbutton1, cancel1;

		okbutton1 = (Button) dialog.findViewById(R.id.yesButton);
		cancel1 = (Button) dialog.findViewById(R.id.noButton);
		TextView text = (TextView) dialog.findViewById(R.id.TextView);

		text.setText("Do you want to exit?");

		okbutton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				finish();
				dialog.dismiss();
			}
		});
		cancel1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Background task used for the MMT ad: "mmt_ad_image_get" runs download_add off the main
	 * thread, and "get_add_type" does nothing.
	 */
	private class DownloadAD extends AsyncTask<String, Integer, Void> {
		ProgressDialog dialog;
		ProgressBar progressBar;

		int count = 0;
		int myProgess = 0;

		@Override
		protected Void doInBackground(final String... u) {

			// The first argument selects the work; execute is called with exactly one string.
			if (u[0].equalsIgnoreCase("mmt_ad_image_get")) {
				download_add();

			} else if (u[0].equalsIgnoreCase("get_add_type")) {
			}
			return null;
		}

		protected void onPostExecute() {
			Log.v("info", tag + "onPostExecute");

		}

		@Override
		protected void onPreExecute() {
			Log.v("info", tag + "onPreExecute");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onResume() {

		super.onResume();
		// onCreate also loads the list, so on first launch it is loaded twice; the clear in
		// display_favourite_jokes keeps it from doubling. The network check is also redone each
		// time the activity returns.
		display_favourite_jokes();
		check = network_connection_check(Open_favourite_Elderex.this);
		Log.v("info", tag + " onResume");
	}

	@Override
	public void onPause() {

		super.onPause();
		Log.v("info", tag + " onPause");
	}
}
