/*
 * Routes one call to one of twenty-five branches picked by the integer `kind`, casting the stored
 * `target` and the call's argument to the types that branch expects. The branches fall into
 * groups: finishing an activity with a result code, matching form entries by unique id, building
 * views from a Context, toggling password masking, setting a location dialog's loading and empty
 * states, and sending tracker events. Any `kind` outside 0 to 24 falls through to comparing two
 * EsubError values. Both `kind` and `target` are fixed at construction, so a mismatched pair fails
 * with ClassCastException on the first call.
 */
package app.ui.handlers

import H0.H_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import com.github.barteksc.pdfviewer.PDFView
import com.github.mikephil.charting.charts.PieChart
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.calculator.widget.BoxedEditText
import com.welvotix.sequispro.android.changePassword.ChangePasswordActivity
import com.welvotix.sequispro.android.changePassword.ChangePasswordFieldViewModel
import com.welvotix.sequispro.android.changePasswordUser.ChangePasswordUserActivity
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.widget.adapter.LocationMultipleAdapter
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.customgraph.list.CustomGraphListActivity
import com.welvotix.sequispro.android.eflk.eflkindex.address.EFLKAddressViewParam
import com.welvotix.sequispro.android.eflk.eflkindex.bank.EFLKBankViewParam
import com.welvotix.sequispro.android.eflk.eflkindex.contact.EFLKContactViewParam
import com.welvotix.sequispro.android.eflk.eflkindex.family.EFLKFamilyViewParam
import com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityViewParam
import com.welvotix.sequispro.android.eflk.eflkindex.work.EFLKWorkViewParam
import com.welvotix.sequispro.android.erecruitment.ErecruitmentListFragment
import com.welvotix.sequispro.android.erecruitment.list.ListIntent
import com.welvotix.sequispro.android.erecruitment.list.Type
import com.welvotix.sequispro.android.esub.general.esuberror.EsubError
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecaseImpl
import com.welvotix.sequispro.android.findagentsetting.FindAgentSettingPresenterImpl
import com.welvotix.sequispro.android.monitoring.choosedate.ChooseDateComposeDialog
import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType
import com.welvotix.sequispro.android.monitoring.entity.ExMonTab
import com.welvotix.sequispro.android.registererecruitment.RegisterPrivacyPolicyActivity
import com.welvotix.sequispro.android.ruby.sample.field.SampleFieldActivity
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.widget.ComposePieChartItem
import com.welvotix.sequispro.android.theme.widget.YearMonth
import com.uxcam.internals.iz
import com.uxcam.screenaction.OnScreenActionResult
import com.uxcam.screenaction.models.ScreenAction
import org.joda.time.DateTime
import p0.o_2
import z3.K_2
import z3.L_2

// Single-argument callback shared by several screens; `kind` selects the behaviour.
class ActionHandler(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * The return type depends on `kind`: Unit for side-effect branches, Boolean for the
     * id-matching predicates, a View for the view factories, and the callee's own result
     * elsewhere, so each caller must know which shape its `kind` produces.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The result is whatever iz.a returns for this target and screen action; the branch
            // does nothing else.
            0 -> return iz.a(target as OnScreenActionResult, p1 as ScreenAction)
            1 -> {
                val view = p1 as View
                val target = target as BoxedEditText
                val transformationMethod = target.binding.input.transformationMethod
                // Text currently shown in plain form becomes masked; any other method, including
                // the password method or none, becomes plain, so repeated taps alternate between
                // the two.
                val password = if (transformationMethod is HideReturnsTransformationMethod) {
                    PasswordTransformationMethod.getInstance()
                } else {
                    HideReturnsTransformationMethod.getInstance()
                }
                target.binding.input.transformationMethod = password
                // Puts the cursor after the last character after the swap, e.g. at index 8 for an
                // 8-character input.
                target.binding.input.setSelection(target.binding.input.text.length)
                // The eye icon changes only in password mode; in other modes the masking still
                // toggles but the icon stays as it was.
                if (target.mode == target.passwordMode) {
                    // Reads the method back after the assignment, so the open eye shows while the
                    // text is readable and the closed eye while it is masked.
                    val img = if (target.binding.input.transformationMethod is HideReturnsTransformationMethod) {
                        R.drawable.ic_openeye
                    } else {
                        R.drawable.ic_closeeye
                    }
                    target.binding.toggleIcon.setImageDrawable(y1.h_2.getDrawable(target.context, img))
                }
                return Unit
            }
            2 -> {
                // Missing "user_id" or "user_pswd" extras become empty strings through orEmpty, so
                // the factory never receives null.
                val factory = p1 as ChangePasswordFieldViewModel.ChangePasswordFieldViewModelFactory
                val target = target as Intent
                return factory.create(
                    target.getStringExtra("user_id").orEmpty(),
                    target.getStringExtra("user_pswd").orEmpty()
                )
            }
            3 -> {
                val resultCode = p1 as Int
                val activity = target as ChangePasswordActivity
                // setResult must come before finish for the caller to receive this code; branches
                // 4, 7, 17 and 19 use the same order.
                activity.setResult(resultCode)
                activity.finish()
                return Unit
            }
            4 -> {
                val resultCode = p1 as Int
                val activity = target as ChangePasswordUserActivity
                activity.setResult(resultCode)
                activity.finish()
                return Unit
            }
            5 -> {
                val value = p1 as z3.r_2
                val target = target as ChooseLocationDialog
                // Each binding access asserts non-null, so this branch throws NullPointerException
                // if it runs while the dialog has no binding.
                val binding = target.binding!!
                // Both indicators are hidden first, so only the checks below decide which one, if
                // either, is shown again.
                binding.loading.setVisibility(View.GONE)
                val binding2 = target.binding!!
                binding2.empty.setVisibility(View.GONE)
                // A K_2 in the first field brings back the loading indicator. The empty state is
                // checked only when all three fields are L_2; any other mix leaves both hidden.
                if (value.a is K_2) {
                    val binding3 = target.binding!!
                    binding3.loading.setVisibility(View.VISIBLE)
                } else if (value.a is L_2 && value.b is L_2 && value.c is L_2) {
                    val adapter = target.pagingAdapter
                    val itemCount = adapter.itemCount
                    // The list counts as empty when every item has the top divider's view type.
                    // The scan stops at the first other type. With zero items the loop never runs,
                    // so `draw` stays true and the empty view appears. For example, items
                    // [divider] show it, while [divider, location] do not.
                    var draw = true
                    for (i in 0 until itemCount) {
                        if (adapter.getItemViewType(i) != target.topDivider.layoutId) {
                            draw = false
                            break
                        }
                    }
                    if (draw) {
                        val binding4 = target.binding!!
                        binding4.empty.setVisibility(View.VISIBLE)
                    }
                }
                return Unit
            }
            6 -> {
                val simpleLocation = p1 as SimpleLocation
                val target = target as LocationMultipleAdapter.ItemData
                // Matches on id alone, so two locations with the same id but other differing
                // fields still count as the same selection.
                return target.simpleLocation.id == simpleLocation.id
            }
            7 -> {
                val resultCode = p1 as Int
                val activity = target as CustomGraphListActivity
                activity.setResult(resultCode)
                activity.finish()
                return Unit
            }
            8 -> {
                val index = p1 as Int
                // A null result from b becomes 0L, so callers always get a non-null Long.
                return (target as A3.d_2).b(index) as Long? ?: 0L
            }
            9 -> {
                val address = p1 as EFLKForm.Address
                val target = target as EFLKAddressViewParam
                // Branches 9 to 13 and 24 share one pattern: the form entry matches when its
                // uniqueId equals the view param's id field, whose name differs per type.
                return address.uniqueId == target.identifier
            }
            10 -> {
                val bank = p1 as EFLKForm.Bank
                val target = target as EFLKBankViewParam
                return bank.uniqueId == target.identifier
            }
            11 -> {
                val contact = p1 as EFLKForm.Contact
                val target = target as EFLKContactViewParam
                return contact.uniqueId == target.contactId
            }
            12 -> {
                val family = p1 as EFLKForm.Family
                val target = target as EFLKFamilyViewParam
                return family.uniqueId == target.id
            }
            13 -> {
                val identity = p1 as EFLKForm.Identity
                val target = target as EFLKIdentityViewParam
                return identity.uniqueId == target.id
            }
            14 -> {
                // Only true switches the list to the ACTIVE type; false does nothing, and a null
                // argument fails the cast.
                if (p1 as Boolean) {
                    (target as ErecruitmentListFragment).viewModel.dispatch(ListIntent.UpdateType(Type.ACTIVE))
                }
                return Unit
            }
            15 -> {
                val contactFormModel = p1 as List<*>
                val target = target as FindAgentSettingPresenterImpl
                // Verifies the list under the selected-header text from resources, with the flag
                // set to true, and returns whatever verify returns.
                return target.formVerifierUsecase.verify(target.resourceUsecase.getString(R.string.findagent_setting_text_header_selected), contactFormModel, true)
            }
            16 -> {
                val chosen = p1 as YearMonth
                val dialog = target as ChooseDateComposeDialog
                val data = dialog.data
                // Without dialog data, neither the tracking event nor the tab change happens, even
                // though a month was chosen.
                if (data != null) {
                    val tracker = dialog.trackerLazy.value as TrackerUsecase
                    // Screen types outside the four listed map to empty strings in all three
                    // labels, but the event is still sent with those empty values.
                    val eventCategory = when (data.screenType) {
                        ExMonScreenType.INDEX -> "monitoring_executive-index"
                        ExMonScreenType.PRODUCT_LIST -> "monitoring_executive-product_list"
                        ExMonScreenType.REGION_LIST -> "monitoring_executive-region_list"
                        ExMonScreenType.BRANCH_LIST -> "monitoring_executive-branch_list"
                        else -> ""
                    }
                    val screenCategory = when (data.screenType) {
                        ExMonScreenType.INDEX,
                        ExMonScreenType.PRODUCT_LIST,
                        ExMonScreenType.REGION_LIST,
                        ExMonScreenType.BRANCH_LIST -> "monitoring_executive"
                        else -> ""
                    }
                    val screenSubCategory = when (data.screenType) {
                        ExMonScreenType.INDEX -> "index"
                        ExMonScreenType.PRODUCT_LIST -> "product_list"
                        ExMonScreenType.REGION_LIST -> "region_list"
                        ExMonScreenType.BRANCH_LIST -> "branch_list"
                        else -> ""
                    }
                    tracker.trackEvent(TrackerEvent.CLICK_BUTTON, S8.A_2.M(
                        Pair(TrackerParamKey.EVENTLABEL, "period"),
                        Pair(TrackerParamKey.EVENTCATEGORY, eventCategory),
                        Pair(TrackerParamKey.SCREENCATEGORY, screenCategory),
                        Pair(TrackerParamKey.SCREENSUBCATEGORY, screenSubCategory),
                    ))
                    // The date keeps today's day and time and replaces only year and month. Joda
                    // clamps an invalid day, so picking February 2023 on March 30 gives February
                    // 28.
                    data.applyCallback.activity.selectTab(ExMonTab.TabType.DATE, data.applyCallback.dateType, DateTime.now().withYear(chosen.year).withMonthOfYear(chosen.month))
                }
                return Unit
            }
            17 -> {
                val resultCode = p1 as Int
                val target = target as RegisterPrivacyPolicyActivity
                // Only RESULT_OK is tracked as an agreement; every code, including cancel, is
                // still passed back and the activity closes.
                if (resultCode == Activity.RESULT_OK) {
                    target.trackerUsecase.trackEvent(TrackerEvent.SUCCESS_PROCESS, S8.A_2.O(
                        Pair(TrackerParamKey.EVENTLABEL, "privacy_policy-agreed"),
                        Pair(TrackerParamKey.EVENTCATEGORY, "privacy_policy-register"),
                        Pair(TrackerParamKey.SCREENCATEGORY, "privacy_policy"),
                        Pair(TrackerParamKey.SCREENSUBCATEGORY, "register")
                    ))
                }
                target.setResult(resultCode)
                target.finish()
                return Unit
            }
            18 -> return (p1 as Context).run {
                WebView(this).apply {
                    // `target` must already be Base64-encoded HTML. The "base64" encoding argument
                    // makes the WebView decode it, and the charset in the MIME type is used to
                    // read the decoded bytes.
                    loadData(target as String, "text/html;charset=UTF-8", "base64")
                }
            }
            19 -> {
                val resultCode = p1 as Int
                val activity = target as SampleFieldActivity
                activity.setResult(resultCode)
                activity.finish()
                return Unit
            }
            20 -> return (p1 as Context).run {
                // Inflated with no parent and without attaching, so the root's layout params are
                // not applied until the caller adds the view to a container.
                val view = LayoutInflater.from(this).inflate(R.layout.layout_local_pdf, null, false)
                // If the layout has no PDFView, loading is skipped but the inflated view is still
                // returned.
                view.findViewById<PDFView>(R.id.pdf)?.run {
                    val source = q7.c_2(26, false)
                    // The document Uri comes from `target` and is set on the object from q7.c_2
                    // before that object and the PDFView are passed to h5.d_2.
                    source.b = target as Uri
                    h5.d_2(0, this, source).G()
                }
                return@run view
            }
            21 -> {
                val drawScope = p1 as H_2
                drawScope.a()
                // Calls drawScope.a() first and then passes the same scope and `target` to
                // r0.d_2.j0 with fixed arguments.
                r0.d_2.j0(drawScope, target as o_2, 0L, 0L, 0.0f, null, 6, 62)
                return Unit
            }
            22 -> {
                return (p1 as Context).run {
                    PieChart(this).apply {
                        // Slice values are shown as percentages of the total, and the description
                        // and legend are turned off.
                        setUsePercentValues(true)
                        description.isEnabled = false

                        setDragDecelerationFrictionCoef(0.95f)
                        setDragDecelerationFrictionCoef(0.95f)

                        setDrawHoleEnabled(true)
                        setHoleColor(Color.WHITE)

                        setTransparentCircleColor(Color.WHITE)
                        setTransparentCircleAlpha(110)

                        // A hole radius of 70 percent of the pie with a zero transparent-circle
                        // radius draws a ring with no translucent band around the hole.
                        holeRadius = 70f
                        transparentCircleRadius = 0f

                        // Rotation and tap highlighting are off, so touches cannot spin the chart
                        // or select a slice.
                        setRotationEnabled(false)
                        isHighlightPerTapEnabled = false

                        legend.isEnabled = false
                        g(null)

                        val data: List<ComposePieChartItem> = target as List<ComposePieChartItem>
                        // If every number is zero, the pie would have no share to draw, so a
                        // single gray slice of 100 is drawn instead. An empty list also takes this
                        // path, because all() is true on an empty list.
                        if (data.all { d -> d.number == 0f }) {
                            val entries = A6.b_2.G(r5.r_2(100f))
                            val set = r5.q(entries)
                            set.g = false
                            set.f = false
                            val surfaceGray = SequisProColor.SurfaceGray
                            // Compose colour channels are floats from 0 to 1; multiplying by 255
                            // and truncating gives Android int channels, e.g. 0.5 becomes 127.
                            set.k(
                                Color.argb(
                                    (surfaceGray.alpha * 255.0f).toInt(),
                                    (surfaceGray.red * 255.0f).toInt(),
                                    (surfaceGray.green * 255.0f).toInt(),
                                    (surfaceGray.blue * 255.0f).toInt()
                                )
                            )
                            setData(r5.p_2(set))
                        } else {
                            // Entries and colours are built from the same list in the same order,
                            // so slice i gets the colour of item i.
                            val entries = data.map { d -> r5.r_2(d.number) }
                            val set = r5.q(entries)
                            set.g = false
                            set.f = false
                            set.l(
                                S8.n_2.P0(
                                    data.map { d ->
                                        Color.argb(
                                            (d.color.alpha * 255.0f).toInt(),
                                            (d.color.red * 255.0f).toInt(),
                                            (d.color.green * 255.0f).toInt(),
                                            (d.color.blue * 255.0f).toInt()
                                        )
                                    }
                                )
                            )
                            val pieData = r5.p_2(set)
                            setData(pieData)
                        }
                    }
                }
            }
            23 -> {
                (target as e4.f_2).k = true
                return Unit
            }
            24 -> {
                val wh = p1 as EFLKForm.WorkHistory
                val target = target as EFLKWorkViewParam
                return wh.uniqueId == target.uniqueId
            }
        }
        // Fallback for every `kind` not handled above: reports whether the stored EsubError and
        // the argument count as the same error.
        return EsubErrorUsecaseImpl.isSameError(target as EsubError, p1 as EsubError)
    }
}
