/*
 * Sets up process-wide services when the app process starts: crash reporting, OneSignal push
 * notifications and Audience Network ads. It also keeps the application context and instance in
 * static fields. A Volley request queue is created on first use, and every request added through
 * addToRequestQueue gets the class's simple name as its tag. When a push notification is opened,
 * the inner handler reads the notification's additional data and starts SplishActivity2, a browser
 * or a YouTube viewer. With no data, it starts SplishActivity2 without an extra. The static
 * getters return null until onCreate has run.
 */
package zalvedor.and.chat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

public class MyApplication extends Application {
	public static final String TAG = MyApplication.class.getSimpleName();
	/**
	 * Assigned near the end of onCreate, so getInstance returns null before that point.
	 */
	private static MyApplication instance;

	private RequestQueue requestQueue;
	/**
	 * Set in onCreate; the notification handler uses it to start activities from outside any
	 * activity.
	 */
	private static Context mAppContext;

	public static Context getAppContext() {
		return mAppContext;
	}

	public static synchronized MyApplication getInstance() {
		return instance;
	}

	/**
	 * Built on first call with the application context, so the queue is not tied to an activity's
	 * lifetime.
	 */
	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}

		return requestQueue;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		Fabric.with(this, new Crashlytics());
		mAppContext = getApplicationContext();

		OneSignal.Builder builder = OneSignal.startInit ( this );
		builder.setNotificationOpenedHandler ( new NotificationOpenHandler () );
		builder.inFocusDisplaying ( OneSignal.OSInFocusDisplayOption.Notification );
		builder.unsubscribeWhenNotificationsAreDisabled ( true );
		builder.init ( );

		instance = this;
		AudienceNetworkAds.initialize(this);


	}

	public <T> void addToRequestQueue(Request<T> req) {
		// A shared tag lets every request queued here be cancelled at once with the queue's
		// cancelAll(TAG).
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	private class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {
		@Override
		public void notificationOpened(OSNotificationOpenResult result) {
			JSONObject data = result.notification.payload.additionalData;
			if (data != null) {
				// optString with a null fallback returns null for absent keys, so the branch order
				// sets priority: a payload that has both "activityToBeOpened" and "UrlToLunch"
				// opens only SplishActivity2.
				String activityToBeOpened = data.optString("activityToBeOpened", null);
				String urlToLaunch = data.optString("UrlToLunch", null);
				String youtubeUrl = data.optString("openyoutube", null);
				if (activityToBeOpened != null) {
									Intent intent = new Intent(getAppContext(), SplishActivity2.class);
									// FLAG_ACTIVITY_NEW_TASK is required because the start comes
									// from the application context rather than an activity.
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									intent.putExtra("mainurl", activityToBeOpened);
									getAppContext().startActivity(intent);
				} else if (urlToLaunch != null) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToLaunch));
					browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					getAppContext().startActivity(browserIntent);
				} else if (youtubeUrl != null) {
					// Prefer the YouTube app, fall back to any viewer
					try
					{
						Intent i=new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(youtubeUrl));
						// Restricting to the YouTube package makes startActivity throw when that
						// app is missing, and the catch then opens the same link in any viewer.
						i.setPackage("com.google.android.youtube");
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(i);
					}
					catch(Exception e)
					{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeUrl));
						browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						getAppContext().startActivity(browserIntent);
					}



				}
			} else {
				// A notification with no additional data still brings the user into the app, with
				// no "mainurl" extra.
				Intent intent = new Intent(getAppContext(), SplishActivity2.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				getAppContext().startActivity(intent);

			}
		}}}
