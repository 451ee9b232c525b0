/*
 * Resend-email view; every member comes from BaseView.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.resendemail;

import com.welvotix.sequispro.android.core.base.BaseView;

public interface EFLKResendEmailView extends BaseView {
}
