/*
 * Two resend calls keyed by email; the verification call takes a second string.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.resendemail;

public interface EFLKResendEmailPresenter {
    void resendEmail(String email);

    void resendVerification(String email, String value);
}
