/*
 * Routes between two single-investment forms. The activity reads a parcel, launches either the
 * pass form or the investment fund screen, and passes results to
 * SIInvestmentPassFormResultListener. The two launchers are registered in the constructor, before
 * onCreate. Which screen opens depends on the parcel's startPassForm flag, and each screen gets
 * its own parcel type built from the same fields.
 */
package com.welvotix.sequispro.android;

import android.content.Intent;
import android.os.Bundle;

import com.welvotix.sequispro.android.core.base.BaseActivity;
import com.welvotix.sequispro.android.core.entity.SIFormData;
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse;
import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundBundle;
import com.welvotix.sequispro.android.si.sipassform.SIPassFormParcelData;

public final class SIInvestmentPassFormSwitcherActivity extends BaseActivity {
    /**
     * Receives results through the listener created with code 1.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> investmentFundLauncher;
    /**
     * Stays null when the intent lacks "parcel_data" or the parcel cannot be read.
     */
    public SIInvestmentPassFormSwitcherParcelData parcelData;
    /**
     * Receives results through the listener created with code 0.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> passFormLauncher;
    /**
     * Set to 0 in the static block and not read by the code here.
     */
    public static final int defaultFlow;

    static {
        defaultFlow = 0;
    }

    /**
     * Registering in the constructor meets the Activity Result API rule that
     * registerForActivityResult runs before the activity is started. Moving registration into a
     * later callback would throw.
     */
    public SIInvestmentPassFormSwitcherActivity() {
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult passFormContract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
        passFormLauncher = registerForActivityResult(passFormContract, new SIInvestmentPassFormResultListener(this, 0));
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult investmentFundContract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
        investmentFundLauncher = registerForActivityResult(investmentFundContract, new SIInvestmentPassFormResultListener(this, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // With no intent or no parcel, onCreate launches nothing and this activity stays as it is.
        if (intent == null || !intent.hasExtra("parcel_data")) {
            return;
        }
        parcelData = (SIInvestmentPassFormSwitcherParcelData) intent.getParcelableExtra("parcel_data");
        SIInvestmentPassFormSwitcherParcelData parcelData = this.parcelData;
        // A present key holding null or another type also leaves parcelData null and stops here.
        if (parcelData == null) {
            return;
        }
        boolean isStartPassForm = parcelData.getStartPassForm();
        SIPlanResponse siPlanResponse = parcelData.getSiPlanResponse();
        SIFormData.SIPolicyHolder siPolicyHolder = parcelData.getSiPolicyHolder();
        SIFormData.SIPassForm siPassForm = parcelData.getSiPassForm();
        // true opens the pass form, and false opens the investment fund list.
        if (isStartPassForm) {
            Intent passFormIntent = new Intent(this, SIPassFormActivity.class);
            // SIPassFormParcelData takes the pass form, then the policy holder, then the plan
            // response. It does not take the fund list.
            passFormIntent.putExtra("parcel_data", new SIPassFormParcelData(siPassForm, siPolicyHolder, siPlanResponse));
            passFormLauncher.launch(passFormIntent);
        } else {
            // SIInvestmentFundBundle takes a different order: pass form, fund list, plan response,
            // policy holder.
            SIInvestmentFundBundle investmentFundBundle = new SIInvestmentFundBundle(siPassForm, parcelData.getListSIInvestmentFund(), siPlanResponse, siPolicyHolder);
            Intent investmentFundIntent = new Intent(this, SIInvestmentFundActivity.class);
            investmentFundIntent.putExtra("parcel_data", investmentFundBundle);
            investmentFundLauncher.launch(investmentFundIntent);
        }
    }
}
