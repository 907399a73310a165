// Plain stand-in for in-app billing transaction details.
package c.b.a.a.a;

public class o {
    public final String productId;

    public o(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "TransactionDetails{productId=" + productId + "}";
    }
}
