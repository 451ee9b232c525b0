/*
 * Loads an agent's find-agent settings, lets the agent edit them through two form items, and
 * submits the result. Profile, benefit catalogue and agent record are fetched in parallel, the
 * avatar is downloaded, and the referral-link button is wired up. The form items are stored in the
 * activity's shared `view.items` list, so `loadSettings` has to fill that list before
 * `saveSettings` or `handleActivityResult` can find anything in it. The location item keeps two
 * parallel lists, display names and `SimpleLocation` params, which must stay the same length.
 * While fewer than five are filled, both lists end with an empty slot that opens the location
 * picker.
 */
package com.welvotix.sequispro.android.findagentsetting

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import com.welvotix.sequispro.android.FindAgentSettingActivity
import com.google.gson.Gson
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SearchLocationActivity
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.AgentInfo
import com.welvotix.sequispro.android.core.entity.Benefit
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.SearchLocationData
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.BenefitUsecase
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.AgentUtil
import com.welvotix.sequispro.android.core.util.SharedPrefUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.util.isNotInRefLinkOpenedUserList
import com.welvotix.sequispro.android.core.widget.form.FormCallback
import com.welvotix.sequispro.android.core.widget.form.FormTextMultipleSearch
import com.welvotix.sequispro.android.core.widget.form.FormTextMultipleSelect
import com.welvotix.sequispro.android.core.widget.form.FormViewParam
import com.welvotix.sequispro.android.createSalesActivity.useCase.ValidationFunction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import timber.log.Timber

class FindAgentSettingPresenterImpl(
    private val view: FindAgentSettingActivity,
    private val agentUsecase: AgentUsecase,
    private val benefitUsecase: BenefitUsecase,
    private val downloadFileUsecase: DownloadFileUsecase,
    val resourceUsecase: ResourceUsecase,
    val formVerifierUsecase: FormVerifierUsecase,
    private val objectConverterUsecase: ObjectConverterUsecase,
    private val disposable: CompositeDisposable
) : FindAgentSettingPresenter {
    /**
     * UI updates and `view` calls are observed on the Android main thread, and the network and
     * download work runs on the IO pool.
     */
    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    private val networkScheduler: Scheduler = Schedulers.io()
    /**
     * Sent when launching `SearchLocationActivity` and checked again in `handleActivityResult`, so
     * only that screen's result is applied to the location form.
     */
    private val requestCode: Int = 1000

    /**
     * Shared by both form items. Value changes come from the location search item, and clicks come
     * from the benefit multi-select item.
     */
    private val formCallback: FormCallback = object : FormCallback {
        override fun onValueChanged(param: FormViewParam, `object`: Any?) {
            Timber.tag("kos")
            Timber.d("onClick")
            // viewType 2 is the location search item, the same type that `saveSettings` and
            // `handleActivityResult` look up by this number.
            if (param.viewType == 2) {
                if (`object` != null && `object` is String && param is FormTextMultipleSearch) {
                    // A non-empty string removes that location from the item, and an empty string
                    // means the empty slot was tapped, so the picker opens instead.
                    if (!`object`.isEmpty()) {
                        val temp: FormTextMultipleSearch = param as FormTextMultipleSearch
                        val listOfString: MutableList<String> = temp.selectedItems
                        val listOfObject: MutableList<Any?> = temp.selectedParams
                        val iterator: MutableIterator<String> = listOfString.iterator()
                        var index: Int = 0
                        // Finds the first name equal to the tapped value and removes the entry at
                        // the same index from both lists, so names and params stay aligned. For
                        // example, removing "B" from ["A","B",""] deletes index 1 and leaves
                        // ["A",""].
                        while (iterator.hasNext()) {
                            val next: String = iterator.next()
                            if (next == `object`) {
                                listOfString.removeAt(index)
                                listOfObject.removeAt(index)
                                break
                            }
                            index++
                        }
                        // Re-adds the empty slot after a removal from a full list. Five names drop
                        // to four with no "" left, so a "" name and an empty `SimpleLocation` are
                        // appended.
                        if (listOfString.size < 5 && !listOfString.contains("")) {
                            listOfString.add("")
                            listOfObject.add(SimpleLocation())
                        }
                        view.refreshForms()
                        isAllFormCompleted()
                        view.enableSubmitButton()
                    } else {
                        // The picked location returns through `handleActivityResult` under the
                        // same request code.
                        view.startActivityWithParcel(SearchLocationActivity::class.java, requestCode,
                            SearchLocationData(SimpleLocation(), "KABU"))
                    }
                }
            }
        }

        override fun onClick(param: FormViewParam) {
            Timber.tag("kos")
            Timber.d("onDone")
            // viewType 3 is the benefit multi-select item.
            if (param.viewType == 3) {
                isAllFormCompleted()
                view.enableSubmitButton()
            }
        }

    }

    private fun isAllFormCompleted(): Boolean {
        Timber.tag("kos")
        Timber.d("isAllFormCompleted true")
        return true
    }

    override fun loadSettings() {

        // `zip` emits only after all three sources succeed. If any one of them fails, the whole
        // load goes to the error consumer and shows a snackbar.
        val single: Single<Triple<AgentInfo, List<Benefit>, Agent>> = Single.zip(
            agentUsecase.getAgentProfile(),
            benefitUsecase.getBenefits(),
            agentUsecase.loadAgents(false)
        ) { t1: AgentInfo, t2: List<Benefit>, t3: Agent -> Triple(t1, t2, t3) }

        disposable.add(single
            .flatMap(Function { pair: Triple<AgentInfo, List<Benefit>, Agent> ->
                val agentInfo: AgentInfo = pair.first
                val benefitList: List<Benefit> = pair.second
                val agent: Agent = pair.third
                // The avatar is downloaded only when the profile has a URL, and the current time
                // in milliseconds is used as the file name. Without a URL the path is "".
                var single: Single<String> = if (agentInfo.avatarUrl.isNotEmpty()) downloadFileUsecase.downloadFile(
                    agentInfo.avatarUrl, System.currentTimeMillis().toString())
                    .map(Function<File, String> { file: File -> file.absolutePath })
                else Single.just("")
                // A failed download becomes an empty path, so the rest of the settings still load
                // without an avatar.
                single.onErrorReturnItem("")
                    .map(Function<String, LocalData> { avatarFilePath: String? ->
                        LocalData(
                            agentInfo,
                            benefitList,
                            avatarFilePath!!,
                            agent
                        )
                    })
            }).subscribeOn(networkScheduler).observeOn(mainScheduler)
            .doOnSubscribe(Consumer { disposable: Disposable ->
                view.showLoading(true)
            })
            .doFinally(object : Action {
                // `doFinally` hides the loader after success, after an error, or when the
                // subscription is disposed.
                @Throws(Throwable::class)
                override fun run() {
                    view.showLoading(false)
                }
            })
            .subscribe(Consumer { data: LocalData ->
                view.showAvatar(data.avatarFilePath)

                val agent: Agent = data.agent
                val erecruiterRefLink: String = agent.erecruitmentRefLink
                var listingRefLink: String = ""
                // The listing link is offered only to whitelisted agents. Otherwise it stays empty
                // and the dialog gets only the e-recruitment link.
                if (agent.whitelistFindAgent) {
                    listingRefLink = agent.findAgentRefLink
                }
                // The "new" badge is shown while this agent is not yet in the opened-user list
                // kept in shared preferences.
                val isShowEmail: Boolean = agent.isNotInRefLinkOpenedUserList(view)
                view.binding.refLinkNewBadge.visibility = if (isShowEmail) View.VISIBLE else View.GONE
                // The whole referral section is hidden when both links are empty.
                view.binding.refLinkLayout.visibility =
                        if ((erecruiterRefLink.isNotEmpty()) || (listingRefLink.isNotEmpty()))
                            View.VISIBLE else View.GONE
                val onClickListener = View.OnClickListener {
                    // Move the current agent to the end of the opened-users list, stored as a JSON
                    // array string, so the badge stays hidden once a referral link has been opened.
                    val openedUsers = AgentUtil.getFindAgentRefLinkOpenedUserList(view)
                        .filter { it != agent.agentCode }.toMutableList()
                    openedUsers.add(agent.agentCode)
                    // Written under the same key as the opened-user list, so the badge stays
                    // hidden on later loads as well.
                    SharedPrefUtil.putPrefValue(view, "findagent_reflink_opened_userlist", Gson().toJson(openedUsers))
                    view.binding.refLinkNewBadge.visibility = View.GONE
                    view.trackerUsecase.trackEvent(
                        TrackerEvent.CLICK_BUTTON,
                        mapOf(
                            TrackerParamKey.EVENTLABEL to "show-referral_link", TrackerParamKey.EVENTCATEGORY to "find_agent-settings",
                            TrackerParamKey.SCREENCATEGORY to "find_agent", TrackerParamKey.SCREENSUBCATEGORY to "settings"
                        )
                    )
                    // The dialog gets both links, and either of them may be empty.
                    ShareReferralLinkDialog().also {
                        it.data = ShareReferralLinkDialogData(listingRefLink, erecruiterRefLink)
                        it.show(view.supportFragmentManager, "")
                    }
                }
                view.binding.refLinkButton.setOnClickListener(onClickListener)

                val agentInfo: AgentInfo = data.agentInfo

                // The list holds two items: the location search, pre-filled from the profile's
                // cities, and the benefit multi-select, limited to 3 and checked by
                // `verifyInList`. A saved benefit id that is not in the downloaded catalogue
                // becomes an empty `MasterParam`.
                val formViewParamList: List<FormViewParam> = listOf(
                    FormTextMultipleSearch(
                        formCallback,
                        ValidationFunction(this, 1),
                        resourceUsecase.getString(R.string.locations),
                        resourceUsecase.getString(R.string.locations_hint),
                        agentInfo.cities.map(SimpleLocation::name).toCollection(ArrayList()).also {
                            // Adds the picker slot only below five cities. Three cities give
                            // ["a","b","c",""], while five give no slot.
                            if (it.size < 5) {
                                it.add("")
                            }
                        },
                        agentInfo.cities.map {
                            SimpleLocation(it.id, it.name)
                        }.toCollection(ArrayList<Any?>()).also {
                            // Mirrors the name list so both lists have the same length and index.
                            if (it.size < 5) {
                                it.add(SimpleLocation())
                            }
                        }
                    ),
                    FormTextMultipleSelect(
                        formCallback,
                        false,
                        false,
                        3,
                        resourceUsecase.getString(R.string.benefits),
                        { selected: List<Any?> ->
                            formVerifierUsecase.verifyInList(
                                resourceUsecase.getString(R.string.findagent_setting_text_header_selected),
                                selected.filterIsInstance<MasterParam>(), true)
                        },
                        data.listBenefit.map(objectConverterUsecase::toMasterParam),
                        agentInfo.benefitIds.map { id ->
                            data.listBenefit.find { it.id == id }
                                ?.let(objectConverterUsecase::toMasterParam) ?: MasterParam()
                        }.toCollection(ArrayList<Any?>())
                    )
                )

                // Refills the activity's existing list in place, because save and activity-result
                // handling read the same list instance.
                view.items.apply {
                    clear()
                    addAll(formViewParamList)
                }

                isAllFormCompleted()

                view.enableSubmitButton()
                view.refreshForms()
            }, Consumer { error: Throwable ->
                Timber.e(error)
                view.showSnackBar(StringUtil.getErrorMessage(error), Toast.LENGTH_SHORT)
            })
        )
    }

    override fun saveSettings() {

        val avatarFilePath: String = view.avatarFilePath
        // The avatar counts only when the view holds a non-empty path and that file exists on
        // disk.
        val isAvatarUpdated: Boolean = avatarFilePath.isNotEmpty() && File(avatarFilePath).exists()

        // Without a usable avatar, the image falls back to the placeholder and the warning is
        // shown.
        if (isAvatarUpdated.not()) {
            view.binding.avatarView.setImageResource(R.drawable.placeholder)
        }
        view.binding.avatarWarning.visibility = if (isAvatarUpdated) View.GONE else View.VISIBLE

        val items: MutableList<FormViewParam> = view.items

        items.forEach(FormViewParam::notifyChanged)

        // Submission needs an avatar and every item to pass its check. The location item needs at
        // least one non-empty name and at least one `SimpleLocation` with a positive id and a
        // non-empty name. Any other item passes only when it is both enabled and read-only.
        if (isAvatarUpdated && items.all {
                when (it) {
                    is FormTextMultipleSearch -> {
                        val selectedItems: MutableList<String> = it.selectedItems
                        selectedItems.any {
                                item: String -> item.isNotEmpty() } &&
                        it.selectedParams.any { item: Any? ->
                            (item is SimpleLocation) &&
                                    (item.id ?: 0L) > 0L &&
                                    item.name.isNotEmpty()
                        }
                    }
                    else -> { it.isEnabled && it.isReadOnly }
                }
        }) {
            // Only picked locations are sent. For example, params [(12,"X"), (null,"")] produce
            // [12], because a null id is treated as 0 and fails the positive check.
            val formTextMultipleSearch: FormTextMultipleSearch? =
                items.firstOrNull { it.viewType == 2 } as FormTextMultipleSearch?
            val districtIds: List<Long> = formTextMultipleSearch?.selectedParams?.filter {
                ((it as SimpleLocation).id ?: 0L) > 0L && it.name.isNotEmpty()
            }?.map { (it as SimpleLocation).id ?: 0L } ?: emptyList()
            // Benefit ids come from each selected `MasterParam`'s `customCode`. `toLong` throws on
            // text that is not numeric, and this runs outside the Rx chain, so the exception
            // leaves `saveSettings` directly.
            val formTextMultipleSelect: FormTextMultipleSelect? =
                items.firstOrNull { it.viewType == 3 } as FormTextMultipleSelect?
            val benefitIds: List<Long> = formTextMultipleSelect?.selectedItems?.map {
                (it as MasterParam).customCode.toLong() } ?: emptyList()

            // `submitAgentForm` is called with the view's current avatar path rather than the
            // downloaded one, so a newly chosen avatar is uploaded.
            disposable.add(
                agentUsecase.submitAgentForm(view.avatarFilePath, districtIds, benefitIds)
                    .subscribeOn(networkScheduler)
                    .observeOn(mainScheduler)
                    .doOnSubscribe(Consumer { disposable: Disposable ->
                        view.showLoading(true)
                    })
                    .doFinally(object : Action {
                        @Throws(Throwable::class)
                        override fun run() {
                            view.showLoading(false)
                        }
                    })
                    .subscribe(Action {
                        // `FLAG_ACTIVITY_NO_HISTORY` keeps the completion screen out of the back
                        // stack once the user leaves it.
                        view.startActivityWithFlag(
                            CompleteFindAgentSettingActivity::class.java,
                            Intent.FLAG_ACTIVITY_NO_HISTORY
                        )
                    }, Consumer { error: Throwable ->
                        Timber.e(error)
                        view.showSnackBar(StringUtil.getErrorMessage(error), Toast.LENGTH_SHORT)
                    })
            )
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Parcelable?) {
        // Any other request code or a cancelled result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            val formTextMultipleSearch: FormTextMultipleSearch? =
                view.items.firstOrNull { it.viewType == 2 } as? FormTextMultipleSearch
            if (formTextMultipleSearch != null && data != null) {
                // The returned parcel is cast directly, and a payload of another type would throw
                // here.
                val item: SimpleLocation = data as SimpleLocation
                val selectedItems: MutableList<String> = formTextMultipleSearch.selectedItems
                // drop the trailing empty slot before adding the picked location
                selectedItems.removeLast()
                val selectedParams: MutableList<Any?> = formTextMultipleSearch.selectedParams
                selectedParams.removeLast()
                // The pick takes the place of the removed empty slot. For example, ["A",""] plus
                // "B" becomes ["A","B",""].
                selectedItems.add(item.name)
                selectedParams.add(item)
                // A fresh slot is added only while there are fewer than five names. Picking the
                // fifth location leaves five names and no slot, so the picker cannot be opened
                // again until one is removed.
                if (selectedItems.size < 5) {
                    selectedItems.add("")
                    selectedParams.add(SimpleLocation())
                }

                view.refreshForms()
                isAllFormCompleted()
                view.enableSubmitButton()
            }
        }
    }

    override fun onAgentCodeChanged(agentCode: String) {
        // The agent code is passed to `showAvatar` as its argument, and the submit button is
        // re-enabled.
        view.showAvatar(agentCode)
        isAllFormCompleted()
        view.enableSubmitButton()
    }

    companion object

    /**
     * Holds the combined load result for the main-thread subscriber. `avatarFilePath` is "" when
     * there was no URL or the download failed.
     */
    data class LocalData(
        val agentInfo: AgentInfo,
        val listBenefit: List<Benefit>,
        val avatarFilePath: String,
        val agent: Agent
    )

}
