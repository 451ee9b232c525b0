/*
 * A zero-argument task that either checks a recruitment detail's expiry time or launches the
 * assign dialog selection in a coroutine scope. Modes 0 and 1 differ only in the value passed to
 * getString. Each parses expiredAt, calls onExpired when now is past it, and otherwise hands the
 * expiry and that string to onResult. The private constructor stores everything as Any, and each
 * branch casts the fields back to the types its public constructor supplied.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import android.content.Context
import androidx.compose.runtime.MutableState
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.newerecruitment.entity.GetErecruitmentDetailResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

// modes 0 and 1 check the expiry with different hint texts, mode 2 launches the assign dialog action
class ExpiryCheckTask private constructor(
    private val mode: Int,
    private val source: Any,
    private val target: Any,
    private val onResult: Function2<*, *, *>,
    private val context: Any,
) : () -> Unit {

    /**
     * Callers must pass mode 0 or 1. Any other value reaches the else branch, whose casts expect
     * the scope-based constructor's arguments.
     */
    constructor(
        response: GetErecruitmentDetailResponse,
        onExpired: () -> Unit,
        onResult: (DateTime, String) -> Unit,
        context: Context,
        mode: Int,
    ) : this(mode, response, onExpired, onResult, context)

    /**
     * Mode 2: source holds the scope, and the field named context holds the second text state, not
     * a Context.
     */
    constructor(
        scope: CoroutineScope,
        onResult: (String, String) -> Unit,
        target: MutableState<String?>,
        context: MutableState<String?>,
    ) : this(2, scope, target, onResult, context)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                val response = source as GetErecruitmentDetailResponse
                val onExpired = target as () -> Unit
                val handleResult = onResult as (DateTime, String) -> Unit
                val appContext = context as Context
                // Any exception, including an unparseable expiredAt, is caught below, so neither
                // callback runs and the call has no effect.
                try {
                    val expiredDateTime = DateTime.parse(response.expiredAt)
                        .withZone(DateTimeZone.getDefault())
                    val current = DateTime.now()
                    // isAfter is strict, so at the exact expiry instant the detail still counts as
                    // not expired and onResult runs.
                    if (current.isAfter(expiredDateTime)) {
                        onExpired()
                    } else {
                        val expiredAtLocale = appContext.getString(R.string.erecruitment_detail_reactivate_ekyc_expired)
                        handleResult(expiredDateTime, expiredAtLocale)
                    }
                } catch (e: Exception) {
                    // No-op.
                }
            }
            1 -> {
                val response = source as GetErecruitmentDetailResponse
                val onExpired = target as () -> Unit
                val handleResult = onResult as (DateTime, String) -> Unit
                val appContext = context as Context
                try {
                    val expiredDateTime = DateTime.parse(response.expiredAt)
                        .withZone(DateTimeZone.getDefault())
                    val current = DateTime.now()
                    if (current.isAfter(expiredDateTime)) {
                        onExpired()
                    } else {
                        val expiredAtLocale = appContext.getString(2132017536)
                        handleResult(expiredDateTime, expiredAtLocale)
                    }
                } catch (e: Exception) {
                    // No-op.
                }
            }
            else -> {
                val scope = source as CoroutineScope
                val handleResult = onResult as (String, String) -> Unit
                val selection = target as MutableState<String?>
                val text = context as MutableState<String?>
                scope.launch {
                    assignDialogSelection(handleResult, selection, text)
                }
            }
        }
    }
}
