/*
 * Shows a list of UploadedFile entries as images in a RecyclerView, decoding each one from its
 * file path when its row is bound. The list passed in is kept by reference and not copied, so the
 * owner's later changes appear once it calls a notify method. A tap on a row, or on its delete
 * view, hands that entry to the OnPhotoSelectedListener.
 */
package com.mibevio.klaten.screens.suratInput;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class PhotoRecylerViewAdapter extends RecyclerView.Adapter<PhotoRecylerViewAdapter.ViewHolder> {


    private ArrayList<UploadedFile> photos;

    private OnPhotoSelectedListener listener;

    public PhotoRecylerViewAdapter(ArrayList<UploadedFile> photos, OnPhotoSelectedListener listener) {
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        UploadedFile photo = photos.get(position);
        // The whole file is decoded on every bind, with no cache and no downscaling. A path that
        // cannot be decoded gives null, which leaves the image view empty.
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getFilePath());

        holder.ivPhoto.setImageBitmap(bitmap);

        holder.tvDelete.setOnClickListener(v -> listener.onPhotoSelected(photo));

        holder.rootView.setOnClickListener(v -> listener.onPhotoSelected(photo));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(rootView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivPhoto;

        public TextView tvDelete;

        final View rootView;

        ViewHolder(View view) {
            super(view);
            rootView = view;
            // This fills ivPhoto and tvDelete through the matching ViewBinding, so both are set
            // before onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnPhotoSelectedListener {
        void onPhotoSelected(UploadedFile photo);
    }


}
