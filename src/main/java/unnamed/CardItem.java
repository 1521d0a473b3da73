/*
 * Pairs a card user with a screen Point and identifies items by the user's uid, so items with the
 * same uid compare equal and hash alike; type() hands dispatch to the TypeFactory overload for
 * this class.
 */
package unnamed;

import android.graphics.Point;

import com.alibaba.android.dingtalk.userbase.model.CardUserObject;
import com.alibaba.android.user.namecard.base.TypeFactory;
import com.alibaba.android.user.namecard.base.Visitable;

public final class CardItem implements Visitable {
    public CardUserObject cardUser;
    public Point location;

    @Override public final int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    @Override public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof CardItem) {
            CardItem item = (CardItem) o;
            if (this.cardUser == null || item.cardUser == null) {
                return false;
            }
            if (this.cardUser.uid == item.cardUser.uid) {
                return true;
            }
        }
        return super.equals(o);
    }

    @Override public final int hashCode() {
        if (this.cardUser != null) {
            // Hashing the decimal string of the uid puts equal-uid items in the same bucket, which
            // matches the uid comparison in equals.
            return String.valueOf(this.cardUser.uid).hashCode();
        }
        return super.hashCode();
    }
}
