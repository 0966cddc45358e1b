/*
 * Glide module that tells Glide to prefer 32-bit ARGB_8888 bitmaps when decoding, trading memory
 * for colour quality, and registers no extra components.
 */
package com.ixlerel.dev19481.app718332;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.load.DecodeFormat;

@SuppressWarnings("unused")
public class GlideConfiguration implements GlideModule {
    @Override
    public final void applyOptions(final Context context, final GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public final void registerComponents(final Context context, final Glide glide) {
    }
}
