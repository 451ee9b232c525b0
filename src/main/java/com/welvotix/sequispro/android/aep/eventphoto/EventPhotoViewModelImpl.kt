/*
 * A screen's photo list is driven by intents pushed into a relay, routed by subtype to one
 * transformer each, and folded by a reducer into successive immutable states. Loading and deleting
 * run the use case on the io scheduler, and each is preceded by a start result that turns on the
 * loading flag. A successful delete re-runs the init transformer to reload the list. A failed
 * delete or a picked image also schedules a HideError five seconds later, which clears the
 * snackbar message. Because the relay keeps no history, listen must be subscribed before
 * handleIntent is called, or those intents are lost.
 */
package com.welvotix.sequispro.android.aep.eventphoto

import com.jakewharton.rxrelay3.PublishRelay
import android.content.Context
import android.net.Uri
import timber.log.Timber
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observable.concat
import io.reactivex.rxjava3.core.Observable.just
import io.reactivex.rxjava3.core.Observable.merge
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.File
import java.util.concurrent.TimeUnit

class EventPhotoViewModelImpl(
    private val usecase: EventPhotoUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val context: Context,
): EventPhotoViewModel {

    /**
     * All use case calls subscribe on this io scheduler, so network work never runs on the thread
     * that calls handleIntent.
     */
    private val networkScheduler: Scheduler = Schedulers.io()

    /**
     * The reducer compares the MIME type from FileUtil against exactly these strings; any other
     * value, including null, yields the not-allowed error.
     */
    private val allowedMimeTypes = listOf(
        "image/jpeg", "image/png"
    )

    // Relay
    private val intentRelay = PublishRelay.create<EventPhotoIntent>()

    // Composer
    private val intentTransformer = ObservableTransformer<EventPhotoIntent, EventPhotoResult> {upstream ->
        merge(
            listOf(
                upstream.ofType(EventPhotoIntent.Init::class.java).compose(initTransformer),
                upstream.ofType(EventPhotoIntent.Delete::class.java).compose(deleteTransformer),
                upstream.ofType(EventPhotoIntent.PickImage::class.java).compose(pickImageTransformer),
                upstream.ofType(EventPhotoIntent.ResetNextAction::class.java).compose(resetNextActionTransformer),
            )
        )
    }
    /**
     * flatMap lets several Init intents run at once, so their results can interleave in the
     * reducer. Any failure of the use case becomes a single ErrorRetry, and the stream does not
     * terminate.
     */
    private val initTransformer = ObservableTransformer<EventPhotoIntent.Init, EventPhotoResult> {upstream ->
        upstream
            .flatMap { intent ->
                val usecaseObs = usecase.getEventPhotos(intent.eventId)
                    .subscribeOn(networkScheduler)
                    .toObservable()
                    .map<EventPhotoResult> { response ->
                        EventPhotoResult.FinishInit(
                            response
                        )
                    }
                    .onErrorReturn { e ->
                        EventPhotoResult.ErrorRetry
                    }
                // concat makes StartInit reach the reducer before the response, so the old data
                // and title are cleared first.
                concat(
                    just(EventPhotoResult.StartInit),
                    usecaseObs
                )
            }
    }
    private val resetNextActionTransformer = ObservableTransformer<EventPhotoIntent.ResetNextAction, EventPhotoResult> {upstream ->
        upstream
            .map { _ ->
                EventPhotoResult.FinishResetNextAction
            }
    }
    /**
     * merge emits FinishPickImage at once; HideError follows 5000 ms later on the default
     * scheduler of delay and clears whatever snackbar error the check produced.
     */
    private val pickImageTransformer = ObservableTransformer<EventPhotoIntent.PickImage, EventPhotoResult> {upstream ->
        upstream.flatMap { intent ->
            merge(
                just(EventPhotoResult.HideError).delay(5000, TimeUnit.MILLISECONDS),
                just(EventPhotoResult.FinishPickImage(intent.fileUri))
            )
        }
    }
    /**
     * The deletion completes without a value, so toSingle supplies a placeholder item, which is
     * mapped to Nothing. On failure, Error is emitted at once and HideError five seconds later.
     */
    private val deleteTransformer = ObservableTransformer<EventPhotoIntent.Delete, EventPhotoResult> {upstream ->
        upstream.flatMap { intent ->
            val usecaseObs = usecase.deleteAsset(intent.eventId, intent.assetId)
                .subscribeOn(networkScheduler)
                .toSingle { "" }
                .toObservable()
                .map<EventPhotoResult> { EventPhotoResult.Nothing }
                .onErrorResumeNext { th ->
                    merge(
                        just(EventPhotoResult.HideError).delay(5000, TimeUnit.MILLISECONDS, Schedulers.computation()),
                        just(EventPhotoResult.Error(StringUtil.getErrorMessage(th)))
                    )
                }
                .flatMap { result ->
                    if (result is EventPhotoResult.Error || result is EventPhotoResult.HideError) {
                        // Error and HideError pass through unchanged, so a failed delete leaves
                        // the list as it was.
                        just(result)
                    }
                    else {
                        // After a successful delete, init is re-run through its transformer,
                        // giving StartInit and then FinishInit or ErrorRetry for the same event.
                        just(EventPhotoIntent.Init(intent.eventId)).compose(initTransformer)
                    }
                }
            // StartDelete keeps the current data and title visible while loading is shown.
            concat(
                just(EventPhotoResult.StartDelete),
                usecaseObs
            )
        }
    }

    override fun handleIntent(intent: EventPhotoIntent) {
        // The relay forwards the intent at once on the caller's thread to every current subscriber
        // of listen.
        this.intentRelay.accept(intent)
    }

    override fun listen(): Observable<EventPhotoState> {
        // Each call builds its own chain and starts from a fresh EventPhotoState.
        return this.intentRelay
            .compose(intentTransformer)
            .scan(EventPhotoState(), BiFunction { previousState: EventPhotoState, result: EventPhotoResult ->
                Timber.tag("kos")
                // Timber.tag applies only to the next log call, so it must stay directly before
                // this line.
                Timber.d("reducer: ${result::class.java.simpleName}")

                // These are declared without values, so every branch of the when must assign all
                // five before the copy below.
                val isLoading: Boolean
                val dataState: EventPhotoState.DataState?
                val title: String?
                val snackbarError: String
                val nextAction: EventPhotoState.NextAction?

                when (result) {
                    // Starting a load wipes data and title, so the screen shows only the loading
                    // state.
                    EventPhotoResult.StartInit -> {
                        isLoading = true
                        dataState = null
                        title = null
                        snackbarError = ""
                        nextAction = null
                    }
                    EventPhotoResult.StartDelete -> {
                        isLoading = true
                        dataState = previousState.dataState
                        title = previousState.title
                        snackbarError = ""
                        nextAction = null
                    }
                    is EventPhotoResult.FinishInit -> {
                        isLoading = false

                        // A null uploadStatus counts as false.
                        val hasUploaded = result.aepEventAssetListResponse.uploadStatus == true
                        // A missing maximum becomes 0, which means no add slot is offered.
                        val maxUploadPhoto = result.aepEventAssetListResponse.maxUploadPhoto ?: 0
                        val items = (result.aepEventAssetListResponse.listAsset ?: listOf()).mapNotNull {
                            // An asset lacking an id or a link is dropped by mapNotNull rather
                            // than shown.
                            val assetId = it.assetId?.toInt()
                            val link = it.link

                            if (assetId != null && link != null) {
                                val uri = Uri.parse(link)
                                EventPhotoState.DataState.ShowData.Item.UploadedItem(assetId, uri)
                            }
                            else {
                                null
                            }
                        }
                        title = resourceUsecase.getString(if (hasUploaded) {R.string.eventPhotos_submissionTitle_hasUpload} else {R.string.eventPhotos_submissionTitle_noUpload})
                        // If parsing throws for any reason, the deadline is null instead of
                        // failing the reducer.
                        val deadline = try {
                            DateTime.parse(result.aepEventAssetListResponse.uploadTimeLimit)
                                .withZone(DateTimeZone.getDefault())
                        }
                        catch (e: Exception) {
                            null
                        }
                        // An "add" slot is offered only while uploads are open and the limit is not reached
                        val newItems: List<EventPhotoState.DataState.ShowData.Item> =
                            if (hasUploaded && maxUploadPhoto > 0 && items.size < maxUploadPhoto) {
                                items + EventPhotoState.DataState.ShowData.Item.AddItem
                            }
                            else {
                                items
                            }
                        dataState = EventPhotoState.DataState.ShowData(
                            deadline,
                            newItems,
                            hasUploaded,
                        )
                        snackbarError = ""
                        nextAction = null
                    }
                    // The title survives a failed load, but the data is replaced by the retry
                    // state.
                    EventPhotoResult.ErrorRetry -> {
                        isLoading = false
                        dataState = EventPhotoState.DataState.ErrorRetry
                        title = previousState.title
                        snackbarError = ""
                        nextAction = null
                    }
                    is EventPhotoResult.Error -> {
                        isLoading = false
                        // The error goes only to the snackbar, so the list stays on screen.
                        dataState = previousState.dataState
                        title = previousState.title

                        snackbarError = result.message
                        nextAction = null
                    }
                    is EventPhotoResult.FinishPickImage -> {
                        isLoading = false
                        dataState = previousState.dataState
                        title = previousState.title
                        // Path resolution and file access run inside the reducer, on whichever
                        // thread delivered the result.
                        val realPath = ActivityUtil.getFilePathFromUri(context, result.fileUri)
                        if (realPath != null) {
                            val file = File(realPath)
                            val mime = FileUtil.getMimeTypeOfFile(file.absolutePath)
                            // The resolved file is deleted once its MIME type is read, whether or
                            // not it is accepted; the next action carries the original URI.
                            file.delete()
                            if (allowedMimeTypes.contains(mime)) {
                                snackbarError = ""
                                nextAction = EventPhotoState.NextAction.ReviewNewPickedFile(result.fileUri)
                            }
                            else {
                                snackbarError = resourceUsecase.getString(R.string.eventPhotos_errorFileNotAllowed)
                                nextAction = null
                            }
                        }
                        else {
                            // If the URI cannot be resolved to a path, the generic unknown error
                            // is shown.
                            snackbarError = resourceUsecase.getString(R.string.error_unknown)
                            nextAction = null
                        }
                    }
                    // Only the next action is cleared; every other field, the snackbar error
                    // included, is carried over.
                    EventPhotoResult.FinishResetNextAction -> {
                        isLoading = previousState.isLoading
                        dataState = previousState.dataState
                        title = previousState.title
                        snackbarError = previousState.snackbarError
                        nextAction = null
                    }
                    // Hiding the error keeps any pending next action, so a review request is not
                    // lost when the snackbar clears.
                    EventPhotoResult.HideError -> {
                        isLoading = previousState.isLoading
                        dataState = previousState.dataState
                        title = previousState.title
                        snackbarError = ""
                        nextAction = previousState.nextAction
                    }
                    // Nothing changes no field, so its state differs from the previous one only in
                    // lastEventPhotoResult.
                    EventPhotoResult.Nothing -> {
                        isLoading = previousState.isLoading
                        dataState = previousState.dataState
                        title = previousState.title
                        snackbarError = previousState.snackbarError
                        nextAction = previousState.nextAction
                    }
                }

                // Recording the result lets a consumer tell which result produced each state, even
                // when all other fields are unchanged.
                previousState.copy(
                    isLoading = isLoading,
                    title = title,
                    dataState = dataState,
                    snackbarError = snackbarError,
                    nextAction = nextAction,
                    lastEventPhotoResult = result,
                )
            })
            .skip(1)
    }
}
