package com.welvotix.sequispro.android.newmain.newhome

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.DrawerState
import com.welvotix.sequispro.android.core.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The home top bar's clicks, chosen by kind: 0 opens the drawer (first is the scope, second the
 * drawer state), any other value opens the notification list (first is the activity, second the
 * launcher). The Kotlin form of NewHomeClickAction.java.
 */
class NewHomeTopBarAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (first as CoroutineScope).launch { (second as DrawerState).open() }
            // A null activity skips opening the notification list instead of throwing.
            else -> (first as BaseActivity?)?.let {
                @Suppress("UNCHECKED_CAST")
                (second as ActivityResultLauncher<Intent>).launch(
                    Intent().setClassName(it, "com.welvotix.sequispro.android.NotificationListActivity")
                )
            }
        }
    }
}
