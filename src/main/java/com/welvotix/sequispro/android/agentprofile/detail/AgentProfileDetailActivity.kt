package com.welvotix.sequispro.android.agentprofile.detail

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

/**
 * The agent's own profile, opened from the main drawer.
 */
@AndroidEntryPoint
class AgentProfileDetailActivity : Hilt_AgentProfileDetailActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content keeps this activity and reads its tracker from it.
        setContent {
            AgentProfileDetailScreen(
                trackerUsecase = trackerUsecase,
                onFinish = { changed ->
                    setResult(if (changed) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                    finish()
                },
            )
        }
    }
}
