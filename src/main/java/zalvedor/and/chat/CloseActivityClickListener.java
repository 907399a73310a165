package zalvedor.and.chat;

import android.app.Dialog;
import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MainActivity.ExitDialog activity;

    CloseActivityClickListener(MainActivity.ExitDialog activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.owner.finish();
        // overridePendingTransition only takes effect when called right after finish(), so keep
        // these two lines together and in this order.
        activity.owner.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
