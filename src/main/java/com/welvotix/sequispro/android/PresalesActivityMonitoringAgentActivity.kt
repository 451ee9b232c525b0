/*
 * Shows a screen listing an agent's presales activities, split into an "Upcoming" section and a
 * "Past" section that each expand and collapse. On creation the activity injects a view model and
 * subscribes to its state stream on the main thread. It then sends an Init intent built from the
 * "parcel_data" extra. Composition reads the current state from stateStore and draws rows only
 * when that state is ShowData. Tapping a row opens ActDetailActivity for that activity's id, and
 * each resume logs a screen-view tracking event.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.constraintlayout.compose.ConstraintLayout
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringAgentResponse
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.ActivityType
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentDataState
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentDetailParcelData
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentIntent
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentState
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentViewModel
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.koin.android.ext.android.inject
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class PresalesActivityMonitoringAgentActivity : BaseActivity() {
    /**
     * Supplied by Koin's inject() delegate, so the view model is resolved lazily on first access,
     * which happens in onCreate.
     */
    val viewModel: PresalesActivityMonitoringAgentViewModel by inject()

    /**
     * Holds a Compose state object, so any composable that reads stateStore.value recomposes when
     * a new state is assigned to it.
     */
    val stateStore = mutableStateOf(PresalesActivityMonitoringAgentState())

    /**
     * Registered as a property initializer, which satisfies the rule that
     * registerForActivityResult is called before the activity reaches STARTED. The callback is
     * empty, so results from the detail screen are ignored.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Sets the content, then subscribes to the view model, then sends Init. Because the
     * subscription comes before Init, any state the view model emits in response already has a
     * listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RenderUI()
        }

        // observeOn moves each emission to the main thread before the consumers run. The state
        // consumer is given this activity.
        val disposable = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PresalesActivityMonitoringAgentStateConsumer(this), PresalesActivityMonitoringAgentErrorConsumer)

        // The subscription is added to compositeDisposable, which BaseActivity provides.
        compositeDisposable.add(disposable)

        // If the extra is missing or the intent is null, no Init is sent and the view model
        // receives no request for data.
        intent?.getParcelableExtra<PresalesActivityMonitoringAgentDetailParcelData>("parcel_data")?.let {
                parcelData ->
            viewModel.handleIntent(PresalesActivityMonitoringAgentIntent.Init(parcelData))
        }
    }

    /**
     * Runs on every resume, so returning from ActDetailActivity logs another screen view with the
     * same three screen parameters.
     */
    override fun onResume() {
        super.onResume()

        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to "monitoring_presales_activity-agent_activity",
                TrackerParamKey.SCREENCATEGORY to "monitoring_presales_activity",
                TrackerParamKey.SCREENSUBCATEGORY to "agent_activity"
            )
        )
    }

    /**
     * Because stateStore.value is read inside this composable, each new state assigned to
     * stateStore redraws it. Any data state other than ShowData leaves the layout empty.
     */
    @Composable
    fun RenderUI() {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val dataState = stateStore.value.presalesActivityMonitoringAgentDataState

            when (dataState) {
                is PresalesActivityMonitoringAgentDataState.ShowData -> {
                    ShowData(Modifier.fillMaxSize(), dataState)
                }
                else -> {}
            }
        }
    }

    /**
     * The list is split again on every recomposition. Items with past == true go to the Past
     * section and all others go to Upcoming. A null response list becomes empty, so both section
     * headers still appear, each with no rows.
     */
    @Composable
    fun ShowData(flags: Modifier, data: PresalesActivityMonitoringAgentDataState.ShowData) {
        val listData = data.activityMonitoringAgentResponse ?: listOf()
        val upcomingData = mutableListOf<ActivityMonitoringAgentResponse>()
        val pastData = mutableListOf<ActivityMonitoringAgentResponse>()

        listData.forEach { item ->
            if (item.past){
                pastData.add(item)
            } else {
                upcomingData.add(item)
            }
        }

        ConstraintLayout(
            modifier = flags.fillMaxWidth()
        ) {
            // Both sections sit inside one LazyColumn item, so the list scrolls but its rows are
            // not composed lazily one by one.
            LazyColumn {
                item {
                    ExpandableListUpcoming(listData = upcomingData)
                    ExpandableListPast(listData = pastData)
                }
            }
        }
    }

    /**
     * Each call keeps its own remembered expanded flag, which starts as false, so the section
     * opens collapsed. A tap anywhere on the section's column flips the flag. indication = null
     * suppresses the ripple on that tap.
     */
    @Composable
    fun ExpandableListUpcoming(listData: List<ActivityMonitoringAgentResponse>) {
        val isExpanded = remember {
            mutableStateOf(false)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    isExpanded.value = !isExpanded.value
                },
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(61.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                renderSectionTitle("Upcoming")

                // The chevron's rotation animates between 0° when collapsed and 180° when
                // expanded, following the same flag.
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically)
                        .rotate(animateFloatAsState(if (isExpanded.value) 180f else 0f).value),
                    painter = painterResource(id = R.drawable.ic_chevron_bottom),
                    contentDescription = null,
                )
            }

            // Rows grow in and shrink out vertically over 300 ms with linear easing. When
            // collapsed, the rows leave the composition after the exit animation ends.
            AnimatedVisibility(
                visible = isExpanded.value,
                enter = expandVertically(tween(300, easing = LinearEasing)),
                exit = shrinkVertically(tween(300, easing = LinearEasing))
            ) {
                Column {
                    listData.forEach {
                        renderResponse(it)
                    }
                }
            }
        }
    }

    /**
     * Matches ExpandableListUpcoming except for the "Past" title. Its expanded flag is separate,
     * so the two sections open and close independently.
     */
    @Composable
    fun ExpandableListPast(listData: List<ActivityMonitoringAgentResponse>) {
        val isExpanded = remember {
            mutableStateOf(false)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    isExpanded.value = !isExpanded.value
                },
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(61.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                renderSectionTitle("Past")

                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically)
                        .rotate(animateFloatAsState(if (isExpanded.value) 180f else 0f).value),
                    painter = painterResource(id = R.drawable.ic_chevron_bottom),
                    contentDescription = null,
                )
            }

            AnimatedVisibility(
                visible = isExpanded.value,
                enter = expandVertically(tween(300, easing = LinearEasing)),
                exit = shrinkVertically(tween(300, easing = LinearEasing))
            ) {
                Column {
                    listData.forEach {
                        renderResponse(it)
                    }
                }
            }
        }
    }

    /**
     * Draws a section heading in Charcoal with the HeadingSmall style.
     */
    @Composable
    fun renderSectionTitle(title:String) {
        Column {
            Text(
                text = title,
                color = SequisProColor.Charcoal,
                style = SequisProText.HeadingSmall
            )
        }
    }

    /**
     * Nullable fields are turned into text with Kotlin's Any?.toString(), so a null field is shown
     * as the text "null" instead of failing.
     */
    @Composable
    fun renderResponse(response: ActivityMonitoringAgentResponse) {
        // This click handler opens the activity's detail and consumes the tap. Tapping an item
        // therefore does not reach the section's clickable, and the section does not collapse.
        Column(modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Passes the activity id as a string, together with true, under the same
                // "parcel_data" key this screen reads from its own intent.
                activityResultLauncher.launch(Intent(this, ActDetailActivity::class.java)
                    .putExtra("parcel_data", ActDetailActivityParcelData(response.id.toString(), true)))
            }) {
            // The row's color is chosen from typeCode, which is passed as styleCode.
            TypeSubTypeRow(
                typeTitle = response.typeTitle.toString(),
                styleCode = response.typeCode.toString(),
                subTypeTitle = response.subTypeTitle.toString(),
                subTypeCode = response.subTypeCode.toString()
            )

            Text(
                text = response.leadName.toString(),
                color = SequisProColor.Charcoal,
                style = SequisProText.SubheadingSmall
            )

            Text(
                text = response.title.toString(),
                color = SequisProColor.Gray,
                style = SequisProText.BodyLarge
            )

            //DATE
            renderDate(response.startAt.toString())

            // The review box and the 8 dp gap above it appear for any rateStatus other than the
            // exact string "not_review".
            if (response.rateStatus != "not_review") {
                Spacer(modifier = Modifier.height(8.dp))

                ReviewView(response.rateStatus.toString(), response.reviewDesc.toString())
            }

            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp), thickness = 1.dp, color = SequisProColor.LightGray
            )
        }
    }

    /**
     * Draws two rounded chips side by side, a colored one for the type title and a Divider-colored
     * one for the sub-type title, separated by 4 dp.
     */
    @Composable
    fun TypeSubTypeRow(
        typeTitle: String,
        styleCode: String,
        subTypeTitle: String,
        subTypeCode: String
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Several codes share a color: create_spaj, create_lead, update_lead and
            // sales_presentation all give Amber. For example, "payment" gives LightTeal, and any
            // code not listed falls through to LightBrown.
            val color = when (styleCode) {
                "cold_call" -> SequisProColor.LightBlue
                "follow_up" -> SequisProColor.LightOrange
                "create_spaj" -> SequisProColor.Amber
                "create_lead" -> SequisProColor.Amber
                "update_lead" -> SequisProColor.Amber
                "payment" -> SequisProColor.LightTeal
                "appointment" -> SequisProColor.Green
                "sales_presentation" -> SequisProColor.Amber
                else -> SequisProColor.LightBrown
            }

            Surface(
                modifier = Modifier.wrapContentSize(),
                shape = RoundedCornerShape(4.dp),
                color = color
            ) {
                Text(
                    text = typeTitle,
                    style = SequisProText.CaptionSmall
                )
            }

            Spacer(modifier = Modifier.width(4.dp))

            Surface(
                modifier = Modifier.wrapContentSize(),
                shape = RoundedCornerShape(4.dp),
                color = SequisProColor.Divider
            ) {
                Text(
                    text = subTypeTitle,
                    style = SequisProText.CaptionSmall
                )
            }
        }
    }

    /**
     * Parses startAt as a Joda ISO timestamp and converts it to the device's default zone before
     * formatting. For example, an instant at 09:30 UTC shown on a device in a UTC+7 zone gives a
     * time text of 16:30.
     */
    @Composable
    fun renderDate(startAt: String) {
        // Any parse failure, including the text "null" produced from a null startAt, yields null.
        // Both labels then show empty text while the icons still appear.
        val dateTime = try {
            DateTime.parse(startAt).withZone(DateTimeZone.getDefault())
        } catch (e: Exception) {
            null
        }

        // The month pattern MMM uses the default locale, so month abbreviations follow the device
        // language.
        val date = dateTime?.toString("dd MMM yyyy")
        val time = dateTime?.toString("HH:mm")

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_time),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = date.orEmpty(),
                color = SequisProColor.Gray,
                style = SequisProText.LabelLarge
            )
            Spacer(modifier = Modifier.width(16.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_clock),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = time.orEmpty(),
                color = SequisProColor.Gray,
                style = SequisProText.LabelLarge
            )
        }
    }

    /**
     * Only reviewDesc is rendered as text inside the bordered box.
     */
    @Composable
    fun ReviewView(
        rateStatus: String,
        reviewDesc: String
    ) {
        // Modifier order matters here. The border is drawn at the outer edge, then the 12 dp
        // padding is applied, and only then is the white background painted. The white therefore
        // fills only the area inside the padding.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, SequisProColor.ReviewBorder, RoundedCornerShape(4.dp))
                .padding(12.dp)
                .background(Color.White)
        ) {
            Text(
                text = reviewDesc
            )
        }
    }

    class PresalesActivityReview

    companion object {
        /**
         * Builds a MasterParam from the activity type, with typeCode in the first position and
         * typeTitle in both the second and third positions.
         */
        fun toMasterParam(activityType: ActivityType): MasterParam {
            return MasterParam(
                activityType.typeCode,
                activityType.typeTitle,
                activityType.typeTitle
            )
        }
    }
}
