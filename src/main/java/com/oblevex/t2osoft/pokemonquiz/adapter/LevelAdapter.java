/*
 * Lists a fixed run of 792 numbered levels, showing rows below the saved unlocked level as open
 * and the rest as locked. The unlocked count is read once from shared preferences when the adapter
 * is built. Each row is bound from its position alone. A tap on an open row is passed back as a
 * zero-based index to the hosting context, which must implement the nested OnClickListener.
 */
package com.oblevex.t2osoft.pokemonquiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblevex.t2osoft.pokemonquiz.R;
import com.oblevex.t2osoft.pokemonquiz.model.StringUltils;
import com.oblevex.t2osoft.pokemonquiz.view.SharedPreferencesUtils;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {

    /**
     * Number of unlocked levels, read from the LEVEL preference with a default of 1, so at least
     * the first row is open; it is never reloaded, so later progress shows only in a new adapter.
     */
    private int level;
    private Context context;
    private OnClickListener listener;

    /**
     * The context is cast to OnClickListener, so a context that does not implement it throws a
     * ClassCastException here.
     */
    public LevelAdapter(Context context) {
        this.listener = (OnClickListener) context;
        level = SharedPreferencesUtils.get(context, StringUltils.LEVEL, 1);
    }

    //Tạo view.
    @NonNull
    @Override
    public LevelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_level, parent, false);
        return new ViewHolder(view);
    }

    //Gán dữ liệu vào view.
    @Override
    public void onBindViewHolder(@NonNull LevelAdapter.ViewHolder holder, final int position) {
        // With level 3, positions 0 to 2 show open labels 1 to 3, position 2 also shows the play
        // marker, and position 3 onward shows locked labels starting at 4.
        if (position < level) {
            holder.tvLevel.setText(position + 1 + "");
            holder.layoutUnlock.setVisibility(View.VISIBLE);
            holder.layoutLock.setVisibility(View.GONE);
            // Both branches set tvPlay explicitly because a recycled holder keeps the visibility
            // from its previous row.
            if (position == level - 1) {
                holder.tvPlay.setVisibility(View.VISIBLE);
            }
            else {
                holder.tvPlay.setVisibility(View.GONE);
            }
            holder.layoutUnlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickPokemon(position);
                }
            });
        }
        else {
            holder.tvLevelLock.setText(position + 1 + "");
            holder.layoutUnlock.setVisibility(View.GONE);
            holder.layoutLock.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return 792;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLevel;
        TextView tvPlay;
        TextView tvLevelLock;
        LinearLayout layoutLock;
        LinearLayout layoutUnlock;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLevel = itemView.findViewById(R.id.tv_level);
            tvPlay = itemView.findViewById(R.id.tv_play);
            tvLevelLock = itemView.findViewById(R.id.tv_level_lock);
            layoutLock = itemView.findViewById(R.id.layout_lock);
            layoutUnlock = itemView.findViewById(R.id.layout_unlock);

        }
    }

    public interface OnClickListener {
        void onClickPokemon(int index);

    }

}
