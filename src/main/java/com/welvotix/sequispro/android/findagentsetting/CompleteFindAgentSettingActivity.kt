package com.welvotix.sequispro.android.findagentsetting

import android.os.Bundle
import android.view.View
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseActivity

/**
 * Shown once the find-agent settings are saved (started without history by the settings
 * presenter); its button closes it.
 */
class CompleteFindAgentSettingActivity : BaseActivity(true) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete_findagentsetting)
        requireViewById<View>(R.id.closeButton).setOnClickListener { finish() }
    }
}
