/*
 * A reload callback shared by two detail view models. invoke casts the stored BaseViewModel to the
 * type its kind expects, then passes that view model's viewModelScope to E_2.w with a new reload
 * block bound to it. Kind 0 expects an ErecruitmentDetailPickAgentViewModel, and every other kind
 * expects an ErecruitmentDetailViewModel.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

import androidx.lifecycle.ViewModelKt;

import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.delay.E_2;

public final class ReloadAction implements Function0 {
    public final int kind;
    public final BaseViewModel viewModel;

    public ReloadAction(BaseViewModel baseViewModel, int i) {
        this.kind = i;
        this.viewModel = baseViewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Throws ClassCastException if the stored view model does not match the type that
                // kind 0 expects.
                ErecruitmentDetailPickAgentViewModel erecruitmentDetailPickAgentViewModel = (ErecruitmentDetailPickAgentViewModel) this.viewModel;
                E_2.w(ViewModelKt.getViewModelScope(erecruitmentDetailPickAgentViewModel), null, null, new ErecruitmentDetailPickAgentViewModel$reload$1(erecruitmentDetailPickAgentViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                ErecruitmentDetailViewModel erecruitmentDetailViewModel = (ErecruitmentDetailViewModel) this.viewModel;
                // getClass throws NullPointerException at this point if no view model was stored,
                // before the scope is looked up.
                erecruitmentDetailViewModel.getClass();
                E_2.w(ViewModelKt.getViewModelScope(erecruitmentDetailViewModel), null, null, new ErecruitmentDetailViewModel$reload$1(erecruitmentDetailViewModel, null), 3);
                return Unit.INSTANCE;
        }
    }
}
