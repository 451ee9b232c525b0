/*
 * Declares the index screen's presenter. It has two boolean checks on an EFLKForm and operations
 * to validate, open, update, remove and apply a flag to a form. The flag is chosen by an
 * EFLKIndexViewParam.Type and set to a boolean. Errors come in as plain strings.
 */
package com.welvotix.sequispro.android.eflk.eflkindex;

import com.welvotix.sequispro.android.core.entity.EFLKForm;

public interface EFLKIndexPresenter {

    boolean isEditable(EFLKForm data);

    boolean isComplete(EFLKForm data);

    void validateForm(EFLKForm data);

    void openForm(EFLKForm form);

    void updateForm(EFLKForm form, String position);

    void applyViewParam(EFLKForm form, EFLKIndexViewParam.Type type, boolean value);

    void removeForm(EFLKForm form);

    void showError(String error);

    final class DefaultImpls {}
}
