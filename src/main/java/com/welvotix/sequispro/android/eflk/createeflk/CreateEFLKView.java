package com.welvotix.sequispro.android.eflk.createeflk;

import com.welvotix.sequispro.android.core.base.BaseFormView;

public interface CreateEFLKView extends BaseFormView {

    /**
     * DefaultImpls declares no members, so nothing can be called on it.
     */
    final class DefaultImpls {}
}
