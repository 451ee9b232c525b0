/*
 * Rules for an EFLKForm: boolean checks on its state and its readiness to submit, plus a save
 * call. Each implementation decides how the checks are computed.
 */
package com.welvotix.sequispro.android.eflk.usecase;

import com.welvotix.sequispro.android.core.entity.EFLKForm;

public interface EFLKFormUsecase {

    boolean isValid(EFLKForm form);

    boolean canSubmit(EFLKForm form);

    void save(EFLKForm form);

    boolean isEditable(EFLKForm form);

    boolean isCompleted(EFLKForm form);

    boolean isLocked(EFLKForm form);

    boolean isApproved(EFLKForm form);

    boolean isRejected(EFLKForm form);
}
