package com.welvotix.sequispro.android.customgraph.list

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint

/**
 * The custom graph list, opened from the monitor menu; reports whether any graph changed.
 */
@AndroidEntryPoint
class CustomGraphListActivity : Hilt_CustomGraphListActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CustomGraphListScreen(
                modifier = Modifier.fillMaxSize(),
                trackerUsecase = trackerUsecase,
                onFinish = { updated ->
                    setResult(if (updated) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                    finish()
                },
            )
        }
    }
}
