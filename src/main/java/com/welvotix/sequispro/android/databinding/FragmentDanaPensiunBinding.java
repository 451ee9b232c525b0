package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvotix.sequispro.android.R;
import com.welvotix.sequispro.android.calculator.widget.BoxedEditText;

/**
 * View binding of layout/fragment_dana_pensiun.xml.
 */
public final class FragmentDanaPensiunBinding implements ViewBinding {
    public final ScrollView rootView;
    public final Toolbar toolbar;
    public final BoxedEditText nameInput;
    public final BoxedEditText ageInput;
    public final TextView ageError;
    public final BoxedEditText retirementAgeInput;
    public final TextView retirementAgeError;
    public final BoxedEditText retirementDurationInput;
    public final TextView retirementDurationError;
    public final BoxedEditText monthlyIncomeInput;
    public final TextView monthlyIncomeError;
    public final TextView periodeLabel;
    public final BoxedEditText periodeInput;
    public final View periodeClickArea;
    public final BoxedEditText replacementRatioInput;
    public final TextView replacementRatioError;
    public final BoxedEditText growthRateInput;
    public final TextView growthRateError;
    public final BoxedEditText depositInterestInput;
    public final TextView depositInterestError;
    public final BoxedEditText inflationInput;
    public final TextView inflationError;
    public final BoxedEditText totalAssetInput;
    public final TextView totalAssetError;
    public final BoxedEditText avgInvestmentReturnInput;
    public final TextView avgInvestmentReturnError;
    public final BoxedEditText investmentInterestInput;
    public final TextView investmentInterestError;
    public final TextView totalPeriodicBenefitResult;
    public final TextView totalEndOfServiceBenefitResult;
    public final TextView totalPensionBenefitResult;
    public final TextView accumulatedPensionFundResult;
    public final TextView pensionAmountResult;
    public final TextView pensionAmountPercentResult;
    public final TextView pensionFrequencyResult;

    private FragmentDanaPensiunBinding(ScrollView rootView, Toolbar toolbar, BoxedEditText nameInput, BoxedEditText ageInput, TextView ageError, BoxedEditText retirementAgeInput, TextView retirementAgeError, BoxedEditText retirementDurationInput, TextView retirementDurationError, BoxedEditText monthlyIncomeInput, TextView monthlyIncomeError, TextView periodeLabel, BoxedEditText periodeInput, View periodeClickArea, BoxedEditText replacementRatioInput, TextView replacementRatioError, BoxedEditText growthRateInput, TextView growthRateError, BoxedEditText depositInterestInput, TextView depositInterestError, BoxedEditText inflationInput, TextView inflationError, BoxedEditText totalAssetInput, TextView totalAssetError, BoxedEditText avgInvestmentReturnInput, TextView avgInvestmentReturnError, BoxedEditText investmentInterestInput, TextView investmentInterestError, TextView totalPeriodicBenefitResult, TextView totalEndOfServiceBenefitResult, TextView totalPensionBenefitResult, TextView accumulatedPensionFundResult, TextView pensionAmountResult, TextView pensionAmountPercentResult, TextView pensionFrequencyResult) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.nameInput = nameInput;
        this.ageInput = ageInput;
        this.ageError = ageError;
        this.retirementAgeInput = retirementAgeInput;
        this.retirementAgeError = retirementAgeError;
        this.retirementDurationInput = retirementDurationInput;
        this.retirementDurationError = retirementDurationError;
        this.monthlyIncomeInput = monthlyIncomeInput;
        this.monthlyIncomeError = monthlyIncomeError;
        this.periodeLabel = periodeLabel;
        this.periodeInput = periodeInput;
        this.periodeClickArea = periodeClickArea;
        this.replacementRatioInput = replacementRatioInput;
        this.replacementRatioError = replacementRatioError;
        this.growthRateInput = growthRateInput;
        this.growthRateError = growthRateError;
        this.depositInterestInput = depositInterestInput;
        this.depositInterestError = depositInterestError;
        this.inflationInput = inflationInput;
        this.inflationError = inflationError;
        this.totalAssetInput = totalAssetInput;
        this.totalAssetError = totalAssetError;
        this.avgInvestmentReturnInput = avgInvestmentReturnInput;
        this.avgInvestmentReturnError = avgInvestmentReturnError;
        this.investmentInterestInput = investmentInterestInput;
        this.investmentInterestError = investmentInterestError;
        this.totalPeriodicBenefitResult = totalPeriodicBenefitResult;
        this.totalEndOfServiceBenefitResult = totalEndOfServiceBenefitResult;
        this.totalPensionBenefitResult = totalPensionBenefitResult;
        this.accumulatedPensionFundResult = accumulatedPensionFundResult;
        this.pensionAmountResult = pensionAmountResult;
        this.pensionAmountPercentResult = pensionAmountPercentResult;
        this.pensionFrequencyResult = pensionFrequencyResult;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentDanaPensiunBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dana_pensiun, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDanaPensiunBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDanaPensiunBinding bind(View view) {
        ScrollView rootView = (ScrollView) view;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        BoxedEditText nameInput = ViewBindings.findChildViewById(rootView, R.id.nameInput);
        if (nameInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nameInput));
        }
        BoxedEditText ageInput = ViewBindings.findChildViewById(rootView, R.id.ageInput);
        if (ageInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ageInput));
        }
        TextView ageError = ViewBindings.findChildViewById(rootView, R.id.ageError);
        if (ageError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ageError));
        }
        BoxedEditText retirementAgeInput = ViewBindings.findChildViewById(rootView, R.id.retirementAgeInput);
        if (retirementAgeInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.retirementAgeInput));
        }
        TextView retirementAgeError = ViewBindings.findChildViewById(rootView, R.id.retirementAgeError);
        if (retirementAgeError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.retirementAgeError));
        }
        BoxedEditText retirementDurationInput = ViewBindings.findChildViewById(rootView, R.id.retirementDurationInput);
        if (retirementDurationInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.retirementDurationInput));
        }
        TextView retirementDurationError = ViewBindings.findChildViewById(rootView, R.id.retirementDurationError);
        if (retirementDurationError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.retirementDurationError));
        }
        BoxedEditText monthlyIncomeInput = ViewBindings.findChildViewById(rootView, R.id.monthlyIncomeInput);
        if (monthlyIncomeInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.monthlyIncomeInput));
        }
        TextView monthlyIncomeError = ViewBindings.findChildViewById(rootView, R.id.monthlyIncomeError);
        if (monthlyIncomeError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.monthlyIncomeError));
        }
        TextView periodeLabel = ViewBindings.findChildViewById(rootView, R.id.periodeLabel);
        if (periodeLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.periodeLabel));
        }
        BoxedEditText periodeInput = ViewBindings.findChildViewById(rootView, R.id.periodeInput);
        if (periodeInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.periodeInput));
        }
        View periodeClickArea = ViewBindings.findChildViewById(rootView, R.id.periodeClickArea);
        if (periodeClickArea == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.periodeClickArea));
        }
        BoxedEditText replacementRatioInput = ViewBindings.findChildViewById(rootView, R.id.replacementRatioInput);
        if (replacementRatioInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.replacementRatioInput));
        }
        TextView replacementRatioError = ViewBindings.findChildViewById(rootView, R.id.replacementRatioError);
        if (replacementRatioError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.replacementRatioError));
        }
        BoxedEditText growthRateInput = ViewBindings.findChildViewById(rootView, R.id.growthRateInput);
        if (growthRateInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.growthRateInput));
        }
        TextView growthRateError = ViewBindings.findChildViewById(rootView, R.id.growthRateError);
        if (growthRateError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.growthRateError));
        }
        BoxedEditText depositInterestInput = ViewBindings.findChildViewById(rootView, R.id.depositInterestInput);
        if (depositInterestInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.depositInterestInput));
        }
        TextView depositInterestError = ViewBindings.findChildViewById(rootView, R.id.depositInterestError);
        if (depositInterestError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.depositInterestError));
        }
        BoxedEditText inflationInput = ViewBindings.findChildViewById(rootView, R.id.inflationInput);
        if (inflationInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.inflationInput));
        }
        TextView inflationError = ViewBindings.findChildViewById(rootView, R.id.inflationError);
        if (inflationError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.inflationError));
        }
        BoxedEditText totalAssetInput = ViewBindings.findChildViewById(rootView, R.id.totalAssetInput);
        if (totalAssetInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalAssetInput));
        }
        TextView totalAssetError = ViewBindings.findChildViewById(rootView, R.id.totalAssetError);
        if (totalAssetError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalAssetError));
        }
        BoxedEditText avgInvestmentReturnInput = ViewBindings.findChildViewById(rootView, R.id.avgInvestmentReturnInput);
        if (avgInvestmentReturnInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.avgInvestmentReturnInput));
        }
        TextView avgInvestmentReturnError = ViewBindings.findChildViewById(rootView, R.id.avgInvestmentReturnError);
        if (avgInvestmentReturnError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.avgInvestmentReturnError));
        }
        BoxedEditText investmentInterestInput = ViewBindings.findChildViewById(rootView, R.id.investmentInterestInput);
        if (investmentInterestInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.investmentInterestInput));
        }
        TextView investmentInterestError = ViewBindings.findChildViewById(rootView, R.id.investmentInterestError);
        if (investmentInterestError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.investmentInterestError));
        }
        TextView totalPeriodicBenefitResult = ViewBindings.findChildViewById(rootView, R.id.totalPeriodicBenefitResult);
        if (totalPeriodicBenefitResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalPeriodicBenefitResult));
        }
        TextView totalEndOfServiceBenefitResult = ViewBindings.findChildViewById(rootView, R.id.totalEndOfServiceBenefitResult);
        if (totalEndOfServiceBenefitResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalEndOfServiceBenefitResult));
        }
        TextView totalPensionBenefitResult = ViewBindings.findChildViewById(rootView, R.id.totalPensionBenefitResult);
        if (totalPensionBenefitResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalPensionBenefitResult));
        }
        TextView accumulatedPensionFundResult = ViewBindings.findChildViewById(rootView, R.id.accumulatedPensionFundResult);
        if (accumulatedPensionFundResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.accumulatedPensionFundResult));
        }
        TextView pensionAmountResult = ViewBindings.findChildViewById(rootView, R.id.pensionAmountResult);
        if (pensionAmountResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pensionAmountResult));
        }
        TextView pensionAmountPercentResult = ViewBindings.findChildViewById(rootView, R.id.pensionAmountPercentResult);
        if (pensionAmountPercentResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pensionAmountPercentResult));
        }
        TextView pensionFrequencyResult = ViewBindings.findChildViewById(rootView, R.id.pensionFrequencyResult);
        if (pensionFrequencyResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pensionFrequencyResult));
        }
        return new FragmentDanaPensiunBinding(rootView, toolbar, nameInput, ageInput, ageError, retirementAgeInput, retirementAgeError, retirementDurationInput, retirementDurationError, monthlyIncomeInput, monthlyIncomeError, periodeLabel, periodeInput, periodeClickArea, replacementRatioInput, replacementRatioError, growthRateInput, growthRateError, depositInterestInput, depositInterestError, inflationInput, inflationError, totalAssetInput, totalAssetError, avgInvestmentReturnInput, avgInvestmentReturnError, investmentInterestInput, investmentInterestError, totalPeriodicBenefitResult, totalEndOfServiceBenefitResult, totalPensionBenefitResult, accumulatedPensionFundResult, pensionAmountResult, pensionAmountPercentResult, pensionFrequencyResult);
    }
}
