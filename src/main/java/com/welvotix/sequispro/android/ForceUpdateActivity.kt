/*
 * Shows a full-screen prompt that asks the user to update the app. The prompt has a heading, an
 * image with a message, and a button that opens the app's store listing. onCreate passes a
 * ForceUpdateContent wrapper to setContent, and the wrapper calls back into renderContent to build
 * the layout. The button first tries the market scheme. It falls back to the web store page when
 * no installed app can handle that scheme.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton

class ForceUpdateActivity : BaseActivity() {

    /**
     * Stacks the heading, a middle box, the update button and a 32 dp bottom gap from top to
     * bottom. Only the middle box stretches, so the button stays pinned near the bottom.
     */
    @Composable
    fun renderContent() {
        Column(modifier = Modifier
            .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            Text(
                stringResource(id = R.string.msg_account_off),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                color = SequisProColor.Charcoal,
                textAlign = TextAlign.Center,
                style = SequisProText.HeadingSmall
            )

            // weight(1f) makes this box take all the height left over by the heading, button and
            // spacer. The image and message are centred vertically inside that space.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .weight(1f),
                contentAlignment = Alignment.Center) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // ContentScale.Fit scales the image to the full width while keeping its aspect
                    // ratio, so tall images may leave space at the sides.
                    Image(
                        painter = painterResource(id = R.drawable.customer_center_app_update),
                        contentDescription = "",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Fit,
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    Text(
                        stringResource(id = R.string.msg_title_account_off),
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = SequisProColor.Gray,
                        textAlign = TextAlign.Center,
                        style = SequisProText.BodyLarge
                    )
                }
            }

            ComposeButton(text = stringResource(id = R.string.app_update_now),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                onClick = {

                val appPackageName = packageName
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$appPackageName".toUri()))
                } catch (anfe: android.content.ActivityNotFoundException) {
                    // When no activity resolves the market URI, startActivity throws
                    // ActivityNotFoundException. The same listing is then opened over https,
                    // normally in a browser.
                    startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$appPackageName".toUri()))
                }
            })

            Spacer(modifier = Modifier.height(32.dp))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The wrapper is built once, outside the setContent lambda, so recompositions reuse the
        // same instance instead of creating a new one.
        val content = ForceUpdateContent(this)
        setContent {
            content()
        }

    }
}
