/*
 * Holds one static e0.a_2 built from the singleton lambda, shared by every use of
 * RegionBranchDialogContent.
 */
package com.welvotix.sequispro.android.customgraph.compose;

public final class ComposableSingletons$SeeRegionBranchDialogKt {

    public static final e0.a_2 RegionBranchDialogContent = new e0.a_2(1280139824, ComposableSingletons$SeeRegionBranchDialogKt$1.INSTANCE, false);
}
