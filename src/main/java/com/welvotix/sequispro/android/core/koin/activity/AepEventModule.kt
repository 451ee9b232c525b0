package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.aep.DefinitionDispatcher
import com.welvotix.sequispro.android.aep.api.AEPService
import com.welvotix.sequispro.android.aep.eventDetail.EventDetailVIewModelImpl
import com.welvotix.sequispro.android.aep.eventDetail.usecase.GetEventDetailUseCase
import com.welvotix.sequispro.android.aep.eventDetail.usecase.GetEventDetailUseCaseImpl
import com.welvotix.sequispro.android.aep.createEvent.CreateEventViewModelImpl
import com.welvotix.sequispro.android.aep.createEvent.GetListEventTypeUseCaseImpl
import com.welvotix.sequispro.android.aep.createEvent.HandleInitCreateEventUseCase
import com.welvotix.sequispro.android.aep.createEvent.SubmitEventUseCase
import com.welvotix.sequispro.android.aep.createEvent.SubmitEventUseCaseImpl
import com.welvotix.sequispro.android.aep.listEvent.ListEventParentViewModelImpl
import com.welvotix.sequispro.android.aep.listEvent.ListEventUseCase
import com.welvotix.sequispro.android.aep.listEvent.ListEventUseCaseImpl
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventTabViewModelImpl
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.usecase.ListEventTabUseCase
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.usecase.ListEventTabUseCaseImpl
import com.welvotix.sequispro.android.aep.attendingList.AttendingViewModel
import com.welvotix.sequispro.android.aep.attendingList.usecase.AttendingUseCase
import com.welvotix.sequispro.android.aep.listParticipant.GetListParticipantUseCase
import com.welvotix.sequispro.android.aep.listParticipant.ListParticipantViewModelImpl
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewViewModel
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewViewModelImpl
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoUsecase
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoUsecaseImpl
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoViewModel
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoViewModelImpl
import com.welvotix.sequispro.android.aep.monitoring.MonitoringViewModel
import com.welvotix.sequispro.android.aep.monitoring.useCase.MonitoringUseCase
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * The agent events' definitions (AEPModule's, app.di.KoinModuleLambda's AEP module and the aepModule it includes, in
 * app/core/koin/FieldChangeListener.kt), for the screens that are built; AEPService on the app's server.
 */
fun defineAepModule(module: Module): Unit = with(module) {
    single<AEPService> { DefinitionDispatcher(0)(this, it) as AEPService }
    factory<HandleInitCreateEventUseCase> { GetListEventTypeUseCaseImpl(get(), get()) }
    factory<SubmitEventUseCase> { SubmitEventUseCaseImpl(get()) }
    viewModel { CreateEventViewModelImpl(get(), get(), Schedulers.io()) }
    factory<GetEventDetailUseCase> { GetEventDetailUseCaseImpl(get()) }
    viewModel { EventDetailVIewModelImpl(get(), get(), Schedulers.io()) }
    factory<ListEventUseCase> { ListEventUseCaseImpl(get()) }
    viewModel { ListEventParentViewModelImpl(get(), Schedulers.io()) }
    factory<ListEventTabUseCase> { ListEventTabUseCaseImpl(get(), get()) }
    viewModel { ListEventTabViewModelImpl(get(), Schedulers.io()) }
    factory<GetListParticipantUseCase> { DefinitionDispatcher(1)(this, it) as GetListParticipantUseCase }
    viewModel { DefinitionDispatcher(2)(this, it) as ListParticipantViewModelImpl }
    factory<AttendingUseCase> { DefinitionDispatcher(3)(this, it) as AttendingUseCase }
    viewModel<AttendingViewModel> { DefinitionDispatcher(4)(this, it) as AttendingViewModel }
    factory<EventPhotoUsecase> { EventPhotoUsecaseImpl(get()) }
    factory<EventPhotoViewModel> { EventPhotoViewModelImpl(get(), get(), get()) }
    factory<EventPhotoReviewViewModel> { EventPhotoReviewViewModelImpl(get(), get()) }
    // the event monitoring (aep.DefinitionDispatcher cases 5 and 6; the service and the participant and attendance lists' are its cases 0 to 4)
    factory<MonitoringUseCase> { DefinitionDispatcher(5)(this, it) as MonitoringUseCase }
    viewModel<MonitoringViewModel> { DefinitionDispatcher(6)(this, it) as MonitoringViewModel }
}
