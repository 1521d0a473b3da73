/*
 * Subclasses implement bind to fill a row's views; the helpers look views up under the row's root
 * view and set their text or visibility.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the views of one list row and binds an item to them.
 */
public abstract class BaseCellHolder {
    private final View itemView;

    public BaseCellHolder(View itemView) {
        this.itemView = itemView;
    }

    public abstract void bind(Object data);

    public View getItemView() {
        return itemView;
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(TextView view, String text) {
        view.setText(text);
    }

    public void setVisible(View view, boolean visible) {
        // Hidden views use GONE, so they take no space in the row instead of leaving a gap.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
