/*
 * Builds one object per call: invoke switches on the fixed index to pick a presenter, view model
 * or usecase, then fills its constructor from the Scope passed as the first argument. The
 * signature matches Koin's definition shape, a Scope receiver plus a ParametersHolder, so one
 * instance stands for one registered definition. Activity-bound branches read the screen from the
 * first injection parameter and hand that screen's disposables to the presenter. The other
 * branches take no parameters and resolve every input with scope.get. Indexes 0 to 28 each have
 * their own branch, and any other value builds EsubInvestmentDirectViewModelImpl.
 */
package com.welvotix.sequispro.android.core.koin

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import android.content.Context
import com.welvotix.sequispro.android.CreateEFLKActivity
import com.welvotix.sequispro.android.EFLKAddressActivity
import com.welvotix.sequispro.android.EFLKAttachmentActivity
import com.welvotix.sequispro.android.EFLKBankActivity
import com.welvotix.sequispro.android.EFLKChoosePositionActivity
import com.welvotix.sequispro.android.EFLKContactActivity
import com.welvotix.sequispro.android.EFLKCreateAddressActivity
import com.welvotix.sequispro.android.EFLKCreateBankActivity
import com.welvotix.sequispro.android.EFLKCreateContactActivity
import com.welvotix.sequispro.android.EFLKCreateFamilyActivity
import com.welvotix.sequispro.android.EFLKCreateIdentityActivity
import com.welvotix.sequispro.android.EFLKCreateWorkActivity
import com.welvotix.sequispro.android.EFLKFamilyActivity
import com.welvotix.sequispro.android.EFLKGeneralInfoActivity
import com.welvotix.sequispro.android.EFLKHistoryActivity
import com.welvotix.sequispro.android.EFLKIdentityActivity
import com.welvotix.sequispro.android.EFLKIndexActivity
import com.welvotix.sequispro.android.EFLKOtherActivity
import com.welvotix.sequispro.android.EFLKResendEmailActivity
import com.welvotix.sequispro.android.EFLKWorkActivity
import com.welvotix.sequispro.android.chooselocation.ChooseLocationPresenterImpl
import com.welvotix.sequispro.android.choosesearch.ChooseSearchViewModelImpl
import com.welvotix.sequispro.android.core.gateway.network.ErecruitmentMonitoringApiGateway
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKCityUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKMasterUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKUsecase
import com.welvotix.sequispro.android.core.usecase.EsubUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LeadUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.MasterBankCodeUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.welvotix.sequispro.android.core.usecase.SearchLocationUsecase
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.eflk.chooseposition.EFLKChoosePositionPresenterImpl
import com.welvotix.sequispro.android.eflk.createeflk.CreateEFLKPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.address.EFLKAddressPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.attachment.EFLKAttachmentPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.bank.EFLKBankPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.contact.EFLKContactPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.createaddress.EFLKCreateAddressPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.createbank.EFLKCreateBankPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.createcontact.EFLKCreateContactPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.createfamily.EFLKCreateFamilyPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.createidentity.EFLKCreateIdentityPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.creatework.EFLKCreateWorkPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.family.EFLKFamilyPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.generalinfo.EFLKGeneralInfoPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.other.EFLKOtherPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.resendemail.EFLKResendEmailPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.work.EFLKWorkPresenterImpl
import com.welvotix.sequispro.android.eflk.history.EFLKHistoryPresenterImpl
import com.welvotix.sequispro.android.eflk.usecase.EFLKFormUsecase
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex.ErecruitmentMonitoringIndexViewModelImpl
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailViewModelImpl
import com.welvotix.sequispro.android.erecruitmentmonitoring.usecase.ErecruitmentMonitoringUsecase
import com.welvotix.sequispro.android.erecruitmentmonitoring.usecase.ErecruitmentMonitoringUsecaseImpl
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect.EsubInvestmentDirectViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex.EsubInvestmentIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esublist.EsubListViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerbank.EsubPayerBankViewModelImpl
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadViewModelImpl

// Factory definitions for the activity modules, selected by [index].
class RecruitmentEsubDefinitions(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Both arguments are typed Any? to fit Function2. Every branch still requires any to be
     * an Scope and holder to be ParametersHolder. Any other value, null included,
     * makes the cast throw before anything is built. The result is also Any?, so the caller has to
     * cast it to the type it expects.
     */
    override fun invoke(any: Any?, holder: Any?): Any? {
        // Every branch returns, so nothing runs after the when. An index outside 0..28, negative
        // or 29 and above, is not rejected: it falls to else and builds
        // EsubInvestmentDirectViewModelImpl. Renumbering branches therefore silently changes what
        // an existing index returns rather than causing an error.
        when (index) {
            0 -> {
                // The scope is cast before the holder, so a call with both arguments wrong reports
                // the Scope cast, not the ParametersHolder one.
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                // component1 reads the injection parameter at position zero and checks it against
                // ChooseLocationDialog. A call with no parameters, or a different type there,
                // fails inside Koin before the presenter exists. Unlike the activity branches, no
                // disposables are read from this object.
                val androidContext: ChooseLocationDialog = params.component1<ChooseLocationDialog>()
                // SearchLocationUsecase is looked up when this call runs. If the scope has no
                // definition for it, get throws and nothing is returned.
                return ChooseLocationPresenterImpl(androidContext, scope.get<SearchLocationUsecase>())
            }
            1 -> {
                val scope: Scope = any as Scope
                // The cast result is not kept. It is there only so that a holder of another type
                // fails here the same way it does in the branches that read parameters.
                holder as ParametersHolder
                return ChooseSearchViewModelImpl()
            }
            2 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                // The same activity object is both the first constructor argument and the source
                // of the disposables passed last. The presenter's subscriptions therefore go into
                // the container held by that screen.
                val androidContext: CreateEFLKActivity = params.component1<CreateEFLKActivity>()
                // Arguments are positional. Swapping two different usecase types fails to compile,
                // and the disposables must stay last to match the constructor.
                return CreateEFLKPresenterImpl(
                    androidContext,
                    scope.get<AgentUsecase>(),
                    scope.get<ResourceUsecase>(),
                    scope.get<FormVerifierUsecase>(),
                    scope.get<EFLKUsecase>(),
                    scope.get<ObjectConverterUsecase>(),
                    scope.get<LocalMasterParamUsecase>(),
                    androidContext.disposables
                )
            }
            3 -> {
                val scope: Scope = any as Scope
                holder as ParametersHolder
                // This view model takes no activity and no disposables; all its inputs come from
                // the scope. Its definition therefore needs no injection parameters, though holder
                // must still be ParametersHolder.
                return CreateEditLeadViewModelImpl(
                    scope.get<LeadUsecase>(),
                    scope.get<ResourceUsecase>(),
                    scope.get<FormVerifierUsecase>(),
                    scope.get<LocalMasterParamUsecase>()
                )
            }
            4 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                // EFLKCityUsecase sits between the resource usecase and the disposables. Only two
                // branches resolve it: this address screen and general info at index 16.
                val androidContext: EFLKAddressActivity = params.component1<EFLKAddressActivity>()
                return EFLKAddressPresenterImpl(
                    androidContext, scope.get<EFLKMasterUsecase>(), scope.get<ResourceUsecase>(),
                    scope.get<EFLKCityUsecase>(), androidContext.disposables
                )
            }
            5 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKAttachmentActivity = params.component1<EFLKAttachmentActivity>()
                // The cache directory comes from the Context registered in the scope, not from the
                // activity passed as a parameter. It is handed over as an absolute path string,
                // and resolving Context throws if the scope has no definition for it.
                return EFLKAttachmentPresenterImpl(
                    androidContext, scope.get<ResourceUsecase>(),
                    scope.get<EFLKUsecase>(), scope.get<Context>().cacheDir.absolutePath, androidContext.disposables
                )
            }
            6 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKBankActivity = params.component1<EFLKBankActivity>()
                // Bank, contact and identity, at indexes 6, 8 and 18, build their presenters from
                // the same inputs. Each takes the activity, EFLKMasterUsecase and ResourceUsecase,
                // then the activity's disposables.
                return EFLKBankPresenterImpl(
                    androidContext,
                    scope.get<EFLKMasterUsecase>(),
                    scope.get<ResourceUsecase>(),
                    androidContext.disposables
                )
            }
            7 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                // Only EFLKUsecase is resolved from the scope here. History at index 17 and resend
                // email at index 21 take the same pair of activity plus EFLKUsecase.
                val androidContext: EFLKChoosePositionActivity = params.component1<EFLKChoosePositionActivity>()
                return EFLKChoosePositionPresenterImpl(
                    androidContext, scope.get<EFLKUsecase>(), androidContext.disposables
                )
            }
            8 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKContactActivity = params.component1<EFLKContactActivity>()
                // This has the same argument list as index 6; only the activity type read from the
                // parameters differs.
                return EFLKContactPresenterImpl(
                    androidContext,
                    scope.get<EFLKMasterUsecase>(),
                    scope.get<ResourceUsecase>(),
                    androidContext.disposables
                )
            }
            9 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKCreateAddressActivity = params.component1<EFLKCreateAddressActivity>()
                // The create screens for address, bank, contact and identity all pass resource,
                // form verifier and object converter usecases, in that order. Address alone adds
                // LocalMasterParamUsecase before the disposables.
                return EFLKCreateAddressPresenterImpl(
                    androidContext, scope.get<ResourceUsecase>(),
                    scope.get<FormVerifierUsecase>(), scope.get<ObjectConverterUsecase>(),
                    scope.get<LocalMasterParamUsecase>(), androidContext.disposables
                )
            }
            10 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKCreateBankActivity = params.component1<EFLKCreateBankActivity>()
                // Indexes 10, 11 and 13 share this exact argument list. Each still constructs its
                // own presenter type, so changing one constructor leaves the others untouched.
                return EFLKCreateBankPresenterImpl(
                    androidContext, scope.get<ResourceUsecase>(),
                    scope.get<FormVerifierUsecase>(), scope.get<ObjectConverterUsecase>(), androidContext.disposables
                )
            }
            11 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKCreateContactActivity = params.component1<EFLKCreateContactActivity>()
                return EFLKCreateContactPresenterImpl(
                    androidContext, scope.get<ResourceUsecase>(),
                    scope.get<FormVerifierUsecase>(), scope.get<ObjectConverterUsecase>(), androidContext.disposables
                )
            }
            12 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKCreateFamilyActivity = params.component1<EFLKCreateFamilyActivity>()
                // Create family is the only create branch that also resolves EFLKMasterUsecase,
                // placed after LocalMasterParamUsecase and before the disposables.
                return EFLKCreateFamilyPresenterImpl(
                    androidContext, scope.get<ResourceUsecase>(),
                    scope.get<FormVerifierUsecase>(), scope.get<ObjectConverterUsecase>(),
                    scope.get<LocalMasterParamUsecase>(), scope.get<EFLKMasterUsecase>(),
                    androidContext.disposables
                )
            }
            13 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKCreateIdentityActivity = params.component1<EFLKCreateIdentityActivity>()
                return EFLKCreateIdentityPresenterImpl(
                    androidContext, scope.get<ResourceUsecase>(),
                    scope.get<FormVerifierUsecase>(), scope.get<ObjectConverterUsecase>(), androidContext.disposables
                )
            }
            14 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKCreateWorkActivity = params.component1<EFLKCreateWorkActivity>()
                // Create work skips ObjectConverterUsecase, passing the form verifier followed
                // directly by LocalMasterParamUsecase.
                return EFLKCreateWorkPresenterImpl(
                    androidContext, scope.get<ResourceUsecase>(),
                    scope.get<FormVerifierUsecase>(), scope.get<LocalMasterParamUsecase>(),
                    androidContext.disposables
                )
            }
            15 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKFamilyActivity = params.component1<EFLKFamilyActivity>()
                // Argument order differs from the bank-style screens: the master usecase comes
                // first, then LocalMasterParamUsecase, with ResourceUsecase third.
                return EFLKFamilyPresenterImpl(
                    androidContext, scope.get<EFLKMasterUsecase>(),
                    scope.get<LocalMasterParamUsecase>(), scope.get<ResourceUsecase>(), androidContext.disposables
                )
            }
            16 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKGeneralInfoActivity = params.component1<EFLKGeneralInfoActivity>()
                // General info ties with index 26 for the most scope lookups, seven usecases. Each
                // get is a separate lookup, so any one missing definition fails the whole
                // construction.
                return EFLKGeneralInfoPresenterImpl(
                    androidContext,
                    scope.get<ResourceUsecase>(),
                    scope.get<FormVerifierUsecase>(),
                    scope.get<EFLKMasterUsecase>(),
                    scope.get<ObjectConverterUsecase>(),
                    scope.get<EFLKUsecase>(),
                    scope.get<EFLKCityUsecase>(),
                    scope.get<LocalMasterParamUsecase>(),
                    androidContext.disposables
                )
            }
            17 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKHistoryActivity = params.component1<EFLKHistoryActivity>()
                // History takes EFLKUsecase only, matching indexes 7 and 21.
                return EFLKHistoryPresenterImpl(
                    androidContext,
                    scope.get<EFLKUsecase>(),
                    androidContext.disposables
                )
            }
            18 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKIdentityActivity = params.component1<EFLKIdentityActivity>()
                return EFLKIdentityPresenterImpl(
                    androidContext,
                    scope.get<EFLKMasterUsecase>(),
                    scope.get<ResourceUsecase>(),
                    androidContext.disposables
                )
            }
            19 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKIndexActivity = params.component1<EFLKIndexActivity>()
                // The index presenter is the only one given EFLKFormUsecase. It is also one of
                // two, with index 2, given AgentUsecase.
                return EFLKIndexPresenterImpl(
                    androidContext,
                    scope.get<EFLKUsecase>(),
                    scope.get<ResourceUsecase>(),
                    scope.get<EFLKFormUsecase>(),
                    scope.get<AgentUsecase>(),
                    androidContext.disposables
                )
            }
            20 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKOtherActivity = params.component1<EFLKOtherActivity>()
                // This uses the same three usecases as create work at index 14, in the same order.
                return EFLKOtherPresenterImpl(
                    androidContext, scope.get<ResourceUsecase>(), scope.get<FormVerifierUsecase>(),
                    scope.get<LocalMasterParamUsecase>(), androidContext.disposables
                )
            }
            21 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKResendEmailActivity = params.component1<EFLKResendEmailActivity>()
                // Resend email resolves only EFLKUsecase. If the activity parameter is missing,
                // component1 fails before this lookup happens.
                return EFLKResendEmailPresenterImpl(
                    androidContext, scope.get<EFLKUsecase>(), androidContext.disposables
                )
            }
            22 -> {
                val scope: Scope = any as Scope
                val params: ParametersHolder = holder as ParametersHolder
                val androidContext: EFLKWorkActivity = params.component1<EFLKWorkActivity>()
                // Work takes ResourceUsecase alone besides the activity and its disposables.
                return EFLKWorkPresenterImpl(
                    androidContext, scope.get<ResourceUsecase>(), androidContext.disposables
                )
            }
            23 -> {
                val scope: Scope = any as Scope
                holder as ParametersHolder
                // This branch returns a usecase rather than a screen object, built from the API
                // gateway and ResourceUsecase. Indexes 24 and 25 ask the scope for
                // ErecruitmentMonitoringUsecase, so a definition of that type must be registered
                // or their get calls throw.
                return ErecruitmentMonitoringUsecaseImpl(
                    scope.get<ErecruitmentMonitoringApiGateway>(),
                    scope.get<ResourceUsecase>()
                )
            }
            24 -> {
                val scope: Scope = any as Scope
                holder as ParametersHolder
                // No activity or disposables are used: the monitoring view models depend only on
                // the scope. Indexes 24 and 25 take identical arguments.
                return ErecruitmentMonitoringIndexViewModelImpl(
                    scope.get<ErecruitmentMonitoringUsecase>(),
                    scope.get<ResourceUsecase>()
                )
            }
            25 -> {
                val scope: Scope = any as Scope
                holder as ParametersHolder
                return ErecruitmentMonitoringSourceByDetailViewModelImpl(
                    scope.get<ErecruitmentMonitoringUsecase>(),
                    scope.get<ResourceUsecase>()
                )
            }
            26 -> {
                val scope: Scope = any as Scope
                holder as ParametersHolder
                // Seven usecases are resolved in constructor order. EsubErrorUsecase, also needed
                // by the else branch, comes last.
                return EsubPayerBankViewModelImpl(
                    scope.get<FormVerifierUsecase>(),
                    scope.get<ResourceUsecase>(),
                    scope.get<EsubGeneralUsecase>(),
                    scope.get<MasterBankCodeUsecase>(),
                    scope.get<ObjectConverterUsecase>(),
                    scope.get<LocalMasterParamUsecase>(),
                    scope.get<EsubErrorUsecase>()
                )
            }
            27 -> {
                val scope: Scope = any as Scope
                holder as ParametersHolder
                // SIUsecase and ResourceUsecase are resolved before LocalMasterParamUsecase, but
                // the constructor receives local master, resource, then SI. Lookup order only
                // changes which missing definition is reported first, not the argument positions.
                val siUsecase: SIUsecase = scope.get<SIUsecase>()
                val resourceUsecase: ResourceUsecase = scope.get<ResourceUsecase>()
                return EsubInvestmentIndexViewModelImpl(
                    scope.get<LocalMasterParamUsecase>(),
                    resourceUsecase,
                    siUsecase
                )
            }
            28 -> {
                val scope: Scope = any as Scope
                holder as ParametersHolder
                // Takes EsubUsecase, which no other branch uses, plus ResourceUsecase.
                return EsubListViewModelImpl(
                    scope.get<EsubUsecase>(),
                    scope.get<ResourceUsecase>()
                )
            }
            else -> {
                val scope: Scope = any as Scope
                holder as ParametersHolder
                // Resource and general usecases are resolved first and the error usecase inline.
                // They are then passed as resource, error, general, so the order of these locals
                // does not set the argument order.
                val resourceUsecase: ResourceUsecase = scope.get<ResourceUsecase>()
                val esubGeneralUsecase: EsubGeneralUsecase = scope.get<EsubGeneralUsecase>()
                return EsubInvestmentDirectViewModelImpl(
                    resourceUsecase,
                    scope.get<EsubErrorUsecase>(),
                    esubGeneralUsecase
                )
            }
        }
    }
}
