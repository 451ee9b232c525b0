/*
 * Shows a confirmation after an EFLK submission and sends the user back to either their own or
 * their team's EFLK screen. The owner type comes from the "type" extra and picks the button label.
 * It also drives navigateBack, which runs from the button, the Up item and the system back action.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import android.view.MenuItem
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.databinding.ActivitySubmitEflkSuccessBinding

class SubmitEFLKSuccessActivity : BaseActivity() {
    private lateinit var binding: ActivitySubmitEflkSuccessBinding
    private lateinit var eflkOwnerType: EFLKOwnerType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubmitEflkSuccessBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)

        // The activity finishes when the intent is missing, has no "type" extra, or names a type
        // other than MY_EFLK or MY_TEAM_EFLK.
        intent?.let { bundle ->
            val info = bundle.getStringExtra("info") ?: ""
            bundle.getStringExtra("type")?.let {
                // valueOf throws IllegalArgumentException when the extra does not match an enum
                // constant name exactly.
                eflkOwnerType = EFLKOwnerType.valueOf(it)
                when (eflkOwnerType) {
                    EFLKOwnerType.MY_EFLK -> {
                        binding.title.text = info
                        binding.button.text = getString(R.string.eflk_saved_success_button_my_eflk)
                    }
                    EFLKOwnerType.MY_TEAM_EFLK -> {
                        binding.title.text = info
                        binding.button.text = getString(R.string.eflk_saved_success_button_team_eflk)
                    }
                    else -> {
                        this@SubmitEFLKSuccessActivity.finish()
                    }
                }
            } ?: this@SubmitEFLKSuccessActivity.finish()
        } ?: this@SubmitEFLKSuccessActivity.finish()

        // This listener is attached even on paths that called finish above, where eflkOwnerType
        // was never assigned.
        binding.button.setOnClickListener {
            navigateBack()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                navigateBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Both branches redirect with an empty message. Any other owner type does nothing, which
     * leaves the user on this screen.
     */
    private fun navigateBack() {
        when (eflkOwnerType) {
            EFLKOwnerType.MY_EFLK -> ActivityUtil.redirectToEflkWithMessage(activity = this, message = "")
            EFLKOwnerType.MY_TEAM_EFLK -> ActivityUtil.redirectToTeamEflkWithMessage(activity = this, message = "")
            else -> Unit
        }
    }

    /**
     * super is not called, so back never simply pops this screen. It always goes through the same
     * redirect as the button.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        navigateBack()
    }

    companion object
}
