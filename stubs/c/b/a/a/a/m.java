// Plain stand-in for in-app billing product (SKU) details; the stand-in lists none.
package c.b.a.a.a;

public class m {
    public final String productId;

    public m(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "SkuDetails{productId=" + productId + "}";
    }
}
