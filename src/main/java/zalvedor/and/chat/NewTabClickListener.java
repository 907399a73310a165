package zalvedor.and.chat;

import android.app.Dialog;
import android.view.View;

class NewTabClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MainActivity.ExitDialog activity;

    NewTabClickListener(MainActivity.ExitDialog activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // InfoDialog is an inner class, so it is created through the owning activity instance.
        activity.owner.new InfoDialog().show3(activity.owner);
    }
}
