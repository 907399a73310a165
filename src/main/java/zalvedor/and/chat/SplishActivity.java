/*
 * Splash screen built on AwesomeSplash that takes three strings from a native library: the start
 * URL, the URL that cookies are set for, and a package name. initSplash compares that package name
 * with the running package and with Credentials.packageName. It exits the process on any mismatch
 * and otherwise sets up the reveal, logo and title animations. When the animations end,
 * animationsFinished repeats the check. After a 4000 ms delay it sets cookies that carry the
 * OneSignal user id and package name, then routes to MainActivity or Welcome. The static block
 * loads the library when the class loads, before the mainUrl field initializer calls native code.
 */
package zalvedor.and.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.daimajia.androidanimations.library.Techniques;
import com.onesignal.OneSignal;
import com.viksaa.sssplash.lib.activity.AwesomeSplash;
import com.viksaa.sssplash.lib.model.ConfigSplash;

import java.util.Objects;

import zalvedor.and.chat.utils.Credentials;

public class SplishActivity extends AwesomeSplash
{
   /**
    * Milliseconds between the end of the animations and navigation away from the splash.
    */
   private static int splashDelay = 4000;//4 seconds
   /**
    * Filled from native code on construction, and replaced by the "mainurl" extra when one is
    * present.
    */
   private String mainUrl = mainurl();
   SharedPreferences prefs;

   @Override
   public void animationsFinished ()
   {
      // The OneSignal user id serves both as the log tag and as the "uid" cookie value.
      String idd = OneSignal.getPermissionSubscriptionState ().getSubscriptionStatus ().getUserId ();
      prefs = getSharedPreferences ( "myPref", MODE_PRIVATE );
      prefs.edit ();
      // Empty default when no id was saved, which later sends the user to Welcome.
      String userId = prefs.getString ( "user_id", "" );

      // Exit when the package name from the native library does not match
      if(!"zalvedor.and.chat".equals(ppcc()))
      {
         Log.i(idd,"9as7d465Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,s4a6das9");
         finish ();
         System.exit ( 0 );
         Log.i(idd,"8as7dVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,54as6d");
         Log.i(idd,"saVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,87d85a4sc645d6a");

         Intent i = getBaseContext ().getPackageManager ()
                 .getLaunchIntentForPackage ( getBaseContext ().getPackageName () );
         i.addFlags ( Intent.FLAG_ACTIVITY_CLEAR_TOP );
         startActivity ( i );

         Log.i(idd,"98sad465as4d68aVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,s4d");
         Log.i(idd,"987Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,sa465d4as6d");
         Log.i(idd,"879as4d65a4sVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,4da");
      }

      // A Handler built with no arguments uses the current thread's looper, here the main thread,
      // so the routing below runs on the UI thread after splashDelay.
      new Handler ().postDelayed ( new Runnable ()
        {
         @Override
         public void run ()
                      {
         Log.i(idd,"98s\"Y8&dmB8CC:T@7Vns.9\"CtYXA\\#y!Y_VX%+]'x9aad465as4d68as4d");
         Log.i(idd,"987s\"Y8&dmB8CC:T@7Vns.9\"CtYXA\\#y!Y_VX%+]'x9aa465d4as6d");
         Log.i(idd,"879as4d65a4s4d\"Y8&dmB8CC:T@7Vns.9\"CtYXA\\#y!Y_VX%+]'x9aa");
         // With id "abc" and package "zalvedor.and.chat", this builds "uid=abc;
         // pk=zalvedor.and.chat;appversion=6", and the split gives three entries. Each one is set
         // separately because setCookie takes one cookie string per call.
         String cookie ="uid="+idd+ "; pk="+ ppcc()+ ";appversion=6";
         String[] parts = cookie.split ( ";" );
         CookieManager cookieManager = CookieManager.getInstance ();
         // Cookie acceptance is switched on before any cookie is written.
         cookieManager.setAcceptCookie ( true );
         for (String dd : parts)
                            {
         cookieManager.setCookie ( cookurl(), dd );
                            }
         Log.i(idd,"98K\"@w#Z8GTvUKa*\\Jn$a:4T2V;P_}@sgDk,qB;\"<hsad465as4d68as4d");
         Log.i(idd,"987sa465d4K\"@w#Z8GTvUKa*\\Jn$a:4T2V;P_}@sgDk,qB;\"<has6d");
         Log.i(idd,"87K\"@w#Z8GTvUKa*\\Jn$a:4T2V;P_}@sgDk,qB;\"<h9as4d65a4s4da");

         // A "mainurl" extra takes priority over the stored login state when choosing the next
         // screen.
         if (getIntent().hasExtra("mainurl"))
         {
            // JELLY_BEAN_MR2 is API 18, so only API 19 and above forward the URL with push set to
            // 1; older versions open MainActivity with no extras.
            if(Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
               // hasExtra was true, so the extras bundle exists and requireNonNull does not throw
               // here.
               mainUrl = Objects.requireNonNull ( getIntent ().getExtras () ).getString ( "mainurl" );
               Intent i = new Intent ( SplishActivity.this, MainActivity.class );
               i.putExtra ( "mainurl", mainUrl );
               i.putExtra ( "push", 1 );
               startActivity ( i );
               finish ();
               Log.i ( idd, "98sad465as4d68aDR<tV}!^4_Pdt=mCtX^`3`!hADZYj;u6S6`~9M4rs4d" );
               Log.i ( idd, "98DR<tV}!^4_Pdt=mCtX^`3`!hADZYj;u6S6`~9M4r7sa465d4as6d" );
               Log.i ( idd, "879as4d6DR<tV}!^4_Pdt=mCtX^`3`!hADZYj;u6S6`~9M4r5a4s4da" );
            }
            else
            {
               Intent i = new Intent(SplishActivity.this, MainActivity.class);
               startActivity(i);
               finish ();
            }
         }
         else
                            {
         // Without a saved "user_id", the user goes to Welcome instead of MainActivity.
         if (TextUtils.isEmpty ( userId ))
                                {
         Intent i = new Intent(SplishActivity.this, Welcome.class);
         startActivity(i);
         finish ();
         Log.i(idd,"Y)w&(;:}5JBHB/)?r~q['.Yr3;>4-RE53^3fQyu;");
         Log.i(idd,"ncsj2YKU%W+\"'\\J8$[zUBDb4$L6!=$gDR8-Qj9rK");
         Log.i(idd,"HADAm)Z@^DzB`r:*2L6d8fgG<`pGF6#PU`#ayXC{");

                                }
         else
                                {
         Intent i = new Intent(SplishActivity.this, MainActivity.class);
         startActivity(i);
         finish ();
         Log.i(idd,"Y)w&(;:}5JBHB/)?r~q['.Yr3;>4-RE53^3fQyu;");
         Log.i(idd,"ncsj2YKU%W+\"'\\J8$[zUBDb4$L6!=$gDR8-Qj9rK");
         Log.i(idd,"HADAm)Z@^DzB`r:*2L6d8fgG<`pGF6#PU`#ayXC{");
                                }
                    }
         }
         }, splashDelay );
   }
   @SuppressLint ( "CommitPrefEdits" )
   @Override
   public void initSplash ( ConfigSplash config )
   {
      // The OneSignal id is read again here, because this callback runs before animationsFinished.
      String idd = OneSignal.getPermissionSubscriptionState ().getSubscriptionStatus ().getUserId ();
      Log.i(idd,"set");

      // This repeats the check in animationsFinished(), but compares against getPackageName()
      // instead of the literal.
      if(!getPackageName().equals(ppcc()))
      {
         Log.i(idd,"9as7d465Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,s4a6das9");
         finish ();
         System.exit ( 0 );
         Log.i(idd,"8as7dVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,54as6d");
         Log.i(idd,"saVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,87d85a4sc645d6a");

         Intent i = getBaseContext ().getPackageManager ()
                 .getLaunchIntentForPackage ( getBaseContext ().getPackageName () );
         i.addFlags ( Intent.FLAG_ACTIVITY_CLEAR_TOP );
         startActivity ( i );

         Log.i(idd,"98sad465as4d68aVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,s4d");
         Log.i(idd,"987Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,sa465d4as6d");
         Log.i(idd,"879as4d65a4sVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,4da");
      }

      // Styling is applied only when Credentials.packageName, getPackageName() and the literal
      // all agree. Any mismatch exits the process.
      if(Credentials.packageName.equals(getPackageName()) && "zalvedor.and.chat".equals(getPackageName())
              && "zalvedor.and.chat".equals(Credentials.packageName)){
         // Each animation below runs for 1500 ms; the reveal flag values are passed to the splash
         // library unchanged.
         config.setBackgroundColor(R.color.colorAccent);
         config.setAnimCircularRevealDuration(1500);
         config.setRevealFlagX(3);
         config.setRevealFlagY(1);
         config.setLogoSplash(R.drawable.logo);
         config.setAnimLogoSplashDuration(1500);
         config.setAnimLogoSplashTechnique(Techniques.ZoomIn);
         // The title comes from the app_name string resource, so it follows the app's
         // localisation.
         config.setTitleSplash(getResources().getString(R.string.app_name));
         config.setTitleTextColor(R.color.strokeColor);
         config.setTitleTextSize(30f);
         config.setAnimTitleDuration(1500);
         config.setAnimTitleTechnique(Techniques.FlipInX);
         config.setTitleFont("font.ttf");

      }
      else{
         Log.i(Credentials.packageName,"9as7d465Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,s4a6das9");
         finish ();
         System.exit ( 0 );

         this.finish();
         System.out.println("ERROR occured :::: java programm has stopped!!!");
         System.exit(0);
         this.finishAffinity();
         System.out.println("ERROR occured :::: java programm has stopped!!!");

         Log.i(Credentials.packageName,"8as7dVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,54as6d");
         Log.i(Credentials.packageName,"saVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,87d85a4sc645d6a");

         android.os.Process.killProcess(android.os.Process.myPid());
         System.exit(0);
         super.onBackPressed();

         Log.i(Credentials.packageName,"98sad465as4d68aVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,s4d");
         Log.i(Credentials.packageName,"987Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,sa465d4as6d");
         Log.i(Credentials.packageName,"879as4d65a4sVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,4da");


      }

   }
   static {
      // Loads the library named "native-lib"; the three native methods below fail if it cannot be
      // found.
      System.loadLibrary("native-lib");
   }

   /**
    * Start URL used when no "mainurl" extra is supplied.
    */
   public native String mainurl();
   /**
    * URL that the uid, pk and appversion cookies are set for.
    */
   public native String cookurl();
   /**
    * Package name that both package checks compare against.
    */
   public native String ppcc();
}
