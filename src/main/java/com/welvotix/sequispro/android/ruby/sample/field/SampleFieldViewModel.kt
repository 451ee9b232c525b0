/*
 * Builds a demo form of nine fields (selects, text inputs, a password input, a date, two paged
 * pick lists and a region-branch picker) and holds them in a single state flow for a Compose
 * screen to render. The whole list is created once, when the view model is constructed, inside a
 * SampleFieldState that also carries a timestamp hint. The screen reads sampleFieldState, and
 * refreshHint swaps in a new state object that keeps the same field list. The field list is a
 * snapshot state list, so changes to individual fields are seen through Compose snapshots, not
 * through new flow emissions. The pick and region-branch fields carry suspend loaders that build
 * their options in memory, the pick ones after a one-second delay.
 */
package com.welvotix.sequispro.android.ruby.sample.field

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.input.KeyboardType
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineEmptyLabelFunction
import com.welvotix.sequispro.android.ruby.core.entity.Branch
import com.welvotix.sequispro.android.ruby.core.entity.Region
import com.welvotix.sequispro.android.ruby.core.entity.RegionBranch
import com.welvotix.sequispro.android.ruby.core.field.Field
import com.welvotix.sequispro.android.ruby.core.field.FieldDate
import com.welvotix.sequispro.android.ruby.core.field.FieldInput
import com.welvotix.sequispro.android.ruby.core.field.FieldInputPassword
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.ruby.core.field.FieldPick
import com.welvotix.sequispro.android.ruby.core.field.FieldRegionBranch
import com.welvotix.sequispro.android.ruby.core.field.FieldSingleSelect
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifier
import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionGetListResult
import com.welvotix.sequispro.android.ruby.theme.widget.compose.GetListRegionBranchResult
import com.welvotix.sequispro.android.theme.SequisProColor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.joda.time.DateTime
import org.joda.time.LocalDate
import timber.log.Timber

/**
 * The fieldVerifier parameter is annotated with JvmField, so Java callers read it as a public
 * field with no getter.
 */
class SampleFieldViewModel(
    val context: Context,
    @JvmField val fieldVerifier: FieldVerifier
) : BaseViewModel() {

    val idOne = 1
    val idTwo = 2

    /**
     * Backing mutable flow whose first value is built here, during construction. Each of the first
     * eight fields gets a SampleFieldCallback made from this view model and an index from 0 to 7
     * that equals its position in listField. The ninth field instead uses a
     * CustomGraphAddEditLineEmptyLabelFunction as its verifier. The date field's window runs from
     * the first day of the current month to the last day of the next month. For example, on day 15
     * of month M, plusMonths(2) gives day 15 of M+2, withDayOfMonth(1) moves it to the 1st of M+2,
     * and minusDays(1) lands on the last day of M+1. The preselected date is tomorrow, which stays
     * inside that window even on the last day of a month.
     */
    private val mutableSampleFieldState = MutableStateFlow(
        SampleFieldState(
            listField = mutableStateListOf<Field>(
                FieldSingleSelect(
                    fieldId = 1,
                    isMandatory = true,
                    header = "Single Select 1",
                    verifier = SampleFieldCallback(this, 0),
                    listFieldOption = listOf(
                        FieldOption("single_select_1_sub_1", "Single Select 1 Sub 1", null),
                        FieldOption("single_select_1_sub_2", "Single Select 1 Sub 2", null)
                    )
                ),
                FieldSingleSelect(
                    fieldId = 2,
                    header = "Single Select 2",
                    verifier = SampleFieldCallback(this, 1),
                    listFieldOption = listOf(
                        FieldOption("single_select_2_sub_1", "Single Select 2 Sub 1", null),
                        FieldOption("single_select_2_sub_2", "Single Select 2 Sub 2", null)
                    )
                ),
                FieldInput(
                    fieldId = 3,
                    header = "Input 1",
                    hint = "Isi Input 1",
                    maxLength = 5,
                    verifier = SampleFieldCallback(this, 2),
                    unit = "Rp",
                    keyboardType = KeyboardType.Number
                ),
                FieldInput(
                    fieldId = 4,
                    header = "Input 2",
                    hint = "Isi Input 2",
                    maxLength = 10,
                    verifier = SampleFieldCallback(this, 3),
                    allowedRegex = "[^a-zA-Z0-9 .,-/\n]+",
                    minLines = 3,
                    maxLines = Int.MAX_VALUE
                ),
                FieldInputPassword(
                    fieldId = 5,
                    header = "Input Password",
                    hint = "Isi Input Password",
                    verifier = SampleFieldCallback(this, 4)
                ),
                FieldDate(
                    fieldId = 6,
                    isVisible = true,
                    isEnable = true,
                    isMandatory = true,
                    error = "",
                    header = "",
                    hint = "Date",
                    verifier = SampleFieldCallback(this, 5),
                    selectedDate = LocalDate.now().plusDays(1),
                    maxDate = LocalDate.now().plusMonths(2).withDayOfMonth(1).minusDays(1),
                    minDate = LocalDate.now().withDayOfMonth(1)
                ),
                FieldPick(
                    fieldId = 7,
                    header = "Pick 1",
                    hint = "Pilih Pick 1",
                    verifier = SampleFieldCallback(this, 6),
                    getListFieldOption = { page, itemPerPage, hint ->
                        Timber.tag("kos").d("start load page=$page itemPerPage=$itemPerPage")
                        // Simulates a slow paged data source
                        delay(1000)
                        val options = mutableListOf<FieldOption>()

                        for (i in 1..itemPerPage) {
                            // Turns a page number into consecutive option numbers with no overlap
                            // between pages. For page 1 the numbers start at 1. For page 2 with
                            // itemPerPage 20, the numbers run from (2-1)*20+1 = 21 to 40. When
                            // itemPerPage is zero or negative, the range 1..itemPerPage is empty
                            // and the page comes back with no options.
                            val index = ((page - 1) * itemPerPage) + i
                            // The same decimal string serves as the option code and appears in its
                            // title, so code and title always name the same number. The hint
                            // passed to the loader is appended to every title.
                            val indexString = index.toString()
                            // Every option on this list carries the check drawable tinted with the
                            // theme red, which is converted to an ARGB int because
                            // FieldOption.Icon takes a color int.
                            options.add(
                                FieldOption(
                                    code = indexString,
                                    title = "Pick 1 Option $indexString $hint",
                                    icon = FieldOption.Icon(
                                        resourceId = R.drawable.ic_check,
                                        tintColor = SequisProColor.Red.toArgb()
                                    )
                                )
                            )
                        }
                        Timber.tag("kos").d("end load page=$page itemPerPage=$itemPerPage")

                        val maxPage = 3
                        ComposePickOptionGetListResult.Success(
                            listFieldOption = options,
                            nextPage = if (page < maxPage) page + 1 else null
                        )
                    },
                    showSearch = true
                ),
                FieldPick(
                    fieldId = 8,
                    header = "Pick 2",
                    hint = "Pilih Pick 2",
                    verifier = SampleFieldCallback(this, 7),
                    getListFieldOption = { page, itemPerPage, hint ->
                        Timber.tag("kos").d("start load page=$page itemPerPage=$itemPerPage")
                        // Simulates a slow paged data source
                        delay(1000)
                        val options = mutableListOf<FieldOption>()

                        for (i in 1..itemPerPage) {
                            // Uses the same page arithmetic as the first pick list. Here maxPage
                            // is 1, so the first page always returns a null nextPage and no
                            // further page is reported. For any page number of 2 or more, nextPage
                            // is also null, because the page is not less than maxPage.
                            val index = ((page - 1) * itemPerPage) + i
                            // The code and the title number match, and each title ends with the
                            // hint passed to the loader.
                            val indexString = index.toString()
                            // These options have no icon. In the first pick list, maxPage 3 makes
                            // pages 1 and 2 point to the next page while page 3 returns null.
                            options.add(
                                FieldOption(
                                    code = indexString,
                                    title = "Pick 2 Option $indexString $hint",
                                    icon = null
                                )
                            )
                        }
                        Timber.tag("kos").d("end load page=$page itemPerPage=$itemPerPage")

                        val maxPage = 1
                        ComposePickOptionGetListResult.Success(
                            listFieldOption = options,
                            nextPage = if (page < maxPage) page + 1 else null
                        )
                    },
                    showSearch = true
                ),
                FieldRegionBranch(
                    fieldId = 9,
                    isVisible = true,
                    isEnable = true,
                    isMandatory = false,
                    error = "",
                    header = null,
                    hint = "Pilih Region Branch",
                    verifier = CustomGraphAddEditLineEmptyLabelFunction(),
                    listSelectedRegion = listOf(
                        Region(
                            regionId = "region1",
                            regionName = "region 1"
                        )
                    ),
                    listSelectedBranch = listOf(
                        Branch(
                            branchCode = "region3 branch1",
                            branchName = "region 3 branch 1"
                        )
                    ),
                    getListRegionBranch = {
                        GetListRegionBranchResult.Success(
                            listRegionBranch = listOf(
                                RegionBranch(
                                    region = Region(
                                        regionId = "region1",
                                        regionName = "region 1"
                                    ),
                                    branch = Branch(
                                        branchCode = "region1 branch1",
                                        branchName = "region 1 branch 1"
                                    )
                                ),
                                RegionBranch(
                                    region = Region(
                                        regionId = "region1",
                                        regionName = "region 1"
                                    ),
                                    branch = Branch(
                                        branchCode = "region1 branch2",
                                        branchName = "region 1 branch 2"
                                    )
                                ),
                                RegionBranch(
                                    region = Region(
                                        regionId = "region2",
                                        regionName = "region 2"
                                    ),
                                    branch = Branch(
                                        branchCode = "region2 branch1",
                                        branchName = "region 2 branch 1"
                                    )
                                ),
                                RegionBranch(
                                    region = Region(
                                        regionId = "region3",
                                        regionName = "region 3"
                                    ),
                                    branch = Branch(
                                        branchCode = "region3 branch1",
                                        branchName = "region 3 branch 1"
                                    )
                                ),
                                RegionBranch(
                                    region = Region(
                                        regionId = "region3",
                                        regionName = "region 3"
                                    ),
                                    branch = Branch(
                                        branchCode = "region3 branch2",
                                        branchName = "region 3 branch 2"
                                    )
                                )
                            )
                        )
                    }
                )
            ),
            hint = DateTime.now().toString()
        )
    )

    /**
     * Read-only view of the same flow for the UI. The state holds a SnapshotStateList, so adding,
     * removing or replacing fields in that list changes the existing object in place. Such edits
     * do not emit a new value on this flow. Compose picks them up through the snapshot list
     * itself.
     */
    val sampleFieldState: StateFlow<SampleFieldState> = mutableSampleFieldState

    // Emits a copy of the state with a fresh hint, taken now.
    fun refreshHint() {
        // copy keeps the same listField instance and replaces only the hint, so the field state
        // survives a refresh. StateFlow skips values equal to the current one. A new value is
        // emitted only when the timestamp string differs from the previous hint; for example, two
        // calls within the same millisecond produce equal text and only one emission.
        mutableSampleFieldState.value = mutableSampleFieldState.value.copy(hint = DateTime.now().toString())
    }

    /**
     * Single value carried by the flow. listField holds the field objects the screen renders, and
     * hint is a timestamp string that is set at construction and replaced only by refreshHint.
     */
    data class SampleFieldState(
        val listField: SnapshotStateList<Field>,
        val hint: String
    )
}
