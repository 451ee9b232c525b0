/*
 * Create-contact form view; every member comes from BaseFormView.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createcontact;

import com.welvotix.sequispro.android.core.base.BaseFormView;

public interface EFLKCreateContactView extends BaseFormView {

}
