/*
 * Presenter contract for the create-family form, adding to BaseFormPresenter a no-argument save
 * and one string check.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createfamily;

import com.welvotix.sequispro.android.core.base.BaseFormPresenter;

public interface EFLKCreateFamilyPresenter extends BaseFormPresenter {
    void saveFamily();

    void validateFamilyMember(String value);
}
