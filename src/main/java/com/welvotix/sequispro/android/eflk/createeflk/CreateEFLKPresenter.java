/*
 * Declares the create-form presenter's three operations: loading the form, submitting it and
 * saving it as a draft. All three take the same EFLKCreateBundleData.
 */
package com.welvotix.sequispro.android.eflk.createeflk;

import com.welvotix.sequispro.android.core.base.BaseFormPresenter;

public interface CreateEFLKPresenter extends BaseFormPresenter {

    void getForm(EFLKCreateBundleData data);

    void submitCreate(EFLKCreateBundleData data);

    void saveDraft(EFLKCreateBundleData data);

}
