/*
 * Wraps an RxJava Observable behind a small fluent API. Every operator returns a new wrapper
 * around the new Observable and leaves the old one untouched. Nothing runs until subscribe is
 * called. Because the class is itself an ObservableSource, a mapper can return another
 * ObservableFactory straight into flatMap.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * A small wrapper over an RxJava Observable. Chain steps are Functions that return an
 * ObservableFactory, and flatMap takes them as they are.
 */
public final class ObservableFactory<T> implements ObservableSource<T> {
    private final Observable<T> observable;

    private ObservableFactory(Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * The source runs once per subscriber, on subscription.
     */
    public static <T> ObservableFactory<T> create(ObservableOnSubscribe<T> source) {
        return new ObservableFactory<>(Observable.create(source));
    }

    public static <T> ObservableFactory<T> of(T item) {
        return new ObservableFactory<>(Observable.just(item));
    }

    /**
     * Raw types let the mapper return any ObservableFactory, which Observable.flatMap accepts as
     * an ObservableSource; the element type is lost.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ObservableFactory flatMap(Function mapper) {
        return new ObservableFactory(observable.flatMap(mapper));
    }

    public ObservableFactory<T> subscribeOn(Scheduler scheduler) {
        return new ObservableFactory<>(observable.subscribeOn(scheduler));
    }

    public ObservableFactory<T> observeOn(Scheduler scheduler) {
        return new ObservableFactory<>(observable.observeOn(scheduler));
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return observable.subscribe(onNext, onError);
    }

    @Override
    public void subscribe(Observer<? super T> observer) {
        observable.subscribe(observer);
    }
}
