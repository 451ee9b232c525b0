/*
 * Builds the initial screen state: a SubmitField holding a fixed list of eleven form widgets,
 * followed by a SaveButton state and an UpdateTitle state. Each widget that takes input gets a
 * FieldBuilder whose index picks its check, and that index is always its fieldId minus one for
 * fields 1 to 9. Some labels come from resourceUsecase and others are literal strings. The literal
 * headers here have to stay equal to the literal labels FieldBuilder passes to its checks.
 */
package com.welvotix.sequispro.android.mymvi

import com.welvotix.sequispro.android.R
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
 * Its input type is the Pair that ListStateCombiner builds from the leads list and the
 * notification page. That lets it plug in as the map step after Single.zip in
 * InitComposerFunction.
 */
class InitialStateFunction(private val viewModel: MyMVIViewModelImpl) :
    Function<Pair<List<*>, Pair<*, *>>, List<MyMVIState>> {
    /**
     * Each call builds fresh widget objects and a new mutable field list, so no two calls share
     * field state. The FieldDate bounds are read from DateTime.now() at call time: on day D,
     * minDate is D minus 2 and maxDate is D plus 2, both as local dates.
     */
    override fun apply(it: Pair<List<*>, Pair<*, *>>): List<MyMVIState> {
        // SubmitField comes first, then SaveButton and UpdateTitle. fieldId 3 offers 21
        // MasterParam options, each with equal nameId and nameEn, and starts with nothing
        // selected. fieldId 5 starts with relation_2 selected, built as a separate MasterParam
        // with the same values as the list's second entry. fieldId 7 starts with an empty
        // selection, and fieldId 9 starts with two locations and maxItem 5. FieldText and
        // FieldDivider get no verifier.
        return listOf(
            MyMVIState.SubmitField(
                mutableListOf(
                    FieldInput(
                        fieldId = 1,
                        header = viewModel.resourceUsecase.getString(R.string.field_label_name),
                        verifier = FieldBuilder(viewModel, 0),
                        allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
                    ),
                    FieldInput(
                        fieldId = 2,
                        header = viewModel.resourceUsecase.getString(R.string.field_label_address),
                        verifier = FieldBuilder(viewModel, 1)
                    ),
                    FieldSelectSingle(
                    fieldId = 3,
                    header = "Pilihan Kamu",
                    listMasterParam = listOf(
                        MasterParam(
                            customCode = "disable_name",
                            nameId = "Disable Name",
                            nameEn = "Disable Name"
                        ),
                        MasterParam(customCode = "enable_name", nameId = "Enable Name", nameEn = "Enable Name"),
                        MasterParam(customCode = "hide_phone", nameId = "Hide Phone", nameEn = "Hide Phone"),
                        MasterParam(customCode = "unhide_phone", nameId = "Unhide Phone", nameEn = "Unhide Phone"),
                        MasterParam(customCode = "set_name", nameId = "Set Name", nameEn = "Set Name"),
                        MasterParam(customCode = "set_address", nameId = "Set Address", nameEn = "Set Address"),
                        MasterParam(customCode = "enable_address", nameId = "Enable Address", nameEn = "Enable Address"),
                        MasterParam(customCode = "disable_address", nameId = "Disable Address", nameEn = "Disable Address"),
                        MasterParam(customCode = "enable_relation", nameId = "Enable Relation", nameEn = "Enable Relation"),
                        MasterParam(customCode = "disable_relation", nameId = "Disable Relation", nameEn = "Disable Relation"),
                        MasterParam(customCode = "enable_color", nameId = "Enable Color", nameEn = "Enable Color"),
                        MasterParam(customCode = "disable_color", nameId = "Disable Color", nameEn = "Disable Color"),
                        MasterParam(customCode = "change_color", nameId = "Change Color", nameEn = "Change Color"),
                        MasterParam(customCode = "disable_self", nameId = "Disable Self", nameEn = "Disable Self"),
                        MasterParam(customCode = "hide_self", nameId = "Hide Self", nameEn = "Hide Self"),
                        MasterParam(customCode = "enable_date", nameId = "Enable Date", nameEn = "Enable Date"),
                        MasterParam(customCode = "disable_date", nameId = "Disable Date", nameEn = "Disable Date"),
                        MasterParam(customCode = "enable_location", nameId = "Enable Location", nameEn = "Enable Location"),
                        MasterParam(customCode = "disable_location", nameId = "Disable Location", nameEn = "Disable Location"),
                        MasterParam(customCode = "enable_multilocation", nameId = "Enable Multi Location", nameEn = "Enable Multi Location"),
                        MasterParam(customCode = "disable_multilocation", nameId = "Disable Multi Location", nameEn = "Disable Multi Location"),
                    ),
                    selectedMasterParam = null,
                    verifier = FieldBuilder(viewModel, 2)
                ),
                    FieldInputMultiline(
                        fieldId = 4,
                        header = viewModel.resourceUsecase.getString(R.string.field_label_address_description),
                        verifier = FieldBuilder(viewModel, 3)
                    ),
                    FieldChooseSearch(
                        fieldId = 5,
                        header = viewModel.resourceUsecase.getString(R.string.field_label_relation),
                        hint = "hint nya relation",
                        listMasterParam = listOf(
                            MasterParam(customCode = "relation_1", nameId = "RELATION_1", nameEn = "RELATION_1"),
                            MasterParam(customCode = "relation_2", nameId = "RELATION_2", nameEn = "RELATION_2"),
                        ),
                        selectedMasterParam = MasterParam(customCode = "relation_2", nameId = "RELATION_2", nameEn = "RELATION_2"),
                        verifier = FieldBuilder(viewModel, 4)
                    ),
                    FieldDate(
                        fieldId = 6,
                        header = "Pilih Tanggal",
                        hint = "Hint pilih tanggal",
                        selectedDate = null,
                        minDate = DateTime.now().minusDays(2).toLocalDate(),
                        maxDate = DateTime.now().plusDays(2).toLocalDate(),
                        verifier = FieldBuilder(viewModel, 5)
                    ),
                    FieldSelectMultiple(
                        fieldId = 7,
                        isVisible = true,
                        isEnable = true,
                        error = "",
                        header = "Pilih Warna",
                        listMasterParam = listOf(
                            MasterParam(customCode = "color_1", nameId = "Color 1", nameEn = "Color 1"),
                            MasterParam(customCode = "color_2", nameId = "Color 2", nameEn = "Color 2"),
                        ),
                        listSelectedMasterParam = listOf(),
                        verifier = FieldBuilder(viewModel, 6)
                    ),
                    FieldLocation(
                        fieldId = 8,
                        header = "Pilih Lokasi",
                        hint = "Hint pilih lokasi",
                        verifier = FieldBuilder(viewModel, 7)
                    ),
                    FieldLocationMultiple(
                        fieldId = 9,
                        isVisible = true,
                        isEnable = true,
                        error = "",
                        header = "Pilih Lokasi, max 5",
                        hint = "Hint pilih lokasi, max 5",
                        verifier = FieldBuilder(viewModel, 8),
                        listSelectedSimpleLocation = listOf(
                            SimpleLocation(id = 1, name = "aceh nih", kdProv = "1"),
                            SimpleLocation(id = 2, name = "sumut", kdProv = "2"),
                        ),
                        maxItem = 5,
                        "",
                        "",
                        ""
                    ),
                    FieldText(
                        fieldId = 10,
                        header = "header text",
                        content = "content text",
                    ),
                    FieldDivider()
                )
            ),
            MyMVIState.SaveButton(),
            MyMVIState.UpdateTitle()
        )
    }
}
