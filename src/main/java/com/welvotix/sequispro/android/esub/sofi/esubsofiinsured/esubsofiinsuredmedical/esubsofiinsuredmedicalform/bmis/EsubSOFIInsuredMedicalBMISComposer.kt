package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * Turns intents into results. The mode selects the transformer for a single intent pattern,
 * or, for any other value, splits the intents by type and merges the results of all patterns.
 */
internal class EsubSOFIInsuredMedicalBMISComposer(
    private val viewModel: EsubSOFIInsuredMedicalBMISViewModelImpl,
    private val mode: Int,
) : ObservableTransformer<EsubSOFIInsuredMedicalBMISIntent, EsubSOFIInsuredMedicalBMISResult> {

    override fun apply(
        upstream: Observable<EsubSOFIInsuredMedicalBMISIntent>
    ): ObservableSource<EsubSOFIInsuredMedicalBMISResult> = when (mode) {
        // A single-pattern mode wraps the whole upstream as is, without splitting the intents by
        // type.
        PATTERN_INIT -> upstream.j(InitComposer(viewModel))
        PATTERN_FIELD_CHANGE -> upstream.j(OnFieldContentChangeComposer(viewModel))
        PATTERN_CLICK_SAVE -> upstream.j(ClickSaveComposer(viewModel))
        else -> {
            // Each intent type gets its own pipeline over the same upstream. These use the view
            // model's composers rather than new instances.
            val init = upstream
                .m(EsubSOFIInsuredMedicalBMISIntent.Init::class.java)
                .b(viewModel.initComposer)
            val contentChange = upstream
                .m(EsubSOFIInsuredMedicalBMISIntent.OnFieldContentChange::class.java)
                .b(viewModel.onFieldContentChangeComposer)
            val clickSave = upstream
                .m(EsubSOFIInsuredMedicalBMISIntent.ClickSave::class.java)
                .b(viewModel.clickSaveComposer)
            Observable.h(
                listOf(
                    init,
                    contentChange,
                    clickSave
                )
            ).f(Functions.a, Int.MAX_VALUE)
        }
    }

    companion object {
        /**
         * Mode values must stay distinct. Any value outside these three, such as a negative one,
         * selects the merged path.
         */
        const val PATTERN_INIT = 2
        const val PATTERN_FIELD_CHANGE = 1

        const val PATTERN_CLICK_SAVE = 0
    }
}
