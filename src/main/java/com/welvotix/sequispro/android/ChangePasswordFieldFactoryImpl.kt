/*
 * Creates ChangePasswordFieldViewModel instances on demand, combining two caller-supplied field
 * values with dependencies taken from the singleton component. The singleton component is reached
 * through the view-model SwitchingProvider handed to the constructor. ViewModelCBuilder makes this
 * factory through id 9 and caches it with SingleCheck, so each create call returns a new view
 * model while its dependencies stay shared.
 */
package com.welvotix.sequispro.android

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import com.welvotix.sequispro.android.changePassword.ChangePasswordFieldViewModel
import com.welvotix.sequispro.android.changePassword.ChangePasswordRepository
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifier
import com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase

class ChangePasswordFieldFactoryImpl(
    val switchingProvider: DaggerSequisProApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider<*>,
) : ChangePasswordFieldViewModel.ChangePasswordFieldViewModelFactory {
    /**
     * editField and editFieldValue may be null and are passed through unchanged. The verifier,
     * repository and tracker come from DoubleCheck-cached singleton providers. On the first call,
     * the repository may build its whole chain: ids 8 and 9, the pro Retrofit 10, the OkHttpClient
     * 6, the authenticator 0, and the database and tracker.
     */
    override fun create(editField: String?, editFieldValue: String?): ChangePasswordFieldViewModel {
        val singletonCImpl = switchingProvider.singletonCImpl
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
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
