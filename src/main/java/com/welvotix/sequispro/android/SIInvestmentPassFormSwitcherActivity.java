package com.welvotix.sequispro.android;

import android.content.Intent;
import android.os.Bundle;

import com.welvotix.sequispro.android.core.base.BaseActivity;
import com.welvotix.sequispro.android.core.entity.SIFormData;
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse;
import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundBundle;
import com.welvotix.sequispro.android.si.sipassform.SIPassFormParcelData;

/**
 * Forwards parcel_data to either SIPassFormActivity or SIInvestmentFundActivity. Their results
 * arrive at SIInvestmentPassFormResultListener with index 0 or 1.
 */
public final class SIInvestmentPassFormSwitcherActivity extends BaseActivity {
    public final androidx.activity.result.ActivityResultLauncher<Intent> investmentFundLauncher;
    public SIInvestmentPassFormSwitcherParcelData parcelData;
    public final androidx.activity.result.ActivityResultLauncher<Intent> passFormLauncher;
    /**
     * This value is always 0 and is not read in this class.
     */
    public static final int defaultFlow;

    static {
        defaultFlow = 0;
    }

    public SIInvestmentPassFormSwitcherActivity() {
        // AndroidX requires registerForActivityResult before the activity is started, so both
        // launchers are registered in the constructor.
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult contract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
        passFormLauncher = registerForActivityResult(contract, new SIInvestmentPassFormResultListener(this, 0));
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult contract2 = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
        investmentFundLauncher = registerForActivityResult(contract2, new SIInvestmentPassFormResultListener(this, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Without a usable parcel_data, nothing is launched and finish() is not called, so the
        // activity stays on screen empty.
        if (intent == null || !intent.hasExtra("parcel_data")) {
            return;
        }
        parcelData = (SIInvestmentPassFormSwitcherParcelData) intent.getParcelableExtra("parcel_data");
        SIInvestmentPassFormSwitcherParcelData parcelData = this.parcelData;
        if (parcelData == null) {
            return;
        }
        boolean zIsStartPassForm = parcelData.getStartPassForm();
        SIPlanResponse sIPlanResponse = parcelData.getSiPlanResponse();
        SIFormData.SIPolicyHolder siPolicyHolder = parcelData.getSiPolicyHolder();
        SIFormData.SIPassForm sIPassForm = parcelData.getSiPassForm();
        // When startPassForm is true, the pass form gets three fields. Otherwise the investment
        // fund screen also gets listSIInvestmentFund.
        if (zIsStartPassForm) {
            Intent intent2 = new Intent(this, SIPassFormActivity.class);
            intent2.putExtra("parcel_data", new SIPassFormParcelData(sIPassForm, siPolicyHolder, sIPlanResponse));
            passFormLauncher.launch(intent2);
        } else {
            SIInvestmentFundBundle sIInvestmentFundBundle = new SIInvestmentFundBundle(sIPassForm, parcelData.getListSIInvestmentFund(), sIPlanResponse, siPolicyHolder);
            Intent intent3 = new Intent(this, SIInvestmentFundActivity.class);
            intent3.putExtra("parcel_data", sIInvestmentFundBundle);
            investmentFundLauncher.launch(intent3);
        }
    }
}
