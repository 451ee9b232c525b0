/*
 * Other-info section presenter with no members beyond BaseEFLKFormPresenter.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.other;

import com.welvotix.sequispro.android.core.base.BaseEFLKFormPresenter;

public interface EFLKOtherPresenter extends BaseEFLKFormPresenter {
}
