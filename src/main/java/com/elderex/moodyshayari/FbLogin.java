/*
 * Shares a text, passed in the "song_on_fb" extra, as a Facebook wall post once the user confirms
 * it in a yes/no dialog. The yes button goes through b1Click. If the preferences file named by KEY
 * has no stored token, b1Click runs Facebook authorization first; otherwise it goes straight to
 * the upload. DownloadFb posts on a background thread through updateStatus, which records the
 * outcome as a numeric code in the static status field. onPostExecute then hands that code to
 * check_status on the UI thread, which dismisses the progress dialog, shows a toast, and for
 * status 7 starts a new login.
 */
package com.elderex.moodyshayari;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.IOException;
import java.net.MalformedURLException;

public class FbLogin extends Activity{

	boolean fb_logined = false;
	/**
	 * Outcome code written by updateStatus and read by check_status: 1 empty or "false" response,
	 * 2 duplicate post or repeated OAuth error, 3 posted, 4 malformed URL, 5 I/O error, 6 try
	 * later, 7 token cleared and login needed.
	 */
	static int status;
	static DownloadFb fbupload;
	static String fbMessageBody;
	public static  String fb_hash_key = "momagicshayari"; 
	public static  String fb_App_id ="YOUR_FACEBOOK_APP_ID";
	/**
	 * Name of the private SharedPreferences file that holds the "FacebookToken" entry; b1Click
	 * reads it and saveFBToken writes it.
	 */
	static String KEY = fb_hash_key;
	static Facebook facebook = new Facebook(fb_App_id);
	/**
	 * Counts OAuth failures since the last fbAuthAndPost, which resets it to 0; updateStatus
	 * clears the token and asks for a login only while it is 0.
	 */
	private static int mAuthAttempts = 0;
	private static String mFacebookToken;
	private static String tag = "Facebook";
	Context context;
	FbLogin fblog;
	private String song_title;
	ProgressDialog MyDialog;
	private static boolean fb_status;
	public final int DIALOG_DOWNLOAD_PROGRESS = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete_dialog);
		context =  getApplicationContext();
		Bundle b = getIntent().getExtras();
		song_title = b.getString("song_on_fb");
		Button okbutton = (Button) findViewById(R.id.yesButton);
		Button nobutton = (Button) findViewById(R.id.noButton);
		TextView title_msg = (TextView)findViewById(R.id.title);
		title_msg.setText("Share on Facebook");
		TextView tv2=(TextView)findViewById(R.id.TextView); 
		tv2.setText(song_title);
		okbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				update_facebook_status();
			}
		});
		nobutton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flg = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
		}else {
			flg=super.onKeyDown(keyCode, event);
		}
		return flg;
	}
	
	
	/**
	 * Must run after CreateDialog, because it dereferences MyDialog. Statuses 2 and 3 close the
	 * screen, while 1, 4, 5 and 6 leave it open so the user can press yes again.
	 */
	public void check_status(){
		if(MyDialog.isShowing())
		MyDialog.dismiss();
		if(status==1){
			showToast("Response to post is not found");
		}else if(status==2){
			showToast("Already posted on your wall");
			finish();
		}else if(status==3){
			showToast("Successfully posted on your wall");
			finish();
		}else if(status==4 || status==5){
			showToast(getResources().getString(R.string.CONNECTION_ERROR));
		}else if(status==6){
			showToast("Please try again later");
		}else if(status==7){
			showToast("Facebook login failure, Please login again");
			// The message body is read again from song_title before logging in, because
			// updateStatus has just cleared the stored token.
			fbMessageBody = get_msg_body();
			fbAuthAndPost(fbMessageBody);
		}	
	}
	
	private void showToast(String msg) {
		Toast toast = Toast.makeText(context,msg, Toast.LENGTH_LONG);
		toast.show();		
	}
	
	public void CreateDialog(){
		try{
			MyDialog=new ProgressDialog(this);
			MyDialog.setMessage("Updating post on your wall ...");
			MyDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			MyDialog.setCanceledOnTouchOutside(false);
			MyDialog.setCancelable(true);
			MyDialog.show();
		}catch(Exception IOE){
			if(IOE.getMessage()!=null)
				Log.e(tag, "IOException is: " + IOE.getMessage());
			else
				Log.e(tag, "IOException is: ");
			showToast("Error occured in Facebook, Please try again later");
			finish();
		}
	}
	
	
	public void update_facebook_status() {
		try {
			b1Click();
		} catch(Exception e){
			Log.i(tag,"IOException is: " + e.toString());
		}
	}

	
	private void start_facebook_update(){
		fbupload = new DownloadFb();
		fbupload.execute();
	}
	
	/// onCLick method
	
	private void b1Click() {
		fbMessageBody = get_msg_body();
		SharedPreferences pref = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		mFacebookToken = pref.getString("FacebookToken", "");	
		// An empty token means no login has been saved yet, or updateStatus cleared the token
		// after an OAuth error.
		if (mFacebookToken.equals("")) {
			if (fb_status == false) {
				fbAuthAndPost(fbMessageBody);
			} else {
				// Only stored; check_status is not called on this path, so nothing is shown here.
				status = 6;
			}
		} else {
			// The progress dialog has to exist before the upload starts, because check_status
			// dismisses it when the task finishes.
			CreateDialog();
			start_facebook_update();
		}
	}
	
	// code to login to facebook and get Auth token
		private void fbAuthAndPost(String fbMessageBody2) {
			mAuthAttempts = 0;
			// On success the listener saves the new token and then takes the same
			// dialog-plus-upload path as b1Click.
			facebook.authorize(this, new String[] { "publish_stream",
					"read_stream", "offline_access" }, -1,
					new Facebook.DialogListener() {
						@Override
						public void onComplete(Bundle values) {
							Log.d(getClass().getName(),
									"Facebook.authorize Complete: ");
							saveFBToken(facebook.getAccessToken(),
									facebook.getAccessExpires());	
							CreateDialog();
							start_facebook_update();
						}
						@Override
						public void onFacebookError(FacebookError error) {
							showToast("Failed to post on Facebook, Please try again later");
							Log.d(getClass().getName(),
									"Facebook.authorize Error: "
											+ error.toString());
							Log.d("myTag", error.getLocalizedMessage());
						}
						@Override
						public void onError(DialogError e) {
							showToast("Failed to post on Facebook, Please try again later");
							Log.d(getClass().getName(), e.toString());
						}
						@Override
						public void onCancel() {
							Log.d(getClass().getName(),
									"Facebook authorization canceled");
								// Cancelling the login closes the share screen, whereas both error
								// callbacks only show a toast and keep it open.
								finish();  		
						}
					});
		}
		// code to update post on your facebook wall
		public void updateStatus(String token, String fbmsgbody) {
			try {				
			Bundle params = new Bundle();
			params.putString("message", fbmsgbody);
			params.putString("access_token", token);
				// Runs on the DownloadFb worker thread; facebook.request blocks, and the raw
				// response string is then classified by substring search.
				String response = facebook.request("me/feed", params, "POST");
				Log.d("UPDATE RESPONSE", "" + response);		
				if (response == null || response.equals("") || response.equals("false")){
					status=1;
					Log.v("Error", "Blank response");
				} else if (response.indexOf("OAuthException") > -1) {
					// An OAuthException that mentions "Duplicate status message" counts as already
					// posted (2) rather than as an auth failure.
					if (response.indexOf("Duplicate status message") > -1) {
						status=2;
					} else {
						if (mAuthAttempts == 0) {
							mAuthAttempts++;
							if (fb_status == false) {
								// Clearing the stored token makes the next b1Click take the login
								// path, and status 7 makes check_status start that login right
								// away.
								saveFBToken("",
										facebook.getAccessExpires());
								status=7;
							} else {
								status=6;
							}
						} else {
							status=2;
						}
					}
				} else {
					status=3;
				}			
			} catch (MalformedURLException e) {
				if(e.getMessage()!=null)
				Log.e(tag, "MALFORMED URL e: " + e.getMessage());
				else
				Log.e(tag, "MALFORMED URL");		
				status=4;
				
			} catch (IOException e) {
				if(e.getMessage()!=null)
				Log.e(tag, "IOEX e: " + e.getMessage());
				else 
				Log.e(tag, "IOEX");	
				status=5;
			}
		}
		// code to store auth token of facebook in shared preference
		private void saveFBToken(String token, long expires) {
			// Only the token is written; the expires argument is not stored.
			SharedPreferences pref1 = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
			pref1.edit().putString("FacebookToken", token).commit();
		}
		
		public String get_msg_body(){
			return song_title;
		}
		
		/**
		 * doInBackground performs the blocking post, and onPostExecute runs on the UI thread,
		 * skipping check_status if the task was cancelled.
		 */
		class DownloadFb extends AsyncTask<String , Integer, Void> {
			@Override
			protected Void doInBackground(String... params) {
				updateStatus(mFacebookToken,fbMessageBody);
			return null;
			}
			@Override
			protected void onPostExecute(Void result) {
				Log.v(tag, "onPostExecute");
				if (!isCancelled()) {
					check_status();
				}
			}
			@Override
			protected void onProgressUpdate(Integer... values) {
				super.onProgressUpdate(values);	
			}
			@Override
			protected void onPreExecute() {
			Log.v(tag, "onPreExecute");

			}
		}

}
