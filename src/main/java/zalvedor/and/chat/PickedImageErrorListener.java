package zalvedor.and.chat;

import android.app.ProgressDialog;
import android.widget.Toast;

class PickedImageErrorListener implements c.a.a.y.a_2 {

    final BitmapUploadConsumer owner;
    final ProgressDialog dialog;

    PickedImageErrorListener(BitmapUploadConsumer owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void a(c.a.a.d0 error) {
        dialog.dismiss();
        Toast.makeText(owner.holder.owner.activity,
                "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً",
                Toast.LENGTH_LONG).show();
    }
}
