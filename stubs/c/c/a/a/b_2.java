// Facade over daimajia Techniques (served com.daimajia.androidanimations).
package c.c.a.a;

import com.daimajia.androidanimations.library.Techniques;

public enum b_2 {
    ZoomIn, FlipInX;

    public Techniques a() {
        return Techniques.valueOf(name());
    }
}
