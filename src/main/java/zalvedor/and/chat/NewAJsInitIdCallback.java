/*
 * Once OneSignal reports the ids, calls the page's init function in NewA's web view with the user
 * id as a single-quoted argument; registrationId is ignored.
 */
package zalvedor.and.chat;

import com.onesignal.OneSignal;

class NewAJsInitIdCallback implements OneSignal.IdsAvailableHandler {

    final NewA.WebAppInterface.PushIdTask owner;

    NewAJsInitIdCallback(NewA.WebAppInterface.PushIdTask owner) {
        this.owner = owner;
    }

    @Override
    public void idsAvailable(String userId, String registrationId) {
        owner.webInterface.activity.webView.loadUrl(
                "javascript:init(" + "'" + userId + "'" + ")");
    }
}
