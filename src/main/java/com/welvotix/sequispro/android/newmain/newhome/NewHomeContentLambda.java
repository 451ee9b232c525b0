/*
 * Holds eight positional Object slots plus $$changed and kind. On invoke it casts the slots to the
 * parameter types of one of four functions: kind 0 calls NewHomeScreen, 1 calls PolisDetailView, 2
 * calls ComposeCalendar, and any other kind calls SQBoxListView. The slot names fit only some
 * uses, so what each slot holds depends on kind. The constructor's argument order is the order in
 * which every branch passes them on.
 */
package com.welvotix.sequispro.android.newmain.newhome;

import S.c0_2;

import W.q;
import W.r_2;

import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;
import com.welvotix.sequispro.android.polisDetail.PolisDetailState;
import com.welvotix.sequispro.android.polisDetail.PolisDetailViewKt;
import com.welvotix.sequispro.android.ruby.core.entity.SequisProDate;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposeCalendarKt;
import com.welvotix.sequispro.android.sqbox.SQBoxListViewKt;
import com.welvotix.sequispro.android.sqbox.SQBoxState;

import e9.a_2;
import e9.c_2;
import e9.e_2;

import i0.o_2;

public final class NewHomeContentLambda implements e_2 {
    public final int kind;
    public final int $$changed;
    /**
     * Example for kind 0: $params is the o_2 modifier, $viewModel the NewHomeViewModel, $onRemove
     * the NewHomeState, $title a c0_2, $callback the TrackerUsecase, and the last three are f.c_2
     * values. For kind 2, $viewModel through $callback are four SequisProDate values.
     */
    public final Object $onRemove;
    public final Object $params;
    public final Object $title;
    public final Object $viewModel;
    public final Object $callback;
    public final Object $itemClick;
    public final Object $selectLocation;
    public final Object $listener;

    public NewHomeContentLambda(Object params, Object viewModel, Object onRemove, Object title, Object callback, Object itemClick, Object selectLocation, Object listener, int changed, int kind) {
        this.kind = kind;
        this.$params = params;
        this.$viewModel = viewModel;
        this.$onRemove = onRemove;
        this.$title = title;
        this.$callback = callback;
        this.$itemClick = itemClick;
        this.$selectLocation = selectLocation;
        this.$listener = listener;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch sets the lowest bit of $$changed, passes it through r_2.Z, and supplies the
        // result as the final argument after composer.
        switch (this.kind) {
            case 0: {
                q composer = (q) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = r_2.Z(this.$$changed | 1);
                o_2 modifier = (o_2) this.$params;
                NewHomeScreenKt.NewHomeScreen(modifier, (NewHomeViewModel) this.$viewModel, (NewHomeState) this.$onRemove, (c0_2) this.$title, (TrackerUsecase) this.$callback, (f.c_2) this.$itemClick, (f.c_2) this.$selectLocation, (f.c_2) this.$listener, composer, updatedFlags);
                break;
            }
            case 1: {
                q composer = (q) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = r_2.Z(this.$$changed | 1);
                // PolisDetailView takes an a_2 first instead of a modifier, so $params must hold
                // an a_2 for kind 1.
                PolisDetailViewKt.PolisDetailView((a_2) this.$params, (PolisDetailState) this.$viewModel, (a_2) this.$onRemove, (a_2) this.$title, (c_2) this.$callback, (c_2) this.$itemClick, (e0.a_2) this.$selectLocation, (c_2) this.$listener, composer, updatedFlags);
                break;
            }
            case 2: {
                q composer = (q) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = r_2.Z(this.$$changed | 1);
                ComposeCalendarKt.ComposeCalendar((o_2) this.$params, (SequisProDate) this.$viewModel, (SequisProDate) this.$onRemove, (SequisProDate) this.$title, (SequisProDate) this.$callback, (g0.q) this.$itemClick, (c_2) this.$selectLocation, (c_2) this.$listener, composer, updatedFlags);
                break;
            }
            default: {
                q composer = (q) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = r_2.Z(this.$$changed | 1);
                o_2 modifier = (o_2) this.$params;
                // Any kind outside 0 to 2 lands here; slots of the wrong type for SQBoxListView
                // fail at the casts with ClassCastException.
                SQBoxListViewKt.SQBoxListView(modifier, (SQBoxState) this.$viewModel, (a_2) this.$onRemove, (a_2) this.$title, (c_2) this.$callback, (c_2) this.$itemClick, (a_2) this.$selectLocation, (a_2) this.$listener, composer, updatedFlags);
                break;
            }
        }
        return R8.q.a;
    }
}
