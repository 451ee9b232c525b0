/*
 * A single two-argument callable that stands in for one of 30 render calls, chosen by caseId. Each
 * instance stores three values plus a flags int, and invoke casts them to the types the chosen
 * activity method or top-level function expects. The first invoke argument is cast to W.q and
 * forwarded, and the second must be an Integer but its value is unused. Nothing is checked at
 * construction, so a mismatch between caseId and the stored types surfaces only as a
 * ClassCastException when invoke runs.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.agentprofile.detail.AgentProfileDetailScreenKt;
import com.welvotix.sequispro.android.agentprofile.detail.AgentProfileDetailViewModel;
import com.welvotix.sequispro.android.changePasswordUser.ChangePasswordUserScreenKt;
import com.welvotix.sequispro.android.changePasswordUser.ChangePasswordUserViewModel;
import com.welvotix.sequispro.android.contest.GetContestDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse;
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphScreenKt;
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphViewModel;
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineScreenKt;
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineViewModel;
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex.ErecruitmentMonitoringIndexData;
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusGetIndexResponse;
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailState;
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailViewParam;
import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexDataState;
import com.welvotix.sequispro.android.newlead.detail.LeadDetailListUIData;
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryState;
import com.welvotix.sequispro.android.payment.DataNasabah;
import com.welvotix.sequispro.android.presalesactivitymonitoring.Attribute;
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentDataState;
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexDataState;
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState;
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.TypeCodeMonitoringUI;
import com.welvotix.sequispro.android.salesmonitoring.index.SalesMonitoringIndexData;

import java.util.List;

public final class ScreenRenderLambda implements e9.e_2 {
    /**
     * Values 0 through 28 each pick their own branch; any other value, including negatives, falls
     * to the default branch.
     */
    public final int caseId;
    /**
     * Despite its name, this holds whatever the selected call takes first. That is an i0.o_2 in
     * most cases, a String in cases 7, 18 and 23, and a TrackerUsecase in case 26.
     */
    public final Object composer;
    /**
     * Usually the activity whose method is called. In cases 3 and 16 it is a data argument to a
     * static function, and from case 26 through the default it is a view model passed to a screen
     * function.
     */
    public final Object receiver;
    /**
     * Passed through after a cast to whatever type the selected branch expects, for example a raw
     * List in cases 9 and 12, so element types are never checked here.
     */
    public final Object param;
    /**
     * Stored raw; invoke sets bit 0 and passes the result through W.r_2.Z, so stored 4 is sent as
     * 5 before that call.
     */
    public final int changedFlags;

    /**
     * Because composer is typed i0.o_2 here, this constructor only fits cases whose first argument
     * is an i0.o_2. Note that composer comes before receiver in this order.
     */
    public ScreenRenderLambda(i0.o_2 composer, Object receiver, Object param, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.composer = composer;
        this.receiver = receiver;
        this.param = param;
        this.changedFlags = changedFlags;
    }

    /**
     * Receiver comes first and composer is untyped, which is what allows cases 7, 18, 23 and 26 to
     * store a String or TrackerUsecase in composer. Swapping arguments between the two
     * constructors silently swaps the fields.
     */
    public ScreenRenderLambda(Object receiver, Object composer, Object param, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.composer = composer;
        this.param = param;
        this.changedFlags = changedFlags;
    }

    /**
     * Copies the fields into locals, casts the two arguments, then dispatches on caseId. Each
     * branch makes exactly one call with the stored values, the W.q and the derived flags, then
     * returns R8.q.a.
     */
    @Override
    public final Object invoke(Object composer, Object p2) {
        R8.q unit = R8.q.a;
        Object param = this.param;
        Object receiver = this.receiver;
        Object composer1 = this.composer;
        int changedFlags = this.changedFlags;
        int caseId = this.caseId;
        W.q composer2 = (W.q) composer;
        Integer integer = (Integer) p2;
        switch (caseId) {
            // Cases 0 and 1 call into ContestDetailActivity. The casts here must match what the
            // creator of this instance stored for that caseId.
            case 0: {
                // The Integer is read and discarded. A null second argument passes the cast on the
                // line above but throws NullPointerException here.
                integer.intValue();
                // Every branch derives its flags the same way. For example, stored 0 becomes 1 and
                // stored 3 stays 3 before W.r_2.Z.
                int $changed = W.r_2.Z(changedFlags | 1);
                ((ContestDetailActivity) receiver).renderFfuDocumentData((i0.o_2) composer1, (GetContestDetailResponse.FfuDocuments.Data) param, composer2, $changed);
                return unit;
            }
            case 1: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((ContestDetailActivity) receiver).renderResult((i0.o_2) composer1, (GetContestDetailResponse.Result) param, composer2, $changed);
                return unit;
            }
            case 2: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((ErecruitmentMonitoringIndexActivity) receiver).renderContent((i0.o_2) composer1, (ErecruitmentMonitoringIndexData) param, composer2, $changed);
                return unit;
            }
            // This is a static call, not a method on the receiver: composer1 goes first, the
            // stored response from receiver second, and the String param third.
            case 3: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ErecruitmentMonitoringSourceByDetailActivityKt.showDetailItem((i0.o_2) composer1, (ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse) receiver, (String) param, composer2, $changed);
                return unit;
            }
            // Cases 4 to 6 target FourBoxPlusDetailActivity; case 4 and case 21 both pass an
            // R8.i_2 unchanged.
            case 4: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((FourBoxPlusDetailActivity) receiver).PairRow((i0.o_2) composer1, (R8.i_2) param, composer2, $changed);
                return unit;
            }
            case 5: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((FourBoxPlusDetailActivity) receiver).ViewParamContent((i0.o_2) composer1, (FourBoxPlusDetailViewParam) param, composer2, $changed);
                return unit;
            }
            case 6: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((FourBoxPlusDetailActivity) receiver).MainContent((i0.o_2) composer1, (FourBoxPlusDetailState) param, composer2, $changed);
                return unit;
            }
            // composer1 must be a String here, so this case can only come from the receiver-first
            // constructor.
            case 7: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((FourBoxPlusIndexActivity) receiver).renderPopupInfoLayout((String) composer1, (String) param, composer2, $changed);
                return unit;
            }
            case 8: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((FourBoxPlusIndexActivity) receiver).renderBoxSummary((i0.o_2) composer1, (FourBoxPlusGetIndexResponse) param, composer2, $changed);
                return unit;
            }
            case 9: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((FourBoxPlusIndexActivity) receiver).renderInpipeSection((i0.o_2) composer1, (List) param, composer2, $changed);
                return unit;
            }
            case 10: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((FourBoxPlusIndexActivity) receiver).renderContent((i0.o_2) composer1, (FourBoxPlusIndexDataState.ShowData) param, composer2, $changed);
                return unit;
            }
            case 11: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((FourBoxPlusIndexActivity) receiver).renderSectionTitle((i0.o_2) composer1, (String) param, composer2, $changed);
                return unit;
            }
            // The List is raw, so a list of the wrong element type is only detected, if ever,
            // inside renderList.
            case 12: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((IncomeStatementActivity) receiver).renderList((i0.o_2) composer1, (List) param, composer2, $changed);
                return unit;
            }
            case 13: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((NewLeadDetailActivity) receiver).renderColumnList((i0.o_2) composer1, (LeadDetailListUIData.ColumnList) param, composer2, $changed);
                return unit;
            }
            case 14: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((NewLeadDetailActivity) receiver).renderCardItem((i0.o_2) composer1, (LeadDetailListUIData.ColumnList.CardItem) param, composer2, $changed);
                return unit;
            }
            case 15: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((NewLeadSummaryActivity) receiver).renderBasicInfoData((i0.o_2) composer1, (NewLeadSummaryState.LeadUIData.BasicInfoData) param, composer2, $changed);
                return unit;
            }
            // This is a static call, with the DataNasabah from receiver second and the e9.a_2 from
            // param third; receiver is not an activity in this case.
            case 16: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                PaymentActivityKt.contentPayment((i0.o_2) composer1, (DataNasabah) receiver, (e9.a_2) param, composer2, $changed);
                return unit;
            }
            case 17: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((PresalesActivityMonitoringAgentActivity) receiver).renderShowData((i0.o_2) composer1, (PresalesActivityMonitoringAgentDataState.ShowData) param, composer2, $changed);
                return unit;
            }
            // Both leading values are Strings, read from composer and param.
            case 18: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((PresalesActivityMonitoringAgentActivity) receiver).renderReview((String) composer1, (String) param, composer2, $changed);
                return unit;
            }
            case 19: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((PresalesActivityMonitoringIndexActivity) receiver).ComposeShowData((i0.o_2) composer1, (PresalesActivityMonitoringIndexDataState.ShowData) param, composer2, $changed);
                return unit;
            }
            case 20: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((PresalesActivityMonitoringIndexActivity) receiver).ComposeTypeCode((i0.o_2) composer1, (TypeCodeMonitoringUI) param, composer2, $changed);
                return unit;
            }
            case 21: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((PresalesActivityMonitoringIndexActivity) receiver).ComposeLabelValue((i0.o_2) composer1, (R8.i_2) param, composer2, $changed);
                return unit;
            }
            case 22: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((PresalesActivityMonitoringIndexActivity) receiver).ComposeMainContent((i0.o_2) composer1, (PresalesActivityMonitoringIndexState) param, composer2, $changed);
                return unit;
            }
            // The same String-pair shape as case 18, but aimed at
            // PresalesActivityMonitoringIndexActivity.
            case 23: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((PresalesActivityMonitoringIndexActivity) receiver).ComposeActionButton((String) composer1, (String) param, composer2, $changed);
                return unit;
            }

            case 24: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((PresalesActivityMonitoringIndexActivity) receiver).ComposeAttributeList((i0.o_2) composer1, (Attribute) param, composer2, $changed);
                return unit;
            }
            case 25: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                ((SalesMonitoringIndexActivity) receiver).showData((i0.o_2) composer1, (SalesMonitoringIndexData) param, composer2, $changed);
                return unit;
            }
            // getClass on the Integer throws on null just as intValue does elsewhere. The call
            // below takes the view model first and the TrackerUsecase second.
            case 26: {
                integer.getClass();
                int $changed = W.r_2.Z(changedFlags | 1);
                TrackerUsecase usecase = (TrackerUsecase) composer1;
                e9.c_2 function1 = (e9.c_2) param;
                AgentProfileDetailViewModel viewModel = (AgentProfileDetailViewModel) receiver;
                AgentProfileDetailScreenKt.AgentProfileDetailScreen(viewModel, usecase, function1, composer2, $changed);
                return unit;
            }

            // Here the i0.o_2 comes first and the view model second, the reverse of case 26's
            // view-model-first order.
            case 27: {
                integer.getClass();
                int $changed = W.r_2.Z(changedFlags | 1);
                i0.o_2 modifier = (i0.o_2) composer1;
                ChangePasswordUserViewModel viewModel = (ChangePasswordUserViewModel) receiver;
                e9.c_2 function1 = (e9.c_2) param;
                ChangePasswordUserScreenKt.ChangePasswordUserScreen(modifier, viewModel, function1, composer2, $changed);
                return unit;
            }

            // param must be an e9.e_2 in this case, whereas cases 26, 27 and the default cast it
            // to e9.c_2.
            case 28: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                i0.o_2 modifier = (i0.o_2) composer1;
                CustomGraphAddEditGraphViewModel viewModel = (CustomGraphAddEditGraphViewModel) receiver;
                e9.e_2 function2 = (e9.e_2) param;
                CustomGraphAddEditGraphScreenKt.CustomGraphAddEditGraphScreen(modifier, viewModel, function2, composer2, $changed);
                return unit;
            }
            // Reached for caseId 29 and above and for any negative value such as -1. An
            // out-of-range id therefore calls CustomGraphAddEditLineScreen instead of failing on
            // the switch.
            default: {
                integer.intValue();
                int $changed = W.r_2.Z(changedFlags | 1);
                i0.o_2 modifier = (i0.o_2) composer1;
                CustomGraphAddEditLineViewModel viewModel = (CustomGraphAddEditLineViewModel) receiver;
                e9.c_2 function1 = (e9.c_2) param;
                CustomGraphAddEditLineScreenKt.CustomGraphAddEditLineScreen(modifier, viewModel, function1, composer2, $changed);
                return unit;
            }
        }
    }

}
