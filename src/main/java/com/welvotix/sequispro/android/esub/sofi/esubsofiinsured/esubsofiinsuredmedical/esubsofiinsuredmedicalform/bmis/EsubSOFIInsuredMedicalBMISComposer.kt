/*
 * Routes a stream of BMI form intents to results. Modes 0, 1 and 2 run every intent through one
 * mapper. Any other mode filters intents by subclass, sends each through the view model's matching
 * composer, and flattens the merged lists into single results.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Turns intents into results. The mode selects the transformer for a single intent pattern,
 * or, for any other value, splits the intents by type and merges the results of all patterns.
 */
internal class EsubSOFIInsuredMedicalBMISComposer(
    private val viewModel: EsubSOFIInsuredMedicalBMISViewModelImpl,
    private val mode: Int,
) : ObservableTransformer<EsubSOFIInsuredMedicalBMISIntent, Any> {

    override fun apply(
        upstream: Observable<EsubSOFIInsuredMedicalBMISIntent>
    ): ObservableSource<Any> = when (mode) {
        // These single-pattern modes apply the mapper to every upstream intent with no filtering
        // by intent subclass.
        PATTERN_INIT -> upstream.map<Any>(InitMapper(viewModel))
        PATTERN_FIELD_CHANGE -> upstream.map<Any>(OnFieldContentChangeMapper(viewModel))
        PATTERN_CLICK_SAVE -> upstream.map<Any>(ClickSaveMapper(viewModel))
        else -> {
            // Each of the three branches subscribes to upstream on its own and keeps only its
            // intent subclass.
            val init = upstream
                .ofType(EsubSOFIInsuredMedicalBMISIntent.Init::class.java)
                .compose(viewModel.initComposer)
            val contentChange = upstream
                .ofType(EsubSOFIInsuredMedicalBMISIntent.OnFieldContentChange::class.java)
                .compose(viewModel.onFieldContentChangeComposer)
            val clickSave = upstream
                .ofType(EsubSOFIInsuredMedicalBMISIntent.ClickSave::class.java)
                .compose(viewModel.clickSaveComposer)
            // Every composer emission must be a List, or the cast throws. onErrorReturn turns any
            // failure into one ErrorMapper value and then completes the stream. That value must
            // also cast to List for flatMapIterable.
            Observable.merge(
                listOf(
                    init,
                    contentChange,
                    clickSave
                )
            ).map { it as List<*> }.onErrorReturn(ErrorMapper()).flatMapIterable { it as List<Any> }
        }
    }

    /**
     * Values 0, 1 and 2 pick a single mapper. Any other int, for example -1, selects the merged
     * path.
     */
    companion object {
        const val PATTERN_INIT = 2
        const val PATTERN_FIELD_CHANGE = 1

        const val PATTERN_CLICK_SAVE = 0
    }
}
