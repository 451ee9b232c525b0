package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.changePassword.ChangePasswordFieldViewModel
import com.welvotix.sequispro.android.changePassword.ChangePasswordRepository
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifier
import com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase

class ChangePasswordFieldFactoryImpl(
    val switchingProvider: DaggerSequisProApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider<*>,
) : ChangePasswordFieldViewModel.ChangePasswordFieldViewModelFactory {
    override fun create(editField: String, editFieldValue: String): ChangePasswordFieldViewModel {
        val singletonCImpl = switchingProvider.singletonCImpl
        val context = singletonCImpl.applicationContextModule.a
        com.bumptech.glide.d_2.k(context)
        return ChangePasswordFieldViewModel(
            context,
            editField,
            editFieldValue,
            singletonCImpl.fieldVerifierProvider.get() as FieldVerifier,
            singletonCImpl.changePasswordRepositoryProvider.get() as ChangePasswordRepository,
            singletonCImpl.trackerUsecaseProvider.get() as TrackerUsecase
        )
    }
}
