package zalvedor.and.chat;

import android.content.Intent;
import android.view.View;

class InfoTextClickListener implements View.OnClickListener {
    final MainActivity.InfoDialog activity;

    InfoTextClickListener(MainActivity.InfoDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String myapp = this.activity.owner.getPackageName();
        String text = this.activity.owner.getResources().getString(R.string.share_message);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, this.activity.owner.getResources().getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, text + " https://play.google.com/store/apps/details?id=" + myapp);
        this.activity.owner.startActivity(Intent.createChooser(sendIntent, this.activity.owner.getResources().getString(R.string.sharetitlte)));
    }
}
