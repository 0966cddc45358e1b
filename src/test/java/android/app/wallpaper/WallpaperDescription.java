package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its
 * method signatures, and WallpaperManager cannot load on SDK 35 without it.
 */
public final class WallpaperDescription {
}
