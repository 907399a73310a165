package zalvedor.and.chat;

import com.onesignal.g2;

class JsInitIdCallback implements g2 {

    final MainActivity.WebAppInterface.PushIdTask owner;

    JsInitIdCallback(MainActivity.WebAppInterface.PushIdTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(String userId, String s) {
        // Only userId reaches init(); the second argument is unused. Id abc gives
        // javascript:init('abc').
        owner.webInterface.activity.webView.loadUrl(
                "javascript:init(" + "'" + userId + "'" + ")");
    }
}
