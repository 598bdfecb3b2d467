/*
 * Binds each String of its list to one TextView and colours the text up to and including the first
 * colon. setData swaps in the given list, or a fresh empty one for null, and redraws all rows;
 * bind reads that list on every call.
 */
package com.renlevel.huayuancrm.ui.live.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlevel.huayuancrm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat lines of a live room ("name:text"), the sender's name in a highlight colour.
 */
public class NewsLiveMessageAdapter extends RecyclerView.Adapter<NewsLiveMessageAdapter.ViewHolder> {

    /** The screen keeps adding to this list itself and then notifies, so it is held by reference. */
    public List<String> list = new ArrayList<>();

    public void setData(List<String> list) {
        this.list = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String line = list.get(position);
        // A null entry binds as empty text instead of failing at indexOf.
        if (line == null) {
            line = "";
        }
        SpannableString text = new SpannableString(line);
        // Only the part before the first colon is the sender; a line without one (the welcome
        // notice) keeps the plain colour.
        int colon = line.indexOf(':');
        // Using colon > 0 rather than >= 0 also skips a line that starts with a colon, since it
        // has no name before it; for "ab:hi" the colon is at 2, so the span runs from 0 to 3 and
        // covers "ab:".
        if (colon > 0) {
            // The end index colon + 1 includes the colon in the colour, and the exclusive flags
            // keep the span from growing when text is inserted at its edges.
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD66B")), 0, colon + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.message.setText(text);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView message;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.tv_live_message);
        }
    }
}
