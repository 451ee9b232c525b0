/*
 * Supplies object construction for Koin, with one LeadMonitoringDefinitions instance per
 * registration whose index picks the presenter, view model or usecase implementation that a call
 * builds. Koin invokes the object with the current Scope and the ParametersHolder given at
 * injection. Constructor dependencies are pulled from the scope with get, and hosting views are
 * read from the parameters. Presenter cases need the caller to pass the activity or dialog as the
 * first parameter, and most of them hand that view's disposables to the presenter. Several cases
 * request ExMonUsecase and DataProcessUsecase, while cases 9 and 11 construct ExMonUsecaseImpl and
 * DataProcessUsecaseImpl.
 */
package com.welvotix.sequispro.android.core.koin

import android.content.Context

import com.welvotix.sequispro.android.ExMonBranchActivity
import com.welvotix.sequispro.android.ExMonIndexActivity
import com.welvotix.sequispro.android.ExMonProductActivity
import com.welvotix.sequispro.android.ExMonRegionActivity
import com.welvotix.sequispro.android.LauncherActivity
import com.welvotix.sequispro.android.LoginActivity
import com.welvotix.sequispro.android.MyEFLKActivity
import com.welvotix.sequispro.android.MyTeamEFLKActivity
import com.welvotix.sequispro.android.contest.ContestUsecase
import com.welvotix.sequispro.android.core.gateway.general.ExMonStateGateway
import com.welvotix.sequispro.android.core.gateway.network.ExMonApiGateway
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.sec.CheckRoot
import com.welvotix.sequispro.android.core.server.PolisApi
import com.welvotix.sequispro.android.core.usecase.AddressMasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.BenefitUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKUsecase
import com.welvotix.sequispro.android.core.usecase.EsubUsecase
import com.welvotix.sequispro.android.core.usecase.FCMUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LeadUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.MasterPlanUsecase
import com.welvotix.sequispro.android.core.usecase.NotificationCheckerUsecase
import com.welvotix.sequispro.android.core.usecase.NotificationUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByViewModelImpl
import com.welvotix.sequispro.android.eflk.myeflk.MyEFLKPresenterImpl
import com.welvotix.sequispro.android.eflk.myteameflk.MyTeamEFLKPresenterImpl
import com.welvotix.sequispro.android.findlead.usecase.FindLeadUsecase
import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailViewModelImpl
import com.welvotix.sequispro.android.fourbox.growth.FourBoxGrowthViewModelImpl
import com.welvotix.sequispro.android.fourbox.usecase.FourBoxUsecase
import com.welvotix.sequispro.android.launcher.LauncherPresenterImpl
import com.welvotix.sequispro.android.lead.leaddetail.LeadDetailViewModelImpl
import com.welvotix.sequispro.android.lead.leadlist.LeadListViewModelImpl
import com.welvotix.sequispro.android.lead.profilDetail.usecase.GetMasterDataForProfilUseCase
import com.welvotix.sequispro.android.leadbirthday.LeadBirthdayViewModelImpl
import com.welvotix.sequispro.android.leaderboard.LeaderboardUsecase
import com.welvotix.sequispro.android.login.LoginPresenterImpl
import com.welvotix.sequispro.android.login.usecase.CredentialUsecase
import com.welvotix.sequispro.android.login.usecase.LoginUsecase
import com.welvotix.sequispro.android.login.usecase.LoginUsecaseImpl
import com.welvotix.sequispro.android.monitoring.branch.ExMonBranchPresenterImpl
import com.welvotix.sequispro.android.monitoring.choosecustom.ChooseCustomDialog
import com.welvotix.sequispro.android.monitoring.choosecustom.ChooseCustomPresenterImpl
import com.welvotix.sequispro.android.monitoring.choosedata.ChooseDataDialog
import com.welvotix.sequispro.android.monitoring.choosedata.ChooseDataPresenterImpl
import com.welvotix.sequispro.android.monitoring.telsaren.TelsaRenDialog
import com.welvotix.sequispro.android.monitoring.telsaren.TelsaRenPresenterImpl
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexPresenterImpl
import com.welvotix.sequispro.android.monitoring.product.ExMonProductPresenterImpl
import com.welvotix.sequispro.android.monitoring.region.ExMonRegionPresenterImpl
import com.welvotix.sequispro.android.monitoring.usecase.DataProcessUsecase
import com.welvotix.sequispro.android.monitoring.usecase.DataProcessUsecaseImpl
import com.welvotix.sequispro.android.monitoring.usecase.ExMonUsecase
import com.welvotix.sequispro.android.monitoring.usecase.ExMonUsecaseImpl
import com.welvotix.sequispro.android.mymvi.MyMVIViewModelImpl
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressViewModelImpl
import com.welvotix.sequispro.android.newlead.basicinfo.NewLeadBasicInfoViewModelImpl
import com.welvotix.sequispro.android.newlead.detail.NewLeadDetailViewModelImpl
import com.welvotix.sequispro.android.newlead.selfdata.NewLeadSelfDataViewModelImpl
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryViewModelImpl
import com.welvotix.sequispro.android.newlead.work.NewLeadWorkViewModelImpl
import com.welvotix.sequispro.android.newmain.NewMainViewModelImpl
import com.welvotix.sequispro.android.newmain.newhome.NewHomeViewModelImpl
import com.welvotix.sequispro.android.newmain.newsales.NewSalesViewModelImpl

import io.reactivex.rxjava3.disposables.CompositeDisposable

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the activity modules; [index] selects which instance is built.
 */
class LeadMonitoringDefinitions(
    val index: Int
) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Builds a new object on every call and returns it as Any, so the compiler never checks that
     * an index builds the type its registration expects. Each index must keep matching the
     * LeadMonitoringDefinitions(index) that registers it, so renumbering or reordering cases changes what
     * every existing registration produces.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Matches index exactly and every branch returns directly, so nothing after the when runs.
        // Each of the values 0 to 28 maps to exactly one type, and every other value falls through
        // to the final branch.
        when (index) {
            0 -> {
                // Reads neither the scope nor the parameters, so this case can be built with an
                // empty ParametersHolder and cannot fail on a missing definition.
                return MonitoringViewByViewModelImpl()
            }

            1 -> {
                // Resolves three dependencies from the scope in argument order. If any of these
                // types has no definition reachable from the scope, Koin resolution fails before
                // the view model is constructed.
                return FourBoxDetailViewModelImpl(
                    fourBoxUsecase = scope.get<FourBoxUsecase>(),
                    resourceUsecase = scope.get<ResourceUsecase>(),
                    agentUsecase = scope.get<AgentUsecase>()
                )
            }

            2 -> {
                // Takes the same FourBoxUsecase and ResourceUsecase as case 1 but no AgentUsecase.
                return FourBoxGrowthViewModelImpl(
                    fourBoxUsecase = scope.get<FourBoxUsecase>(),
                    resourceUsecase = scope.get<ResourceUsecase>()
                )
            }

            3 -> {
                // Destructuring reads the first injection parameter as a LauncherActivity. If the
                // caller passes no parameter or a different type, this line fails before any
                // dependency is resolved.
                val (activity: LauncherActivity) = params
                // The same activity is passed both as the view and as the source of disposables,
                // so the presenter's subscriptions are added to the container the activity holds.
                return LauncherPresenterImpl(
                    activity = activity,
                    notificationChecker = scope.get<NotificationCheckerUsecase>(),
                    credentialUsecase = scope.get<CredentialUsecase>(),
                    checkRoot = scope.get<CheckRoot>(),
                    disposables = activity.disposables
                )
            }

            4 -> {
                // Depends on GeneralApiGateway directly rather than on a usecase; cases 7 and 27
                // resolve the same gateway type.
                return LeadBirthdayViewModelImpl(
                    gateway = scope.get<GeneralApiGateway>()
                )
            }

            5 -> {
                // LeadUsecase is also resolved by case 6 and by cases 21 to 26. Whether they all
                // get one shared instance depends on how that type is registered in the scope, not
                // on this code.
                return LeadDetailViewModelImpl(
                    leadUsecase = scope.get<LeadUsecase>(),
                    getMasterDataUseCase = scope.get<GetMasterDataForProfilUseCase>()
                )
            }

            6 -> {
                return LeadListViewModelImpl(
                    leadUsecase = scope.get<LeadUsecase>()
                )
            }

            7 -> {
                // Builds the login usecase from GeneralApiGateway alone. Case 8 does not call this
                // case directly but asks the scope for LoginUsecase.
                return LoginUsecaseImpl(
                    generalApiGateway = scope.get<GeneralApiGateway>()
                )
            }

            8 -> {
                // The LoginActivity from the first parameter serves as loginView and also supplies
                // the disposable argument.
                val (activity: LoginActivity) = params
                return LoginPresenterImpl(
                    loginView = activity,
                    loginUsecase = scope.get<LoginUsecase>(),
                    credentialUsecase = scope.get<CredentialUsecase>(),
                    agentUsecase = scope.get<AgentUsecase>(),
                    resourceUsecase = scope.get<ResourceUsecase>(),
                    disposable = activity.disposables
                )
            }

            9 -> {
                // Combines an API gateway, a state gateway and ResourceUsecase. Cases 12 to 15 and
                // case 28 resolve ExMonUsecase from the scope.
                return ExMonUsecaseImpl(
                    apiGateway = scope.get<ExMonApiGateway>(),
                    stateGateway = scope.get<ExMonStateGateway>(),
                    resourceUsecase = scope.get<ResourceUsecase>()
                )
            }

            10 -> {
                // The first parameter must be a TelsaRenDialog. No disposables are passed to this
                // presenter, and the same holds for case 17.
                val (dialog: TelsaRenDialog) = params
                return TelsaRenPresenterImpl(
                    telsaRenView = dialog,
                    resourceUsecase = scope.get<ResourceUsecase>()
                )
            }

            11 -> {
                // Has no constructor arguments and ignores both scope and parameters. Cases 12, 13
                // and 14 resolve DataProcessUsecase from the scope.
                return DataProcessUsecaseImpl()
            }

            12 -> {
                // The product presenter needs MasterPlanUsecase in addition to everything the
                // region and branch presenters in cases 13 and 14 take.
                val (activity: ExMonProductActivity) = params
                return ExMonProductPresenterImpl(
                    exMonProductView = activity,
                    exMonUsecase = scope.get<ExMonUsecase>(),
                    masterPlanUsecase = scope.get<MasterPlanUsecase>(),
                    resourceUsecase = scope.get<ResourceUsecase>(),
                    dataProcessUsecase = scope.get<DataProcessUsecase>(),
                    disposable = activity.disposables
                )
            }

            13 -> {
                // Same dependency set as case 14, with the first parameter read as an
                // ExMonRegionActivity instead.
                val (activity: ExMonRegionActivity) = params
                return ExMonRegionPresenterImpl(
                    exMonRegionView = activity,
                    exMonUsecase = scope.get<ExMonUsecase>(),
                    resourceUsecase = scope.get<ResourceUsecase>(),
                    dataProcessUsecase = scope.get<DataProcessUsecase>(),
                    disposable = activity.disposables
                )
            }

            14 -> {
                // The first parameter must be an ExMonBranchActivity; its disposables go to the
                // presenter along with the activity itself.
                val (activity: ExMonBranchActivity) = params
                return ExMonBranchPresenterImpl(
                    exMonBranchView = activity,
                    exMonUsecase = scope.get<ExMonUsecase>(),
                    resourceUsecase = scope.get<ResourceUsecase>(),
                    dataProcessUsecase = scope.get<DataProcessUsecase>(),
                    disposable = activity.disposables
                )
            }

            15 -> {
                // Unlike the product, region and branch presenters, this one takes AgentUsecase
                // and no DataProcessUsecase.
                val (activity: ExMonIndexActivity) = params
                return ExMonIndexPresenterImpl(
                    activity = activity,
                    exMonUsecase = scope.get<ExMonUsecase>(),
                    agentUsecase = scope.get<AgentUsecase>(),
                    resourceUsecase = scope.get<ResourceUsecase>(),
                    disposables = activity.disposables
                )
            }

            16 -> {
                // Disposables come from the dialog itself, so a ChooseDataDialog instance must be
                // the first parameter. The same instance is also passed as the view.
                val (dialog: ChooseDataDialog) = params
                return ChooseDataPresenterImpl(
                    chooseDataView = dialog,
                    resourceUsecase = scope.get<ResourceUsecase>(),
                    agentUsecase = scope.get<AgentUsecase>(),
                    disposable = dialog.disposables
                )
            }

            17 -> {
                // Only the view and ResourceUsecase are needed; no disposable container is passed.
                val (dialog: ChooseCustomDialog) = params
                return ChooseCustomPresenterImpl(
                    chooseCustomView = dialog,
                    resourceUsecase = scope.get<ResourceUsecase>()
                )
            }

            18 -> {
                val (activity: MyEFLKActivity) = params
                // userNpk receives the absolute path of the cache directory of the Context
                // resolved from the scope, the same value that case 20 passes as cacheDir. This
                // requires a Context definition to be reachable from the scope.
                return MyEFLKPresenterImpl(
                    view = activity,
                    eflkUsecase = scope.get<EFLKUsecase>(),
                    resourceUsecase = scope.get<ResourceUsecase>(),
                    userNpk = scope.get<Context>().cacheDir.absolutePath,
                    disposable = activity.disposables
                )
            }

            19 -> {
                // Combines notification, lead search, form verification and resource usecases. No
                // parameter is read.
                return MyMVIViewModelImpl(
                    notificationUsecase = scope.get<NotificationUsecase>(),
                    findLeadUsecase = scope.get<FindLeadUsecase>(),
                    formVerifierUsecase = scope.get<FormVerifierUsecase>(),
                    resourceUsecase = scope.get<ResourceUsecase>()
                )
            }

            20 -> {
                val (activity: MyTeamEFLKActivity) = params
                // Builds the team counterpart of case 18, adding AgentUsecase. It passes the
                // Context's cache directory path as cacheDir and the activity's disposables as the
                // subscription container.
                return MyTeamEFLKPresenterImpl(
                    myTeamEFLKView = activity,
                    eflkUsecase = scope.get<EFLKUsecase>(),
                    agentUsecase = scope.get<AgentUsecase>(),
                    cacheDir = scope.get<Context>().cacheDir.absolutePath,
                    resourceUsecase = scope.get<ResourceUsecase>(),
                    disposable = activity.disposables
                )
            }

            21 -> {
                // Cases 21, 22, 23 and 25 share the same four base dependencies. Cases 23 to 25
                // add FormVerifierUsecase, and case 24 also adds LocalMasterParamUsecase.
                return NewLeadSummaryViewModelImpl(
                    leadUsecase = scope.get<LeadUsecase>(),
                    masterDataUsecase = scope.get<MasterDataUsecase>(),
                    objectConverterUsecase = scope.get<ObjectConverterUsecase>(),
                    resourceUsecase = scope.get<ResourceUsecase>()
                )
            }

            22 -> {
                return NewLeadDetailViewModelImpl(
                    leadUsecase = scope.get<LeadUsecase>(),
                    masterDataUsecase = scope.get<MasterDataUsecase>(),
                    objectConverterUsecase = scope.get<ObjectConverterUsecase>(),
                    resourceUsecase = scope.get<ResourceUsecase>()
                )
            }

            23 -> {
                return NewLeadBasicInfoViewModelImpl(
                    leadUsecase = scope.get<LeadUsecase>(),
                    masterDataUsecase = scope.get<MasterDataUsecase>(),
                    objectConverterUsecase = scope.get<ObjectConverterUsecase>(),
                    resourceUsecase = scope.get<ResourceUsecase>(),
                    formVerifierUsecase = scope.get<FormVerifierUsecase>()
                )
            }

            24 -> {
                // Has the largest set among the new-lead steps, at six dependencies, so it also
                // depends on LocalMasterParamUsecase having a definition in the scope.
                return NewLeadSelfDataViewModelImpl(
                    leadUsecase = scope.get<LeadUsecase>(),
                    masterDataUsecase = scope.get<MasterDataUsecase>(),
                    objectConverterUsecase = scope.get<ObjectConverterUsecase>(),
                    resourceUsecase = scope.get<ResourceUsecase>(),
                    formVerifierUsecase = scope.get<FormVerifierUsecase>(),
                    localMasterParamUsecase = scope.get<LocalMasterParamUsecase>()
                )
            }

            25 -> {
                return NewLeadWorkViewModelImpl(
                    leadUsecase = scope.get<LeadUsecase>(),
                    masterDataUsecase = scope.get<MasterDataUsecase>(),
                    objectConverterUsecase = scope.get<ObjectConverterUsecase>(),
                    resourceUsecase = scope.get<ResourceUsecase>(),
                    formVerifierUsecase = scope.get<FormVerifierUsecase>()
                )
            }

            26 -> {
                // The address step drops MasterDataUsecase and ObjectConverterUsecase and uses
                // AddressMasterDataUsecase instead.
                return NewLeadAddressViewModelImpl(
                    leadUsecase = scope.get<LeadUsecase>(),
                    resourceUsecase = scope.get<ResourceUsecase>(),
                    formVerifierUsecase = scope.get<FormVerifierUsecase>(),
                    addressMasterDataUsecase = scope.get<AddressMasterDataUsecase>()
                )
            }

            27 -> {
                // Combines agent, FCM, benefit and tracker usecases with the general API gateway.
                // No parameter is read.
                return NewMainViewModelImpl(
                    agentUsecase = scope.get<AgentUsecase>(),
                    fcmUsecase = scope.get<FCMUsecase>(),
                    generalApiGateway = scope.get<GeneralApiGateway>(),
                    benefitUsecase = scope.get<BenefitUsecase>(),
                    trackerUsecase = scope.get<TrackerUsecase>()
                )
            }

            28 -> {
                // With nine dependencies, this case needs more definitions than any other.
                // Construction fails if any one of these types cannot be resolved from the scope.
                return NewHomeViewModelImpl(
                    agentUsecase = scope.get<AgentUsecase>(),
                    findLeadUsecase = scope.get<FindLeadUsecase>(),
                    benefitUsecase = scope.get<BenefitUsecase>(),
                    notificationUsecase = scope.get<NotificationUsecase>(),
                    notificationCheckerUsecase = scope.get<NotificationCheckerUsecase>(),
                    exMonUsecase = scope.get<ExMonUsecase>(),
                    resourceUsecase = scope.get<ResourceUsecase>(),
                    contestUsecase = scope.get<ContestUsecase>(),
                    leaderboardUsecase = scope.get<LeaderboardUsecase>()
                )
            }

            else -> {
                // Catch-all branch. Index 29, or any negative or larger value such as -1 or 100,
                // lands here and builds NewSalesViewModelImpl. An out-of-range index therefore
                // still returns a new object instead of raising an error.
                return NewSalesViewModelImpl(
                    agentUsecase = scope.get<AgentUsecase>(),
                    siUsecase = scope.get<SIUsecase>(),
                    esubUsecase = scope.get<EsubUsecase>(),
                    polisApi = scope.get<PolisApi>()
                )
            }
        }
    }
}
