/*
 * Shows a list of income statement files passed in through the launching intent, grouped by
 * voucher type under headers and dividers, and lets the user open PDFs in a preview screen or
 * share other files. onCreate subscribes to the view model's state stream, then reads the extras
 * and dispatches Init. Each emitted state is stored in a Compose state holder that RenderUI reads,
 * so the screen redraws on every emission. Tapping a row dispatches DownloadFile. A
 * FinishDownloadFile result either launches PdfPreviewActivity for "pdf" files or dispatches
 * ShareFile, and the UpdateShareFile result that follows opens the system share chooser with a
 * FileProvider URI. Analytics events are sent on every resume and on each share.
 */
package com.welvotix.sequispro.android.incomestatement.detail

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.FileProvider
import com.welvotix.sequispro.android.BuildConfig
import com.welvotix.sequispro.android.PdfPreviewActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey.EVENTCATEGORY
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey.EVENTLABEL
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey.SCREENCATEGORY
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey.SCREENNAME
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey.SCREENSUBCATEGORY
import com.welvotix.sequispro.android.incomestatement.IncomeStatement
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewParcelData
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeEmpty
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Reads the extras "title", "type" and "listincomestatement"; if "type" or the list is missing,
 * finish() is called.
 */
class IncomeStatementDetailActivity : BaseActivity() {

    companion object {

    }

    /**
     * Resolved lazily through Koin; it receives intents through dispatch and publishes states
     * through listen().
     */
    private val viewModel: IncomeStatementDetailViewModel by viewModel()
    /**
     * Compose state holder read by RenderUI, so each assignment from the view model subscription
     * triggers recomposition.
     */
    private val state = mutableStateOf(IncomeStatementDetailState())
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; the preview's result is not read.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }
    /**
     * Plain fields rather than Compose state: they are set from extras in onCreate, and a later
     * change to them would not recompose the toolbar.
     */
    private var title = ""
    private var type = ""

    @Composable
    fun renderStatementItem(data: IncomeStatement) {
        val fileName = data.fileName
        // Takes the text after the last dot, or "" when there is none, so "a.b.pdf" gives "pdf"
        // and "report" gives "". The comparisons below are case-sensitive, so "X.PDF" yields "PDF"
        // and takes the non-PDF icons.
        val extension = fileName.substringAfterLast('.', "")
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The extension is passed along as the file type that later selects between
                    // previewing and sharing.
                    viewModel.dispatch(IncomeStatementDetailIntent.DownloadFile(data.voucherId.toString(), data.voucherType, extension))
                }
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(24.dp, 8.dp)
            ) {
                Icon(
                    painter = painterResource(id = if (extension == "pdf") 2131231181 else 2131230994),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = data.fileName,
                    style = SequisProText.itemText,
                    modifier = Modifier.weight(1F, true),
                    color = SequisProColor.Charcoal
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(id = if (extension == "pdf") 2131231043 else 2131231223),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content is set before the extras are read, but the list only appears once the view model
        // emits a state after Init.
        super.onCreate(savedInstanceState)
        setContent {
            RenderUI()
        }

        // States are observed on the main thread because the handler touches Compose state, shows
        // loading and starts activities.
        compositeDisposable.add(viewModel.listen().observeOn(AndroidSchedulers.mainThread()).subscribe({
            showLoading(it.isLoading)
            state.value = it
            // Download finished: "pdf" opens the in-app preview, while any other type is sent back
            // to the view model as ShareFile.
            if (it.lastIncomeStatementDetailResult is IncomeStatementDetailResult.FinishDownloadFile) {
                if (it.fileType == "pdf") {
                    val pdfIntent = Intent(this, PdfPreviewActivity::class.java)
                    // Both tracker maps apply the same mapping from voucherType: "income" gives
                    // "income-pdf", "detail" gives "commission-pdf", "bik" gives "bik-pdf" and
                    // anything else gives ""; the subcategory is "income_statement" for income and
                    // detail and "benefit_in_kind" for bik. The first map stores the mapped value
                    // under SCREENNAME, the second under EVENTCATEGORY.
                    pdfIntent.putExtra(
                        "parcel_data", PdfPreviewParcelData(
                            url = it.fileUrl,
                            name = it.fileName,
                            allowClose = false,
                            allowShare = true,
                            toolbarType = PdfPreviewParcelData.ToolbarType.BACK,
                            trackerTappedNavigation = mapOf(
                                SCREENNAME to when (it.voucherType) {
                                    "income" -> {
                                        "income-pdf"
                                    }
                                    "detail" -> {
                                        "commission-pdf"
                                    }
                                    "bik" -> {
                                        "bik-pdf"
                                    }
                                    else -> ""
                                },
                                SCREENCATEGORY to "commission",
                                SCREENSUBCATEGORY to if (it.voucherType == "income" || it.voucherType == "detail")
                                    "income_statement"
                                else if (it.voucherType == "bik")
                                    "benefit_in_kind"
                                else ""
                            ),
                            trackerClickPrimaryButton = mapOf(
                                EVENTLABEL to "share-income_statement-pdf",
                                EVENTCATEGORY to when (it.voucherType) {
                                    "income" -> {
                                        "income-pdf"
                                    }
                                    "detail" -> {
                                        "commission-pdf"
                                    }
                                    "bik" -> {
                                        "bik-pdf"
                                    }
                                    else -> ""
                                },
                                SCREENCATEGORY to "commission",
                                SCREENSUBCATEGORY to if (it.voucherType == "income" || it.voucherType == "detail")
                                    "income_statement"
                                else if (it.voucherType == "bik")
                                    "benefit_in_kind"
                                else ""
                            ),
                            fileNameShare = it.fileName
                        )
                    )
                    launcher.launch(pdfIntent)
                } else {
                    // Non-PDF files are shared instead of previewed
                    viewModel.dispatch(
                        IncomeStatementDetailIntent.ShareFile(
                            it.fileUrl,
                            it.fileType,
                            it.fileName,
                            it.voucherType
                        )
                    )
                }
            }
            // Nothing is shared when shareFile is null. The event label uses the state's
            // voucherType, while the category uses this screen's type; for example voucherType
            // "income" with type "bik" gives label "income-share" and category
            // "benefit_in_kind-list".
            if (it.lastIncomeStatementDetailResult is IncomeStatementDetailResult.UpdateShareFile) {
                it.shareFile?.let { file ->
                    trackerUsecase.trackEvent(
                        TrackerEvent.CLICK_BUTTON,
                        mapOf(
                            EVENTLABEL to "${it.voucherType}-share",
                            EVENTCATEGORY to if (type == "bik")
                                "benefit_in_kind-list"
                            else
                                "income_statement-list",
                            SCREENCATEGORY to "commission",
                            SCREENSUBCATEGORY to (if (type == "bik") "benefit_in_kind" else "income_statement")
                        )
                    )
                    // Builds a content URI under the app's FileProvider authority; FileProvider
                    // throws IllegalArgumentException when the file lies outside its configured
                    // paths.
                    val uri = FileProvider.getUriForFile(
                        this,
                        BuildConfig.FILE_PROVIDER_PACKAGE_NAME,
                        file
                    )

                    val intent = Intent(Intent.ACTION_SEND)
                    // The MIME type is built from the file type, so "zip" gives "application/zip".
                    intent.type = "application/" + it.fileType
                    // The cast selects the CharSequence overload of putExtra.
                    intent.putExtra(Intent.EXTRA_TEXT, it.fileName as CharSequence)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    val shareIntent = Intent.createChooser(intent, null)
                    // The read grant lets the app the user picks open the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(shareIntent)
                }
            }
        }, {
            // Under RxJava's contract an error ends the stream, so no later states reach this
            // screen after it is logged.
            Timber.e(it)
        }))

        intent?.let {
            it.getStringExtra("title")?.let { title = it }
            // A non-null type runs let, which returns Unit, so the elvis only fires when the extra
            // is missing. finish() does not return from onCreate, so the list check below still
            // runs.
            it.getStringExtra("type")?.let { type = it } ?: finish()
            (it.getParcelableArrayListExtra<IncomeStatement>("listincomestatement"))?.let {
                // The list and type go to the view model; they are not passed to the composables
                // directly.
                viewModel.dispatch(
                    IncomeStatementDetailIntent.Init(it, type)
                )
            } ?: run {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the return from the PDF preview or the share chooser;
        // "bik" selects the benefit-in-kind names and every other type selects the income
        // statement names.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                SCREENNAME to if (type == "bik")
                    "benefit_in_kind-list"
                else
                    "income_statement-list",
                SCREENCATEGORY to "commission",
                SCREENSUBCATEGORY to if (type == "bik") "benefit_in_kind" else "income_statement"
            )
        )
    }

    @Composable
    fun RenderUI() {
        // The toolbar is pinned to the top, and the content area fills the space between the
        // toolbar and the bottom.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val stateValue = state.value
            val (toolbar, content, list) = createRefs()
            ComposeTitleToolbarGeneral(
                Modifier.constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                onBack = { finish() },
                title = title
            )
            ConstraintLayout(
                modifier = Modifier.constrainAs(content) {
                    top.linkTo(toolbar.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
            ) {
                // The empty view takes precedence over the list; when showEmpty is false and the
                // list is empty, the content area stays blank.
                if (stateValue.showEmpty) {
                    val empty = createRef()
                    ComposeEmpty(
                        Modifier.constrainAs(empty) {
                            top.linkTo(parent.top, 24.dp)
                            start.linkTo(parent.start, 24.dp)
                            end.linkTo(parent.end, 24.dp)
                            bottom.linkTo(parent.bottom, 24.dp)
                            height = Dimension.fillToConstraints
                        }
                    )
                } else if (stateValue.listDataResult.isNotEmpty()) {
                    ShowData(
                        modifier = Modifier.constrainAs(list) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        },
                        list = stateValue.listDataResult
                    )
                    // The snack bar is only shown together with a non-empty list.
                    if (stateValue.snackBarError.isNotEmpty()) {
                        ComposeSnackBarMessage(Modifier.fillMaxWidth(), stateValue.snackBarError)
                    }
                }
            }
        }
    }

    @Composable
    fun ShowData(modifier: Modifier, list: List<IncomeStatement>) {
        Column(modifier = modifier) {
            // Voucher type of the group being rendered and the number of items shown in it
            var lastVoucherType = "voucherType"
            // Only these types get a string-resource header; any other type uses its
            // voucherTypeName as the header text.
            val typeList = listOf("income", "detail", "bik")
            var groupCount = 0

            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Each item sets lastVoucherType and groupCount from the items before it in the
                // list. For example, [income, income, dev, bik] gives: income
                // header, item, thin divider, item, thick divider, bik header, item.
                items(count = list.size) {
                    // Recomputed from the list for every item, so each row's layout depends only
                    // on the list and its index, not on which rows were composed earlier. Each
                    // item walks all items before it.
                    val prior = groupStateBefore(list, it)
                    lastVoucherType = prior.first
                    groupCount = prior.second
                    list[it].run {
                        // A "dev" entry draws only a thick divider and no file row.
                        if (voucherType == "dev") {
                            groupCount = 0
                            Divider(
                                thickness = 8.dp,
                                color = SequisProColor.Divider,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 12.dp)
                            )
                        } else {
                            // Same type as the previous group: a thin inset divider separates this
                            // row from the one above, and no header is drawn.
                            if (voucherType == lastVoucherType) {
                                Divider(
                                    thickness = 1.dp,
                                    color = SequisProColor.Divider,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 24.dp)
                                )
                                renderStatementItem(this)
                            } else {
                                // A group already started since the last "dev" entry, so a thin
                                // divider separates the groups; for example, in [income, detail]
                                // the detail item sees ("income", 1) and draws a divider before
                                // its header.
                                if (groupCount > 0) {
                                    Divider(
                                        thickness = 1.dp,
                                        color = SequisProColor.Divider,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 24.dp)
                                    )
                                }
                                lastVoucherType = voucherType
                                if (typeList.contains(voucherType)) {
                                    renderSectionTitle(
                                        textId = when (voucherType) {
                                            "income" -> {
                                                R.string.income_statement
                                            }
                                            "detail" -> {
                                                R.string.detail_statement
                                            }
                                            "bik" -> {
                                                R.string.bik
                                            }
                                            else -> {
                                                R.string.income_statement
                                            }
                                        }
                                    )
                                } else {
                                    renderText(this.voucherTypeName)
                                }
                                renderStatementItem(this)
                                groupCount++
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the last non-"dev" voucher type seen before index and the number of type changes
     * since the most recent "dev" entry. For [income, detail, dev, bik] at index 3 it returns
     * ("detail", 0), and at index 2 it returns ("detail", 2).
     */
    private fun groupStateBefore(list: List<IncomeStatement>, index: Int): Pair<String, Int> {
        // Starts from the placeholder "voucherType", so the first non-"dev" item counts as a new
        // group.
        var last = "voucherType"
        var count = 0
        for (i in 0 until index) {
            val type = list[i].voucherType
            // "dev" resets only the count; last keeps the type from before the separator.
            if (type == "dev") {
                count = 0
            } else if (type != last) {
                last = type
                count++
            }
        }
        return last to count
    }

    @Composable
    fun renderSectionTitle(textId: Int) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp, 12.dp)
        ) {
            Text(
                text = stringResource(textId),
                style = SequisProText.headerText,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Charcoal
            )
        }
    }

    @Composable
    fun renderText(text: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp, 12.dp)
        ) {
            Text(
                text = text,
                style = SequisProText.headerText,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Charcoal
            )
        }
    }
}
