/*
 * Bundles many small no-argument actions into one class: the constructor stores a receiver and a
 * variant number, and invoke() switches on that number to choose how to cast the receiver and what
 * to do with it. Some branches inflate a view binding from the cast activity, and many pass the
 * cast activity to R9.c_2.H and return its result. Variant 1 opens the create-sales screen through
 * the activity's result launcher, and variant 24 sends a reload to a view model. Each branch casts
 * the receiver to the type it expects, so a receiver of the wrong type for its variant throws
 * ClassCastException when invoked.
 */
package com.welvotix.sequispro.android;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.welvotix.sequispro.android.core.base.BaseActivity;
import com.welvotix.sequispro.android.databinding.ActivityAepBinding;
import com.welvotix.sequispro.android.databinding.ActivityCalculatorBinding;
import com.welvotix.sequispro.android.databinding.ActivityErecruitmentBinding;
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailIntent;
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailParcelData;
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailViewModel;
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListState;

/**
 * Implements the parameterless invoke() of e9.a_2; both fields are final, so one instance keeps
 * the same receiver and branch for its whole life.
 */
public final class ActivityActionLambda implements e9.a_2 {
    /**
     * Selects the branch in invoke(); values 0 to 28 each have their own case, and every other
     * value, negatives included, runs the default branch, which expects an ExMonRegionActivity.
     */
    public final int variant;

    /**
     * Typed as Object so one class can serve activities of many types; the cast happens inside
     * each branch at invoke time.
     */
    public final Object receiver;

    public ActivityActionLambda(Object receiver, int variant) {
        this.variant = variant;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        // Returned by the branches that run only for their side effect and have no value to
        // produce.
        R8.q unit = R8.q.a;
        Object receiver = this.receiver;
        switch (this.variant) {
            case 0:
                // Builds a new AEP binding on every call, using a LayoutInflater taken from the
                // activity as context.
                return ActivityAepBinding.inflate(LayoutInflater.from((AEPActivity) receiver));
            case 1:
                // The receiver here is the generateContext helper object, and the activity is read
                // from its field so the intent can be built from that activity and launched
                // through it.
                ActDetailActivity actDetailActivity = ((ActDetailActivity$generateContext$1) receiver).activity;
                Intent intent = new Intent(actDetailActivity, CreateSalesActivity.class);
                // The act id travels under the key "createsalesActivity_id"; whatever reads the
                // extra needs the same key string.
                intent.putExtra("createsalesActivity_id", actDetailActivity.actId);
                // Launching through the activity's resultLauncher, not startActivity, routes the
                // opened screen's result to the callback that launcher was registered with.
                actDetailActivity.resultLauncher.launch(intent);
                return unit;
            case 2:
                return ActivityCalculatorBinding.inflate(LayoutInflater.from((CalculatorActivity) receiver));
            case 3:
                int createCode = CreateEFLKActivity.DEFAULT_CODE;
                // Variants 3 to 22 and 26 to 29 share one shape: the receiver is cast to the
                // activity named in the case and passed to R9.c_2.H, and that result is returned
                // as is.
                return R9.c_2.H((CreateEFLKActivity) receiver);
            case 4:
                int addressIndex = EFLKAddressActivity.initialIndex;
                return R9.c_2.H((EFLKAddressActivity) receiver);
            case 5:
                int attachmentIndex = EFLKAttachmentActivity.initialIndex;
                return R9.c_2.H((EFLKAttachmentActivity) receiver);
            case 6:
                int bankFlag = EFLKBankActivity.DEFAULT_FLAG;
                return R9.c_2.H((EFLKBankActivity) receiver);
            case 7:
                EFLKChoosePositionActivity.Companion choosePositionCompanion = EFLKChoosePositionActivity.Companion;
                return R9.c_2.H((EFLKChoosePositionActivity) receiver);
            case 8:
                int contactCode = EFLKContactActivity.INITIAL_CODE;
                return R9.c_2.H((EFLKContactActivity) receiver);
            case 9:
                EFLKCreateAddressActivity.Companion createAddressCompanion = EFLKCreateAddressActivity.Companion;
                return R9.c_2.H((EFLKCreateAddressActivity) receiver);
            case 10:
                EFLKCreateBankActivity.Companion createBankCompanion = EFLKCreateBankActivity.Companion;
                return R9.c_2.H((EFLKCreateBankActivity) receiver);
            case 11:
                EFLKCreateContactActivity.Companion createContactCompanion = EFLKCreateContactActivity.Companion;
                return R9.c_2.H((EFLKCreateContactActivity) receiver);
            case 12:
                EFLKCreateFamilyActivity.Companion createFamilyCompanion = EFLKCreateFamilyActivity.Companion;
                return R9.c_2.H((EFLKCreateFamilyActivity) receiver);
            case 13:
                EFLKCreateIdentityActivity.Companion createIdentityCompanion = EFLKCreateIdentityActivity.Companion;
                return R9.c_2.H((EFLKCreateIdentityActivity) receiver);
            case 14:
                EFLKCreateWorkActivity.Companion createWorkCompanion = EFLKCreateWorkActivity.Companion;
                return R9.c_2.H((EFLKCreateWorkActivity) receiver);
            case 15:
                int familyValue = EFLKFamilyActivity.defaultValue;
                return R9.c_2.H((EFLKFamilyActivity) receiver);
            case 16:
                int generalInfoValue = EFLKGeneralInfoActivity.defaultValue;
                return R9.c_2.H((EFLKGeneralInfoActivity) receiver);
            case 17:
                EFLKHistoryActivity.Companion historyCompanion = EFLKHistoryActivity.Companion;
                return R9.c_2.H((EFLKHistoryActivity) receiver);
            case 18:
                int identityIndex = EFLKIdentityActivity.DEFAULT_INDEX;
                return R9.c_2.H((EFLKIdentityActivity) receiver);
            case 19:
                int eflkIndex = EFLKIndexActivity.DEFAULT_INDEX;
                return R9.c_2.H((EFLKIndexActivity) receiver);
            case 20:
                int otherIndex = EFLKOtherActivity.DEFAULT_INDEX;
                return R9.c_2.H((EFLKOtherActivity) receiver);
            case 21:
                EFLKResendEmailActivity.Companion resendEmailCompanion = EFLKResendEmailActivity.Companion;
                return R9.c_2.H((EFLKResendEmailActivity) receiver);
            case 22:
                int workIndex = EFLKWorkActivity.defaultIndex;
                return R9.c_2.H((EFLKWorkActivity) receiver);
            case 23:
                ERecruitmentActivity.Companion erecruitmentCompanion = ERecruitmentActivity.Companion;
                // Inflates with no parent and attachToRoot false, so the detached root is returned
                // and the binding is assembled by hand below.
                View inflate3 = LayoutInflater.from((ERecruitmentActivity) receiver).inflate(R.layout.activity_erecruitment, null, false);
                int erecruitmentNavHostId = R.id.nav_host_fragment;
                // Looks up the nav host container inside the inflated root by id; null means the
                // layout has no view with that id.
                FragmentContainerView fragmentContainerView2 = (FragmentContainerView) R9.c_2.q(inflate3, R.id.nav_host_fragment);
                if (fragmentContainerView2 != null) {
                    // The root is cast to ConstraintLayout, so the layout's top element has to be
                    // one or this cast throws.
                    return new ActivityErecruitmentBinding((ConstraintLayout) inflate3, fragmentContainerView2);
                }
                // Fails at once, with the full resource name of nav_host_fragment in the message,
                // instead of returning a binding whose container is null.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(erecruitmentNavHostId)));
            case 24:
                // Reloads the source detail screen with its stored parcel data
                BaseActivity baseActivity = (BaseActivity) receiver;
                // Any other BaseActivity passes the cast but is ignored, so the branch does
                // nothing and still returns R8.q.a.
                if (baseActivity instanceof ErecruitmentMonitoringSourceByDetailActivity) {
                    ErecruitmentMonitoringSourceByDetailActivity erecruitmentMonitoringSourceByDetailActivity = (ErecruitmentMonitoringSourceByDetailActivity) baseActivity;
                    ErecruitmentMonitoringSourceByDetailParcelData parcelData = erecruitmentMonitoringSourceByDetailActivity.parcelData;
                    // A null parcelData skips the dispatch, so no reload intent is sent until the
                    // activity holds that data.
                    if (parcelData != null) {
                        ((ErecruitmentMonitoringSourceByDetailViewModel) ((R8.f_2) erecruitmentMonitoringSourceByDetailActivity.viewModel).getValue()).dispatch(new ErecruitmentMonitoringSourceByDetailIntent.Reload(parcelData.source, parcelData.primaryList, parcelData.secondaryList, parcelData.date));
                    }
                }
                return unit;
            case 25:
                // Reads the state holder's value at call time, so the caller gets the current
                // listUploadingUniqueId rather than the one present when this action was built.
                return ((EsubNewAssetListState) ((EsubNewAssetListActivity) receiver).state.getValue()).listUploadingUniqueId;
            case 26:
                ExMonBranchActivity.Companion branchCompanion = ExMonBranchActivity.Companion;
                return R9.c_2.H((ExMonBranchActivity) receiver);
            case 27:
                int exMonPosition = ExMonIndexActivity.DEFAULT_POSITION;
                return R9.c_2.H((ExMonIndexActivity) receiver);
            case 28:
                int productIndex = ExMonProductActivity.INITIAL_INDEX;
                return R9.c_2.H((ExMonProductActivity) receiver);
            default:
                int regionResult = ExMonRegionActivity.RESULT_NONE;
                // Reached for variant 29 and for any unlisted value.
                return R9.c_2.H((ExMonRegionActivity) receiver);
        }
    }
}
