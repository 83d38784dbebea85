/*
 * Binds a list of Letter objects to RecyclerView rows. Each row shows a running number, origin,
 * code with index, subject, priority, dates, a status badge and optional realization rows. The
 * list is kept by reference, so SuratFragment's appends and clears show up after it calls
 * notifyDataSetChanged. onBindViewHolder works out the status text and colours through several
 * checks in sequence, and a later check may overwrite what an earlier one set. A row tap passes
 * its Letter to the listener, which may be null.
 */
package com.mibevio.klaten.screens.suratList;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mibevio.klaten.model.Letter;
import com.mibevio.klaten.util.DateUtil;
import com.mibevio.ska.R;

import java.util.List;

public class DisposisiRecyclerViewAdapter extends RecyclerView.Adapter<DisposisiRecyclerViewAdapter.ViewHolder> {

    private final List<Letter> items;
    private final OnDisposisiSelectedListener listener;

    public interface OnDisposisiSelectedListener {
        void onDisposisiSelected(Letter item);
    }

    public DisposisiRecyclerViewAdapter(List<Letter> items, OnDisposisiSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_disposisi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Letter letter = items.get(position);
        // The number is position plus one, so the first row shows 1. It follows list order and no
        // letter field.
        holder.tvNumber.setText(String.valueOf(position + 1));
        holder.tvAsal.setText(": " + letter.getOrigin());
        holder.tvIndex.setText(": " + letter.getCode() + " - " +
                letter.getIndex());
        holder.tvPerihal.setText(": " + letter.getSubject());
        holder.tvPeriority.setText(letter.getPriority());

        // A new listener is set on every bind so that the lambda captures this row's letter; a
        // recycled holder would otherwise report the letter it showed before. With a null
        // listener, taps do nothing.
        holder.rootView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDisposisiSelected(letter);
            }
        });

        if (letter.getLetterDate() != null) {
            holder.tvDateSurat.setText(": " + DateUtil.formatDateLong(letter.getLetterDate()));
        } else {
            holder.tvDateSurat.setText(": -");
        }

        // Every branch below sets visibility as well as text, because a recycled holder keeps
        // whatever the previous row set. getDoneState, getReceiptState and getType must not return
        // null here, since equals or switch is applied to their results.
        if (letter.getDoneState().equals("1")) {
            holder.tvStatus.setBackgroundColor(Color.parseColor("#4CAF50"));
            holder.tvStatus.setText("Sudah disposisi ");

            if (letter.getDoneDate() != null) {
                holder.rowDateDone.setVisibility(View.VISIBLE);

                holder.tvDate.setText(": " + DateUtil.formatDateTime(letter.getDoneDate()));
                holder.tvDate.setBackgroundColor(Color.parseColor("#81C784"));
            } else {
                holder.rowDateDone.setVisibility(View.GONE);
                holder.tvDate.setBackgroundColor(Color.parseColor("#FFE082"));
                holder.tvDate.setText("-");
            }

            // Once a letter is done, types "3" and "4" hide the status badge and every other type
            // keeps it visible.
            switch (letter.getType()) {
                case "3":
                case "4":
                    holder.tvStatus.setVisibility(View.GONE);
                    break;
                default:
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            holder.rowDateDone.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setBackgroundColor(Color.parseColor("#FFD600"));
            // For a letter that is not done, the badge is always shown. Receipt state "0" gives
            // "Belum diterima" and any other value gives "Belum diposisi".
            switch (letter.getReceiptState()) {
                case "0":
                    holder.tvStatus.setText("Belum diterima");
                    break;
                default:
                    holder.tvStatus.setText("Belum diposisi");
                    break;
            }
        }

        // The row background depends only on receipt state, whatever the done state is: "0" picks
        // the tinted colour and any other value the plain one.
        if (letter.getReceiptState().equals("0")) {
            holder.layout.setBackgroundColor(Color.parseColor("#FFF8E1"));
        } else {
            holder.layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // This check runs after the done-state branch and, for type "1", replaces the badge text
        // and colour using disposition state instead; the visibility set earlier stays. Example: a
        // type "1" letter with done state "1" and disposition state "0" ends up showing "Belum
        // diposisi", even though the done branch first wrote "Sudah disposisi ".
        if (letter.getType().equals("1")) {
            if (letter.getDispositionState().equals("0")) {
                holder.tvStatus.setText("Belum diposisi");
                holder.tvStatus.setBackgroundColor(Color.parseColor("#FFD600"));
            } else {
                holder.tvStatus.setText("Sudah diposisi");
                holder.tvStatus.setBackgroundColor(Color.parseColor("#4CAF50"));
            }
        }

        // Both realization rows are hidden only when authority and state are both 0. Otherwise the
        // state row shows "Sudah" for state 1 and "Belum" for any other value. Example: authority
        // 1, state 0 and no date gives ": Belum" with the date row hidden.
        if (letter.getRealizationAuthority() == 0 && letter.getRealizationState() == 0) {
            holder.rwRealization.setVisibility(View.GONE);
            holder.rwRealizationDate.setVisibility(View.GONE);
        } else {
            holder.rwRealization.setVisibility(View.VISIBLE);
            holder.tvRealization.setText(": " + (letter.getRealizationState() == 1 ? "Sudah" : "Belum"));
            if (letter.getRealizationDate() != null) {
                holder.rwRealizationDate.setVisibility(View.VISIBLE);
                holder.tvRealizationDate.setText(": " + DateUtil.formatDateTime(letter.getRealizationDate()));
            } else {
                holder.rwRealizationDate.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView tvNumber;

        public TextView tvAsal;

        public TextView tvIndex;

        public TextView tvStatus;

        public TextView tvPerihal;

        public TextView tvPeriority;

        public TextView tvDate;

        public TextView tvDateSurat;

        public RelativeLayout layout;

        public TableRow rowDateDone;

        public TableRow rwRealization;

        public TextView tvRealization;

        public TableRow rwRealizationDate;

        public TextView tvRealizationDate;

        /**
         * rootView is the whole inflated row, and it is the view that gets the row click listener.
         */
        final View rootView;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
