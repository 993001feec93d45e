package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

/**
 * Stand-in for ChatKit (not served by any registry): loads an author's avatar into its view.
 */
public interface ImageLoader {

    void loadImage(ImageView imageView, String url);
}
