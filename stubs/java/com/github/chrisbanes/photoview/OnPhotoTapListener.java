/*
 * Stand-in for com.github.chrisbanes.photoview.OnPhotoTapListener (PhotoView library, served by no registry here):
 * told a tap on the photo, with its position as fractions of the photo's width and height.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
