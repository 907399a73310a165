package zalvedor.and.chat;

import android.app.Dialog;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MainActivity.InfoDialog activity;

    ExitClickListener(MainActivity.InfoDialog activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.owner.finish();
        // Must directly follow finish() to replace the default exit animation with the slide pair.
        activity.owner.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
