/*
 * Built through newInstance, which stores the photo path, the texts and the caption flag as
 * arguments. onCreateView reads them back, fills the texts and asks the shared ViewerSettings for
 * the photo, which comes either from the cache or later from a ThumbnailTask. setCaptionsVisible
 * can be called before or after the view exists.
 */
package com.ixlerel.dev19481.app718332;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo pager: the photo with its title and caption. Its arguments keep the
 * caption state, so a view built later shows the latest one.
 */
public class PhotoViewerFragment extends Fragment {
    private ViewerSettings viewerSettings;
    private View captions;

    public static PhotoViewerFragment newInstance(String photo, String title, String caption,
                                                  boolean captionsVisible, ViewerSettings viewerSettings) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("photo", photo);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("captionsVisible", captionsVisible);
        fragment.setArguments(args);
        // The settings live only in a field, not in the arguments, so they do not survive the
        // fragment's recreation.
        fragment.viewerSettings = viewerSettings;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString("caption"));
        captions = view.findViewById(R.id.captions);
        // Not animated, so a page built with captions hidden starts hidden without a fade.
        setCaptionsVisible(args.getBoolean("captionsVisible"), false);

        String photo = args.getString("photo");
        ImageView photoView = view.findViewById(R.id.photo);
        // The tag is the path that ThumbnailTask checks before setting its image, so a view
        // rebound to another photo ignores the older result.
        photoView.setTag(photo);
        // A fragment that the pager restores after recreation is built without its settings.
        if (viewerSettings == null) {
            viewerSettings = ViewerSettings.getInstance(getContext());
        }
        BitmapDrawable drawable = viewerSettings.loadDrawable(photo, new ThumbnailTask(photoView, photo));
        if (drawable != null) {
            // On a cache miss the view stays empty until the task finishes.
            photoView.setImageDrawable(drawable);
        }
        getActivity().registerForContextMenu(photoView);
        return view;
    }

    public void setCaptionsVisible(boolean visible, boolean animated) {
        // Stored first, so a call made before onCreateView, while captions is still null, is kept
        // and applied when the view is built.
        getArguments().putBoolean("captionsVisible", visible);
        if (captions != null) {
            if (animated) {
                // Showing fades alpha from 0 to 1 over 300 ms, and hiding fades it from 1 to 0.
                AlphaAnimation fade = new AlphaAnimation(visible ? 0 : 1, visible ? 1 : 0);
                fade.setDuration(300);
                captions.startAnimation(fade);
            }
            captions.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
