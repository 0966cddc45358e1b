package com.ixlerel.dev19481.app718332;

/**
 * Callback for a tap on a photo, given the tapped photo's position.
 */
public interface PhotoClickListener {
    void onPhotoClick(int position);
}
