/*
 * Abstract Android ViewModel for the income statement index: callers dispatch intents and
 * subscribe to an untyped observable.
 */
package com.welvotix.sequispro.android.incomestatement;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.core.Observable;

public abstract class IncomeStatementIndexViewModel extends ViewModel {

    public abstract Observable listen();

    public abstract void dispatch(IncomeStatementIndexIntent intent);
}
