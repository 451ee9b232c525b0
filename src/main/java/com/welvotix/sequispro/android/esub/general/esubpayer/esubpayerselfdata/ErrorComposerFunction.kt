package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function
import state.StateWrapper

/**
 * Maps a failure to a wrapped Error state whose text is derived from the throwable.
 */
object ErrorComposerFunction : Function<Throwable, Any> {
    override fun apply(throwable: Throwable): Any {
        return StateWrapper.wrap(EsubPayerSelfDataState.Error(StringUtil.getErrorMessage(throwable)))
    }
}
