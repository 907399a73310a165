package zalvedor.and.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class InfoDetailsClickListener implements View.OnClickListener {
    final MainActivity.InfoDialog activity;

    InfoDetailsClickListener(MainActivity.InfoDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String myapp = this.activity.owner.getPackageName();
        this.activity.owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + myapp)));
    }
}
