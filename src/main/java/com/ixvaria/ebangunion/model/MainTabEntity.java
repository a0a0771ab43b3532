package com.ixvaria.ebangunion.model;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

/**
 * One bottom tab of the main screen: its icon and the fragment it stands for.
 */
public class MainTabEntity {
    private ImageView imageView;
    private Fragment fragment;

    public MainTabEntity(ImageView imageView, Fragment fragment) {
        this.imageView = imageView;
        this.fragment = fragment;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
