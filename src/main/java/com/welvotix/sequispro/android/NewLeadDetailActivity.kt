/*
 * Shows a sales lead's detail screen. It reads a parcel holding the lead id from the launching
 * intent, asks the injected view model to load that lead, and redraws a Compose layout each time
 * the view model emits a new state. Section action links and the edit action on address cards open
 * other lead screens through one shared result launcher, and an OK result from any of them marks
 * the data as changed and dispatches a fresh reload. Address deletion passes through an
 * edit/delete dialog and then a confirm dialog before the view model is asked to delete. On
 * leaving, the caller gets RESULT_OK when a child screen returned OK or when the state reports a
 * change.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressParcelData
import com.welvotix.sequispro.android.newlead.detail.LeadDetailListUIData
import com.welvotix.sequispro.android.newlead.detail.NewLeadDetailIntent
import com.welvotix.sequispro.android.newlead.detail.NewLeadDetailParcelData
import com.welvotix.sequispro.android.newlead.detail.NewLeadDetailState
import com.welvotix.sequispro.android.newlead.detail.NewLeadDetailViewModel
import com.welvotix.sequispro.android.newlead.selfdata.NewLeadSelfDataParcelData
import com.welvotix.sequispro.android.newlead.work.NewLeadWorkParcelData
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.RowTitleContent
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Uses showLoading, trackerUsecase and compositeDisposable from BaseActivity; the screen's data
 * lives in the observable state field plus the parcel and flag fields below.
 */
class NewLeadDetailActivity: BaseActivity() {

    /**
     * Koin injects this lazily on first access; the subscription in onCreate and every dispatch
     * use this one instance.
     */
    private val viewModelHolder: NewLeadDetailViewModel by inject()

    /**
     * Backed by mutableStateOf, so assigning a new emission here recomposes RenderUI; until the
     * first emission it holds a default NewLeadDetailState.
     */
    private var state by mutableStateOf(NewLeadDetailState())

    /**
     * Set only in onCreate from the "parcel_data" extra; while it is null, the section action
     * links, address edit and the reload after a child result do nothing.
     */
    private var parcelData: NewLeadDetailParcelData? = null
    /**
     * Becomes true once any child screen returns RESULT_OK and is never reset, so leaving reports
     * a change even if a later reload yields an unchanged state.
     */
    private var dataChanged = false
    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; the section screens and the address screen all return through it.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Any other result code, such as a cancelled child, leaves the flag and the loaded data as
        // they are.
        if (it.resultCode == Activity.RESULT_OK) {
            dataChanged = true
            // Reloads by the id from the original parcel, so the screen shows what the child
            // screen saved.
            parcelData?.id?.let { id ->
                viewModelHolder.dispatch(NewLeadDetailIntent.Reload(id))
            }
        }
    }

    /**
     * System back path; onBack in RenderUI applies the same check, so both exits give the caller
     * the same result.
     */
    override fun onBackPressed() {
        // dataChanged covers child results and state.isChanged comes from the view model; either
        // one alone is enough.
        if(dataChanged || state.isChanged) {
            setResult(Activity.RESULT_OK)
        }
        // When neither is set, no result is set and the caller receives the default
        // RESULT_CANCELED.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set before subscribing, so the first frame draws the default state.
        setContent { RenderUI() }

        // Emissions are moved to the main thread before they touch the loading indicator and the
        // Compose state.
        val disposable: Disposable = viewModelHolder.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Loading is driven by each emitted state, so the indicator always follows the
                // latest emission.
                showLoading(it.isLoading)
                state = it
            }, {
                // Errors are only logged; after onError the Rx subscription ends and no further
                // states reach this screen.
                Timber.apply { e(it) }
            })
        // Handed to the base class's compositeDisposable rather than kept in a field here.
        compositeDisposable.add(disposable)

        intent?.let {
            // A missing extra leaves parcelData null and nothing is loaded, so the screen keeps
            // the default state.
            val data: NewLeadDetailParcelData? = it.getParcelableExtra("parcel_data")
            data?.let {
                parcelData = it
                // Same Reload intent as after a child result, so the first load and later
                // refreshes share one path.
                viewModelHolder.dispatch(NewLeadDetailIntent.Reload(it.id))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including each return from a child screen, so one visit can log
        // several screen views.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to "sales_lead-profile-detail",
                TrackerParamKey.SCREENCATEGORY to "sales_lead",
                TrackerParamKey.SCREENSUBCATEGORY to "profile",
            )
        )
    }

    /**
     * Handles the trailing icon on a card: the EditDeleteDialog's two callbacks lead either to
     * deletion after confirmation or to the address edit screen.
     */
    private fun onClickAddress(cardItem: LeadDetailListUIData.ColumnList.CardItem) {
        val dialog = EditDeleteDialog()
        dialog.callback = object : EditDeleteDialog.Callback {
            override fun onDelete() {
                val confirmDialog = ConfirmDialog()
                val fragmentManager = supportFragmentManager
                // The texts are read when delete is chosen, not when the card is drawn.
                val title = getString(2132017608)
                val positiveText = getString(2132017683)
                val negativeText = getString(2132017684)
                confirmDialog.data = ConfirmDialogData(
                    title,
                    2131231136,
                    positiveText,
                    negativeText,
                    object : ConfirmDialog.Callback {
                        override fun onConfirm() {
                            // Reads state at confirm time, not when the dialog opened, so a reload
                            // that finished in between is used.
                            val value = state
                            val lead = value.lead
                            // Needs a loaded lead, a loaded address list and a String id; if any
                            // is missing, confirming does nothing.
                            if (lead != null) {
                                val addresses = value.addresses
                                if (addresses != null) {
                                    val id = cardItem.id
                                    if (id != null && id is String) {
                                        // The current address list goes to the view model together
                                        // with the id; what is deleted is decided there.
                                        viewModelHolder.dispatch(
                                            NewLeadDetailIntent.DeleteAddress(lead, id, addresses)
                                        )
                                    }
                                }
                            }
                        }
                    }
                )
                // An empty tag is used; neither dialog is looked up by tag afterwards.
                confirmDialog.show(fragmentManager, "")
            }

            // Editing opens the address screen through resultLauncher, so a saved edit returns
            // RESULT_OK and triggers a reload.
            override fun onEdit() {
                val id = cardItem.id
                if (id != null) {
                    val data = parcelData
                    if (data != null && id is String) {
                        // The target is named by a string, so renaming that activity is not caught
                        // at compile time.
                        val moveIntent = Intent().setClassName(this@NewLeadDetailActivity, "com.welvotix.sequispro.android.NewLeadAddressActivity")
                        // Carries both the lead id from this screen's parcel and the address id
                        // from the card.
                        moveIntent.putExtra("parcel_data", NewLeadAddressParcelData(data.id, id))
                        resultLauncher.launch(moveIntent)
                    }
                }
            }
        }
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Draws one section: a title row with its action link, then the label/value rows separated by
     * dividers, then the cards.
     */
    @Composable
    private fun renderColumnList(
        modifier: Modifier,
        columnList: LeadDetailListUIData.ColumnList
    ) {
        Column(
            modifier = modifier,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = columnList.title,
                    modifier = Modifier.weight(1f),
                    color = SequisProColor.Charcoal,
                    textAlign = TextAlign.Start,
                    style = SequisProText.sectionTitle,
                )
                Spacer(modifier = Modifier.size(4.dp, 1.dp))
                Text(
                    text = columnList.actionText,
                    color = SequisProColor.accentText,
                    textAlign = TextAlign.Start,
                    style = SequisProText.smallText,
                    modifier = Modifier.clickable {
                        // Without a received parcel there is no lead id, so nothing is opened.
                        parcelData?.let {
                            // Both whens list SELF_DATA and WORK with no else branch, so adding a
                            // Type value will not compile until it is mapped to a screen and a
                            // parcel.
                            val clazz = when (columnList.type) {
                                LeadDetailListUIData.ColumnList.Type.SELF_DATA -> NewLeadSelfDataActivity::class.java
                                LeadDetailListUIData.ColumnList.Type.WORK -> NewLeadWorkActivity::class.java
                            }
                            // Each screen gets its own parcel type, holding only the lead id from
                            // this screen's parcel.
                            val parcel: Parcelable = when (columnList.type) {
                                LeadDetailListUIData.ColumnList.Type.SELF_DATA -> NewLeadSelfDataParcelData(it.id)
                                LeadDetailListUIData.ColumnList.Type.WORK -> NewLeadWorkParcelData(it.id)
                            }
                            val moveIntent = Intent(this@NewLeadDetailActivity, clazz)
                            moveIntent.putExtra("parcel_data", parcel)
                            // Same launcher as the address edit, so a save from either section
                            // screen reloads the lead here.
                            resultLauncher.launch(moveIntent)
                        }
                    }
                )
            }
            Spacer(modifier = Modifier.size(1.dp, 16.dp))
            // For n rows there are n-1 dividers, because the spacer-divider-spacer group is
            // skipped after the last row; for example, 3 rows get 2 dividers, each with 6dp above
            // and below, so 13dp separates two rows.
            columnList.lineItems.forEachIndexed { index, data ->
                RowTitleContent(modifier = Modifier.fillMaxWidth(), title = data.title, subtitle = data.content)
                if (index < columnList.lineItems.size - 1) {
                    Spacer(modifier = Modifier.size(1.dp, 6.dp))
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = SequisProColor.Divider,
                        thickness = 1.dp
                    )
                    Spacer(modifier = Modifier.size(1.dp, 6.dp))
                }
            }
            // Cards start 8dp below the rows; with no cards the section ends with this spacer.
            Spacer(modifier = Modifier.size(1.dp, 8.dp))
            // Cards are separated by 8dp spacers, with none after the last card.
            columnList.cardItems.forEachIndexed { index, cardItem ->
                CardItem(modifier = Modifier.fillMaxWidth(), cardItem = cardItem)
                if (index < columnList.cardItems.size - 1) {
                    Spacer(modifier = Modifier.size(1.dp, 8.dp))
                }
            }
        }
    }

    /**
     * Draws one card: NEW cards get their own background and trailing icon, and every other type
     * is white with a different icon.
     */
    @Composable
    private fun CardItem(
        modifier: Modifier,
        cardItem: LeadDetailListUIData.ColumnList.CardItem
    ) {
        // The card keeps its default modifier; the passed one is not applied.
        Card(
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(
                containerColor = when(cardItem.typeCard) {
                    LeadDetailListUIData.ColumnList.CardItem.Type.NEW -> {
                        SequisProColor.newCardBackground
                    }
                    else -> {
                        Color.White
                    }
                }
            ),
            border = BorderStroke(1.dp, SequisProColor.cardBorder),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(cardItem.icon),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    Text(
                        text = cardItem.title,
                        modifier = Modifier.fillMaxWidth(),
                        color = SequisProColor.Charcoal,
                        textAlign = TextAlign.Start,
                        style = SequisProText.cardTitle,
                    )
                    // The subtitle line is drawn only when it is non-null.
                    cardItem.subtitle?.let { subtitle ->
                        Text(
                            text = subtitle,
                            modifier = Modifier.fillMaxWidth(),
                            color = SequisProColor.Gray,
                            textAlign = TextAlign.Start,
                            style = SequisProText.smallText,
                        )
                    }
                }
                // Only this trailing icon is clickable; tapping it opens the edit/delete dialog
                // for this card, whatever its type.
                Icon(
                    painter = painterResource(
                        when(cardItem.typeCard) {
                            LeadDetailListUIData.ColumnList.CardItem.Type.NEW -> 2131231175
                            else -> 2131231190
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.clickable { onClickAddress(cardItem) }
                )
            }
        }
    }

    /**
     * Lays out the toolbar, the list and an optional snackbar in a ConstraintLayout; reading state
     * here makes it recompose on each new state.
     */
    @Composable
    private fun RenderUI() {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Read once so every part of this pass draws from the same state.
            val current = state
            val (toolbarRef, listRef, snackBarRef) = createRefs()

            ComposeTitleToolbarGeneral(
                modifier = Modifier.constrainAs(toolbarRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                onBack = {
                    if(dataChanged || state.isChanged) {
                        // Same rule as onBackPressed, so toolbar back and system back give the
                        // caller the same result.
                        setResult(Activity.RESULT_OK)
                    }
                    finish()
                },
                title = stringResource(R.string.title_activity_lead_detail)
            )

            LazyColumn(
                modifier = Modifier.constrainAs(listRef) {
                    top.linkTo(toolbarRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints sizes the list to exactly the space between the toolbar
                    // bottom and the screen bottom, so it scrolls inside that space.
                    height = Dimension.fillToConstraints
                }
            ) {
                // One modifier is shared by both sections: 24dp padding on every side and full
                // width.
                val itemModifier = Modifier.padding(24.dp).fillMaxWidth()
                // A null section adds no items, not even its 16dp spacer; with both sections null
                // the list is empty.
                current.firstColumn?.let { columnList ->
                    item { renderColumnList(itemModifier, columnList) }
                    item { Spacer(modifier = Modifier.height(16.dp)) }
                }
                current.secondColumn?.let { columnList ->
                    item { renderColumnList(itemModifier, columnList) }
                    item { Spacer(modifier = Modifier.height(16.dp)) }
                }
            }

            // The snackbar sits under the toolbar, over the list, and is shown only while the
            // error text is non-empty; that text comes only from the view model's state.
            if(current.snackBarError.isNotEmpty()) {
                ComposeSnackBarMessage(
                    modifier = Modifier.constrainAs(snackBarRef) {
                        top.linkTo(toolbarRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Stretches between the parent's start and end edges.
                        width = Dimension.fillToConstraints
                    },
                    message = current.snackBarError
                )
            }

        }
    }

}
