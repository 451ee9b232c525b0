/*
 * Work section view; it extends BaseView rather than BaseFormView.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.work;

import com.welvotix.sequispro.android.core.base.BaseView;

public interface EFLKWorkView extends BaseView {
}
