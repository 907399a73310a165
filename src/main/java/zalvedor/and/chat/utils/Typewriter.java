/*
 * Shows text one character at a time. animateText stores the text and schedules a Runnable on the
 * main-thread handler, which reveals one more character per step and posts itself again after the
 * delay.
 */
package zalvedor.and.chat.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class Typewriter extends AppCompatTextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence text;
    private int index;
    private long delay = 150;

    /**
     * Each run shows the first index characters and then increments index. For abc it shows "", a,
     * ab and abc, then index is 4 and posting stops: four steps, 600 ms at the default 150 ms.
     */
    private final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            setText(text.subSequence(0, index++));
            if (index <= text.length()) {
                handler.postDelayed(this, delay);
            }
        }
    };

    public Typewriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next step already posted onward, because each repost reads delay
     * again.
     */
    public void setCharacterDelay(long millis) {
        delay = millis;
    }

    public void animateText(CharSequence text) {
        this.text = text;
        index = 0;
        setText("");
        // Removing pending callbacks before posting restarts cleanly, so an earlier animation
        // cannot keep stepping through the new text.
        handler.removeCallbacks(characterAdder);
        handler.postDelayed(characterAdder, delay);
    }
}
