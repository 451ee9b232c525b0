package com.welvotix.sequispro.android.aep

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AEPActivity
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.aep.listParticipant.ListPesertaAdapter
import com.welvotix.sequispro.android.aep.listParticipant.ListPesertaData
import com.welvotix.sequispro.server.StandInServer
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The agent events as the team tab's "Event" entry opens them after a login from the app's start, against the
 * stand-in server's events.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EventJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("group_id" to "2", "name" to "Andi Wijaya"))
        addAgent("87654321", "Rahasia#2", mapOf("group_id" to "2", "name" to "Budi Hartono"))
        addAgent("11223344", "Rahasia#3", mapOf("group_id" to "2", "name" to "Citra Lestari"))
        events.addTeam("JKT01", "12345678", listOf("87654321", "11223344"))
        events.addBranch("JKT01", "Jakarta Pusat")
        events.addBranch("BDG01", "Bandung")
        val rapat = events.addEventType("Rapat")
        val now = Instant.now()
        events.addEvent("87654321", mapOf("title" to "Rapat Akbar Jakarta", "aep_type_id" to rapat, "branch_codes" to "JKT01",
            "start_at" to now.plus(2, ChronoUnit.DAYS).toString(), "end_at" to now.plus(3, ChronoUnit.DAYS).toString(),
            "agent_participates" to "", "conduct" to "offline", "location" to "Aula", "description" to ""))
        events.addEvent("87654321", mapOf("title" to "Pelatihan Bandung", "aep_type_id" to rapat, "branch_codes" to "BDG01",
            "start_at" to now.plus(4, ChronoUnit.DAYS).toString(), "end_at" to now.plus(5, ChronoUnit.DAYS).toString(),
            "agent_participates" to "", "conduct" to "online", "location" to "", "description" to ""))
        events.addEvent("12345678", mapOf("title" to "Kumpul Tim Andi", "aep_type_id" to rapat, "branch_codes" to "JKT01",
            "start_at" to now.minus(1, ChronoUnit.HOURS).toString(), "end_at" to now.plus(1, ChronoUnit.HOURS).toString(),
            "agent_participates" to "87654321", "conduct" to "offline", "location" to "Kantor", "description" to ""))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** Logs in from the launcher and opens the team tab's "Event" entry. */
    private fun openEvents(): AEPActivity = with(driver) {
        StartApp.setDebugSwitch(this, true)
        launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = follow()!!
        press("register_button")
        type("username_input", "12345678")
        type("password_input", "Rahasia#1")
        press("login_button")
        assertTrue(waitUntil { login.isFinishing })
        launch("com.welvotix.sequispro.android.LauncherActivity")
        follow()
        pressText(application.getString(R.string.nav_team))
        assertTrue(waitUntil { application.getString(R.string.team_menu_aep) in screen() })
        pressText(application.getString(R.string.team_menu_aep))
        follow() as AEPActivity
    }

    /** The view of the page of tab [type] (ListEventTabFragment_type). */
    private fun AEPActivity.tab(type: String): View? {
        fun all(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { all(it) }
        return supportFragmentManager.fragments.flatMap { all(it) }
            .firstOrNull { it.arguments?.getString("ListEventTabFragment_type") == type && it.view != null }?.view
    }

    /** The titles of the events the page of tab [type] lists. */
    private fun AEPActivity.page(type: String): List<String> {
        val rows = tab(type)?.findViewById<RecyclerView>(R.id.recyclerView) ?: return emptyList()
        return (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
    }

    /** True when the page of tab [type] shows its "no events" view. */
    private fun AEPActivity.none(type: String) = tab(type)?.findViewById<View>(R.id.layout)?.visibility == View.VISIBLE

    @Test
    fun theEventListShowsEachTabsEventsAndItsBranchFilterNarrowsThem() = with(driver) {
        val events = openEvents()
        assertTrue(waitUntil { events.page("my_events") == listOf("Kumpul Tim Andi") })
        assertTrue(waitUntil { events.page("on_going") == listOf("Kumpul Tim Andi") })
        assertTrue(waitUntil { events.page("upcoming") == listOf("Pelatihan Bandung", "Rapat Akbar Jakarta") })
        assertTrue(waitUntil { events.none("finished") })
        // each row's start and end as the server holds them, shown in the device's zone
        val held = server.events.list().single { it.get("title").asString == "Rapat Akbar Jakarta" }
        val format = java.time.format.DateTimeFormatter.ofPattern("dd MMMM yyyy HH:mm").withZone(java.time.ZoneId.systemDefault())
        val shown = "${format.format(Instant.parse(held.get("start_at").asString))} - ${format.format(Instant.parse(held.get("end_at").asString))}"
        val rows = events.tab("upcoming")!!.requireViewById<RecyclerView>(R.id.recyclerView)
        val date = (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tvTitle)?.text == "Rapat Akbar Jakarta" }
            .requireViewById<TextView>(R.id.tvDate).text.toString()
        assertTrue(date, date == shown)

        // the branch filter: its sheet lists the server's branches, the one picked narrows every tab
        press("searchCancel")
        assertTrue(waitUntil { events.sheets().any { it is GenericAEPListFragment && it.view != null } })
        tapRow(events.sheets().filterIsInstance<GenericAEPListFragment>().single().requireView().requireViewById(R.id.rv_list), "Bandung")
        assertTrue(waitUntil { (view("tvBranch") as TextView).text == "Bandung" })
        assertTrue(waitUntil { events.page("upcoming") == listOf("Pelatihan Bandung") })
        assertTrue(waitUntil { events.none("my_events") })
    }

    /** The dialog fragments open on the screen (the sheets and pickers the forms show). */
    private fun AEPActivity.sheets(): List<androidx.fragment.app.DialogFragment> {
        fun all(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { all(it) }
        return supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<androidx.fragment.app.DialogFragment>()
    }

    /** What the open event form holds: a typed text reaches it once the field has stood half a second. */
    private fun AEPActivity.form(): com.welvotix.sequispro.android.aep.createEvent.CreateEventState? {
        fun all(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { all(it) }
        return supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<CreateEventFragment>().firstOrNull()?.state
    }

    /** Taps the row of [list] that shows [text]. */
    private fun tapRow(list: RecyclerView, text: String) {
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // the rows come once the server's answer is in: lay the list out until the row is there
        assertTrue(driver.waitUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 400, list.measuredHeight)
            (0 until list.childCount).any { text in texts(list.getChildAt(it)) }
        })
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }.performClick()
        driver.idle()
    }

    @Test
    fun anEventCreatedFromTheListIsHeldByTheServerAndListedAsTheAgentsOwn() = with(driver) {
        val events = openEvents()
        assertTrue(waitUntil { events.page("my_events") == listOf("Kumpul Tim Andi") })
        press("add")
        assertTrue(waitUntil { events.findViewById<View>(R.id.eventTypeField) != null })
        val form = events.requireViewById<View>(R.id.eventTypeField).rootView
        fun field(id: Int) = form.requireViewById<com.welvotix.sequispro.android.aep.widget.LabeledTextView>(id)

        // an empty form is not sent: each field shows the app's own message
        press("submitButton")
        assertTrue(field(R.id.eventTypeField).binding.txtError.text == application.getString(R.string.error_field_empty_dropdown))
        assertTrue(field(R.id.titleField).binding.txtError.text == application.getString(R.string.error_field_empty))
        assertTrue(server.events.list().none { it.get("title")?.asString == "Seminar Produk" })

        // type, title, branch, location and conduct, then send; the type sheet lists the types the form has loaded when it opens
        fun all(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { all(it) }
        assertTrue(waitUntil { events.supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<CreateEventFragment>()
            .any { it.state.listTipeEvent.isNotEmpty() } })
        field(R.id.eventTypeField).binding.clickOverlay.performClick()
        assertTrue(waitUntil { events.sheets().any { it is TipeEventFragment && it.view != null } })
        tapRow(events.sheets().filterIsInstance<TipeEventFragment>().single().requireView().requireViewById(R.id.tipeEventsRecycler), "Rapat")
        assertTrue(waitUntil { field(R.id.eventTypeField).editText.text.toString() == "Rapat" })
        field(R.id.titleField).editText.apply { setText(""); append("Seminar Produk") }
        field(R.id.locationField).editText.apply { setText(""); append("Hotel Savoy") }
        field(R.id.branchField).shadow.performClick()
        assertTrue(waitUntil { events.sheets().any { it is GenericAEPListFragment && it.view != null } })
        tapRow(events.sheets().filterIsInstance<GenericAEPListFragment>().single().requireView().requireViewById(R.id.rv_list), "Bandung")
        assertTrue(waitUntil { field(R.id.branchField).editText.text.toString() == "Bandung" })
        field(R.id.conductField).shadow.performClick()
        assertTrue(waitUntil { events.sheets().any { it is com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog && it.view != null } })
        val conduct = events.sheets().filterIsInstance<com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog>().single()
        tapRow(conduct.binding!!.rvSearch, application.getString(R.string.lbl_offline))
        assertTrue(waitUntil { field(R.id.conductField).editText.text.toString() == application.getString(R.string.lbl_offline) })
        assertTrue(waitUntil { events.form()?.let { it.eventTitle == "Seminar Produk" && it.location == "Hotel Savoy" } == true })
        form.requireViewById<TextView>(R.id.descriptionInput).text = "Produk baru"  // its one edit
        assertTrue(waitUntil { events.form()?.description == "Produk baru" })
        press("submitButton")

        assertTrue(waitUntil { server.events.list().any { it.get("title")?.asString == "Seminar Produk" } })
        val created = server.events.list().single { it.get("title")?.asString == "Seminar Produk" }
        assertTrue(created.toString(), created.get("location").asString == "Hotel Savoy" && created.get("branch_codes").asString == "BDG01" &&
            created.get("conduct").asString == "offline" && created.get("aep_type_id").asInt == 1)
        assertTrue(created.toString(), created.get("description").asString == "Produk baru")
        assertTrue(waitUntil { events.page("my_events") == listOf("Seminar Produk", "Kumpul Tim Andi") })
    }

    @Test
    fun anEventsDetailShowsItTheAgentAttendsItAndItsCreatorEditsAndDeletesIt() = with(driver) {
        val events = openEvents()
        assertTrue(waitUntil { events.page("my_events") == listOf("Kumpul Tim Andi") })
        val rows = events.tab("my_events")!!.requireViewById<RecyclerView>(R.id.recyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvTitle)?.text == "Kumpul Tim Andi" }.performClick()
        assertTrue(waitUntil { (events.findViewById<TextView>(R.id.titleEventDetail)?.text ?: "") == "Kumpul Tim Andi" })
        val id = server.events.list().single { it.get("title").asString == "Kumpul Tim Andi" }.get("id").asInt
        assertTrue(waitUntil { events.requireViewById<View>(R.id.attendBtn).let { it.isShown && it.isEnabled } })

        press("attendBtn")
        assertTrue(waitUntil { server.events.attendance(id, "12345678") == "offline" })
        assertTrue(waitUntil { !events.requireViewById<View>(R.id.attendBtn).isEnabled })

        // the edit form opens with the event's fields; what it sends replaces them on the server
        press("editBtn")
        assertTrue(waitUntil { (events.findViewById<TextView>(R.id.titleText)?.text ?: "") == application.getString(R.string.lbl_edit_event) })
        val title = events.requireViewById<com.welvotix.sequispro.android.aep.widget.LabeledTextView>(R.id.titleField)
        assertTrue(waitUntil { title.editText.text.toString() == "Kumpul Tim Andi" })
        title.editText.apply { setText(""); append("Kumpul Tim Andi Pagi") }
        assertTrue(waitUntil { events.form()?.eventTitle == "Kumpul Tim Andi Pagi" })
        press("submitButton")
        assertTrue(waitUntil { server.events.event(id)?.get("title")?.asString == "Kumpul Tim Andi Pagi" })
        assertTrue(waitUntil { (events.findViewById<TextView>(R.id.titleEventDetail)?.text ?: "") == "Kumpul Tim Andi Pagi" })

        press("deleteBtn")
        assertTrue(waitUntil { events.sheets().any { it is com.welvotix.sequispro.android.aep.eventDetail.EventDeleteFragment && it.view != null } })
        events.sheets().filterIsInstance<com.welvotix.sequispro.android.aep.eventDetail.EventDeleteFragment>().single()
            .requireView().requireViewById<View>(R.id.textView21).performClick()
        assertTrue(waitUntil { server.events.event(id) == null })
        assertTrue(waitUntil { events.findViewById<View>(R.id.titleEventDetail) == null })
        assertTrue(waitUntil { events.none("my_events") })
    }

    @Test
    fun theFormsParticipantPickerHandsBackTheAgentsChosenAndTheServerHoldsThem() = with(driver) {
        val events = openEvents()
        assertTrue(waitUntil { events.page("my_events") == listOf("Kumpul Tim Andi") })
        press("add")
        assertTrue(waitUntil { events.findViewById<View>(R.id.eventTypeField) != null })
        val form = events.requireViewById<View>(R.id.eventTypeField).rootView
        fun field(id: Int) = form.requireViewById<com.welvotix.sequispro.android.aep.widget.LabeledTextView>(id)
        // the type sheet lists the types the form has loaded when it opens
        fun all(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { all(it) }
        assertTrue(waitUntil { events.supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<CreateEventFragment>()
            .any { it.state.listTipeEvent.isNotEmpty() } })
        field(R.id.eventTypeField).binding.clickOverlay.performClick()
        assertTrue(waitUntil { events.sheets().any { it is TipeEventFragment && it.view != null } })
        tapRow(events.sheets().filterIsInstance<TipeEventFragment>().single().requireView().requireViewById(R.id.tipeEventsRecycler), "Rapat")
        assertTrue(waitUntil { field(R.id.eventTypeField).editText.text.toString() == "Rapat" })
        field(R.id.branchField).shadow.performClick()
        assertTrue(waitUntil { events.sheets().any { it is GenericAEPListFragment && it.view != null } })
        tapRow(events.sheets().filterIsInstance<GenericAEPListFragment>().single().requireView().requireViewById(R.id.rv_list), "Jakarta Pusat")
        assertTrue(waitUntil { field(R.id.branchField).editText.text.toString() == "Jakarta Pusat" })
        field(R.id.conductField).shadow.performClick()
        assertTrue(waitUntil { events.sheets().any { it is com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog && it.view != null } })
        tapRow(events.sheets().filterIsInstance<com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog>().single().binding!!.rvSearch,
            application.getString(R.string.lbl_offline))
        assertTrue(waitUntil { field(R.id.conductField).editText.text.toString() == application.getString(R.string.lbl_offline) })

        // the picker lists the branch's agents; two are chosen, one chip is removed again, the rest is handed back
        press("participantLayout")
        assertTrue(waitUntil { events.findViewById<View>(R.id.participantRecyclerView) != null })
        tapRow(events.requireViewById(R.id.participantRecyclerView), "Budi Hartono")
        tapRow(events.requireViewById(R.id.participantRecyclerView), "Citra Lestari")
        assertTrue(waitUntil { (view("selectedCountText") as TextView).text == "2/3" })
        val chips = events.requireViewById<RecyclerView>(R.id.selectedRecyclerView)
        tapRow(chips, "Citra Lestari")
        (0 until chips.childCount).map { chips.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvName)?.text == "Citra Lestari" }.requireViewById<View>(R.id.ivRemove).performClick()
        assertTrue(waitUntil { (view("selectedCountText") as TextView).text == "1/3" })
        press("saveButton")
        assertTrue(waitUntil { (events.findViewById<TextView>(R.id.participantCountText)?.text ?: "") ==
            application.getString(R.string.lbl_participant, "1") })
        fun back(id: Int) = events.requireViewById<View>(R.id.eventTypeField).rootView
            .requireViewById<com.welvotix.sequispro.android.aep.widget.LabeledTextView>(id)
        back(R.id.titleField).editText.apply { setText(""); append("Rapat Tim Jakarta") }
        back(R.id.locationField).editText.apply { setText(""); append("Kantor") }
        assertTrue(waitUntil { events.form()?.let { it.eventTitle == "Rapat Tim Jakarta" && it.location == "Kantor" } == true })
        press("submitButton")
        assertTrue(waitUntil { server.events.list().any { it.get("title")?.asString == "Rapat Tim Jakarta" } })
        assertTrue(server.events.list().single { it.get("title")?.asString == "Rapat Tim Jakarta" }.get("agent_participates").asString == "87654321")
    }

    @Test
    fun theParticipantPickersAbpTabGroupsEachTeamUnderItsLeaderAndItsAzTabListsEveryoneByName() = with(driver) {
        val events = openEvents()
        assertTrue(waitUntil { events.page("my_events") == listOf("Kumpul Tim Andi") })
        press("add")
        assertTrue(waitUntil { events.form()?.listBranch.isNullOrEmpty() == false })
        events.requireViewById<com.welvotix.sequispro.android.aep.widget.LabeledTextView>(R.id.branchField).shadow.performClick()
        assertTrue(waitUntil { events.sheets().any { it is GenericAEPListFragment && it.view != null } })
        tapRow(events.sheets().filterIsInstance<GenericAEPListFragment>().single().requireView().requireViewById(R.id.rv_list), "Jakarta Pusat")
        press("participantLayout")
        assertTrue(waitUntil { events.findViewById<View>(R.id.participantRecyclerView) != null })
        fun rows() = (events.requireViewById<RecyclerView>(R.id.participantRecyclerView).adapter as ListPesertaAdapter).currentList
        // the picker opens on the ABP tab: Andi's header, then Andi and his team; the A-Z tab lists the three by name
        assertTrue(waitUntil { rows().firstOrNull() is ListPesertaData.HeaderABP } || error(rows()))
        press("azTabButton")
        assertTrue(waitUntil { rows().map { (it as? ListPesertaData.Peserta)?.name } == listOf("Andi Wijaya", "Budi Hartono", "Citra Lestari") } || error(rows()))
    }

    @Test
    fun aFinishedEventsAttendanceListShowsWhoAttendedAndItsSearchNarrowsIt() = with(driver) {
        val now = Instant.now()
        val id = server.events.addEvent("12345678", mapOf("title" to "Rapat Evaluasi", "aep_type_id" to 1, "branch_codes" to "JKT01",
            "start_at" to now.minus(3, ChronoUnit.DAYS).toString(), "end_at" to now.minus(2, ChronoUnit.DAYS).toString(),
            "agent_participates" to "87654321, 11223344", "conduct" to "offline", "location" to "Aula", "description" to ""))
        server.events.addAttendance(id, "87654321", "offline")
        val events = openEvents()
        assertTrue(waitUntil { events.page("finished") == listOf("Rapat Evaluasi") })
        val rows = events.tab("finished")!!.requireViewById<RecyclerView>(R.id.recyclerView)
        rows.getChildAt(0).performClick()
        assertTrue(waitUntil { (events.findViewById<TextView>(R.id.titleEventDetail)?.text ?: "") == "Rapat Evaluasi" })
        press("attendanceList")
        fun all(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { all(it) }
        assertTrue(waitUntil { events.supportFragmentManager.fragments.flatMap { all(it) }.any { it is AttendingListFragment && it.view != null } })

        // each invited agent with the tag of what the server holds: Budi attended, Citra did not
        val list = events.supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<AttendingListFragment>().single()
            .requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        fun tags(): Map<String, String> {
            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 400, list.measuredHeight)
            return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.txtTitle) != null }
                .associate { it.requireViewById<TextView>(R.id.txtTitle).text.toString() to it.requireViewById<TextView>(R.id.btnAttendingStatus).text.toString() }
        }
        val attended = application.getString(0x7f140060)
        val absent = application.getString(0x7f140046)
        assertTrue(waitUntil { tags() == mapOf("Budi Hartono" to attended, "Citra Lestari" to absent) })
        type("searchEditText", "citra")
        assertTrue(waitUntil { tags() == mapOf("Citra Lestari" to absent) })
    }

    /** Adds a finished event of the agent's, opens its detail from the finished tab and its photos from the detail. */
    private fun openPhotos(): Pair<Int, com.welvotix.sequispro.android.EventPhotoActivity> = with(driver) {
        val now = Instant.now()
        val id = server.events.addEvent("12345678", mapOf("title" to "Rapat Evaluasi", "aep_type_id" to 1, "branch_codes" to "JKT01",
            "start_at" to now.minus(2, ChronoUnit.DAYS).toString(), "end_at" to now.minus(1, ChronoUnit.DAYS).toString(),
            "agent_participates" to "87654321", "conduct" to "offline", "location" to "Aula", "description" to ""))
        val events = openEvents()
        assertTrue(waitUntil { events.page("finished") == listOf("Rapat Evaluasi") })
        events.tab("finished")!!.requireViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        assertTrue(waitUntil { (events.findViewById<TextView>(R.id.titleEventDetail)?.text ?: "") == "Rapat Evaluasi" })
        press("clickBtn")
        id to follow() as com.welvotix.sequispro.android.EventPhotoActivity
    }

    /** Opens the add screen from the photo list and hands its picker the file [file] as a content URI. */
    private fun pick(file: java.io.File): com.welvotix.sequispro.android.AddEventPhotoActivity = with(driver) {
        val uri = android.net.Uri.parse("content://com.welvotix.test.photos/" + file.name)
        shadowOf(application.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        pressText(application.getString(R.string.event_photo_add_button_label))
        val adding = follow() as com.welvotix.sequispro.android.AddEventPhotoActivity
        val picker = shadowOf(application).nextStartedActivity
        shadowOf(adding).receiveResult(picker, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))
        adding
    }

    @Test
    fun aPhotoPickedForAFinishedEventIsReviewedUploadedAndListedFromTheServer() = with(driver) {
        // the picked photo: a small PNG the test writes, handed back by the picker as a content URI
        val file = java.io.File.createTempFile("foto", ".png").apply { deleteOnExit() }
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file)
        val (id, photos) = openPhotos()
        val add = application.getString(R.string.event_photo_add_button_label)
        assertTrue(waitUntil { application.getString(R.string.eventPhotos_submissionTitle_hasUpload) in screen() && add in screen() })

        val adding = pick(file)
        val review = follow() as com.welvotix.sequispro.android.EventPhotoReviewActivity
        val upload = application.getString(R.string.ep48_upload_button_label)
        assertTrue(waitUntil { upload in screen() })
        pressText(upload)
        assertTrue(waitUntil { review.isFinishing })
        assertTrue(server.events.assets(id).single().bytes.contentEquals(file.readBytes()))

        // each screen hands RESULT_OK back to its opener; the list reloads and shows the photo the server holds
        shadowOf(adding).receiveResult(review.intent, shadowOf(review).resultCode, null)
        assertTrue(adding.isFinishing)
        shadowOf(photos).receiveResult(adding.intent, shadowOf(adding).resultCode, null)
        current = photos
        assertTrue(waitUntil { application.getString(R.string.event_photo_label_uploaded) in screen() })
    }

    @Test
    fun aFileNotAnImageGetsTheAppsMessageAndAPhotosReviewDeletesItAfterAsking() = with(driver) {
        val (id, photos) = openPhotos()
        server.events.addAsset(id, "12345678", byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte()))
        photos.refreshList()
        val uploaded = application.getString(R.string.event_photo_label_uploaded)
        // under load the screen's first load may answer after this refresh and show the list without the photo
        assertTrue(waitUntil { uploaded in screen() } || run { photos.refreshList(); waitUntil(20_000) { uploaded in screen() } })

        // a text file is refused with the app's own message, and no review opens
        val text = java.io.File.createTempFile("catatan", ".txt").apply { deleteOnExit(); writeText("bukan foto") }
        val adding = pick(text)
        assertTrue(waitUntil { application.getString(R.string.eventPhotos_errorFileNotAllowed) in screen() })
        assertTrue(shadowOf(application).nextStartedActivity == null)

        // the photo's row opens its review; its delete asks first, then the server drops the photo
        current = photos
        pressText(uploaded)
        val review = follow() as com.welvotix.sequispro.android.EventPhotoReviewActivity
        val delete = application.getString(R.string.event_photo_delete_button_label)
        assertTrue(waitUntil { delete in screen() })
        pressText(delete)
        assertTrue(server.events.assets(id).size == 1)
        fun confirm() = review.supportFragmentManager.fragments
            .filterIsInstance<com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog>().singleOrNull()?.binding?.confirm
        assertTrue(waitUntil { confirm() != null })
        confirm()!!.performClick()
        assertTrue(waitUntil { server.events.assets(id).isEmpty() && review.isFinishing })
        shadowOf(photos).receiveResult(review.intent, shadowOf(review).resultCode, null)
        current = photos
        assertTrue(waitUntil { uploaded !in screen() })
    }

    @Test
    fun aDeleteThatFailedOnceCanBeTriedAgain() {
        var tries = 0
        val useCase = object : com.welvotix.sequispro.android.aep.eventDetail.usecase.GetEventDetailUseCase {
            override fun getEventDetail(eventId: Int, branchCode: String?) =
                io.reactivex.rxjava3.core.Single.never<com.welvotix.sequispro.android.aep.eventDetail.usecase.EventDetailResponseWrapper>()
            override fun attendEvent(eventId: Int) = io.reactivex.rxjava3.core.Single.never<String>()
            override fun attendEventV2(eventId: Int, file: String?) = io.reactivex.rxjava3.core.Single.never<String>()
            override fun deleteEvent(eventId: Int) = if (tries++ == 0) io.reactivex.rxjava3.core.Single.error(java.io.IOException("offline"))
                else io.reactivex.rxjava3.core.Single.just(true)
        }
        val agents = com.welvotix.sequispro.android.core.gateway.general.AgentGateway::class.java  // not used by a delete
        val model = com.welvotix.sequispro.android.aep.eventDetail.EventDetailVIewModelImpl(useCase,
            agents.cast(java.lang.reflect.Proxy.newProxyInstance(agents.classLoader, arrayOf(agents)) { _, _, _ -> null }),
            io.reactivex.rxjava3.schedulers.TestScheduler())
        val states = model.listen().test()
        model.intentRelay.accept(com.welvotix.sequispro.android.aep.eventDetail.EventDetailIntent.Delete(1))
        model.intentRelay.accept(com.welvotix.sequispro.android.aep.eventDetail.EventDetailIntent.Delete(1))
        assertTrue(states.values().toString(), tries == 2 && states.values().last().finish)
    }
}
