/*
 * Builds Koin instances, choosing which object to construct from the integer fixed when the
 * function object is created. On each call, the matching branch pulls its collaborators from the
 * Koin scope with scope.get. Some branches also take an Android activity from the call's
 * ParametersHolder by destructuring. The collaborators then go into a presenter, view model or
 * usecase constructor. Because definitionId is a val, a given TeamDefinitions instance picks the
 * same branch on every invocation, so each registration built with it always yields one concrete
 * type. Presenter branches also hand the activity's disposables to the presenter, so the two share
 * that container.
 */
package com.welvotix.sequispro.android.core.koin

import android.content.Context
import com.welvotix.sequispro.android.NotificationDetailActivity
import com.welvotix.sequispro.android.NotificationListActivity
import com.welvotix.sequispro.android.PdfPreviewActivity
import com.welvotix.sequispro.android.RegisterERecruitmentActivity
import com.welvotix.sequispro.android.SearchCityActivity
import com.welvotix.sequispro.android.SearchLocationActivity
import com.welvotix.sequispro.android.SearchProvinceActivity
import com.welvotix.sequispro.android.core.gateway.database.GeneralMasterGateway
import com.welvotix.sequispro.android.core.gateway.general.RemoteConfigGateway
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGateway
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.gateway.network.SalesMonitoringApiGateway
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKCityUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKMasterUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKMasterUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.ERecruitmentUsecase
import com.welvotix.sequispro.android.core.usecase.EsubUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LeadUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecase
import com.welvotix.sequispro.android.core.usecase.NotificationCheckerUsecase
import com.welvotix.sequispro.android.core.usecase.NotificationUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.PhoneCountryUsecase
import com.welvotix.sequispro.android.core.usecase.PhonebookUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.welvotix.sequispro.android.core.usecase.SearchLocationUsecase
import com.welvotix.sequispro.android.core.usecase.UXCamUsecaseImpl
import com.welvotix.sequispro.android.eflk.searchcity.SearchCityPresenterImpl
import com.welvotix.sequispro.android.eflk.searchprovince.SearchProvincePresenterImpl
import com.welvotix.sequispro.android.lead.importphonebook.ImportPhonebookViewModelImpl
import com.welvotix.sequispro.android.newmain.newteam.NewTeamViewModelImpl
import com.welvotix.sequispro.android.notification.detail.NotificationDetailPresenterImpl
import com.welvotix.sequispro.android.notification.list.NotificationListPresenterImpl
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewPresenterImpl
import com.welvotix.sequispro.android.registererecruitment.RegisterERecruitmentPresenterImpl
import com.welvotix.sequispro.android.salesmonitoring.index.SalesMonitoringIndexViewModelImpl
import com.welvotix.sequispro.android.salesmonitoring.usecase.SalesMonitoringUsecase
import com.welvotix.sequispro.android.salesmonitoring.usecase.SalesMonitoringUsecaseImpl
import com.welvotix.sequispro.android.searchlocation.SearchLocationPresenterImpl
import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderViewModelImpl
import com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewModelImpl
import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderViewModelImpl
import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeViewModelImpl
import com.welvotix.sequispro.android.si.siindex.SIIndexViewModelImpl
import com.welvotix.sequispro.android.si.siinsured.SIInsuredViewModelImpl
import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundViewModelImpl
import com.welvotix.sequispro.android.si.silist.SIListViewModelImpl
import com.welvotix.sequispro.android.si.sipassform.SIPassFormViewModelImpl
import com.welvotix.sequispro.android.si.sipdfpreview.SIPdfPreviewViewModelImpl
import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderViewModelImpl
import com.welvotix.sequispro.android.si.siproductinfo.SIProductInfoViewModelImpl
import com.welvotix.sequispro.android.si.siriderlist.SIRiderListViewModelImpl
import com.welvotix.sequispro.android.si.siunscheduledtopupcreate.SIUnscheduledTopUpCreateViewModelImpl
import com.welvotix.sequispro.android.si.siunscheduledtopuplist.SIUnscheduledTopUpViewModelImpl
import com.welvotix.sequispro.android.si.siwithdrawalcreate.SIWithdrawalCreateViewModelImpl
import com.welvotix.sequispro.android.si.siwithdrawallist.SIWithdrawalViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition bodies, one per definitionId.
class TeamDefinitions(@JvmField val definitionId: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * Returns Any, so nothing here checks the result against the type the definition was
     * registered under; a wrong id for a registration only shows up when the caller casts. The
     * scope supplies dependencies and args supplies per-call values.
     */
    override fun invoke(scope: Scope, args: ParametersHolder): Any {
        // Ids 0 to 28 each map to one constructor; every other Int, including negatives and
        // anything above 28, falls through to the else branch.
        return when (definitionId) {
            // Uses no call parameters, so this view model can be resolved without passing
            // anything; it needs four collaborators present in the scope.
            0 -> {
                val agentUsecase = scope.get<AgentUsecase>()
                val remoteConfigGateway = scope.get<RemoteConfigGateway>()
                val generalApiGateway = scope.get<GeneralApiGateway>()
                val eRecruitmentUsecase = scope.get<ERecruitmentUsecase>()
                NewTeamViewModelImpl(agentUsecase, remoteConfigGateway, generalApiGateway, eRecruitmentUsecase)
            }
            1 -> {
                // Destructuring calls args.component1(), which reads the first parameter as a
                // NotificationListActivity, so the caller must pass that activity as the first
                // value or resolution fails here.
                val (view: NotificationListActivity) = args
                val notificationUsecase = scope.get<NotificationUsecase>()
                val notificationCheckerUsecase = scope.get<NotificationCheckerUsecase>()
                // The presenter receives the activity both as its view and through
                // view.disposables, so subscriptions it records go into the container the activity
                // owns.
                NotificationListPresenterImpl(view, notificationUsecase, notificationCheckerUsecase, view.disposables)
            }
            2 -> {
                // Same contract as case 1: the first call parameter must be the
                // NotificationDetailActivity.
                val (view: NotificationDetailActivity) = args
                val notificationUsecase = scope.get<NotificationUsecase>()
                NotificationDetailPresenterImpl(view, notificationUsecase, view.disposables)
            }
            3 -> {
                // Requires the PdfPreviewActivity as the first call parameter.
                val (view: PdfPreviewActivity) = args
                // The cache directory path is read once, when the presenter is created, and passed
                // as a plain String; a Context must be resolvable from the scope for this to work.
                val cachePath = scope.get<Context>().cacheDir.absolutePath
                val downloadFileUsecase = scope.get<DownloadFileUsecase>()
                // Constructor order puts the cache path before the view, unlike the other
                // presenters, which take the view first.
                PdfPreviewPresenterImpl(cachePath, view, downloadFileUsecase, view.disposables)
            }
            4 -> {
                // Case 4 needs no call parameters; only the phonebook and phone-country usecases
                // are resolved.
                val phonebookUsecase = scope.get<PhonebookUsecase>()
                val phoneCountryUsecase = scope.get<PhoneCountryUsecase>()
                ImportPhonebookViewModelImpl(phonebookUsecase, phoneCountryUsecase)
            }
            5 -> {
                // Requires the RegisterERecruitmentActivity as the first call parameter; the other
                // five collaborators all come from the scope.
                val (view: RegisterERecruitmentActivity) = args
                val eRecruitmentUsecase = scope.get<ERecruitmentUsecase>()
                val localMasterParamUsecase = scope.get<LocalMasterParamUsecase>()
                val resourceUsecase = scope.get<ResourceUsecase>()
                val formVerifierUsecase = scope.get<FormVerifierUsecase>()
                val objectConverterUsecase = scope.get<ObjectConverterUsecase>()
                // The activity's disposables go last, after the five usecases, so the presenter
                // and activity share one container.
                RegisterERecruitmentPresenterImpl(view, eRecruitmentUsecase, localMasterParamUsecase, resourceUsecase, formVerifierUsecase, objectConverterUsecase, view.disposables)
            }
            6 -> {
                val siUsecase = scope.get<SIUsecase>()
                val resourceUsecase = scope.get<ResourceUsecase>()
                // The constructor takes the resource usecase first and the SI usecase second, the
                // reverse of the order they are resolved in above; keep the constructor order if
                // editing.
                SIAvailableRiderViewModelImpl(resourceUsecase, siUsecase)
            }
            7 -> {
                val siUsecase = scope.get<SIUsecase>()
                val resourceUsecase = scope.get<ResourceUsecase>()
                // Same two collaborators and same argument order as case 6.
                SIChoosePlanViewModelImpl(resourceUsecase, siUsecase)
            }
            8 -> {
                val formVerifierUsecase = scope.get<FormVerifierUsecase>()
                val localMasterParamUsecase = scope.get<LocalMasterParamUsecase>()
                val resourceUsecase = scope.get<ResourceUsecase>()
                val siUsecase = scope.get<SIUsecase>()
                val nearestAgeUsecase = scope.get<NearestAgeUsecase>()
                // Resolution order differs from argument order: nearestAgeUsecase is passed third,
                // between the local master param and resource usecases.
                SICreateEditRiderViewModelImpl(formVerifierUsecase, localMasterParamUsecase, nearestAgeUsecase, resourceUsecase, siUsecase)
            }
            9 -> {
                val resourceUsecase = scope.get<ResourceUsecase>()
                // Needs only the resource usecase.
                SICurrencyProductTypeViewModelImpl(resourceUsecase)
            }
            10 -> {
                val resourceUsecase = scope.get<ResourceUsecase>()
                val siUsecase = scope.get<SIUsecase>()
                val localMasterParamUsecase = scope.get<LocalMasterParamUsecase>()
                // Arguments are passed as local master param, resource, then SI, not in the order
                // they were fetched.
                SIIndexViewModelImpl(localMasterParamUsecase, resourceUsecase, siUsecase)
            }
            11 -> {
                val formVerifierUsecase = scope.get<FormVerifierUsecase>()
                val localMasterParamUsecase = scope.get<LocalMasterParamUsecase>()
                val resourceUsecase = scope.get<ResourceUsecase>()
                val nearestAgeUsecase = scope.get<NearestAgeUsecase>()
                val siUsecase = scope.get<SIUsecase>()
                // Shares its five collaborators and their argument order with cases 8, 14 and 17.
                SIInsuredViewModelImpl(formVerifierUsecase, localMasterParamUsecase, nearestAgeUsecase, resourceUsecase, siUsecase)
            }
            12 -> {
                val resourceUsecase = scope.get<ResourceUsecase>()
                val siUsecase = scope.get<SIUsecase>()
                // Resource usecase first, SI usecase second, as in cases 6 and 7.
                SIInvestmentFundViewModelImpl(resourceUsecase, siUsecase)
            }
            13 -> {
                val siUsecase = scope.get<SIUsecase>()
                // Depends only on the SI usecase, like cases 18, 20 and 22.
                SIListViewModelImpl(siUsecase)
            }
            14 -> {
                val formVerifierUsecase = scope.get<FormVerifierUsecase>()
                val localMasterParamUsecase = scope.get<LocalMasterParamUsecase>()
                val resourceUsecase = scope.get<ResourceUsecase>()
                val siUsecase = scope.get<SIUsecase>()
                val nearestAgeUsecase = scope.get<NearestAgeUsecase>()
                // Same collaborator set and argument order as cases 8 and 11.
                SIPassFormViewModelImpl(formVerifierUsecase, localMasterParamUsecase, nearestAgeUsecase, resourceUsecase, siUsecase)
            }
            15 -> {
                val downloadFileUsecase = scope.get<DownloadFileUsecase>()
                val siUsecase = scope.get<SIUsecase>()
                val esubUsecase = scope.get<EsubUsecase>()
                // Combines file downloading, the SI usecase and the esub usecase; no call
                // parameters are read.
                SIPdfPreviewViewModelImpl(downloadFileUsecase, siUsecase, esubUsecase)
            }
            16 -> {
                val formVerifierUsecase = scope.get<FormVerifierUsecase>()
                val localMasterParamUsecase = scope.get<LocalMasterParamUsecase>()
                val resourceUsecase = scope.get<ResourceUsecase>()
                val nearestAgeUsecase = scope.get<NearestAgeUsecase>()
                val siUsecase = scope.get<SIUsecase>()
                val leadUsecase = scope.get<LeadUsecase>()
                // Unlike the other SI form view models, this one takes resourceUsecase before
                // nearestAgeUsecase and adds leadUsecase last, so its order must not be copied
                // from case 11 or the reverse.
                SIPolicyHolderViewModelImpl(formVerifierUsecase, localMasterParamUsecase, resourceUsecase, nearestAgeUsecase, siUsecase, leadUsecase)
            }
            17 -> {
                val formVerifierUsecase = scope.get<FormVerifierUsecase>()
                val resourceUsecase = scope.get<ResourceUsecase>()
                val localMasterParamUsecase = scope.get<LocalMasterParamUsecase>()
                val siUsecase = scope.get<SIUsecase>()
                val nearestAgeUsecase = scope.get<NearestAgeUsecase>()
                // Same argument order as cases 8, 11 and 14, despite the different fetch order.
                SIProductInfoViewModelImpl(formVerifierUsecase, localMasterParamUsecase, nearestAgeUsecase, resourceUsecase, siUsecase)
            }
            18 -> {
                val siUsecase = scope.get<SIUsecase>()
                SIRiderListViewModelImpl(siUsecase)
            }
            19 -> {
                val formVerifierUsecase = scope.get<FormVerifierUsecase>()
                val resourceUsecase = scope.get<ResourceUsecase>()
                val siUsecase = scope.get<SIUsecase>()
                // Form verifier, resource and SI usecases, the same three collaborators as case
                // 21.
                SIUnscheduledTopUpCreateViewModelImpl(formVerifierUsecase, resourceUsecase, siUsecase)
            }
            20 -> {
                val siUsecase = scope.get<SIUsecase>()
                // Only the SI usecase is needed.
                SIUnscheduledTopUpViewModelImpl(siUsecase)
            }
            21 -> {
                val formVerifierUsecase = scope.get<FormVerifierUsecase>()
                val resourceUsecase = scope.get<ResourceUsecase>()
                val siUsecase = scope.get<SIUsecase>()
                // Mirrors case 19 for withdrawals: same three collaborators in the same order.
                SIWithdrawalCreateViewModelImpl(formVerifierUsecase, resourceUsecase, siUsecase)
            }
            22 -> {
                val siUsecase = scope.get<SIUsecase>()
                // Only the SI usecase is needed, as in case 20.
                SIWithdrawalViewModelImpl(siUsecase)
            }
            23 -> {
                val salesMonitoringApiGateway = scope.get<SalesMonitoringApiGateway>()
                // Builds a usecase rather than a screen object; its sole dependency is the
                // sales-monitoring API gateway.
                SalesMonitoringUsecaseImpl(salesMonitoringApiGateway)
            }
            24 -> {
                // Resolves SalesMonitoringUsecase through the scope by its interface type rather
                // than constructing it, so whichever definition the scope supplies for that type
                // is used.
                val salesMonitoringUsecase = scope.get<SalesMonitoringUsecase>()
                val resourceUsecase = scope.get<ResourceUsecase>()
                val agentUsecase = scope.get<AgentUsecase>()
                SalesMonitoringIndexViewModelImpl(salesMonitoringUsecase, resourceUsecase, agentUsecase)
            }
            25 -> {
                // Requires the SearchCityActivity as the first call parameter.
                val (view: SearchCityActivity) = args
                val eflkCityUsecase = scope.get<EFLKCityUsecase>()
                SearchCityPresenterImpl(view, eflkCityUsecase, view.disposables)
            }
            26 -> {
                val (view: SearchLocationActivity) = args
                // Requires the SearchLocationActivity first; this presenter is the only one here
                // built without the activity's disposables.
                val searchLocationUsecase = scope.get<SearchLocationUsecase>()
                SearchLocationPresenterImpl(view, searchLocationUsecase)
            }
            27 -> {
                // Requires the SearchProvinceActivity first; the EFLKMasterUsecase it gets is
                // resolved by interface type from the scope.
                val (view: SearchProvinceActivity) = args
                val eflkMasterUsecase = scope.get<EFLKMasterUsecase>()
                SearchProvincePresenterImpl(view, eflkMasterUsecase, view.disposables)
            }
            28 -> {
                // Takes no collaborators from the scope and no call parameters; a new instance is
                // constructed on each invocation of this branch.
                UXCamUsecaseImpl()
            }
            else -> {
                // Reached for every id not listed above, not only 29, so an unexpected id silently
                // yields an EFLKMasterUsecaseImpl instead of failing.
                val eflkApiGateway = scope.get<EFLKApiGateway>()
                val generalMasterGateway = scope.get<GeneralMasterGateway>()
                EFLKMasterUsecaseImpl(eflkApiGateway, generalMasterGateway)
            }
        }
    }
}
