/*
 * Sends each click on the login screen to one action chosen by actionType, reading and writing the
 * activity's presenter and view binding directly.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * actionType
 * 0 -> logout
 * 1 -> password visibility toggle
 * 2 -> submit
 * 3 -> open e-recruitment registration
 * else -> open privacy policy
 */
class LoginClickListener(
    private val activity: LoginActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> activity.presenter.logout()

            1 -> activity.binding.apply {
                // A selected icon means the password is currently shown, so it is masked again;
                // otherwise the masking is removed and the field shows plain text.
                if (togglePasswordIcon.isSelected) {
                    passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    passwordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                // The icon state is flipped after the transformation is set, which keeps the
                // branch taken on the next click in step with what the field shows.
                togglePasswordIcon.isSelected = !togglePasswordIcon.isSelected
            }

            2 -> activity.apply {
                presenter.saveCredentials(
                    binding.usernameInput.text.toString(),
                    binding.passwordInput.text.toString()
                )
            }

            3 -> activity.startActivity(Intent(activity, RegisterERecruitmentActivity::class.java))

            else -> activity.startActivity(Intent(activity, PrivacyPolicyActivity::class.java))
        }
    }
}
