// Small working replacement of a splash library's base activity: reveals the background, animates logo and title, then calls animationsFinished().
package com.viksaa.sssplash.lib.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.viksaa.sssplash.lib.model.ConfigSplash;

public abstract class AwesomeSplash extends AppCompatActivity {
    /**
     * Unlike the library's base, there is no path-drawn logo mode; only a drawable logo is shown.
     */
    public abstract void initSplash(ConfigSplash config);

    public abstract void animationsFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigSplash config = new ConfigSplash();
        initSplash(config);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(ContextCompat.getColor(this, config.backgroundColorRes));
        ImageView logo = new ImageView(this);
        logo.setImageResource(config.logoRes);
        logo.setVisibility(View.INVISIBLE);
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(ContextCompat.getColor(this, config.titleColorRes));
        title.setTextSize(config.titleSize);
        title.setTypeface(Typeface.createFromAsset(getAssets(), config.titleFont));
        title.setVisibility(View.INVISIBLE);
        root.addView(logo);
        root.addView(title);
        setContentView(root);
        root.post(() -> {
            int x = (config.revealFlagX - 1) * root.getWidth() / 2;
            int y = (config.revealFlagY - 1) * root.getHeight() / 2;
            float radius = (float) Math.hypot(root.getWidth(), root.getHeight());
            ViewAnimationUtils.createCircularReveal(root, x, y, 0, radius).setDuration(config.revealDuration).start();
        });
        int logoAt = config.revealDuration, titleAt = logoAt + config.logoDuration;
        root.postDelayed(() -> {
            logo.setVisibility(View.VISIBLE);
            YoYo.with(config.logoTechnique).duration(config.logoDuration).playOn(logo);
        }, logoAt);
        root.postDelayed(() -> {
            title.setVisibility(View.VISIBLE);
            YoYo.with(config.titleTechnique).duration(config.titleDuration).playOn(title);
        }, titleAt);
        root.postDelayed(this::animationsFinished, titleAt + config.titleDuration);
    }
}
