/*
 * Form presenter contract that adds hooks for privacy policy agreement, registration success and
 * initial setup.
 */
package com.welvotix.sequispro.android.registererecruitment;

import com.welvotix.sequispro.android.core.base.BaseFormPresenter;

public interface RegisterERecruitmentPresenter extends BaseFormPresenter {
    void onPrivacyPolicyAgreed();
    void onRegisterSuccess();
    void init();
}
