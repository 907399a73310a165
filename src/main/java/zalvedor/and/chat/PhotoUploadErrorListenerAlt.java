package zalvedor.and.chat;

import android.app.ProgressDialog;
import android.widget.Toast;

class PhotoUploadErrorListenerAlt implements c.a.a.y.a_2 {
    final ProgressDialog progressDialog;
    final BitmapUploadConsumer2 owner;

    PhotoUploadErrorListenerAlt(BitmapUploadConsumer2 owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(c.a.a.d0 error) {
        // Runs when the upload fails. The progress dialog was made non-cancelable, so it has to be
        // dismissed here.
        progressDialog.dismiss();
        Toast.makeText(this.owner.owner.owner.activity, "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً", Toast.LENGTH_LONG).show();
    }
}
