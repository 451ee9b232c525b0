/*
 * Renders one of many Compose screens, dialogs, cards and field widgets from a single Function2
 * class, chosen by the integer kind given at construction. Each instance captures up to three
 * objects plus a changed-flags integer. invoke takes the composer as its first argument, casts the
 * captured objects to the parameter types of the chosen composable and calls it with the composer
 * and the flags after OR-ing in 1 and passing them through r_2.Z. The type and meaning of first,
 * second and third differ per kind, so the constructor and argument order a caller uses must match
 * the case that will read them. Every branch returns Unit.INSTANCE.
 */
package com.welvotix.sequispro.android.customgraph.compose;

import R8.Unit;

import W.Composer;
import W.r_2;

import com.welvotix.sequispro.android.SalesActActivity$getSalesActContext$1;
import com.welvotix.sequispro.android.core.entity.ActivityAttribute;
import com.welvotix.sequispro.android.core.entity.Agent;
import com.welvotix.sequispro.android.core.entity.FinishedListAttribute;
import com.welvotix.sequispro.android.core.entity.GetAllUpcomingResponse;
import com.welvotix.sequispro.android.core.entity.NotificationShort;
import com.welvotix.sequispro.android.core.server.PolisResponse;
import com.welvotix.sequispro.android.core.server.contract.GetEsubListResponse;
import com.welvotix.sequispro.android.core.server.contract.GetSILatestResponse;
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;
import com.welvotix.sequispro.android.customgraph.Graph;
import com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyScreenKt;
import com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyViewModel;
import com.welvotix.sequispro.android.incomestatement.detail.IncomeStatementDetailActivity;
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailScreenKt;
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailViewModel;
import com.welvotix.sequispro.android.newmain.newhome.NewHomeScreenKt;
import com.welvotix.sequispro.android.newmain.newhome.NewHomeState;
import com.welvotix.sequispro.android.newmain.newsales.NewSalesScreenKt;
import com.welvotix.sequispro.android.payment.FailedPaymentVIewKt;
import com.welvotix.sequispro.android.payment.FinishTransactionViewKt;
import com.welvotix.sequispro.android.payment.MetodePembayaranViewKt;
import com.welvotix.sequispro.android.payment.PaymentDetailViewKt;
import com.welvotix.sequispro.android.payment.PaymentState;
import com.welvotix.sequispro.android.premiumDue.ListPremiumDueViewKt;
import com.welvotix.sequispro.android.premiumDue.PremiumDueState;
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByDialog;
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByHeaderItem;
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodDialog;
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodItem;
import com.welvotix.sequispro.android.ruby.core.field.FieldDate;
import com.welvotix.sequispro.android.ruby.core.field.FieldInput;
import com.welvotix.sequispro.android.ruby.core.field.FieldInputPassword;
import com.welvotix.sequispro.android.ruby.core.field.FieldSingleSelect;
import com.welvotix.sequispro.android.ruby.core.util.ComposableUtil;
import com.welvotix.sequispro.android.ruby.sample.field.SampleFieldScreenKt;
import com.welvotix.sequispro.android.ruby.sample.field.SampleFieldViewModel;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldDateKt;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldInputKt;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldInputPasswordKt;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldSingleSelectKt;
import com.welvotix.sequispro.android.salesActivity.ActivityItemKt;
import com.welvotix.sequispro.android.salesActivity.FinishActivityItemKt;
import com.welvotix.sequispro.android.salesActivity.RenderAllUpcomingKt;

import i0.Modifier;

import java.util.List;

import org.joda.time.DateTime;

public final class ComposeContentLambda implements e9.Function2 {
    // Selects which composable this shared lambda class renders.
    public final int kind;
    /**
     * Role depends on kind: a Graph in case 0, the Modifier in cases 7 to 15 and 17, a field model
     * in cases 23 to 26, and the response or attribute item in case 27 onward.
     */
    public final Object first;
    /**
     * Holds the Function0 callback in cases 0, 3 to 5, 7 to 14 and 17, a view model, state or
     * receiver object in cases 1, 2, 6, 15 and 18 to 21, and the Modifier in case 16 and from case
     * 22 onward.
     */
    public final Object second;
    /**
     * Usually the result callback (Function1 or Function2) or the data item being shown; from case
     * 27 onward it is the SalesActActivity context object handed through to the item renderer.
     */
    public final Object third;
    /**
     * Changed flags from the calling composition; invoke sets bit 0 before forwarding, so a stored
     * 6 is passed on as 7 and a stored 7 stays 7.
     */
    public final int changed;

    /**
     * Parameter order is (second, first, third): the first argument lands in the second field, so
     * new ComposeContentLambda(a, b, c, 0, 1) renders case 1 with a as the
     * ForcePrivacyPolicyViewModel and b as the String.
     */
    public ComposeContentLambda(Object second, Object first, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Overload for callers whose second argument is a Function0; it is stored in second, which is
     * where the callback cases cast it back to e9.Function0.
     */
    public ComposeContentLambda(Object first, e9.Function0 second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Takes arguments as (first, third, second), so the Function0 still ends up in the second
     * field; case 4 relies on this, reading third as the String and second as the callback.
     */
    public ComposeContentLambda(Object first, Object third, e9.Function0 second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changed = changed;
    }

    /**
     * The second argument is never read, so the forwarded flags come only from the captured
     * changed value.
     */
    @Override
    public final Object invoke(Object composer, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        int changed = this.changed;
        int kind = this.kind;
        // A kind outside 0 to 28 falls to the default branch and renders renderAllUpcoming instead
        // of failing; a field holding the wrong type for its kind throws ClassCastException at the
        // cast.
        switch (kind) {
            case 0:
                PickDataPointDialogKt.PickDataPointDialog((e9.Function0) second, (Graph) first, (e9.Function1) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 1:
                ForcePrivacyPolicyScreenKt.ForcePrivacyPolicyScreen((ForcePrivacyPolicyViewModel) second, (String) first, (e9.Function1) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            // Calls renderList on the captured IncomeStatementDetailActivity instance rather than
            // a top-level function, with third cast to List.
            case 2:
                IncomeStatementDetailActivity.Companion companion = IncomeStatementDetailActivity.Companion;
                ((IncomeStatementDetailActivity) second).renderList((Modifier) first, (List) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 3:
                ErecruitmentDetailScreenKt.AssignDialog((String) first, (e9.Function0) second, (e9.Function2) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 4:
                ErecruitmentDetailScreenKt.ExpiredDialog((DateTime) first, (String) third, (e9.Function0) second, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 5:
                ErecruitmentDetailScreenKt.RejectDialog((String) first, (e9.Function0) second, (e9.Function1) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 6:
                ErecruitmentDetailScreenKt.ErecruitmentDetailScreen((ErecruitmentDetailViewModel) second, (TrackerUsecase) first, (e9.Function1) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 7:
                NewHomeScreenKt.NotificationItem((Modifier) first, (NotificationShort) third, (e9.Function0) second, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 8:
                NewHomeScreenKt.ProductionMonitoringCard((Modifier) first, (NewHomeState.ProductionMonitoringState.ShowData.ProductionMonitoringItem) third, (e9.Function0) second, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 9:
                NewHomeScreenKt.AgentCard((Modifier) first, (Agent) third, (e9.Function0) second, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 10:
                NewSalesScreenKt.SubmissionCard((Modifier) first, (GetEsubListResponse) third, (e9.Function0) second, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 11:
                NewSalesScreenKt.PolisCard((Modifier) first, (PolisResponse) third, (e9.Function0) second, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 12:
                NewSalesScreenKt.SILatestCard((Modifier) first, (GetSILatestResponse) third, (e9.Function0) second, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 13:
                FailedPaymentVIewKt.FailedPaymentView((Modifier) first, (e9.Function0) second, (e9.Function0) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 14:
                FinishTransactionViewKt.FinishtransactionView((Modifier) first, (e9.Function0) second, (String) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 15:
                MetodePembayaranViewKt.ListMetodePembayaran((PaymentState) second, (Modifier) first, (e9.Function1) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            // Unlike the neighbouring payment cases, the Modifier comes from second and the String
            // from first, the layout that the (second, first, third) constructor produces.
            case 16:
                PaymentDetailViewKt.PaymentPriceBreakdown((Modifier) second, (String) first, (List) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 17:
                ListPremiumDueViewKt.ListPremiumDueView((Modifier) first, (PremiumDueState) third, (e9.Function0) second, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            // Cases 18 to 21 call instance methods on the object in second, so that object must be
            // of the receiver type each case casts to.
            case 18:
                ((PresalesActivityMonitoringIndexSortByDialog) second).renderItem((Modifier) first, (PresalesActivityMonitoringIndexSortByHeaderItem.Item) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 19:
                ((PresalesActivityMonitoringIndexSortByDialog) second).renderText((Modifier) first, (String) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 20:
                ((PresalesActivityMonitoringPeriodDialog) second).renderItem((Modifier) first, (PresalesActivityMonitoringPeriodItem) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 21:
                ((ComposableUtil) second).observeAsEvent((s9.b_2) first, (e9.Function1) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            // From here through the default branch, second always holds the Modifier and first the
            // model or item.
            case 22:
                SampleFieldScreenKt.SampleFieldScreen((Modifier) second, (SampleFieldViewModel) first, (e9.Function1) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 23:
                ComposeFieldDateKt.composeFieldDate((Modifier) second, (FieldDate) first, (e9.Function1) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 24:
                ComposeFieldInputKt.ComposeFieldInput((Modifier) second, (FieldInput) first, (e9.Function1) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 25:
                ComposeFieldInputPasswordKt.ComposeFieldInputPassword((Modifier) second, (FieldInputPassword) first, (e9.Function1) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 26:
                ComposeFieldSingleSelectKt.ComposeFieldSingleSelect((Modifier) second, (FieldSingleSelect) first, (e9.Function1) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            // Cases 27, 28 and the default share the SalesActActivity context object in third and
            // differ only in the item type read from first.
            case 27:
                ActivityItemKt.activityItem((Modifier) second, (ActivityAttribute) first, (SalesActActivity$getSalesActContext$1) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            case 28:
                FinishActivityItemKt.FinishActivityItem((Modifier) second, (FinishedListAttribute) first, (SalesActActivity$getSalesActContext$1) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
            // Reached for kind 29 and every other value not matched above.
            default:
                RenderAllUpcomingKt.renderAllUpcoming((Modifier) second, (GetAllUpcomingResponse) first, (SalesActActivity$getSalesActContext$1) third, (Composer) composer, r_2.Z(changed | 1));
                return unit;
        }
    }
}
