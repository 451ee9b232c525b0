/*
 * Renders the content of one of thirty screens or dialogs, chosen by switchIndex and held as an
 * untyped target. invoke takes the composer from its first argument, casts target to the class
 * that the index names, and calls that class's content method with the stored flags. Callers must
 * pair each target with its index: nothing checks the pairing in advance, and a mismatch only
 * shows up when invoke runs, as a ClassCastException.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.aep.eventDetail.ChooseAttendOnlineOffileDialog;
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialog;
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.ChooseVideoAudioDialog;
import com.welvotix.sequispro.android.incomestatement.detail.IncomeStatementDetailActivity;
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailScreenKt;
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByDialog;

public final class ScreenRouteLambda implements e9.e_2 {
    public final int switchIndex;
    /**
     * Untyped so that one class can serve every screen. For cases 0 to 27 and the default it is
     * the receiver of the content method; for case 28 it is the e9.a_2 passed as an argument.
     */
    public final Object target;
    /**
     * Holds changedFlags. Every case forwards changedFlags | 1 through W.r_2.Z, so a stored 4
     * becomes 5 and a stored 5 stays 5.
     */
    public final int secondArg;

    /**
     * The constructor accepts any target with any switchIndex. For example, passing a
     * ForceUpdateActivity with index 3 is accepted here and only fails inside invoke, at the cast
     * to ErecruitmentMonitoringSourceByDetailActivity.
     */
    public ScreenRouteLambda(Object target, int changedFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.target = target;
        this.secondArg = changedFlags;
    }

    /**
     * A null changedArg throws on unboxing before any case runs. For cases 0 to 27 and the
     * default, the flags are passed first and the composer second; case 28 reverses that order.
     * Every case returns R8.q.a.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        R8.q unit = R8.q.a;
        Object target = this.target;
        int changedFlags = this.secondArg;
        int index = this.switchIndex;
        W.q composer = (W.q) composerArg;
        ((Integer) changedArg).intValue();
        // each case reads the target class's static field; the value is not used
        switch (index) {
            // Each activity case casts target to a different class and calls a differently named
            // method (DetailContent, Render, renderUI, renderUi, RenderUI, Content,
            // AddressContent, SummaryContent, RenderContent, renderContent, ComposeRenderUI).
            // Check the target class before renaming any of these methods.
            case 0:
                int contestDetailFlags = ContestDetailActivity.DEFAULT_FLAGS;
                ((ContestDetailActivity) target).DetailContent(W.r_2.Z(changedFlags | 1), composer);
                break;
            // Case 1 calls Render, not renderUI, so renaming methods across these activities must
            // be done per class.
            case 1:
                int contestListIndex = ContestListIndexActivity.INITIAL_INDEX;
                ((ContestListIndexActivity) target).Render(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 2:
                int erecruitmentIndexCode = ErecruitmentMonitoringIndexActivity.DEFAULT_CODE;
                ((ErecruitmentMonitoringIndexActivity) target).renderUI(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 3:
                int sourceByDetailIndex = ErecruitmentMonitoringSourceByDetailActivity.initialIndex;
                ((ErecruitmentMonitoringSourceByDetailActivity) target).renderUI(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 4:
                int assetListValue = EsubNewAssetListActivity.INITIAL_VALUE;
                ((EsubNewAssetListActivity) target).renderUI(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 5:
                int assetReviewState = EsubNewAssetReviewActivity.INITIAL_STATE;
                ((EsubNewAssetReviewActivity) target).Content(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 6:
                int photoReviewValue = EventPhotoReviewActivity.DEFAULT_VALUE;
                ((EventPhotoReviewActivity) target).Content(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 7:
                int findLeadRequestCode = FindLeadDetailActivity.defaultRequestCode;
                ((FindLeadDetailActivity) target).Content(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 8:
                int forceUpdateValue = ForceUpdateActivity.DEFAULT_VALUE;
                ((ForceUpdateActivity) target).renderContent(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 9:
                int fourBoxDetailFlag = FourBoxPlusDetailActivity.DEFAULT_FLAG;
                ((FourBoxPlusDetailActivity) target).RenderUI(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 10:
                int fourBoxIndexValue = FourBoxPlusIndexActivity.defaultValue;
                ((FourBoxPlusIndexActivity) target).renderUI(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 11:
                int incomeStatementIndex = IncomeStatementActivity.defaultIndex;
                ((IncomeStatementActivity) target).renderUI(W.r_2.Z(changedFlags | 1), composer);
                break;
            // Case 12 uses renderUi in lower camel form, while most of the neighbouring cases use
            // renderUI.
            case 12:
                int leaderboardPlaceholder = LeaderboardIndexActivity.placeholderInt;
                ((LeaderboardIndexActivity) target).renderUi(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 13:
                int leadAddressPlaceholder = NewLeadAddressActivity.placeholder;
                ((NewLeadAddressActivity) target).AddressContent(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 14:
                int leadBasicInfoIndex = NewLeadBasicInfoActivity.defaultIndex;
                ((NewLeadBasicInfoActivity) target).renderUI(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 15:
                int leadDetailCode = NewLeadDetailActivity.DEFAULT_CODE;
                ((NewLeadDetailActivity) target).renderUI(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 16:
                int leadSelfDataFlags = NewLeadSelfDataActivity.defaultFlags;
                ((NewLeadSelfDataActivity) target).renderUI(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 17:
                int leadSummaryFlags = NewLeadSummaryActivity.SUMMARY_FLAGS;
                ((NewLeadSummaryActivity) target).SummaryContent(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 18:
                int leadWorkIndex = NewLeadWorkActivity.DEFAULT_INDEX;
                ((NewLeadWorkActivity) target).renderUI(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 19:
                int mainRequestCode = NewMainActivity.DEFAULT_REQUEST_CODE;
                ((NewMainActivity) target).RenderContent(W.r_2.Z(changedFlags | 1), composer);
                break;
            // Case 20 reads PaymentActivity.Companion instead of an int constant before calling
            // renderUI on the PaymentActivity target.
            case 20:
                PaymentActivity.Companion paymentCompanion = PaymentActivity.Companion;
                ((PaymentActivity) target).renderUI(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 21:
                int agentFlags = PresalesActivityMonitoringAgentActivity.defaultFlags;
                ((PresalesActivityMonitoringAgentActivity) target).renderContent(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 22:
                int presalesIndexValue = PresalesActivityMonitoringIndexActivity.DEFAULT_VALUE;
                ((PresalesActivityMonitoringIndexActivity) target).ComposeRenderUI(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 23:
                int salesMonitoringFlag = SalesMonitoringIndexActivity.DEFAULT_FLAG;
                ((SalesMonitoringIndexActivity) target).renderUI(W.r_2.Z(changedFlags | 1), composer);
                break;
            // Cases 24 to 26 target dialog classes instead of activities and call their content
            // method directly, with no static field read first.
            case 24:
                ((ChooseAttendOnlineOffileDialog) target).DialogContent(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 25:
                ((AdvanceChooseSearchDialog) target).RenderContent(W.r_2.Z(changedFlags | 1), composer);
                break;
            case 26:
                ((ChooseVideoAudioDialog) target).composeContent(W.r_2.Z(changedFlags | 1), composer);
                break;
            // Case 27 reads the IncomeStatementDetailActivity Companion and then calls renderUi on
            // the target.
            case 27:
                IncomeStatementDetailActivity.Companion incomeDetailCompanion = IncomeStatementDetailActivity.Companion;
                ((IncomeStatementDetailActivity) target).renderUi(W.r_2.Z(changedFlags | 1), composer);
                break;
            // Here target is not a receiver but the e9.a_2 argument to the static
            // ErecruitmentDetailScreenKt.AssignSuccessDialog, which takes the composer before the
            // flags.
            case 28:
                ErecruitmentDetailScreenKt.AssignSuccessDialog((e9.a_2) target, composer, W.r_2.Z(changedFlags | 1));
                break;
            // Reached for index 29 and for any value above 28 or below 0; target must then be a
            // PresalesActivityMonitoringIndexSortByDialog.
            default:
                ((PresalesActivityMonitoringIndexSortByDialog) target).renderContent(W.r_2.Z(changedFlags | 1), composer);
                break;
        }
        return unit;
    }
}
