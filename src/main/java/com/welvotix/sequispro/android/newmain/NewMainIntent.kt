/*
 * Requests for the main flow: init, logout, or sending an FCM token.
 */
package com.welvotix.sequispro.android.newmain

sealed class NewMainIntent {

    data object Init : NewMainIntent()
    data object Logout : NewMainIntent()
    data class SendFCMToken(val token: String) : NewMainIntent()
}
