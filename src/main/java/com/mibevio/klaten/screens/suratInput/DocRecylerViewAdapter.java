/*
 * Shows the uploaded documents of the letter form as a RecyclerView list and sends taps back to
 * the screen that owns the list. The adapter reads the ArrayList it was given, not a copy, so the
 * owner adds and removes items and then calls notifyDataSetChanged. Each row is inflated from
 * item_doc, and ViewHolder binds its views through ButterKnife. Binding a row shows the item's
 * description and points both the delete label and the whole row at the same listener.
 */
package com.mibevio.klaten.screens.suratInput;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mibevio.klaten.model.UploadedFile;
import com.mibevio.ska.R;

import java.util.ArrayList;

public class DocRecylerViewAdapter extends RecyclerView.Adapter<DocRecylerViewAdapter.ViewHolder> {

    /**
     * Gets the UploadedFile of the tapped row. InputSuratActivity uses it to ask whether to delete
     * the document.
     */
    public interface OnItemClickListener {
        void onItemClick(UploadedFile item);
    }


    private ArrayList<UploadedFile> items;

    private OnItemClickListener listener;

    /**
     * items is read by reference, so later changes to it appear after the owner's notify call. A
     * null listener would only fail when a row is tapped.
     */
    public DocRecylerViewAdapter(ArrayList<UploadedFile> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DocRecylerViewAdapter.ViewHolder holder, int position) {
        UploadedFile item = items.get(position);

        // The delete label and the row pass the same item, so a tap anywhere on a row goes to the
        // one listener. ivPhoto is never set here, so a row keeps whatever image its layout sets.
        holder.tvDelete.setOnClickListener(v-> listener.onItemClick(item));
        holder.rootView.setOnClickListener(v-> listener.onItemClick(item));
        holder.tvDesc.setText(item.getDescription());
    }

    @Override
    public DocRecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doc,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPhoto;

        public TextView tvDelete;

        public TextView tvDesc;

        final View rootView;

        /**
         * ButterKnife.bind must run before the fields are used, because the generated binding
         * fills ivPhoto, tvDelete and tvDesc. rootView keeps the whole row so onBindViewHolder can
         * listen for row taps.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            rootView = itemView;
        }
    }
}
