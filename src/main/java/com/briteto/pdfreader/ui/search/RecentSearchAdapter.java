/*
 * Lists recent search strings in a RecyclerView, one row per entry, and reports a tapped row's
 * text to a click listener. The adapter holds the list: setSearches swaps it and redraws all rows,
 * and getItemCount reads its size. Each row holder shows the text at its position and keeps that
 * index. On click it logs an event and looks the entry up again in the adapter's current list by
 * that index.
 */
package com.briteto.pdfreader.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briteto.pdfreader.WeatherApplication;

import app.ui.binding.ItemRecentSearchBinding;

import java.util.List;

public final class RecentSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion();
    private Context context;
    private OnItemClickListener clickListener;
    /**
     * May be null; bind and the click handler then use null text, and getItemCount reports 0.
     */
    private List<String> searches;

    public static final class Companion {
        private Companion() {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String str);
    }

    public final class RecentSearchViewHolder extends RecyclerView.ViewHolder {
        private ItemRecentSearchBinding binding;
        private Integer position;

        public RecentSearchViewHolder(ItemRecentSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.position = 0;
        }

        /**
         * With no listener, the click is only logged. The entry is read from searches at click
         * time using the index captured when the row was bound.
         */
        private void onItemClicked(RecentSearchAdapter recentSearchAdapter, Integer num, View view) {
            WeatherApplication.logEvent("Click_Item_Recent");
            OnItemClickListener clickListener = recentSearchAdapter.getClickListener();
            if (clickListener != null) {
                String str = null;
                if (num != null) {
                    int index = num.intValue();
                    List<String> list = recentSearchAdapter.searches;
                    if (list != null) {
                        str = list.get(index);
                    }
                }
                clickListener.onItemClick(str);
            }
        }

        /**
         * Saves the position, shows the entry at that index, and installs a click handler that
         * captures the same index; rebinding a recycled holder replaces both.
         */
        public final void bind(Integer num) {
            this.position = num;
            TextView textView = this.binding.tvKeyword;
            String str = null;
            if (num != null) {
                int index = num.intValue();
                List<String> list = RecentSearchAdapter.this.searches;
                if (list != null) {
                    str = list.get(index);
                }
            }
            textView.setText(str);
            View root = this.binding.getRoot();
            RecentSearchAdapter recentSearchAdapter = RecentSearchAdapter.this;
            root.setOnClickListener(view -> onItemClicked(recentSearchAdapter, num, view));
        }
    }

    public RecentSearchAdapter(List<String> searches, Context context, OnItemClickListener clickItem) {
        this.context = context;
        this.clickListener = clickItem;
        this.searches = searches;
    }

    public final OnItemClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Replaces the list reference as given and redraws every row, with no diffing of old and new
     * entries.
     */
    public final void setSearches(List<String> searches) {
        this.searches = searches;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null list throws inside the try and the count stays 0, so an adapter built with null
        // shows no rows.
        try {
            List<String> list = this.searches;
            count = list.size();
        } catch (Exception unused) {
        }
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every position is view type 0, so each holder is bound; a failed cast or lookup is only
        // printed and the row keeps its old content.
        try {
            if (getItemViewType(position) == 0) {
                ((RecentSearchViewHolder) holder).bind(Integer.valueOf(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        RecentSearchViewHolder viewHolder;
        // Both branches inflate the same row layout; viewType is always 0 here because
        // getItemViewType never returns anything else.
        if (viewType == 0) {
            ItemRecentSearchBinding binding = ItemRecentSearchBinding.inflate(from, parent, false);
            viewHolder = new RecentSearchViewHolder(binding);
        } else {
            ItemRecentSearchBinding binding = ItemRecentSearchBinding.inflate(from, parent, false);
            viewHolder = new RecentSearchViewHolder(binding);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // A single row type serves all entries.
        return 0;
    }
}
