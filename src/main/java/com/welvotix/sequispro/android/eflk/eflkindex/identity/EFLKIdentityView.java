/*
 * Identity section view; it extends BaseView rather than BaseFormView.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.identity;

import com.welvotix.sequispro.android.core.base.BaseView;

public interface EFLKIdentityView extends BaseView {
}
