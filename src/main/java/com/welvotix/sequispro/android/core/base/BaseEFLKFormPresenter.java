/*
 * Presenter contract for a form built on an EFLKForm entity. It adds form preparation,
 * initialisation and validation to the activity-result handling of BaseFormPresenter.
 */
package com.welvotix.sequispro.android.core.base;

import com.welvotix.sequispro.android.core.entity.EFLKForm;

public interface BaseEFLKFormPresenter extends BaseFormPresenter {

    public abstract EFLKForm prepareForm(EFLKForm eFLKForm);

    void init(EFLKForm changedForm, boolean incomplete);

    boolean isFormValid(EFLKForm form);
}
