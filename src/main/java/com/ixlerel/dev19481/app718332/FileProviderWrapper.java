package com.ixlerel.dev19481.app718332;

import android.support.v4.content.FileProvider;

/**
 * Provider for {@link FileProvider} authority
 */
public class FileProviderWrapper extends FileProvider {
}
