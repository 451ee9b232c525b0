package com.welvotix.sequispro.android.ruby.sample.field

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint

/**
 * Developer demo of the form fields; SampleFieldScreen draws it and leaving it finishes the activity.
 */
@AndroidEntryPoint
class SampleFieldActivity : Hilt_SampleFieldActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SampleFieldScreen(Modifier.fillMaxSize(), onFinish = { finish() })
        }
    }
}
