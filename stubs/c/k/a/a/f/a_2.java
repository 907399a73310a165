// Small working replacement of a splash library's config: what the splash base shows and for how long.
package c.k.a.a.f;

import com.daimajia.androidanimations.library.Techniques;

public class a_2 {
    public int backgroundColorRes, revealDuration, revealFlagX, revealFlagY, logoRes, logoDuration,
            titleColorRes, titleDuration;
    public float titleSize;
    public String title, titleFont;
    public Techniques logoTechnique, titleTechnique;

    public void d(int colorRes) { backgroundColorRes = colorRes; }

    public void a(int duration) { revealDuration = duration; }

    public void f(int flag) { revealFlagX = flag; }

    public void g(int flag) { revealFlagY = flag; }

    public void e(int drawableRes) { logoRes = drawableRes; }

    public void b(int duration) { logoDuration = duration; }

    public void a(Techniques technique) { logoTechnique = technique; }

    public void b(String text) { title = text; }

    public void h(int colorRes) { titleColorRes = colorRes; }

    public void a(float size) { titleSize = size; }

    public void c(int duration) { titleDuration = duration; }

    public void b(Techniques technique) { titleTechnique = technique; }

    public void a(String fontAsset) { titleFont = fontAsset; }
}
