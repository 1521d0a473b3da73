/*
 * Shows portal models in a RecyclerView, one row per model inflated from R.layout.portal_item.
 * setPortalModels replaces the whole list and triggers a full refresh, and binding fills a
 * PortalViewHolder with the model's icon, title and content.
 */
package com.alibaba.android.portal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.PortalModel;
import unnamed.PortalViewHolder;
import unnamed.R;
import unnamed.TrackLogger;
import unnamed.ImageLoader;

public class PortalAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * The adapter's own list: incoming data is copied into it, so later changes to the caller's
     * list are not seen until the next setPortalModels.
     */
    private final List<PortalModel> items = new ArrayList<>();

    public PortalAdapter(Context context) {
        this.context = context;
    }

    public final void setPortalModels(List<PortalModel> data) {
        items.clear();

        // A null or empty list leaves the adapter empty, which clears every row on the refresh
        // below.
        if (!CollectionUtils.isEmpty(data)) {
            items.addAll(data);
        }

        TrackLogger.log("track", "PortalAdapter.setPortalModels:size=%s", items.size());

        // A full refresh is used because the whole list may have changed, with no per-item diff.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.portal_item, parent, false);
        return new PortalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PortalViewHolder holder = (PortalViewHolder) viewHolder;
        PortalModel data = items.get(position);
        if (data != null) {
            // The holder records which model it currently shows, alongside the views filled below.
            holder.portalModel = data;
            ImageLoader.loadImage(data.icon, null, holder.iconView);
            holder.titleView.setText(data.title);
            holder.contentView.setText(data.content);
        }
    }
}
