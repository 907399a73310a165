// Small working replacement of a bottom-dialog library: an AlertDialog with one coloured positive button.
package c.h.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

public class i {
    public AlertDialog dialog;

    public interface b_2 {
        void a(i dialog);
    }

    public static class a_2 {
        private final Activity activity;
        private String title, content, positiveText;
        private int backgroundRes, textColorRes;
        private b_2 callback;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        public a_2 c(String title) {
            this.title = title;
            return this;
        }

        public a_2 a(String content) {
            this.content = content;
            return this;
        }

        public a_2 b(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public a_2 a(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public a_2 b(int textColorRes) {
            this.textColorRes = textColorRes;
            return this;
        }

        public a_2 a(b_2 callback) {
            this.callback = callback;
            return this;
        }

        public i b() {
            i result = new i();
            result.dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                    .setPositiveButton(positiveText, (d, which) -> {
                        if (callback != null) callback.a(result);
                    }).show();
            Button button = result.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setBackgroundColor(ContextCompat.getColor(activity, backgroundRes));
            button.setTextColor(ContextCompat.getColor(activity, textColorRes));
            return result;
        }
    }
}
