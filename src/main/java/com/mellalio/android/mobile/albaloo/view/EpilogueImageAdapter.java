/*
 * Feeds the epilogue activity's image list to a RecyclerView. Each entry of activity.imageIds
 * becomes one ImageView sized from the activity's imageWidth and imageHeight, and Glide loads the
 * image on bind. Each holder records the position it was last bound to, so a tap opens the right
 * image.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

final class EpilogueImageAdapter extends RecyclerView.Adapter {
    final EpilogueActivity activity;
    private boolean loaded = false;

    EpilogueImageAdapter(EpilogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // The item count follows the activity's array, so the array must be set before the list is
        // shown.
        return activity.imageIds.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpilogueImageHolder imageHolder = (EpilogueImageHolder) holder;
        Glide.with(this.activity)
                .load(activity.imageIds[position])
                .into(imageHolder.image);
        // Holders are recycled, so the position is stored on every bind; EpilogueImageHolder reads
        // it when tapped.
        imageHolder.position = position;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(activity);

        // Converts 5 dp to pixels for the current density, for example 10 px at a density factor
        // of 2.0. The result is used as equal left and right margins.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.displayMetrics);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(activity.imageWidth, activity.imageHeight);
        lp.setMargins(px, 0, px, 0);

        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // FIT_XY stretches each image to exactly the width and height set above.
        imageView.setMaxWidth(activity.imageWidth);

        return new EpilogueImageHolder(this, imageView);
    }
}
