/*
 * Abstract content provider base whose only state is a per-thread Boolean flag.
 */
package com.ixlerel.dev19481.app718332;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {

    private final ThreadLocal<Boolean> transactionFlag = new ThreadLocal<>();
}
