/*
 * A zero-argument action whose behaviour depends on which public constructor built it. One path
 * launches the reject dialog action in a coroutine scope. The other builds EFLK creation data from
 * a loaded recruitment detail and hands an Intent for CreateEFLKInfoActivity to the activity
 * launcher. The private constructor stores the launcher and the dependency as Any, and invoke
 * casts them back by mode, so each mode's casts fit only the arguments its own constructor
 * supplies.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.welvotix.sequispro.android.CreateEFLKInfoActivity
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.eflk.createeflk.EFLKCreateBundleData
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import d.i_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

// mode 0 launches the reject dialog action, mode 1 opens the EFLK creation screen
class CreateEflkLauncher private constructor(
    private val mode: Int,
    private val stateLiveData: MutableState<*>,
    private val launcher: Any,
    private val dependency: Any,
) : () -> Unit {

    /**
     * Mode 1: launcher holds the activity launcher, and dependency holds the Context used to build
     * the Intent.
     */
    constructor(
        stateLiveData: MutableState<ErecruitmentDetailState>,
        context: Context,
        activityLauncher: i_2<Intent, *>,
    ) : this(1, stateLiveData, activityLauncher, context)

    /**
     * Mode 0: launcher holds the coroutine scope, and dependency holds the callback.
     */
    constructor(
        stateLiveData: MutableState<String>,
        callback: (String) -> Unit,
        scope: CoroutineScope,
    ) : this(0, stateLiveData, scope, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                val scope = launcher as CoroutineScope
                val callback = dependency as (String) -> Unit
                scope.launch {
                    rejectDialogAction(stateLiveData, callback)
                }
            }
            else -> {
                val state = stateLiveData.value as ErecruitmentDetailState
                val dataState = state.dataState
                // Until the detail has loaded successfully, the click does nothing.
                if (dataState !is ViewModelNetworkState.Success) {
                    return
                }
                val response = dataState.data
                val intent = Intent(dependency as Context, CreateEFLKInfoActivity::class.java)
                val recruitmentId = response.id
                val fullName = response.fullName
                // Matching is exact and case-sensitive, so any other salutation leaves the gender
                // null.
                val gender = when (response.salutation) {
                    "bapak" -> Gender.MALE
                    "ibu" -> Gender.FEMALE
                    else -> null
                }
                // Converting to the default zone before taking the local date can shift the day;
                // for example, 1990-05-01T17:00:00Z becomes 2 May 1990 at UTC+7. Any parse failure
                // yields a null date instead of failing the click.
                val dob = try {
                    DateTime.parse(response.dateOfBirth)
                        .withZone(DateTimeZone.getDefault())
                        .toLocalDate()
                } catch (e: Exception) {
                    null
                }
                val phoneNumber = response.phoneNumber
                val bundleData = EFLKCreateBundleData(
                    recruitmentId,
                    fullName,
                    gender,
                    dob,
                    phoneNumber,
                )
                intent.putExtra("parcel_data", bundleData)
                val activityLauncher = launcher as i_2<Intent, *>
                activityLauncher.a(intent)
            }
        }
    }
}
