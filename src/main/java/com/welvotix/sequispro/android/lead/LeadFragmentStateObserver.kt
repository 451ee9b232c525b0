/*
 * Renders a view-state object onto one of two lead profile screens. With kind 0 it casts the state
 * to `ProfilDetailState` and the fragment to `ProfilDetailFragment`; with any other kind it uses
 * `EditDetailState` and `UbahDetailFragment`, so a mismatched pairing throws `ClassCastException`.
 * Every path dereferences `binding!!`, so it may run only while the fragment's view binding is
 * set.
 */
package com.welvotix.sequispro.android.lead

import android.view.View

import androidx.fragment.app.Fragment

import com.welvotix.sequispro.android.lead.profilDetail.ProfilDetailAdapter
import com.welvotix.sequispro.android.lead.profilDetail.ProfilDetailState
import com.welvotix.sequispro.android.lead.ubahDetail.DetailEditIntent
import com.welvotix.sequispro.android.lead.ubahDetail.EditDetailState
import com.welvotix.sequispro.android.lead.ubahDetail.SubmitValidator

// Renders view state into the lead profile fragments; kind selects the detail or the edit screen.
internal class LeadFragmentStateObserver(
    private val fragment: Fragment,
    private val kind: Int,
) : (Any) -> Any {
    /**
     * Both branches return `Unit`. The `Any` return type only satisfies the function type the
     * class implements.
     */
    override fun invoke(raw: Any): Any {
        when (kind) {
            0 -> {
                val state = raw as ProfilDetailState
                val profilFragment = fragment as ProfilDetailFragment
                val error = state.error
                // An empty error string hides the error container with `INVISIBLE`, so it keeps
                // its layout space, while loading uses `GONE` and frees it.
                val errorVisibility = if (error.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                profilFragment.binding!!.layoutError.errorMessage.text = error
                profilFragment.binding!!.layoutError.errorContainer.visibility = errorVisibility
                val loadingVisibility = if (state.loading) View.VISIBLE else View.GONE
                profilFragment.binding!!.loadingView.visibility = loadingVisibility
                // The whole item list is rebuilt from lead and master data on every emission and
                // handed to the adapter held in `adapterLazy`, which forces that lazy value on the
                // first render.
                val items = profilFragment.buildDetailItems(
                    data = state.leadDetailData,
                    masterData = state.listMasterData,
                )
                (profilFragment.adapterLazy.value as ProfilDetailAdapter).submitList(items)
                return Unit
            }
            else -> {
                val state = raw as EditDetailState
                val ubahFragment = fragment as UbahDetailFragment
                // The state is stored on the fragment before the rebuild below, so fragment code
                // that reads it during these calls sees this emission.
                ubahFragment.state = state
                val data = state.leadDetail
                ubahFragment.buildDetailTypes(data, state.listMasterData, state.listCountryCode)

                val error = state.error
                val errorVisibility = if (error.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                ubahFragment.binding!!.layoutError.errorMessage.text = error
                ubahFragment.binding!!.layoutError.errorContainer.visibility = errorVisibility

                val loadingVisibility = if (state.isLoading) View.VISIBLE else View.GONE
                ubahFragment.binding!!.loadingView.visibility = loadingVisibility

                // Tabs 1, 2 and 3 show data diri, address and pekerjaan errors, and tab 0 is never
                // tinted here. A validator map such as `{name=false, phone=true}` gives `any { it
                // }` = true, so tab 1 is tinted.
                if (state.needServerValidation) {
                    val dataDiriErrors = SubmitValidator.validateDataDiri(data).values.any { it }
                    val addressErrors = SubmitValidator.hasAddressError(data)
                    val pekerjaanErrors = SubmitValidator
                        .validatePekerjaan(data, state.hasOtherIncome)
                        .values
                        .any { it }

                    ubahFragment.applyTint(ubahFragment.binding!!.tabLayout.getTabAt(1), dataDiriErrors)
                    ubahFragment.applyTint(ubahFragment.binding!!.tabLayout.getTabAt(2), addressErrors)
                    ubahFragment.applyTint(ubahFragment.binding!!.tabLayout.getTabAt(3), pekerjaanErrors)
                } else {
                    ubahFragment.applyTint(ubahFragment.binding!!.tabLayout.getTabAt(1), false)
                    ubahFragment.applyTint(ubahFragment.binding!!.tabLayout.getTabAt(2), false)
                    ubahFragment.applyTint(ubahFragment.binding!!.tabLayout.getTabAt(3), false)
                }

                // On finish, `FinishSubmit` is dispatched first. The host activity is then
                // finished only when the `y(...).o()` check returns false; otherwise the activity
                // stays open.
                if (state.isFinish) {
                    ubahFragment.getViewModel().dispatch(DetailEditIntent.FinishSubmit)
                    if (!g9.a_2.y(ubahFragment).o()) {
                        ubahFragment.requireActivity().finish()
                    }
                }
                return Unit
            }
        }
    }
}
