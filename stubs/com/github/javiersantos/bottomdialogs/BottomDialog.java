// Small working replacement of a bottom-dialog library: an AlertDialog with one coloured positive button.
package com.github.javiersantos.bottomdialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

public class BottomDialog {
    public AlertDialog dialog;

    public interface ButtonCallback {
        void onClick(BottomDialog dialog);
    }

    public static class Builder {
        private final Activity activity;
        private String title, content, positiveText;
        private int backgroundRes, textColorRes;
        private ButtonCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setPositiveBackgroundColorResource(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setPositiveTextColorResource(int textColorRes) {
            this.textColorRes = textColorRes;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public BottomDialog show() {
            BottomDialog result = new BottomDialog();
            // A plain AlertDialog is shown, placed as any AlertDialog is, unlike the library,
            // which shows its dialog at the bottom of the screen.
            result.dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                    .setPositiveButton(positiveText, (d, which) -> {
                        if (callback != null) callback.onClick(result);
                    }).show();
            Button button = result.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setBackgroundColor(ContextCompat.getColor(activity, backgroundRes));
            button.setTextColor(ContextCompat.getColor(activity, textColorRes));
            return result;
        }
    }
}
