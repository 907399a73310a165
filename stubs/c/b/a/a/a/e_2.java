// Plain stand-in for in-app billing (BillingProcessor): a connected service that answers unpaid (error 3, billing
// unavailable) and has no transaction details unless a test marked the product bought with markBought.
package c.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class e_2 {
    public static final int BILLING_UNAVAILABLE = 3;
    private static final Set<String> bought = new HashSet<>();
    private final a_2 handler;

    public e_2(Context context, String licenseKey, a_2 handler) {
        this.handler = handler;
    }

    // Test-only: purchases and subscriptions of productId succeed and its transaction details are given. App code never calls it.
    public static void markBought(String productId) {
        bought.add(productId);
    }

    // Test-only: takes a mark back.
    public static void unmark(String productId) {
        bought.remove(productId);
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void a(Activity activity, String productId) {
        answer(productId);
    }

    public void b(Activity activity, String productId) {
        answer(productId);
    }

    private void answer(String productId) {
        if (bought.contains(productId)) {
            handler.a(productId, new o(productId));
        } else {
            handler.a(BILLING_UNAVAILABLE, null);
        }
    }

    // Consuming leaves the mark: it stands for the user who pays, not for one purchase.
    public boolean a(String productId) {
        return bought.contains(productId);
    }

    public m b(String productId) {
        return null;
    }

    public m d(String productId) {
        return null;
    }

    public o c(String productId) {
        return bought.contains(productId) ? new o(productId) : null;
    }

    public o e(String productId) {
        return c(productId);
    }

    public boolean d() {
        return true;
    }

    public interface a_2 {
        void a(String productId, o details);

        void a(int errorCode, Throwable error);

        void a();

        void b();
    }
}
