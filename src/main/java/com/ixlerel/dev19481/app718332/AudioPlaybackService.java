/*
 * Holds only the enum of the four states that a playback can be in.
 */
package com.ixlerel.dev19481.app718332;

public class AudioPlaybackService {
    public enum PlaybackState {
        Stopped, Preparing, Playing, Paused
    }
}
