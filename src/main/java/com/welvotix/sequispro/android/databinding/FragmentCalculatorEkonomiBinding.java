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
 * View binding of layout/fragment_calculator_ekonomi.xml.
 */
public final class FragmentCalculatorEkonomiBinding implements ViewBinding {
    public final ScrollView rootView;
    public final Toolbar toolbar;
    public final BoxedEditText nameInput;
    public final BoxedEditText ageInput;
    public final TextView ageError;
    public final BoxedEditText retirementAgeInput;
    public final TextView retirementAgeError;
    public final BoxedEditText monthlyIncomeInput;
    public final TextView monthlyIncomeError;
    public final BoxedEditText growthRateInput;
    public final TextView growthRateError;
    public final BoxedEditText depositInterestInput;
    public final TextView depositInterestError;
    public final BoxedEditText protectionYearsInput;
    public final TextView protectionYearsError;
    public final TextView initialCapitalResult;
    public final TextView incomeUntilRetirementResult;
    public final TextView incomeUntilRetirementPresentResult;
    public final TextView protectionValueResult;
    public final TextView protectionValuePresentResult;

    private FragmentCalculatorEkonomiBinding(ScrollView rootView, Toolbar toolbar, BoxedEditText nameInput, BoxedEditText ageInput, TextView ageError, BoxedEditText retirementAgeInput, TextView retirementAgeError, BoxedEditText monthlyIncomeInput, TextView monthlyIncomeError, BoxedEditText growthRateInput, TextView growthRateError, BoxedEditText depositInterestInput, TextView depositInterestError, BoxedEditText protectionYearsInput, TextView protectionYearsError, TextView initialCapitalResult, TextView incomeUntilRetirementResult, TextView incomeUntilRetirementPresentResult, TextView protectionValueResult, TextView protectionValuePresentResult) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.nameInput = nameInput;
        this.ageInput = ageInput;
        this.ageError = ageError;
        this.retirementAgeInput = retirementAgeInput;
        this.retirementAgeError = retirementAgeError;
        this.monthlyIncomeInput = monthlyIncomeInput;
        this.monthlyIncomeError = monthlyIncomeError;
        this.growthRateInput = growthRateInput;
        this.growthRateError = growthRateError;
        this.depositInterestInput = depositInterestInput;
        this.depositInterestError = depositInterestError;
        this.protectionYearsInput = protectionYearsInput;
        this.protectionYearsError = protectionYearsError;
        this.initialCapitalResult = initialCapitalResult;
        this.incomeUntilRetirementResult = incomeUntilRetirementResult;
        this.incomeUntilRetirementPresentResult = incomeUntilRetirementPresentResult;
        this.protectionValueResult = protectionValueResult;
        this.protectionValuePresentResult = protectionValuePresentResult;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentCalculatorEkonomiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_calculator_ekonomi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCalculatorEkonomiBinding bind(View view) {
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
        BoxedEditText monthlyIncomeInput = ViewBindings.findChildViewById(rootView, R.id.monthlyIncomeInput);
        if (monthlyIncomeInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.monthlyIncomeInput));
        }
        TextView monthlyIncomeError = ViewBindings.findChildViewById(rootView, R.id.monthlyIncomeError);
        if (monthlyIncomeError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.monthlyIncomeError));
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
        BoxedEditText protectionYearsInput = ViewBindings.findChildViewById(rootView, R.id.protectionYearsInput);
        if (protectionYearsInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.protectionYearsInput));
        }
        TextView protectionYearsError = ViewBindings.findChildViewById(rootView, R.id.protectionYearsError);
        if (protectionYearsError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.protectionYearsError));
        }
        TextView initialCapitalResult = ViewBindings.findChildViewById(rootView, R.id.initialCapitalResult);
        if (initialCapitalResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.initialCapitalResult));
        }
        TextView incomeUntilRetirementResult = ViewBindings.findChildViewById(rootView, R.id.incomeUntilRetirementResult);
        if (incomeUntilRetirementResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.incomeUntilRetirementResult));
        }
        TextView incomeUntilRetirementPresentResult = ViewBindings.findChildViewById(rootView, R.id.incomeUntilRetirementPresentResult);
        if (incomeUntilRetirementPresentResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.incomeUntilRetirementPresentResult));
        }
        TextView protectionValueResult = ViewBindings.findChildViewById(rootView, R.id.protectionValueResult);
        if (protectionValueResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.protectionValueResult));
        }
        TextView protectionValuePresentResult = ViewBindings.findChildViewById(rootView, R.id.protectionValuePresentResult);
        if (protectionValuePresentResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.protectionValuePresentResult));
        }
        return new FragmentCalculatorEkonomiBinding(rootView, toolbar, nameInput, ageInput, ageError, retirementAgeInput, retirementAgeError, monthlyIncomeInput, monthlyIncomeError, growthRateInput, growthRateError, depositInterestInput, depositInterestError, protectionYearsInput, protectionYearsError, initialCapitalResult, incomeUntilRetirementResult, incomeUntilRetirementPresentResult, protectionValueResult, protectionValuePresentResult);
    }
}
