/*
 * Holds one value and pushes every new value to its observers. setValue and observe can run on
 * different threads because observers are kept in a CopyOnWriteArrayList.
 */
package com.alibaba.android.avbase.plugin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value that tells its observers each time it is set. An observer added after a value was set
 * gets that value at once.
 */
public class MutableData<T> {

    public interface Observer<T> {
        void onChanged(T data);
    }

    public T value;
    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

    public void setValue(T value) {
        this.value = value;
        // Loops over a snapshot, so an observer added during a callback does not disturb this
        // loop. A null value is delivered like any other.
        for (Observer<T> observer : observers) {
            observer.onChanged(value);
        }
    }

    public void observe(Observer<T> observer) {
        observers.add(observer);
        // Setting null reaches the observers already added, but a later observer gets no call
        // until a non-null value is set.
        if (value != null) {
            observer.onChanged(value);
        }
    }
}
