/*
 * Validates each field of the sample form. It casts the incoming value to that field's type and
 * forwards it, with a fixed label and limits, to the view model's FieldVerifier, then returns that
 * verifier's String unchanged. Option fields go to validateOption, the amount to validateAmount,
 * the two text inputs to validateLength, and the date to validateDateRange.
 */
package com.welvotix.sequispro.android.ruby.sample.field;

import com.welvotix.sequispro.android.core.entity.Currency;
import com.welvotix.sequispro.android.ruby.core.field.FieldOption;
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifier;

import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import org.joda.time.LocalDate;

/**
 * A single class serves every sample field, and callbackType picks the field. value is the field
 * value and required is the required flag.
 */
public final class SampleFieldCallback implements Function2<Object, Boolean, String> {
    /**
     * Any value outside 0 to 6 falls to the default branch, which is the "Pick 2" option.
     */
    public final int callbackType;
    public final SampleFieldViewModel viewModel;

    public SampleFieldCallback(SampleFieldViewModel sampleFieldViewModel, int callbackType) {
        this.callbackType = callbackType;
        this.viewModel = sampleFieldViewModel;
    }

    @Override
    public final String invoke(Object value, Boolean required) {
        // callbackType selects which sample field is being validated.
        switch (this.callbackType) {
            // The option branches cast value to FieldOption, so a value of another type throws
            // ClassCastException, while null is passed through. In every branch, required is
            // unboxed and must not be null.
            case 0:
                FieldOption fieldOption = (FieldOption) value;
                boolean booleanValue = required.booleanValue();
                return this.viewModel.fieldVerifier.validateOption(fieldOption, "Single Select 1", booleanValue);
            case 1:
                FieldOption fieldOption2 = (FieldOption) value;
                boolean booleanValue2 = required.booleanValue();
                return this.viewModel.fieldVerifier.validateOption(fieldOption2, "Single Select 2", booleanValue2);
            case 2:
                String amountText = (String) value;
                boolean booleanValue3 = required.booleanValue();
                FieldVerifier fieldVerifier = this.viewModel.fieldVerifier;
                Double parsedAmount;
                double amount;
                // Null text, or text for which toDoubleOrNull yields null, is validated as an amount of
                // 0.0. The amount is always checked as IDR.
                if (amountText != null && (parsedAmount = StringsKt.toDoubleOrNull(amountText)) != null) {
                    amount = parsedAmount.doubleValue();
                } else {
                    amount = 0.0d;
                }
                return fieldVerifier.validateAmount(amount, booleanValue3, Currency.IDR);
            case 3:
                String input1Text = (String) value;
                boolean booleanValue4 = required.booleanValue();
                FieldVerifier fieldVerifier2 = this.viewModel.fieldVerifier;
                // Null text is replaced by the empty string before the check. The minimum passed
                // is 2, the maximum is 5, and numeric-only is false.
                return fieldVerifier2.validateLength(input1Text == null ? "" : input1Text, "Input 1", 2, 5, booleanValue4, false);
            case 4:
                String passwordText = (String) value;
                boolean booleanValue5 = required.booleanValue();
                FieldVerifier fieldVerifier3 = this.viewModel.fieldVerifier;
                // Uses the same limits as Input 1 (minimum 2, maximum 5, not numeric-only) under
                // the label "Input Password".
                return fieldVerifier3.validateLength(passwordText == null ? "" : passwordText, "Input Password", 2, 5, booleanValue5, false);
            case 5:
                LocalDate localDate = (LocalDate) value;
                // The unboxed flag is not passed on, because validateDateRange takes no required
                // flag. A null required still throws NullPointerException here.
                required.booleanValue();
                // The lower bound is day 1 of the current month. The upper bound is day 1 of the
                // month two ahead minus one day, which is the last day of next month. Because the
                // day is reset to 1 after plusMonths, the day clamping that plusMonths applies for
                // short months has no effect.
                return this.viewModel.fieldVerifier.validateDateRange(localDate, LocalDate.now().withDayOfMonth(1), LocalDate.now().plusMonths(2).withDayOfMonth(1).minusDays(1));
            case 6:
                FieldOption fieldOption3 = (FieldOption) value;
                boolean booleanValue6 = required.booleanValue();
                return this.viewModel.fieldVerifier.validateOption(fieldOption3, "Pick 1", booleanValue6);
            default:
                FieldOption fieldOption4 = (FieldOption) value;
                boolean booleanValue7 = required.booleanValue();
                return this.viewModel.fieldVerifier.validateOption(fieldOption4, "Pick 2", booleanValue7);
        }
    }
}
