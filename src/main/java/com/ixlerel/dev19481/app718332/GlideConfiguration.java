package com.ixlerel.dev19481.app718332;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.d.a;
import com.bumptech.glide.load.DecodeFormat;

@SuppressWarnings("unused")
public class GlideConfiguration implements a {
    @Override
    public final void a(final GlideBuilder builder) {
        // Prefers 32-bit ARGB_8888 bitmaps, which keep alpha and colour depth at a higher memory
        // cost.
        builder.decodeFormat = DecodeFormat.PREFER_ARGB_8888;
    }
}
