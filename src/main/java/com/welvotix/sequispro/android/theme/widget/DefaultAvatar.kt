package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R

/**
 * The avatar a person without a photo gets: the profile placeholder in a 40dp circle.
 */
@Composable
fun showDefaultAvatar(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_profile),
        contentDescription = null,
        modifier = modifier.size(40.dp).clip(CircleShape),
    )
}
