/*
 * A Parcelable so that it can travel in an Intent's extras; describeContents returns 0 because it
 * carries no file descriptors.
 */
package com.ixlerel.dev19481.app718332;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio track handed along with the audio service's broadcasts.
 */
public class AudioItem implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
