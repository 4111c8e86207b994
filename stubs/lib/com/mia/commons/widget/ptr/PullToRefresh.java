/*
 * Replacement of the pull-to-refresh set-up of the "mia commons" library
 * (com.mia.commons.widget.ptr.PullToRefresh) that the app calls, written from its callers: init keeps
 * the app's header generator, the factory of the header each pull-to-refresh view shows.
 */
package com.mia.commons.widget.ptr;

import android.content.Context;

public class PullToRefresh {
    private static HeaderGenerator sHeaderGenerator;

    public interface HeaderGenerator {
        PullToRefreshHeaderBase makeHeader(Context context);
    }

    public static void init(HeaderGenerator generator) {
        sHeaderGenerator = generator;
    }

    /**
     * A header from the app's generator, or a blank one before init.
     */
    static PullToRefreshHeaderBase makeHeader(Context context) {
        return sHeaderGenerator == null ? new PullToRefreshHeaderBase(context) : sHeaderGenerator.makeHeader(context);
    }
}
