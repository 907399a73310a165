// Facade over RxJava 2 Consumer (served io.reactivex).
package d.c.n;

public interface d_2<T> {
    void a(T t) throws Exception;
}
