/*
 * Sends the date picked in NewA's dialog to the page as getdate('day,month,year'). monthOfYear is
 * DatePicker's zero-based value, so January arrives as 0.
 */
package zalvedor.and.chat;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class JsDateSetCallback implements DatePickerDialog.OnDateSetListener {

    final NewA.WebAppInterface.DatePickerTask owner;

    JsDateSetCallback(NewA.WebAppInterface.DatePickerTask owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        owner.webInterface.activity.webView.loadUrl(
                "javascript:getdate(" + "'" + dayOfMonth + "," + monthOfYear + "," + year + "'" + ")");
    }
}
