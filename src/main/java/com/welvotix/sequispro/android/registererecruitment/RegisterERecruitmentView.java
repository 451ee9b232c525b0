/*
 * Marks the registration screen as a form view without adding any members.
 */
package com.welvotix.sequispro.android.registererecruitment;

import com.welvotix.sequispro.android.core.base.BaseFormView;

public interface RegisterERecruitmentView extends BaseFormView {

}
