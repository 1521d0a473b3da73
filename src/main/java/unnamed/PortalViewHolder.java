/*
 * Holds the icon, title and content views of one item and a tap handler on the whole item. The
 * handler reads portalModel at tap time, so whoever binds the holder must set it. It then looks up
 * PortalManager's listener for the model's type.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.portal.PortalInterface;

/**
 * One floating portal entry. A tap goes to the click listener set for the entry's type.
 */
public class PortalViewHolder extends RecyclerView.ViewHolder {
    public PortalModel portalModel;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView contentView;

    public PortalViewHolder(View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.portal_icon);
        titleView = (TextView) itemView.findViewById(R.id.portal_title);
        contentView = (TextView) itemView.findViewById(R.id.portal_content);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no model bound, or no listener for the type, a tap does nothing.
                PortalInterface.PortalClickListener listener = portalModel == null ? null
                        : PortalManager.getInstance().clickListeners.get(portalModel.type);
                if (listener != null) {
                    listener.onPortalClick(portalModel);
                }
            }
        });
    }
}
