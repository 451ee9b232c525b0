/*
 * Exposes fourteen different composable calls through one two-argument Kotlin function, with the
 * stored kind choosing which call runs. When invoked, it casts the first argument to W.q and casts
 * the owner and the four stored arguments to the types the chosen target expects. It then forwards
 * them, together with changed | 1 passed through W.r_2.Z. For kinds 0 to 5 and 7 to 9 the owner is
 * the activity whose method is called. For kind 6, kinds 10 to 12 and the default branch, the
 * owner is simply one more argument to a top-level function, at whatever position that function
 * takes it. Every branch returns Unit.
 */
package com.welvotix.sequispro.android;

import android.net.Uri;

import com.welvotix.sequispro.android.contest.ContestStatus;
import com.welvotix.sequispro.android.contest.list.ContestListState;
import com.welvotix.sequispro.android.contest.list.ContestListViewModel;
import com.welvotix.sequispro.android.core.entity.Agent;
import com.welvotix.sequispro.android.customgraph.CustomGraphPeriodType;
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState;
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailState;
import com.welvotix.sequispro.android.payment.MetodePembayaranViewKt;
import com.welvotix.sequispro.android.payment.PaymentState;
import com.welvotix.sequispro.android.polisDetail.PolisDetail;
import com.welvotix.sequispro.android.polisDetail.PolisDetailViewKt;
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldCustomGraphLinePeriodKt;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldDateKt;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.CustomGraphLinePickPeriodViewModel;

import java.util.List;

import org.joda.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One instance holds one fixed call, so the kind and the objects stored alongside it must match
 * the parameter types of that branch's target.
 */
public final class ComposeContentLambda2 implements Function2 {
    /**
     * Selects the branch in invoke: values 0 to 12 have their own case, and any other value, such
     * as 13 or -1, runs the date picker dialog branch.
     */
    public final int kind;
    public final Object firstArg;
    public final Object owner;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * Flag bits captured at construction; invoke always sets the lowest bit before forwarding, so
     * 4 becomes 5 and 5 stays 5.
     */
    public final int changed;

    /**
     * Fills the same fields as the general constructor, with the typed value stored in firstArg
     * and the callback in thirdArg, so invoke does not depend on which constructor was used.
     */
    public ComposeContentLambda2(i0.o_2 modifier, Object owner, Object secondArg, e9.c_2 callback, Object fourthArg, int changed, int kind) {
        this.kind = kind;
        this.firstArg = modifier;
        this.owner = owner;
        this.secondArg = secondArg;
        this.thirdArg = callback;
        this.fourthArg = fourthArg;
        this.changed = changed;
    }

    /**
     * General constructor; the owner is stored separately from the four ordered arguments because
     * some branches place it first and others place it elsewhere.
     */
    public ComposeContentLambda2(Object owner, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int changed, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Object fourthArg = this.fourthArg;
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        Object owner = this.owner;
        // The flags passed to invoke are never read; only this stored value, with bit 1 set,
        // reaches the target.
        int changed = this.changed;
        // Throws ClassCastException if the first argument is not a W.q.
        W.q composer = (W.q) composerArg;
        // A kind whose stored objects do not fit that branch's casts fails with ClassCastException
        // at the call, not at construction.
        switch (this.kind) {
            case 0: {
                ((Integer) changedArg).intValue();
                int initialIndex = ContestListIndexActivity.INITIAL_INDEX;
                ((ContestListIndexActivity) owner).ContestPage((i0.o_2) firstArg, (ContestStatus) secondArg, (ContestListViewModel) thirdArg, (ContestListState) fourthArg, composer, W.r_2.Z(changed | 1));
                return unit;
            }
            case 1: {
                ((Integer) changedArg).getClass();
                int initialState = EsubNewAssetReviewActivity.INITIAL_STATE;
                ((EsubNewAssetReviewActivity) owner).playMedia((i0.o_2) firstArg, (Uri) secondArg, (String) thirdArg, (t2.y_2) fourthArg, composer, W.r_2.Z(changed | 1));
                return unit;
            }
            case 2: {
                ((Integer) changedArg).intValue();
                int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
                ((FindLeadDetailActivity) owner).AssignDialog((FindLeadDetailState.AssignDialogState) firstArg, (Function0) secondArg, (Function0) thirdArg, (e9.c_2) fourthArg, composer, W.r_2.Z(changed | 1));
                return unit;
            }
            case 3: {
                ((Integer) changedArg).intValue();
                int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
                ((FindLeadDetailActivity) owner).DataContent((i0.o_2) firstArg, (FindLeadDetailState.DataState.ShowData) secondArg, (Function0) thirdArg, (Function0) fourthArg, composer, W.r_2.Z(changed | 1));
                return unit;
            }
            case 4: {
                ((Integer) changedArg).getClass();
                int defaultFlag = FourBoxPlusDetailActivity.DEFAULT_FLAG;
                ((FourBoxPlusDetailActivity) owner).BottomSheetContent((i0.o_2) firstArg, (S.t_2) secondArg, (FourBoxPlusDetailState) thirdArg, (u9.e_2) fourthArg, composer, W.r_2.Z(changed | 1));
                return unit;
            }
            case 5: {
                ((Integer) changedArg).getClass();
                int defaultRequestCode = NewMainActivity.DEFAULT_REQUEST_CODE;
                ((NewMainActivity) owner).AgentItem((i0.o_2) firstArg, (Agent) secondArg, (S.c0_2) thirdArg, (u9.e_2) fourthArg, composer, W.r_2.Z(changed | 1));
                return unit;
            }
            // The owner is the PaymentState and is passed first, followed by firstArg and the
            // three stored functions.
            case 6: {
                ((Integer) changedArg).intValue();
                PaymentActivityKt.paymentActivityView((PaymentState) owner, (i0.o_2) firstArg, (Function0) secondArg, (Function0) thirdArg, (Function0) fourthArg, composer, W.r_2.Z(changed | 1));
                return unit;
            }
            case 7: {
                ((Integer) changedArg).intValue();
                int defaultFlags = PresalesActivityMonitoringAgentActivity.defaultFlags;
                ((PresalesActivityMonitoringAgentActivity) owner).renderTypeSubType((String) firstArg, (String) secondArg, (String) thirdArg, (String) fourthArg, composer, W.r_2.Z(changed | 1));
                return unit;
            }
            case 8: {
                ((Integer) changedArg).intValue();
                int defaultValue = PresalesActivityMonitoringIndexActivity.DEFAULT_VALUE;
                ((PresalesActivityMonitoringIndexActivity) owner).composeBranchRegionName((String) firstArg, (String) secondArg, (String) thirdArg, (String) fourthArg, composer, W.r_2.Z(changed | 1));
                return unit;
            }
            case 9: {
                ((Integer) changedArg).getClass();
                int defaultValue = PresalesActivityMonitoringIndexActivity.DEFAULT_VALUE;
                ((PresalesActivityMonitoringIndexActivity) owner).ComposeBottomSheet((i0.o_2) firstArg, (S.t_2) secondArg, (PresalesActivityMonitoringIndexState) thirdArg, (u9.e_2) fourthArg, composer, W.r_2.Z(changed | 1));
                return unit;
            }
            // Here the owner is a String passed second, between firstArg and the list.
            case 10: {
                ((Integer) changedArg).intValue();
                MetodePembayaranViewKt.PaymentMethodList((i0.o_2) firstArg, (String) owner, (List) secondArg, (e9.c_2) thirdArg, (String) fourthArg, composer, W.r_2.Z(changed | 1));
                return unit;
            }
            // The owner is the PolisDetail in second position, and the three remaining stored
            // arguments are all e9.c_2 callbacks.
            case 11: {
                ((Integer) changedArg).intValue();
                PolisDetailViewKt.PolisDetailContent((i0.o_2) firstArg, (PolisDetail) owner, (e9.c_2) secondArg, (e9.c_2) thirdArg, (e9.c_2) fourthArg, composer, W.r_2.Z(changed | 1));
                return unit;
            }
            // The owner is a Function0 passed first, followed by the period type, a string, a
            // callback and the dialog's view model.
            case 12: {
                ((Integer) changedArg).getClass();
                ComposeFieldCustomGraphLinePeriodKt.CustomGraphLinePickPeriodDialog((Function0) owner, (CustomGraphPeriodType) firstArg, (String) secondArg, (e9.c_2) thirdArg, (CustomGraphLinePickPeriodViewModel) fourthArg, composer, W.r_2.Z(changed | 1));
                return unit;
            }
            // Reached for every kind outside 0 to 12; the owner is a Function0 passed first,
            // followed by three LocalDate values and a callback.
            default: {
                ((Integer) changedArg).intValue();
                ComposeFieldDateKt.fieldDatePickerDialog((Function0) owner, (LocalDate) firstArg, (LocalDate) secondArg, (LocalDate) thirdArg, (e9.c_2) fourthArg, composer, W.r_2.Z(changed | 1));
                return unit;
            }
        }
    }
}
