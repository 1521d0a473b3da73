/*
 * A generic holder for one view; stop does nothing, and subclasses override it to end their work.
 */
package unnamed;

/**
 * A screen's presenter: it holds the screen's view, which the screen attaches when it creates it.
 */
public abstract class BasePresenter<V> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void stop() {
    }
}
