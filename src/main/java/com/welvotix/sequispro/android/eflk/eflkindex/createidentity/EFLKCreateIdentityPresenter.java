/*
 * Presenter contract for the create-identity form, adding to BaseFormPresenter an identity string
 * check and an untyped list hand-off.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createidentity;

import com.welvotix.sequispro.android.core.base.BaseFormPresenter;

import java.util.List;

public interface EFLKCreateIdentityPresenter extends BaseFormPresenter {
    void validateIdentity(String value);

    void showIdentities(List identities);
}
