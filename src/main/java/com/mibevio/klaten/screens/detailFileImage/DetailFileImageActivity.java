/*
 * A viewer that shows a single image. onCreate reads the "EX_PHOTO" extra from the launching
 * intent and, when it is present, Picasso loads it into the PhotoView bound by ButterKnife.
 */
package com.mibevio.klaten.screens.detailFileImage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.mibevio.ska.R;

import com.squareup.picasso.Picasso;

public class DetailFileImageActivity extends AppCompatActivity {
    PhotoView photoView;

    String imagePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_file_image);
        // Binding must come after setContentView so that photoView exists before loadImage uses
        // it.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            imagePath = getIntent().getStringExtra("EX_PHOTO");
        }

        // If the extra is absent, nothing is loaded and the view stays empty.
        if (imagePath != null) {
            loadImage();
        }


    }

    public void loadImage() {
        // Picasso fetches the image asynchronously and sets it on the view once decoded.
        Picasso.with(this)
                .load(imagePath)
                .into(photoView);
    }
}
