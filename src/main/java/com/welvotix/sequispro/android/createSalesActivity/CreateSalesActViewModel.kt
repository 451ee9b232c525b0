/*
 * Turns user intents into screen state for creating or editing a sales activity. Callers push
 * CreateSalesIntent values through dispatch into intentRelay. listen runs the relay through
 * relayTransformer, folds each CreateSalesResult into a CreateSalesActState, and copies every new
 * state into the Compose state field. ToResultMapper and the processors read the transformer
 * fields, useCase and scheduler back from this view model. Nothing is processed until the
 * Observable from listen is subscribed, so that subscription must exist before intents are
 * dispatched.
 */
package com.welvotix.sequispro.android.createSalesActivity

import com.jakewharton.rxrelay3.PublishRelay
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.core.entity.SalesActivityTypeAttr
import com.welvotix.sequispro.android.createSalesActivity.useCase.CreateSalesActivityUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import io.reactivex.rxjava3.internal.operators.observable.ObservableScanSeed
import java.util.Objects
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class CreateSalesActViewModel(
    val useCase: CreateSalesActivityUseCase,
    val scheduler: Scheduler,
) : ViewModel() {
    /**
     * Hot relay that does not replay, so an intent accepted while nobody is subscribed to listen()
     * is lost. Each subscription to listen() builds its own pipeline over this same relay.
     */
    val intentRelay: PublishRelay<CreateSalesIntent> = PublishRelay.create()

    /**
     * Holds the last state written by listen(). listen's fold starts from a fresh default state,
     * not from this value, so subscribing again resets the form.
     */
    val state: MutableState<CreateSalesActState> = mutableStateOf(CreateSalesActState())
    val intents get() = intentRelay

    fun dispatch(intent: CreateSalesIntent) = intentRelay.accept(intent)

    /**
     * The Process transformers get this view model and the Update transformers do not. Instances
     * of one class differ only by the number passed. ToResultMapper reads the five fields other
     * than relayTransformer when the intent stream is composed.
     */
    val relayTransformer = CreateSalesProcessTransformer(this, 0)
    val initUpdateTransformer = CreateSalesProcessTransformer(this, 1)
    val submitTransformer = CreateSalesProcessTransformer(this, 2)
    val updateValueTransformer = CreateSalesUpdateTransformer(0)
    val updateLeadTransformer = CreateSalesUpdateTransformer(1)
    val initTransformer = CreateSalesProcessTransformer(this, 3)

    /**
     * Each call builds a new pipeline, and nothing runs until the returned Observable is
     * subscribed.
     */
    fun listen(): Observable<CreateSalesActState> {
        // Results from all intent branches arrive interleaved. The cast fails the stream on any
        // item that is not a CreateSalesResult.
        val results: Observable<CreateSalesResult> = intentRelay.compose(relayTransformer).cast(CreateSalesResult::class.java)
        val seed: Supplier<CreateSalesActState> = Functions.justSupplier(CreateSalesActState())
        // Fold every result into the previous state; the initial state itself is skipped
        val states = ObservableScanSeed(
            results,
            seed,
            BiFunction { current: CreateSalesActState, result: CreateSalesResult ->
                when (result) {
                    is CreateSalesResult.UpdateErrorInit -> current.copy(loading = false, initError = result.error)
                    is CreateSalesResult.UpdateErrorMap -> current.copy(
                        errorValue = result.errorMap,
                        loading = false,
                        initError = "",
                        alreadySent = true
                    )
                    is CreateSalesResult.UpdateErrorSubmit -> current.copy(submitError = result.error, loading = false)
                    is CreateSalesResult.UpdateLoading -> current.copy(loading = true, initError = "")
                    is CreateSalesResult.UpdateSubmitFinish -> current.copy(submitFinish = true, submitError = "", loading = false)
                    is CreateSalesResult.UpdateLeadData -> {
                        // Values are only read here. All fields are checked again against the
                        // newly chosen lead.
                        val values = current.mapValue
                        current.copy(
                            loading = false,
                            leadData = result.leadData,
                            errorValue = useCase.buildFormFields(values, result.leadData),
                            initError = ""
                        )
                    }
                    is CreateSalesResult.UpdateType -> {
                        // Works on a mutable copy, so the previous state's map stays unchanged.
                        // saveFormFields is handed this copy, and the copy becomes mapValue.
                        val values = current.mapValue.toMutableMap()
                        // Default start time: the next half or full hour
                        val value = DateTime.now().withZone(DateTimeZone.getDefault()).let {
                            // For example, 10:12 becomes 10:30, 10:30 stays 10:30 and 10:45
                            // becomes 11:00. Seconds and milliseconds are kept, and toString gives
                            // ISO-8601 text with the zone offset.
                            if (it.minuteOfHour <= 30) it.withMinuteOfHour(30)
                            else it.plusHours(1).withMinuteOfHour(0)
                        }.toString()

                        // The default time goes through the same saveFormFields call as a TGLMulai
                        // update. errorValue is not recomputed in this branch.
                        useCase.saveFormFields(value, values)
                        current.copy(
                            mapValue = values,
                            typeList = result.response,
                            loading = false,
                            initError = ""
                        )
                    }
                    is CreateSalesResult.UpdateValue -> {
                        val values = current.mapValue.toMutableMap()
                        // Choosing a type always rewrites SUBTIPE, so a subtype left over from an
                        // earlier type never survives a type change.
                        if (result.type == "TIPE") {
                            values[result.type] = result.value
                            // A type with exactly one subtype selects that subtype automatically
                            val value = current.typeList.data.find {
                                ((it.attributes) as SalesActivityTypeAttr).typeCode == result.value
                            }?.let {
                                // A type with one subtype fills in that subtype's code. With two
                                // or more subtypes, or a type code missing from typeList, SUBTIPE
                                // becomes empty.
                                if ((it.attributes as SalesActivityTypeAttr).subtype.data.size == 1) {
                                    (it.attributes as SalesActivityTypeAttr).subtype.data.single().attributes.subTypeCode
                                } else ""
                            } ?: ""
                            values["SUBTIPE"] = value
                        } else if (result.type == "TGLMulai") {
                            // The start date is not stored under its own key here. Storing it is
                            // left to saveFormFields, the same path the default start time takes.
                            useCase.saveFormFields(result.value, values)
                        } else {
                            values[result.type] = result.value
                        }

                        // Every value change rechecks all fields against the current lead.
                        current.copy(
                            errorValue = useCase.buildFormFields(values, current.leadData),
                            mapValue = values,
                            loading = false,
                            initError = ""
                        )
                    }
                    is CreateSalesResult.UpdateLeadAndMap -> current.copy(
                        mapValue = result.mapCreateSales,
                        leadData = result.leadData,
                        errorValue = useCase.buildFormFields(result.mapCreateSales, result.leadData), submitError = "", loading = false, initError = "", id = result.id
                    )
                }
            }
        ).skip(1L)
        // Error and completion callbacks do nothing, so an error from the fold still reaches
        // whoever subscribed to listen().
        val onError: Consumer<Any> = Functions.emptyConsumer()
        val onComplete: Action = Functions.EMPTY_ACTION
        Objects.requireNonNull(onError, "onError is null")
        Objects.requireNonNull(onComplete, "onComplete is null")
        // Each state is written to state before it is passed on, so Compose readers see it even if
        // the subscriber ignores the emissions.
        return ObservableDoOnEach(
            states,
            Consumer<CreateSalesActState> { state.value = it },
            onError,
            onComplete,
            onComplete
        )
    }
}
