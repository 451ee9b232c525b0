/*
 * General-info section view; all its members come from BaseFormView.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.generalinfo;

import com.welvotix.sequispro.android.core.base.BaseFormView;

public interface EFLKGeneralInfoView extends BaseFormView {
}
