/*
 * Holds the arguments of one of two composable calls, so that invoke can make that call again with
 * whatever Composer it is given. The kind set by each constructor decides what each generic slot
 * holds. Kind 1 holds the arguments of the region/branch picker dialog. Kind 0 holds the arguments
 * of the detail screen content. invoke casts each slot back to the type its constructor stored,
 * and it forwards the captured changed flags with one extra bit set.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;
import com.welvotix.sequispro.android.newerecruitment.entity.GetErecruitmentDetailResponse;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickRegionBranchDialogKt;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickRegionBranchViewModel;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDialogContent implements Function2 {
    public final int kind;
    /**
     * The changed bitmask captured from the caller. invoke ORs in the lowest bit before calling
     * updateChangedFlags, so the stored value is never changed.
     */
    public final int changedFlags;
    public final Function0 callback;
    public final Function2 content;
    public final Function handler;
    public final Object extra;
    public final Object data;
    public final Object target;
    public final Object value;

    /**
     * Kind 1 slots: value holds the String, data and extra hold the two lists in that order,
     * handler holds the Function1, target holds the picker view model and content holds the
     * Function2.
     */
    public ComposeDialogContent(Function0 function0, String str, List list, List list2, Function1 function1, ComposePickRegionBranchViewModel composePickRegionBranchViewModel, Function2 function2, int i) {
        this.kind = 1;
        this.callback = function0;
        this.value = str;
        this.data = list;
        this.extra = list2;
        this.handler = function1;
        this.target = composePickRegionBranchViewModel;
        this.content = function2;
        this.changedFlags = i;
    }

    /**
     * Kind 0 slots: value holds the modifier, data the detail response and extra the tracker.
     * callback and content hold the fourth and fifth arguments, and handler and target hold the
     * last two Function0 arguments, in that order.
     */
    public ComposeDialogContent(i0.o_2 modifier, GetErecruitmentDetailResponse getErecruitmentDetailResponse, TrackerUsecase trackerUsecase, Function0 function0, Function2 function2, Function0 function02, Function0 function03, int i) {
        this.kind = 0;
        this.value = modifier;
        this.data = getErecruitmentDetailResponse;
        this.extra = trackerUsecase;
        this.callback = function0;
        this.content = function2;
        this.handler = function02;
        this.target = function03;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 takes the picker branch. A slot read with a cast that does not
        // match its constructor throws ClassCastException.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the lowest bit before the update. For example, flags 4 become 4 | 1 = 5,
                // and that value goes to updateChangedFlags and then to DetailContent as its
                // changed argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ErecruitmentDetailScreenKt.DetailContent((i0.o_2) this.value, (GetErecruitmentDetailResponse) this.data, (TrackerUsecase) this.extra, this.callback, this.content, (Function0) this.handler, (Function0) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // The Integer argument is only checked through getClass, which throws
                // NullPointerException if it is null; its value is never read.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposePickRegionBranchDialogKt.ComposePickRegionBranchDialog(this.callback, (String) this.value, (List) this.data, (List) this.extra, (Function1) this.handler, (ComposePickRegionBranchViewModel) this.target, this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
