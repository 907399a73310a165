package zalvedor.and.chat;

import com.onesignal.g2;

class JsInitNameCallback implements g2 {

    final NewA.WebAppInterface.PushIdTask owner;

    JsInitNameCallback(NewA.WebAppInterface.PushIdTask owner) {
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
