// Small working replacement of a splash library's config: what the splash base shows and for how long.
package com.viksaa.sssplash.lib.model;

import com.daimajia.androidanimations.library.Techniques;

/**
 * Unlike the library's config, fields have no defaults here and start at zero or null, so
 * initSplash must set each one used.
 */
public class ConfigSplash {
    public int backgroundColorRes, revealDuration, revealFlagX, revealFlagY, logoRes, logoDuration,
            titleColorRes, titleDuration;
    public float titleSize;
    public String title, titleFont;
    public Techniques logoTechnique, titleTechnique;

    public void setBackgroundColor(int colorRes) { backgroundColorRes = colorRes; }

    public void setAnimCircularRevealDuration(int duration) { revealDuration = duration; }

    public void setRevealFlagX(int flag) { revealFlagX = flag; }

    public void setRevealFlagY(int flag) { revealFlagY = flag; }

    public void setLogoSplash(int drawableRes) { logoRes = drawableRes; }

    public void setAnimLogoSplashDuration(int duration) { logoDuration = duration; }

    public void setAnimLogoSplashTechnique(Techniques technique) { logoTechnique = technique; }

    public void setTitleSplash(String text) { title = text; }

    public void setTitleTextColor(int colorRes) { titleColorRes = colorRes; }

    public void setTitleTextSize(float size) { titleSize = size; }

    public void setAnimTitleDuration(int duration) { titleDuration = duration; }

    public void setAnimTitleTechnique(Techniques technique) { titleTechnique = technique; }

    public void setTitleFont(String fontAsset) { titleFont = fontAsset; }
}
