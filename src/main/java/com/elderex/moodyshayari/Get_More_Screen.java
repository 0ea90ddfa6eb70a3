/*
 * Shows a grid of twelve app links, each opening the matching Play Store page, together with one
 * banner ad whose source comes from a stored preference. onCreate reads the
 * ElderexFeatureActivity.Ad_show_response_status preference, defaulting to "1". That one value
 * picks both the layout and, through show_ad, whether an AdMob banner or the MmtViewAd image is
 * loaded. On the MmtViewAd path, DownloadAD fetches the ad image on a worker thread and then posts
 * a message to mHandler, so the image is shown on the UI thread. Pressing back asks for
 * confirmation before closing.
 */
package com.elderex.moodyshayari;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mmt.addview.MmtViewAd;

public class Get_More_Screen extends Activity{

	private Typeface font;
	private TextView data_tv;
	/**
	 * Indexed in parallel with application_links, so option[i] belongs to application_links[i].
	 */
	private ImageView option[];

	// ad related stuff
	private AdView adViewBanner;
	static final int AD_MMT = 0;
	static final int AD_ADMOB=1;
	private static String tag = "SG";

	private SharedPreferences pref;

	String application_links[] ={"com.mmt.clikit2","org.com.rdaandroid",
		"com.festival.diwaliwishes","com.thanks.thanksgiving",
		"com.mmt.holiwishes","com.kids.kidssection","com.textbase.laughterzone",
		"com.quotes.goldenquotes","com.elderex.moodyshayari","com.ny.NewYear",
		"com.mmt.hukumnama","com.xmas.XmasNewYear"};

	
	MmtViewAd mmt_ad_view;
	DownloadAD down;
	int ad_to_view =AD_ADMOB;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pref  = PreferenceManager.getDefaultSharedPreferences(this);
			 // A stored value of 0 selects the MmtViewAd layout; 1 or any other integer selects
			 // the AdMob layout.
			 String ad_response = pref.getString(ElderexFeatureActivity.Ad_show_response_status, "1");
			 ad_to_view =  Integer.valueOf(ad_response);

		switch (ad_to_view) {
		case AD_MMT:
			setContentView(R.layout.get_more_mmt);
			break;
		case AD_ADMOB:
			setContentView(R.layout.get_more);
			break;
		default:
			setContentView(R.layout.get_more);
			break;
		}		
		font = Typeface.createFromAsset(getAssets(), "COMIC_0.TTF");
		data_tv=(TextView)findViewById(R.id.list_Title);
		data_tv.setTypeface(font);
		// Twelve views pair one-to-one with the twelve entries of application_links.
		option = new ImageView[application_links.length];
		option[0]= (ImageView)findViewById(R.id.option1);	
		option[1]= (ImageView)findViewById(R.id.option2);
		option[2]= (ImageView)findViewById(R.id.option3);
		option[3]= (ImageView)findViewById(R.id.option4);
		option[4]= (ImageView)findViewById(R.id.option5);
		option[5]= (ImageView)findViewById(R.id.option6);
		option[6]= (ImageView)findViewById(R.id.option7);
		option[7]= (ImageView)findViewById(R.id.option8);
		option[8]= (ImageView)findViewById(R.id.option9);
		option[9]= (ImageView)findViewById(R.id.option10);
		option[10]= (ImageView)findViewById(R.id.option11);
		option[11]= (ImageView)findViewById(R.id.option12);
		for(int i=0;i<option.length;i++){
			option[i].setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// On devices whose manufacturer is Nokia, clicks do nothing.
					if(!Build.MANUFACTURER.equalsIgnoreCase("Nokia")){
					// The view's tag is parsed as a 1-based index into application_links, so a tag
					// of "3" opens the page for com.festival.diwaliwishes.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id="+application_links[Integer.valueOf((String)v.getTag())-1]));
					browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(browserIntent);
					}
				}
			});
		}
		for(int i=0;i<option.length;i++){
			// The entry equal to this app's own package name is hidden, so the screen does not
			// link to the app itself.
			if(application_links[i].equalsIgnoreCase(getPackageName())){
				option[i].setVisibility(View.GONE);
			}
		}
		show_ad();
	}

         /**
          * Uses the same switch as onCreate, so the ad that loads always matches the layout
          * holding its view: mmt_ad_imageview in one case and adViewBanner in the other.
          */
         public void show_ad(){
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
	  * Created on the main thread during construction, so handleMessage runs on the UI thread even
	  * though the message comes from DownloadAD's worker thread.
	  */
	 Handler mHandler = new Handler() {
		    @Override
		    public void handleMessage(Message msg) {
		    	String msg_from_thread = (String) msg.obj;
		    	if(msg_from_thread.equalsIgnoreCase("show_add")){
		    		mmt_ad_view.view_ads_on_screen();
		    	}
		    }
		};
		
		/**
		 * Called from doInBackground, so the download blocks only the worker thread, and only the
		 * display step is handed to mHandler.
		 */
		public void download_add(){
			mmt_ad_view.download_ad_from_server(pref);
			Message msg = new Message();
			msg.obj = "show_add";
			mHandler.sendMessage(msg);
		}
 
		private class DownloadAD extends AsyncTask<String, Integer, Void> {
			@Override
			protected Void doInBackground(String... params) {
				// Only "mmt_ad_image_get" does any work; "get_add_type" is accepted but does
				// nothing.
				if(params[0].equalsIgnoreCase("mmt_ad_image_get")){
					download_add();
				}else if(params[0].equalsIgnoreCase("get_add_type")){
				}
				return null;
			}
			@Override
			protected void onPreExecute() {
			Log.v("info", tag + "onPreExecute");
			}
		}
  
		public void show_mmt_ad_view(){
			// mmt_ad_view has to be set up here before the task starts, because both download_add
			// and the handler use it.
			mmt_ad_view = new MmtViewAd();
			ImageView adImage = (ImageView)findViewById(R.id.mmt_ad_imageview);
			mmt_ad_view.init_view_data(adImage,pref,this.getApplicationContext());
			down = new DownloadAD();
			down.execute("mmt_ad_image_get");
		}
		
		public void show_ad_mob_ad(){
			AdRequest adRequest = AdCatalogUtils.createAdRequest();
			adViewBanner = (AdView) findViewById(R.id.adViewBanner);
			adViewBanner.loadAd(adRequest);
		}
	
	/**
	 * Back opens Exit_dialog instead of closing the screen; every other key goes to the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flg = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				Exit_dialog();
			return true;
		}else {
			flg=super.onKeyDown(keyCode, event);
		}
		return flg;
	} 
	
	public void Exit_dialog(){
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dailog);
		dialog.setCancelable(true);
		Button okbutton1 = (Button) dialog.findViewById(R.id.yesButton);
		Button cancel1 = (Button) dialog.findViewById(R.id.noButton);
		TextView tv2=(TextView)dialog.findViewById(R.id.TextView); 
		tv2.setText("Do you want to exit?");
		okbutton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Yes closes the activity; no only dismisses the dialog, which can also be
				// cancelled.
				Get_More_Screen.this.finish();
				dialog.dismiss();
			}
		});
		cancel1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();	
	}


}
