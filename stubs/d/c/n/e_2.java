// Facade over RxJava 2 Function (served io.reactivex).
package d.c.n;

public interface e_2<T, R> {
    R apply(T t) throws Exception;
}
