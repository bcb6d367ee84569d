/*
 * Wraps one epilogue ImageView and handles its tap by asking the epilogue activity to show the
 * image at the position the adapter last bound to this holder.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

final class EpilogueImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public int position;
    public ImageView image;
    final EpilogueImageAdapter adapter;

    public EpilogueImageHolder(EpilogueImageAdapter adapter, ImageView itemView) {
        super(itemView);
        this.adapter = adapter;
        this.image = itemView;
        this.image.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // position follows recycling because onBindViewHolder rewrites it.
        EpilogueActivity.showImage(this.adapter.activity, position);
    }
}
