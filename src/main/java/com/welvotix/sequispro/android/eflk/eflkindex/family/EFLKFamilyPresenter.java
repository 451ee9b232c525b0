/*
 * Presenter for the family section of an EFLKForm, extending BaseEFLKFormPresenter; it is set up
 * from an EFLKFamilyViewParam and takes one EFLKForm.Family per addFamilyMember call.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.family;

import com.welvotix.sequispro.android.core.base.BaseEFLKFormPresenter;
import com.welvotix.sequispro.android.core.entity.EFLKForm;

public interface EFLKFamilyPresenter extends BaseEFLKFormPresenter {
    void addFamilyMember(EFLKForm.Family family);

    void initialize(EFLKFamilyViewParam viewParam);
}
