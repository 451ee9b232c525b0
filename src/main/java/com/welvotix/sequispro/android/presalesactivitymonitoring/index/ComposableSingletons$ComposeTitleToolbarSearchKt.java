/*
 * Holds one precomposed block, built once at class load from the icon lambda's single instance, so
 * callers reuse it instead of creating a new lambda each composition.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index;

public final class ComposableSingletons$ComposeTitleToolbarSearchKt {
    public static final composable.ComposableBlock lambda;

    static {
        ComposableSingletons$ComposeTitleToolbarSearchKt$1 composable = ComposableSingletons$ComposeTitleToolbarSearchKt$1.INSTANCE;
        lambda = new composable.ComposableBlock(-1110390120, composable, false);
    }
}
