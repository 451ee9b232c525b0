/*
 * Presenter for the work section of an EFLKForm, extending BaseEFLKFormPresenter; it is set up
 * from an EFLKWorkViewParam and takes one EFLKForm.WorkHistory per addWorkHistory call.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.work;

import com.welvotix.sequispro.android.core.base.BaseEFLKFormPresenter;
import com.welvotix.sequispro.android.core.entity.EFLKForm;

public interface EFLKWorkPresenter extends BaseEFLKFormPresenter {
    void addWorkHistory(EFLKForm.WorkHistory workHistory);

    void initialize(EFLKWorkViewParam viewParam);
}
