/*
 * Create-family form view; every member comes from BaseFormView.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createfamily;

import com.welvotix.sequispro.android.core.base.BaseFormView;

public interface EFLKCreateFamilyView extends BaseFormView {

}
