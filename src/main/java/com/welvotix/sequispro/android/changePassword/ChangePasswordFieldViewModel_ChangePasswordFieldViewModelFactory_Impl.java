/*
 * Implements the assisted factory interface of ChangePasswordFieldViewModel, with a create method
 * that takes a username and an agent code.
 */
package com.welvotix.sequispro.android.changePassword;

public final class ChangePasswordFieldViewModel_ChangePasswordFieldViewModelFactory_Impl implements ChangePasswordFieldViewModel.ChangePasswordFieldViewModelFactory {
    @Override // com.welvotix.sequispro.android.changePassword.ChangePasswordFieldViewModel.ChangePasswordFieldViewModelFactory
    public final ChangePasswordFieldViewModel create(String username, String agentCode) {
        throw null;
    }
}
