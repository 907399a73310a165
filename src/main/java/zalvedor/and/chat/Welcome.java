/*
 * Shows one intro slide with no skip button. Pressing done stores a user_id, so the splash screen
 * sends later launches to MainActivity. It also sends the advertising id as a cookie in the
 * background and opens MainActivity.
 */
package zalvedor.and.chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.CookieManager;

import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public class Welcome extends AppIntro2 {
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Reads the advertising id on a background thread, because that lookup blocks, and sets the
     * cookies on the main thread in onPostExecute. If the lookup fails, adInfo stays null, getId
     * throws and the exception is caught, and the cookie becomes advertId=null.
     */
    public void sendAdvertisingCookie (){
        AsyncTask<Void, Void, String> cookieSender = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                AdvertisingIdClient.Info adInfo = null;

                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                String advertId = null;

                try {
                    advertId = adInfo.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return advertId;
            }

            @Override
            protected void onPostExecute(String advertId) {
                // Splits into "advertId=X" and "appversion=7", and each part is set as its own
                // cookie on the same URL.
                String cookie = "advertId="+advertId+";appversion=7";

                String[] cookies = cookie.split(";");
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);

                for (String c : cookies) {
                    cookieManager.setCookie("http://photo-chat.example", c);
                }
            }
        };

        cookieSender.execute();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        final String welcome_1="صور دردشة";
        final String welcome_2 ="شكراً لاستخدامك التطبيق نتمنى ان ينال اعجابك , ولاتنسى مشاركة التطبيق مع اصدقائك ليتم تحديث الصور بشكل يوميً";


      addSlide(AppIntroFragment.newInstance(welcome_1,welcome_2, R.drawable.logo, getResources().getColor(R.color.purple_500)));



        showSkipButton(false);
    }
    @Override
    public void onDonePressed(Fragment fragment) {
        super.onDonePressed(fragment);

        // The splash screen only checks this key for emptiness, so any non-empty value sends later
        // launches to MainActivity; apply writes it asynchronously.
        prefsEditor.putString("user_id", "ws");
        prefsEditor.apply();


        sendAdvertisingCookie ();


        // Opens MainActivity while the cookie task may still be running; finish removes Welcome
        // from the back stack.
        Intent intent = new Intent(Welcome.this, MainActivity.class);
        startActivity(intent);
        finish();
    }


}
