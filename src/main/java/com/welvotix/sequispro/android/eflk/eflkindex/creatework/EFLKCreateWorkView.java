/*
 * Create-work form view; every member comes from BaseFormView.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.creatework;

import com.welvotix.sequispro.android.core.base.BaseFormView;

public interface EFLKCreateWorkView extends BaseFormView {

}
