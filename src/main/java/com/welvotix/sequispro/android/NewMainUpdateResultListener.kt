package com.welvotix.sequispro.android

import android.content.Intent

class NewMainUpdateResultListener(
    private val activity: NewMainActivity,
    private val action: Int
) : e9.c_2 {

    override fun invoke(it: Any?): Any? {
    it as q6.a_2
    // Action 0 decides between a forced and an in-app update, and any other value acts on it.b and
    // it.a.
    when (action) {
        0 -> {
        ca.d_2.a.h("kos")
        ca.d_2.a.b("New App availability = ${it.a}")
        if (it.a == 2) {
            // The update is forced only when the remote value exceeds this constant: 31506 forces
            // it, 31505 does not.
            val sofiLatestVersion = 31505L

            val isForceUpdate = (sofiLatestVersion <
                activity.remoteConfigUsecase.c())

            if (isForceUpdate) {

                val notifIntent = Intent(
                    activity,
                    ForceUpdateActivity::class.java
                )
                // NEW_TASK with CLEAR_TASK empties the task, so Back cannot return to this screen.
                notifIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(notifIntent)
                activity.finish()
            } else {
                it.a(
                    q6.m_2.a(
                        if (isForceUpdate) 1 else 0
                    ).a()
                )?.let { _ ->
                    ca.d_2.a.h("kos")
                    ca.d_2.a.b("Trigger Update App")
                    try {
                        // fails while the update manager is not yet initialized
                        activity.appUpdateManager
                        q6.e_2.c(
                            it,
                            activity.appUpdateResultLauncher,
                            q6.m_2.a(if (isForceUpdate) 1 else 0).a()
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
        else -> {
        if (it.b == 11) {
            activity.appUpdateManager.a()
        }
        if (it.a == 3) {
            try {
                // fails while the update manager is not yet initialized
                activity.appUpdateManager
                q6.e_2.c(
                    it,
                    activity.appUpdateResultLauncher,
                    q6.m_2.a(1).a()
                )
            } catch (e: Exception) {
            }
        }
        }
    }
    return Unit
    }
}
