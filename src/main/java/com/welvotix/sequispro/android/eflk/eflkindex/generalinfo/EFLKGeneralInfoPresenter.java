/*
 * General-info section presenter with no members beyond BaseEFLKFormPresenter.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.generalinfo;

import com.welvotix.sequispro.android.core.base.BaseEFLKFormPresenter;

public interface EFLKGeneralInfoPresenter extends BaseEFLKFormPresenter {
}
