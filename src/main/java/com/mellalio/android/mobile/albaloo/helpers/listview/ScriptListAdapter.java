/*
 * RecyclerView adapter that shows one row per Scene in the scripts list and uses scriptType to
 * pick the row style. Each row gets a ScriptViewHolder that is both its click listener and its
 * touch listener. Clicks go out through itemClickListener with the position stored at bind time.
 * OMEN rows get a per-position icon and a seasonal background, and HISTORIC rows hide the icon and
 * use one fixed background.
 */
package com.mellalio.android.mobile.albaloo.helpers.listview;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.story.Era;
import com.mellalio.android.mobile.albaloo.story.Scene;

import java.util.List;

public final class ScriptListAdapter extends RecyclerView.Adapter {

    /**
     * Optional; when it is null, ScriptViewHolder ignores clicks on rows.
     */
    public ItemClickListener itemClickListener;
    /**
     * Each element is cast to Scene when bound, so the list must hold only Scene objects.
     */
    public List scripts;
    /**
     * Must be set before the first bind, since a switch on a null enum throws
     * NullPointerException; a value with no case below leaves the row's icon and background
     * unchanged.
     */
    public Era scriptType;
    /**
     * Taken from the constructor's context and used for every drawable lookup.
     */
    Resources resources;

    public ScriptListAdapter(Context context, List scriptList) {
        scripts = scriptList;
        resources = context.getResources();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_script_items, parent, false);

        // The holder handles touch, for the pressed tint, and also click; its onTouch returns
        // false, so the click still fires.
        ScriptViewHolder viewHolder = new ScriptViewHolder(this, view);
        view.setOnTouchListener(viewHolder);
        view.setOnClickListener(viewHolder);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ScriptViewHolder holder = (ScriptViewHolder) viewHolder;
        // Stored so a later click reports the row's position as of this bind.
        holder.position = position;
        TextView titleText = holder.titleText;
        titleText.setText(((Scene) holder.adapter.scripts.get(position)).title);
        // Rows are recycled, so each branch sets the icon visibility and the background even when
        // the previous use of the row already had them.
        switch (holder.adapter.scriptType) {
            case OMEN: {
                ImageView iconImage = holder.iconImage;
                // The icon must be shown again here because HISTORIC rows hide it.
                iconImage.setVisibility(View.VISIBLE);
                // Each month has its own picture and the background of its season
                switch (position) {
                    // Positions 0 to 11 each have a case, and the backgrounds go in threes: 0 to 2
                    // spring, 3 to 5 summer, 6 to 8 fall, 9 to 11 winter. For example, position 4
                    // gets the mordad image on the summer background.
                    case 1:
                        iconImage.setImageDrawable(holder.adapter.resources.getDrawable(R.drawable.img_genre_omen_ordibehesht));
                        holder.itemView.setBackground(holder.adapter.resources.getDrawable(R.drawable.list_item_omen_spring));
                        break;
                    case 2:
                        iconImage.setImageDrawable(holder.adapter.resources.getDrawable(R.drawable.img_genre_omen_khordad));
                        holder.itemView.setBackground(holder.adapter.resources.getDrawable(R.drawable.list_item_omen_spring));
                        break;
                    case 3:
                        iconImage.setImageDrawable(holder.adapter.resources.getDrawable(R.drawable.img_genre_omen_tir));
                        holder.itemView.setBackground(holder.adapter.resources.getDrawable(R.drawable.list_item_omen_summer));
                        break;
                    case 4:
                        iconImage.setImageDrawable(holder.adapter.resources.getDrawable(R.drawable.img_genre_omen_mordad));
                        holder.itemView.setBackground(holder.adapter.resources.getDrawable(R.drawable.list_item_omen_summer));
                        break;
                    case 5:
                        iconImage.setImageDrawable(holder.adapter.resources.getDrawable(R.drawable.img_genre_omen_shahrivar));
                        holder.itemView.setBackground(holder.adapter.resources.getDrawable(R.drawable.list_item_omen_summer));
                        break;
                    case 6:
                        iconImage.setImageDrawable(holder.adapter.resources.getDrawable(R.drawable.img_genre_omen_mehr));
                        holder.itemView.setBackground(holder.adapter.resources.getDrawable(R.drawable.list_item_omen_fall));
                        break;
                    case 7:
                        iconImage.setImageDrawable(holder.adapter.resources.getDrawable(R.drawable.img_genre_omen_aban));
                        holder.itemView.setBackground(holder.adapter.resources.getDrawable(R.drawable.list_item_omen_fall));
                        break;
                    case 8:
                        iconImage.setImageDrawable(holder.adapter.resources.getDrawable(R.drawable.img_genre_omen_azar));
                        holder.itemView.setBackground(holder.adapter.resources.getDrawable(R.drawable.list_item_omen_fall));
                        break;
                    case 9:
                        iconImage.setImageDrawable(holder.adapter.resources.getDrawable(R.drawable.img_genre_omen_day));
                        holder.itemView.setBackground(holder.adapter.resources.getDrawable(R.drawable.list_item_omen_winter));
                        break;
                    case 10:
                        iconImage.setImageDrawable(holder.adapter.resources.getDrawable(R.drawable.img_genre_omen_bahman));
                        holder.itemView.setBackground(holder.adapter.resources.getDrawable(R.drawable.list_item_omen_winter));
                        break;
                    case 11:
                        iconImage.setImageDrawable(holder.adapter.resources.getDrawable(R.drawable.img_genre_omen_esfand));
                        holder.itemView.setBackground(holder.adapter.resources.getDrawable(R.drawable.list_item_omen_winter));
                        break;
                    // Position 0 is handled last but belongs to the spring group; positions above
                    // 11 match no case and keep the recycled row's previous icon and background.
                    case 0:
                        iconImage.setImageDrawable(holder.adapter.resources.getDrawable(R.drawable.img_genre_omen_farvardin));
                        holder.itemView.setBackground(holder.adapter.resources.getDrawable(R.drawable.list_item_omen_spring));
                        break;
                }
                break;
            }
            case HISTORIC: {
                // GONE, so the title takes over the icon's space.
                holder.iconImage.setVisibility(View.GONE);
                // One background for every HISTORIC row, whatever its position.
                holder.itemView.setBackground(holder.adapter.resources.getDrawable(R.drawable.list_item_historic));
                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Counts the list given at construction, or whatever list was later assigned to scripts.
        return scripts.size();
    }

}
