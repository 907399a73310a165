// Facade over Volley's Response listeners (served com.android.volley).
package c.a.a;

public class y {
    public interface b_2<T> {
        void a(T response);
    }

    public interface a_2 {
        void a(d0 error);
    }
}
