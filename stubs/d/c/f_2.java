// Facade over RxJava 2 Observable (served io.reactivex).
package d.c;

import io.reactivex.Observable;

import d.c.n.d_2;
import d.c.n.e_2;

public class f_2<T> {
    public final Observable<T> observable;

    public f_2(Observable<T> observable) {
        this.observable = observable;
    }

    public <R> f_2<R> a(e_2<? super T, ? extends f_2<R>> mapper) {
        return new f_2<>(observable.flatMap(t -> mapper.apply(t).observable));
    }

    public void a(d_2<? super T> consumer) {
        observable.subscribe(consumer::a);
    }
}
