/*
 * Checks a Joda LocalDate with the view model's verifyDateRange, passing a resource label, the
 * showError flag and the minDate and maxDate fixed at construction.
 */
package com.welvotix.sequispro.android.newlead.selfdata;

import kotlin.jvm.functions.Function2;

import org.joda.time.LocalDate;

public final class DateRangeValidator implements Function2 {
    public final NewLeadSelfDataViewModelImpl viewModel;
    /**
     * Both dates are final, so one validator applies the same range to every later call.
     */
    public final LocalDate minDate;
    public final LocalDate maxDate;

    public DateRangeValidator(NewLeadSelfDataViewModelImpl viewModel, LocalDate minDate, LocalDate maxDate) {
        this.viewModel = viewModel;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    @Override
    public final Object invoke(Object propValue, Object showErrorValue) {
        // The date goes to verifyDateRange as is, possibly null; only the Boolean unboxing throws
        // on null here.
        LocalDate prop = (LocalDate) propValue;
        boolean showError = ((Boolean) showErrorValue).booleanValue();
        NewLeadSelfDataViewModelImpl viewModel = this.viewModel;
        return viewModel.formVerifierUsecase.verifyDateRange(prop, viewModel.resourceUsecase.getString(2132017397), showError, this.minDate, this.maxDate);
    }
}
