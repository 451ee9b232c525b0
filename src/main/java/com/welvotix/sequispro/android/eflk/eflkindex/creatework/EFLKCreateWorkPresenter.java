/*
 * Presenter contract for the create-work form, adding a no-argument save and an employer string
 * check.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.creatework;

import com.welvotix.sequispro.android.core.base.BaseFormPresenter;

public interface EFLKCreateWorkPresenter extends BaseFormPresenter {
    void saveWork();

    void validateEmployer(String value);
}
