/*
 * Family section view; it extends BaseView rather than BaseFormView.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.family;

import com.welvotix.sequispro.android.core.base.BaseView;

public interface EFLKFamilyView extends BaseView {

}
