/*
 * Splash screen that gets its main URL, expected package name and cookie URL from native methods,
 * checks the app's package name, animates the title and logo, and after a fixed delay sets WebView
 * cookies and opens the next screen. onCreate calls routeToNextScreen first, which posts the
 * delayed routing, and then runs its own package checks and the intro animation. When a check
 * fails, System.exit ends the process before the delay runs out. The delayed task sends launches
 * that carry a mainurl extra to MainActivity, users with no stored user_id to Welcome, and
 * everyone else to MainActivity.
 */
package zalvedor.and.chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.getkeepsafe.relinker.ReLinker;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

import java.util.Objects;

import zalvedor.and.chat.utils.Credentials;
import zalvedor.and.chat.utils.Typewriter;

public class SplishActivity2 extends AppCompatActivity {


    ImageView logoView;
    /**
     * Routing delay in milliseconds. It runs alongside the logo animations, which take 2.5 s in
     * total (a 500 ms fade-in, then a 2000 ms scaled fade-in), so the next screen opens about half
     * a second after they end.
     */
    private static int splashDelayMs = 3000;


    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;
    private Animation fadeInScaleAnimation;
    SharedPreferences prefs;

    /**
     * This calls native code during construction. It works because the static block below has
     * already loaded native-lib: class initialization runs before any instance field initializer.
     */
    private String mainUrl = mainurl();

    static {
        // Runs once when the class is initialized, before any native method here can be called.
        try {
            System.loadLibrary("native-lib");
        } catch (UnsatisfiedLinkError e) {
            // Fall back to the bundled loader when the system loader fails
            ReLinker.loadLibrary(MyApplication.getAppContext(), "native-lib");
        }
    }

    /**
     * Supplies the initial mainUrl; a launch with a mainurl extra replaces it with the extra's
     * value before it is read.
     */
    public native String mainurl();

    /**
     * Its result is compared with the package name in both startup checks and is also sent as the
     * pk cookie.
     */
    public native String ppcc();
    /**
     * URL under which each startup cookie is stored.
     */
    public native String cookurl();

    /**
     * Loads the three animations, with durations set in code that override those in the resources,
     * and starts only the fade-in on the logo.
     */
    private void startIntroAnimation() {

        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_fade_in);
        fadeInAnimation.setDuration(500);


        fadeInScaleAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_fade_in_scale);
        fadeInScaleAnimation.setDuration(2000);

        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_fade_out);
        fadeOutAnimation.setDuration(500);

        logoView.startAnimation(fadeInAnimation);

    }


    /**
     * Runs the literal package check, then posts the routing task to the current thread's looper
     * to run splashDelayMs later. It returns at once, so onCreate carries on with its own checks
     * and animations.
     */
    private void routeToNextScreen() {
        // The push subscription's user id, used both as the log tag and as the uid cookie value.
        final String tag = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();


        prefs = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        prefs.edit();

        // Empty when nothing was stored. Welcome writes this key into the same myPref file when
        // its intro is finished, so an empty value marks a user who has not finished it.
        String user_id = prefs.getString("user_id", "");



        // Ends the activity and the process when ppcc() differs from the literal package name.
        if (!"zalvedor.and.chat".equals(ppcc())){
            Log.i(tag, "9as7d465Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,s4a6das9");
            finish();
            System.exit(0);
            Log.i(tag, "8as7dVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,54as6d");
            Log.i(tag, "saVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,87d85a4sc645d6a");
            Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage( getBaseContext().getPackageName() );
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(i);
            Log.i(tag, "98sad465as4d68aVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,s4d");
            Log.i(tag, "987Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,sa465d4as6d");
            Log.i(tag, "879as4d65a4sVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,4da");

        }


        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                Log.i(tag, "98s\"Y8&dmB8CC:T@7Vns.9\"CtYXA\\#y!Y_VX%+]'x9aad465as4d68as4d");
                Log.i(tag, "987s\"Y8&dmB8CC:T@7Vns.9\"CtYXA\\#y!Y_VX%+]'x9aa465d4as6d");
                Log.i(tag, "879as4d65a4s4d\"Y8&dmB8CC:T@7Vns.9\"CtYXA\\#y!Y_VX%+]'x9aa");

                // With tag T and ppcc() P this gives "uid=T; pk=P;appversion=7". Splitting on ';'
                // yields three cookies, and the second keeps its leading space (" pk=P"). A null
                // tag becomes the text "null".
                String cookie = "uid=" + tag+ "; pk="+ppcc()+";appversion=7";

                String[] cookies = cookie.split(";");
                CookieManager cookieManager = CookieManager.getInstance();
                // Cookie acceptance is switched on before the cookies are set.
                cookieManager.setAcceptCookie(true);

                for (String c : cookies) {
                    cookieManager.setCookie(cookurl(), c);
                }


                Log.i(tag, "98K\"@w#Z8GTvUKa*\\Jn$a:4T2V;P_}@sgDk,qB;\"<hsad465as4d68as4d");
                Log.i(tag, "987sa465d4K\"@w#Z8GTvUKa*\\Jn$a:4T2V;P_}@sgDk,qB;\"<has6d");
                Log.i(tag, "87K\"@w#Z8GTvUKa*\\Jn$a:4T2V;P_}@sgDk,qB;\"<h9as4d65a4s4da");


                // A mainurl extra makes the launch go to MainActivity whether or not a user_id is
                // stored.
                if (getIntent().hasExtra("mainurl")) {

                    // java.util.Objects only exists from API 19 (KitKat), so older devices skip
                    // reading the extra and open MainActivity without mainurl or push.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // hasExtra above has already confirmed that extras exist, so
                        // requireNonNull does not throw here.
                        mainUrl= Objects.requireNonNull(getIntent().getExtras()).getString("mainurl");

                        Intent homealintent = new Intent(SplishActivity2.this, MainActivity.class);
                        homealintent.putExtra("mainurl", mainUrl);
                        homealintent.putExtra("push", 1);


                        startActivity(homealintent);
                        finish();
                        Log.i(tag, "98sad465as4d68aDR<tV}!^4_Pdt=mCtX^`3`!hADZYj;u6S6`~9M4rs4d");
                        Log.i(tag, "98DR<tV}!^4_Pdt=mCtX^`3`!hADZYj;u6S6`~9M4r7sa465d4as6d");
                        Log.i(tag, "879as4d6DR<tV}!^4_Pdt=mCtX^`3`!hADZYj;u6S6`~9M4r5a4s4da");

                    }


                    else {
                        Intent homealintent = new Intent(SplishActivity2.this, MainActivity.class);
                        startActivity(homealintent);
                        finish();
                    }

                }


                else {

                    // No stored user_id means the Welcome intro has not been finished, so the user
                    // is sent there; otherwise MainActivity opens without extras.
                    if (TextUtils.isEmpty(user_id)) {

                Intent i = new Intent(SplishActivity2.this, Welcome.class);
                startActivity(i);

                finish();

                Log.i(tag, "Y)w&(;:}5JBHB/)?r~q['.Yr3;>4-RE53^3fQyu;");
                Log.i(tag, "ncsj2YKU%W+\"'\\J8$[zUBDb4$L6!=$gDR8-Qj9rK");
                Log.i(tag, "HADAm)Z@^DzB`r:*2L6d8fgG<`pGF6#PU`#ayXC{");


            } else {

                Intent i = new Intent(SplishActivity2.this, MainActivity.class);
                startActivity(i);

                finish();

                Log.i(tag, "Y)w&(;:}5JBHB/)?r~q['.Yr3;>4-RE53^3fQyu;");
                Log.i(tag, "ncsj2YKU%W+\"'\\J8$[zUBDb4$L6!=$gDR8-Qj9rK");
                Log.i(tag, "HADAm)Z@^DzB`r:*2L6d8fgG<`pGF6#PU`#ayXC{");
                    }
                }
            }
        }, splashDelayMs);
    }


    /**
     * Sets up the layout, fonts and crash reporting, posts the delayed routing, then repeats the
     * package checks. Only when every check passes does it start the typewriter title and the logo
     * animations.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splish2);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);




        // The same R.id.title view is later used as a Typewriter, so the layout must declare it as
        // that type.
        final TextView view = findViewById(R.id.title);

        Typeface titleFont = Typeface.createFromAsset(getAssets(), "notokufi.ttf");
        view.setTypeface(titleFont);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set, so on API 23 and up the
            // fullscreen flag set earlier is replaced and only the light status bar flag remains.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Crash reporting starts here, before the routing is posted and before the checks below.
        Fabric.with(this, new Crashlytics());


        TextView appNames = findViewById(R.id.app_names);

        Typeface font = Typeface.createFromAsset(getAssets(), "notokufi.ttf");
        appNames.setTypeface(font);



        routeToNextScreen();
        final String tag = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();


        Log.i(tag, "set");

        // The same check as in routeToNextScreen, but against the package name at run time rather
        // than the literal.
        if (!getPackageName().equals(ppcc())) {
            Log.i(tag, "9as7d465Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,s4a6das9");
            finish();
            System.exit(0);
            Log.i(tag, "8as7dVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,54as6d");
            Log.i(tag, "saVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,87d85a4sc645d6a");
            Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage( getBaseContext().getPackageName() );
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(i);
            Log.i(tag, "98sad465as4d68aVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,s4d");
            Log.i(tag, "987Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,sa465d4as6d");
            Log.i(tag, "879as4d65a4sVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,4da");

        }

        // All three names must equal the literal package; if any one differs, the activity and the
        // process are ended.
        if (Credentials.packageName.equals(getPackageName()) && "zalvedor.and.chat".equals(getPackageName())&& "zalvedor.and.chat".equals(Credentials.packageName)){
            Typewriter title = findViewById(R.id.title);
            // Cleared first so the typewriter types the wasf string from an empty view, one
            // character every 40 ms; a 50-character string takes about 2 s.
            title.setText("");
            title.setCharacterDelay(40);
            title.animateText(getString(R.string.wasf));

            logoView = findViewById(R.id.image);


            startIntroAnimation();
            // Must come after startIntroAnimation, because the listeners are set on the animation
            // fields that it assigns; before it, those fields are null.
            chainAnimationListeners();
        }


        else {
            Log.i(Credentials.packageName, "9as7d465Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,s4a6das9");
            finish();
            System.exit(0);
            finish();

            System.out.println("ERROR occured :::: java programm has stopped!!!");
            System.exit(0);
            finishAffinity();
            System.out.println("ERROR occured :::: java programm has stopped!!!");


            Log.i(Credentials.packageName, "8as7dVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,54as6d");
            Log.i(Credentials.packageName, "saVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,87d85a4sc645d6a");
            Process.killProcess(Process.myPid());
            System.exit(0);

            super.onBackPressed();
            Log.i(Credentials.packageName, "98sad465as4d68aVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,s4d");
            Log.i(Credentials.packageName, "987Vu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,sa465d4as6d");
            Log.i(Credentials.packageName, "879as4d65a4sVu89=Ym#f\"@ee,WW{.ZB{6Am}Ne+huJjT)zpp+6,4da");

        }

    }

    /**
     * Chains the fade-in to the scaled fade-in: when the 500 ms fade-in ends, the 2000 ms one
     * starts on the same logo, and the other listeners do nothing. The fade-in listener is set
     * within onCreate, right after the fade-in starts and before any frame can play it, so its end
     * is not missed.
     */
    public void chainAnimationListeners() {
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                logoView.startAnimation(fadeInScaleAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        fadeInScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
