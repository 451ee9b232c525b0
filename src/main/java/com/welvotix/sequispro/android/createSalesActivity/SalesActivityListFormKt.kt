/*
 * Renders the create-sales-activity form from a CreateSalesActState. Every field value is read
 * from state.mapValue and every error text from state.errorValue under the same string key, with
 * an empty string when the key is absent. The lead picker row comes first, followed by type,
 * subtype, title, start date and time, end date and time, location and description inputs. Picker
 * fields report taps through the lambdas on SalesActivityContext, while free-text fields report
 * edits through CreateSalesCallback instances built from that context. The composables only read
 * state, so shown values change only when the caller passes a new state.
 */
package com.welvotix.sequispro.android.createSalesActivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.FormInputView
import com.welvotix.sequispro.android.theme.widget.showDefaultAvatar
import org.joda.time.DateTime

/**
 * Draws the lead row and then the form fields in a fixed order. Callbacks are wrapped in remember
 * so each keeps the same identity across recompositions until its key, state or context, changes.
 */
@Composable
internal fun SalesActivityListForm(context: SalesActivityContext, state: CreateSalesActState) {
    PilihLead(context, state)
    // One error mapper is built per state object and applied to each field's error text to produce
    // that field's errorIsActive value; a new state instance rebuilds it.
    val errorMessageOf = remember(state) { CreateSalesCallback(state, 3) }
    val typeList = state.typeList.data
        .map { it.attributes }
    val activeSubtype =
        state.mapValue.getOrDefault("TIPE", "")
    val activeSubtypeTitle = state.mapValue.getOrDefault("TIPE_TITLE", "")
    // TIPE holds the selected type code. If typeList has no entry with that code, for instance
    // while the list is still empty, the title stored under TIPE_TITLE is shown instead.
    val activeType = typeList.firstOrNull { it.typeCode == activeSubtype }
    val typeTitleText = activeType?.typeTitle ?: activeSubtypeTitle

    val subtypeTitle = state.mapValue.getOrDefault("SUBTIPE", "")
    val subtypeTitleText = state.mapValue.getOrDefault("SUBTIPE_TITLE", "")
    // The subtype is searched only within the matched type's own subtype list. With no matched
    // type, or no subtype whose code equals the SUBTIPE value, the stored SUBTIPE_TITLE text is
    // shown.
    val subtypeTitleUi = activeType?.subtype?.data?.firstOrNull { subtype ->
        subtype.attributes.subTypeCode == subtypeTitle
    }?.attributes?.subtypeTitle ?: subtypeTitleText

    FormInputView(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        label = stringResource(R.string.sales_pilih_tipe_activity),
        hintText = stringResource(R.string.sales_hint_tipe_activity),
        value = typeTitleText,
        errorIsActive = errorMessageOf(state.errorValue.getOrDefault("TIPE", "")),
        lines = 1,
        endIcon = R.drawable.ic_chevron_right,
        onClicked = context.tipeClicked,
    )

    // While TIPE is blank, the click handler is a remembered empty lambda, so tapping the subtype
    // field does nothing until a type has been chosen; otherwise the tap goes to subTipeClicked.
    FormInputView(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        label = stringResource(R.string.sales_pilih_subtipe_activity),
        hintText = stringResource(R.string.sales_hint_subtipe_activity),
        value = subtypeTitleUi,
        errorIsActive = errorMessageOf(state.errorValue.getOrDefault("SUBTIPE", "")),
        lines = 1,
        endIcon = R.drawable.ic_chevron_right,
        onClicked = if (activeSubtype.isBlank()) remember { {} } else context.subTipeClicked,
        enable = activeSubtype.isBlank()
    )

    val judulAct = state.mapValue.getOrDefault("JUDUL", "")
    // Each free-text field gets its own CreateSalesCallback built from context with a different
    // number: 0 for the title, 1 for location and 2 for description. Each one is remembered until
    // context changes.
    FormInputView(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        label = stringResource(R.string.sales_judul_activity),
        hintText = stringResource(R.string.sales_hint_judul_activity),
        value = judulAct,
        errorIsActive = errorMessageOf(state.errorValue.getOrDefault("JUDUL", "")),
        lines = 1,
        endIcon = null,
        textChanged = remember(context) { CreateSalesCallback(context, 0) }
    )

    // Parsing throws for an empty or malformed TGLMulai value, and the catch turns it into null.
    // Both the start date and start time fields then show empty text instead of failing.
    var tglMulai = try {
        DateTime.parse(state.mapValue.getOrDefault("TGLMulai", ""))
    } catch (e: Exception) {
        null
    }
    // The start date and start time fields render the same parsed DateTime with different
    // patterns, dd/MM/yyyy and HH:mm. They also share the TGLMulai error, so one error marks both
    // fields.
    FormInputView(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        label = stringResource(R.string.sales_tgl_mulai_activity),
        hintText = "dd/mm/yyyy",
        value = tglMulai?.toString("dd/MM/yyyy") ?: "",
        errorIsActive = errorMessageOf(state.errorValue.getOrDefault("TGLMulai", "")),
        lines = 1,
        endIcon = R.drawable.ic_calendar,
        onClicked = context.tanggalMulaiClicked
    )

    FormInputView(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        label = stringResource(R.string.sales_jam_mulai_activity),
        hintText = "00:00",
        value = tglMulai?.toString("HH:mm") ?: "",
        errorIsActive = errorMessageOf(state.errorValue.getOrDefault("TGLMulai", "")),
        lines = 1,
        endIcon = R.drawable.ic_clock,
        onClicked = context.jamMulaiClicked
    )

    // TGLAKHIR follows the same rule as the start value: a missing or unparsable string becomes
    // null, and the end date and end time fields stay empty.
    var tglAkhir = try {
        DateTime.parse(state.mapValue.getOrDefault("TGLAKHIR", ""))
    } catch (e: Exception) {
        null
    }
    FormInputView(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        label = stringResource(R.string.sales_tgl_akhir_activity),
        hintText = "dd/mm/yyyy",
        value = tglAkhir?.toString("dd/MM/yyyy") ?: "",
        errorIsActive = errorMessageOf(state.errorValue.getOrDefault("TGLAKHIR", "")),
        lines = 1,
        endIcon = R.drawable.ic_calendar,
        onClicked = context.tanggalBerakhirClicked
    )

    FormInputView(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        label = stringResource(R.string.sales_jam_akhir_activity),
        hintText = "00:00",
        value = tglAkhir?.toString("HH:mm") ?: "",
        errorIsActive = errorMessageOf(state.errorValue.getOrDefault("TGLAKHIR", "")),
        lines = 1,
        endIcon = R.drawable.ic_clock,
        onClicked = context.jamBerakhirClicked
    )

    val lokasi = state.mapValue.getOrDefault("LOKASI", "")
    FormInputView(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        label = stringResource(R.string.sales_lokasi_activity),
        hintText = stringResource(R.string.sales_hint_lokasi_activity),
        value = lokasi,
        errorIsActive = errorMessageOf(state.errorValue.getOrDefault("LOKASI", "")),
        lines = 1,
        endIcon = null,
        textChanged = remember(context) { CreateSalesCallback(context, 1) }
    )

    // Description is the only field given eight lines; every other field here is single-line.
    val deskripsi = state.mapValue.getOrDefault("DESKRIPSI", "")
    FormInputView(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        label = stringResource(R.string.sales_deskripsi_activity),
        hintText = stringResource(R.string.sales_hint_deskripsi_activity),
        value = deskripsi,
        errorIsActive = errorMessageOf(state.errorValue.getOrDefault("DESKRIPSI", "")),
        lines = 8,
        endIcon = null,
        textChanged = remember(context) { CreateSalesCallback(context, 2) }
    )
}

/**
 * Shows the lead selector. Before a lead is picked (leadData.id is 0), it shows a prompt with an
 * optional error. Afterwards it shows the lead's name and phone, with an arrow that calls
 * pilihLead again.
 */
@Composable
fun PilihLead(context: SalesActivityContext, state: CreateSalesActState) {
    var height = Modifier
        .fillMaxWidth()
    // The whole row is clickable only while the lead name is blank; otherwise only the arrow image
    // calls pilihLead. Clickability depends on the name, while the visibility rules below depend
    // on the id.
    if (state.leadData.name.isBlank()) {
        height = height.clickable(onClick = context.pilihLead)
    }

    ConstraintLayout(modifier = height) {
        val (avatarRef, headerRef, dividerRef, leadRef, arrowRef) = createRefs()
        // The avatar's 10.dp top and bottom margins set the row height. The header, the lead
        // column and the arrow are each centered between the avatar's top and bottom.
        showDefaultAvatar(Modifier.constrainAs(avatarRef) {
            start.linkTo(parent.start, 24.dp)
            top.linkTo(parent.top, margin = 10.dp)
            bottom.linkTo(parent.bottom, margin = 10.dp)
        })

        // The header is shown until a lead is picked; the lead details and arrow only afterwards.
        Column(
            modifier = Modifier
                .constrainAs(headerRef) {
                    start.linkTo(avatarRef.end, margin = 8.dp)
                    top.linkTo(avatarRef.top)
                    bottom.linkTo(avatarRef.bottom)
                    visibility =
                        if (state.leadData.id == 0L) Visibility.Visible else Visibility.Gone
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.sales_pilih_lead),
                style = SequisProText.LabelMedium.copy(color = SequisProColor.Teal)
            )
            // The lead error text appears only when state.alreadySent is true and the error stored
            // under LEAD is non-blank.
            state.errorValue.getOrDefault("LEAD", "")
                .also { errorText ->
                    if (errorText.isNotBlank() && state.alreadySent) Text(
                        text = errorText,
                        style = SequisProText.LabelSmall.copy(color = SequisProColor.Red)
                    )
                }
        }

        // The divider is linked to both parent edges with fillToConstraints, so it spans the full
        // row width along the bottom.
        Divider(modifier = Modifier.constrainAs(dividerRef) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }, color = SequisProColor.SurfaceGray)

        Column(
            modifier = Modifier
                .constrainAs(leadRef) {
                    start.linkTo(avatarRef.end, margin = 8.dp)
                    top.linkTo(avatarRef.top)
                    bottom.linkTo(avatarRef.bottom)
                    end.linkTo(arrowRef.start, margin = 4.dp)
                    // fillToConstraints limits the column to the space between the avatar and the
                    // arrow's 4.dp margin, so a long name or phone is laid out within that width
                    // instead of under the arrow.
                    width = Dimension.fillToConstraints
                    visibility =
                        if (state.leadData.id != 0L) Visibility.Visible else Visibility.Gone
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val leadData = state.leadData
            Text(text = leadData.name, style = SequisProText.LabelMedium)
            Text(
                text = leadData.phone,
                style = SequisProText.LabelMedium.copy(color = SequisProColor.Gray)
            )
        }

        // Padding comes after clickable in the modifier chain, so the 4.dp padding lies inside the
        // touch area and enlarges it around the icon.
        Image(painterResource(id = R.drawable.ic_right_box),
            null,
            modifier = Modifier
                .constrainAs(arrowRef) {
                    end.linkTo(parent.end, margin = 20.dp)
                    top.linkTo(avatarRef.top)
                    bottom.linkTo(avatarRef.bottom)
                    visibility =
                        if (state.leadData.id != 0L) Visibility.Visible else Visibility.Gone
                }
                .clickable(onClick = { context.pilihLead() })
                .padding(4.dp)
        )
    }
}
