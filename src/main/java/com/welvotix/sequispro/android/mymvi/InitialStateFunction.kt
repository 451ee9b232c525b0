package com.welvotix.sequispro.android.mymvi

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldDivider
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldLocation
import com.welvotix.sequispro.android.core.widget.field.FieldLocationMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldSelectMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText

import io.reactivex.rxjava3.functions.Function

import org.joda.time.DateTime

/**
 * Builds the first screen state from the zipped leads and notification result. That input is never
 * read, so every call gives the same form. The only difference between calls is the date window,
 * which follows the current day.
 */
class InitialStateFunction(private val viewModel: MyMVIViewModelImpl) :
    Function<Pair<List<*>, Pair<*, *>>, List<MyMVIState>> {
    /**
     * Titles come from string resources where a resource exists and are literals elsewhere. A
     * literal title that a verifier in FieldBuilder repeats has to be changed in both places.
     */
    override fun apply(it: Pair<List<*>, Pair<*, *>>): List<MyMVIState> {
        // Emits SubmitField, then SaveButton, then UpdateTitle. Field ids run from 1 to 10 in list
        // order. Each verifier index is the id minus 1, so field 1 uses index 0 and field 9 uses
        // index 8. FieldText and FieldDivider have no verifier. The name field allows only upper
        // and lower case Latin letters and the space; digits and punctuation are left out. The
        // relation field starts on a new MasterParam holding the same values as the second option.
        // The date window is fixed when this runs, two days either side of that day. For example,
        // a build on the 10th allows the 8th through the 12th, and a screen left open keeps that
        // window. The multi-location field is capped at 5 selections and starts with two
        // locations.
        return listOf(
            MyMVIState.SubmitField(
                listOf(
                    FieldInput(
                        id = 1,
                        title = viewModel.resourceUsecase.getString(R.string.field_label_name),
                        verifier = FieldBuilder(viewModel, 0),
                        defaultAllowedInput = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
                    ),
                    FieldInput(
                        id = 2,
                        title = viewModel.resourceUsecase.getString(R.string.field_label_address),
                        verifier = FieldBuilder(viewModel, 1)
                    ),
                    FieldSelectSingle(
                    id = 3,
                    title = "Pilihan Kamu",
                    options = listOf(
                        MasterParam(
                            key = "disable_name",
                            label = "Disable Name",
                            uniqueName = "Disable Name"
                        ),
                        MasterParam(key = "enable_name", label = "Enable Name", uniqueName = "Enable Name"),
                        MasterParam(key = "hide_phone", label = "Hide Phone", uniqueName = "Hide Phone"),
                        MasterParam(key = "unhide_phone", label = "Unhide Phone", uniqueName = "Unhide Phone"),
                        MasterParam(key = "set_name", label = "Set Name", uniqueName = "Set Name"),
                        MasterParam(key = "set_address", label = "Set Address", uniqueName = "Set Address"),
                        MasterParam(key = "enable_address", label = "Enable Address", uniqueName = "Enable Address"),
                        MasterParam(key = "disable_address", label = "Disable Address", uniqueName = "Disable Address"),
                        MasterParam(key = "enable_relation", label = "Enable Relation", uniqueName = "Enable Relation"),
                        MasterParam(key = "disable_relation", label = "Disable Relation", uniqueName = "Disable Relation"),
                        MasterParam(key = "enable_color", label = "Enable Color", uniqueName = "Enable Color"),
                        MasterParam(key = "disable_color", label = "Disable Color", uniqueName = "Disable Color"),
                        MasterParam(key = "change_color", label = "Change Color", uniqueName = "Change Color"),
                        MasterParam(key = "disable_self", label = "Disable Self", uniqueName = "Disable Self"),
                        MasterParam(key = "hide_self", label = "Hide Self", uniqueName = "Hide Self"),
                        MasterParam(key = "enable_date", label = "Enable Date", uniqueName = "Enable Date"),
                        MasterParam(key = "disable_date", label = "Disable Date", uniqueName = "Disable Date"),
                        MasterParam(key = "enable_location", label = "Enable Location", uniqueName = "Enable Location"),
                        MasterParam(key = "disable_location", label = "Disable Location", uniqueName = "Disable Location"),
                        MasterParam(key = "enable_multilocation", label = "Enable Multi Location", uniqueName = "Enable Multi Location"),
                        MasterParam(key = "disable_multilocation", label = "Disable Multi Location", uniqueName = "Disable Multi Location"),
                    ),
                    selected = null,
                    verifier = FieldBuilder(viewModel, 2)
                ),
                    FieldInputMultiline(
                        id = 4,
                        title = viewModel.resourceUsecase.getString(R.string.field_label_address_description),
                        verifier = FieldBuilder(viewModel, 3)
                    ),
                    FieldChooseSearch(
                        id = 5,
                        title = viewModel.resourceUsecase.getString(R.string.field_label_relation),
                        hintText = "hint nya relation",
                        listItemNames = listOf(
                            MasterParam(key = "relation_1", label = "RELATION_1", uniqueName = "RELATION_1"),
                            MasterParam(key = "relation_2", label = "RELATION_2", uniqueName = "RELATION_2"),
                        ),
                        selectedItem = MasterParam(key = "relation_2", label = "RELATION_2", uniqueName = "RELATION_2"),
                        verifier = FieldBuilder(viewModel, 4)
                    ),
                    FieldDate(
                        id = 6,
                        title = "Pilih Tanggal",
                        hintText = "Hint pilih tanggal",
                        selectedDate = null,
                        earliest = DateTime.now().minusDays(2).toLocalDate(),
                        latest = DateTime.now().plusDays(2).toLocalDate(),
                        verifier = FieldBuilder(viewModel, 5)
                    ),
                    FieldSelectMultiple(
                        id = 7,
                        enableChecked = true,
                        enableNumberedIndex = true,
                        title = "",
                        hintText = "Pilih Warna",
                        allItems = listOf(
                            MasterParam(key = "color_1", label = "Color 1", uniqueName = "Color 1"),
                            MasterParam(key = "color_2", label = "Color 2", uniqueName = "Color 2"),
                        ),
                        selectedItems = listOf(),
                        verifier = FieldBuilder(viewModel, 6)
                    ),
                    FieldLocation(
                        id = 8,
                        title = "Pilih Lokasi",
                        hintText = "Hint pilih lokasi",
                        verifier = FieldBuilder(viewModel, 7)
                    ),
                    FieldLocationMultiple(
                        id = 9,
                        enableChecked = true,
                        enableNumberedIndex = true,
                        title = "",
                        hintText = "Pilih Lokasi, max 5",
                        labelHint = "Hint pilih lokasi, max 5",
                        verifier = FieldBuilder(viewModel, 8),
                        initialValues = listOf(
                            SimpleLocation(id = 1, name = "aceh nih", mediumId = "1"),
                            SimpleLocation(id = 2, name = "sumut", mediumId = "2"),
                        ),
                        maxSelected = 5,
                        "",
                        "",
                        ""
                    ),
                    FieldText(
                        id = 10,
                        headerText = "header text",
                        contentText = "content text",
                    ),
                    FieldDivider()
                )
            ),
            MyMVIState.SaveButton(),
            MyMVIState.UpdateTitle()
        )
    }
}
