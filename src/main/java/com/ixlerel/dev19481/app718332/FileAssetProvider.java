/*
 * Serves files bundled in the app's assets through content URIs, treating the URI path without its
 * leading slash as the asset path. query builds a one-row cursor with the name, the size when it
 * is known, a fixed JPEG MIME type and the last path segment. Both open methods hand back a
 * descriptor from the AssetManager captured in onCreate. Insert, update, delete and openFile
 * return null or zero.
 */
package com.ixlerel.dev19481.app718332;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Only opening files are supported.
 */
public class FileAssetProvider extends ContentProvider {
    /**
     * Set in onCreate; query and both open methods read assets through it, so they depend on
     * onCreate having run first.
     */
    private AssetManager assetManager;

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        // Every URI reports the same JPEG type, whatever the asset holds.
        return "image/jpeg";
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues contentValues) {
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
        return null;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
                        final String[] selectionArgs, final String sortOrder) {
        // Drops the leading slash, so a URI path of /images/a.jpg opens the asset images/a.jpg.
        final String assetPath = uri.getPath().substring(1);
        long length = 0;
        if (assetPath != null) {
            try {
                final AssetFileDescriptor assetFileDescriptor = assetManager.openFd(assetPath);
                if (assetFileDescriptor != null) {
                    length = assetFileDescriptor.getLength();
                    // The descriptor is opened only to read its length and is closed straight
                    // away.
                    assetFileDescriptor.close();
                }
            } catch (IOException e) {
                // pass
            }
        }
        final String[] cols;
        // A length of zero comes from a missing asset, a failed open or an empty file, and in each
        // case the SIZE column is left out of both the columns and the row instead of reporting 0.
        if (length == 0) {
            cols = new String[]{
                    OpenableColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA
            };
        } else {
            cols = new String[]{
                    OpenableColumns.DISPLAY_NAME,
                    OpenableColumns.SIZE,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA
            };
        }
        final MatrixCursor matrix = new MatrixCursor(cols);
        // The display name and the DATA column both take the last path segment, so images/a.jpg
        // gives a.jpg in each.
        final String name = uri.getLastPathSegment();
        final String mimetype = "image/jpeg";
        if (length == 0) {
            matrix.addRow(new Object[]{
                    name,
                    mimetype,
                    uri.getLastPathSegment()
            });
        } else {
            matrix.addRow(new Object[]{
                    name,
                    length,
                    mimetype,
                    uri.getLastPathSegment()
            });
        }
        return matrix;
    }

    @Override
    public int update(final Uri uri, final ContentValues contentValues, final String selection,
                      final String[] selectionArgs) {
        return 0;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode argument is not checked; every mode gets the same asset descriptor.
        final String path = uri.getPath().substring(1);
        if (path != null) {
            try {
                return assetManager.openFd(path);
            } catch (IOException ignored) {
            }
        }
        // An IOException from openFd is swallowed and turned into this exception, with a localized
        // message naming the URI.
        throw new FileNotFoundException(buildOpenError(uri));
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Ignores the MIME filter and options and resolves the path exactly as openAssetFile does.
        final String path = uri.getPath().substring(1);
        if (path != null) {
            try {
                return assetManager.openFd(path);
            } catch (IOException ignored) {
            }
        }
        throw new FileNotFoundException(buildOpenError(uri));
    }

    /**
     * Formats the message through the application singleton rather than the provider's own
     * context.
     */
    private static String buildOpenError(Uri uri) {
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }
}
