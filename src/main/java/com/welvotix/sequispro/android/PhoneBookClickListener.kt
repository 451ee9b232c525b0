/*
 * Handles clicks on the phone book screen by action code: 0 closes the screen, 1 clears the search
 * box, and any other code requests READ_CONTACTS with the activity's request code.
 */
package com.welvotix.sequispro.android

import android.Manifest
import android.view.View
import androidx.core.app.ActivityCompat

class PhoneBookClickListener(
    val activity: PhoneBookListActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.binding.searchText.setText("")
            }
            else -> {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_CONTACTS),
                    activity.permissionRequestCode
                )
            }
        }
    }
}
