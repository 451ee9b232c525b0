/*
 * Abstract Android ViewModel for the income statement detail screen: it takes intents through
 * dispatch and emits typed states through listen.
 */
package com.welvotix.sequispro.android.incomestatement.detail;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.core.Observable;

public abstract class IncomeStatementDetailViewModel extends ViewModel {
    public abstract Observable<IncomeStatementDetailState> listen();

    public abstract void dispatch(IncomeStatementDetailIntent intent);
}
