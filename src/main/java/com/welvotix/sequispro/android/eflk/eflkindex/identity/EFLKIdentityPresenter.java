/*
 * Presenter for the identity section, extending BaseEFLKFormPresenter: it is set up from an
 * EFLKIdentityViewParam, returns its identities as an untyped ArrayList, and receives each
 * EFLKCreateIdentityResult from the create-identity package.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.identity;

import com.welvotix.sequispro.android.core.base.BaseEFLKFormPresenter;
import com.welvotix.sequispro.android.eflk.eflkindex.createidentity.EFLKCreateIdentityResult;

import java.util.ArrayList;

public interface EFLKIdentityPresenter extends BaseEFLKFormPresenter {

    public ArrayList loadIdentities();

    void onIdentityCreated(EFLKCreateIdentityResult createIdentityResult);

    void initialize(EFLKIdentityViewParam identityParam);
}
