package com.welvotix.sequispro.android.esub

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubIndexActivity
import com.welvotix.sequispro.android.EsubListActivity
import com.welvotix.sequispro.android.EsubNewAssetListActivity
import com.welvotix.sequispro.android.EsubNewAssetReviewActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.ChooseCameraFileDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.ChooseRetryDeleteDialog
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.ChooseVideoAudioDialog
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem.EsubNewAssetListItemState
import com.welvotix.sequispro.server.StandInServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A draft SPAJ's documents (esub-assets), from its index's asset row after a login from the app's start: the policy
 * holder's identity card (the only document of a SPAJ whose policy holder insures and pays for himself) is picked as a
 * file, reviewed and saved, which uploads it (the server holds its bytes and the SPAJ's asset); opened again from the
 * index, which keeps the SPAJ the list handed back, or from the SPAJ list, the asset list shows it uploaded, and its
 * delete empties the row. A picked file of a type the app does not take shows its message; a camera photo is scaled
 * down before its review. A paydi plan's SPAJ also asks a media: its audio, picked and reviewed, is uploaded at once
 * (the server holds its bytes) and shown uploaded, and once saved with the document, which verifies it, shown uploaded again
 * from the same index and from the list; an upload stopped shows the row's error, and its retry uploads the
 * file again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EsubAssetsJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("name" to "Andi Wijaya", "whitelist_sales_tools" to true))
        // the policy holder insures and pays for himself: one document, his identity card
        val self = mapOf("name" to "Budi Santoso", "relation_to_ph_code" to "rel_self")
        esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life"), mapOf("policy_holder" to self, "life_insured" to self, "payer" to self))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun label(roleFormat: Int) = driver.application.getString(roleFormat, driver.application.getString(R.string.esub_asset_role_ktp))

    /** The index's asset row (its last): the list, once it shows the policy holder's row. */
    private fun openAssets(index: EsubIndexActivity): EsubNewAssetListActivity = with(driver) {
        current = index
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        (view("esubIndexRecycler") as RecyclerView).getChildAt(8).performClick()
        val assets = follow() as EsubNewAssetListActivity
        assertTrue("${screen()} ${assets.state.value}", waitUntil { label(R.string.esub_asset_role_policy_holder_w_type) in screen() })
        assets
    }

    /** The Compose nodes under [root] (a screen's or a sheet's view). */
    private fun nodes(root: View): Sequence<SemanticsNode> {
        val owner = generateSequence(listOf(root)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner
        return generateSequence(listOf(owner.unmergedRootSemanticsNode)) { n -> n.flatMap { it.children }.ifEmpty { null } }.flatten()
    }

    private fun SemanticsNode.click() {
        generateSequence(this) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
    }

    private fun Sequence<SemanticsNode>.text(text: String) =
        first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun returnResult(parent: Activity, child: Activity) {
        assertTrue(driver.waitUntil { child.isFinishing } || error("${child.javaClass.simpleName} stays: ${driver.screen()}"))
        driver.current = parent
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        driver.idle()
    }

    /** The policy holder's row: the sheet's file choice opens the system's document picker, which hands back [file]. */
    private fun pick(assets: EsubNewAssetListActivity, file: File) = with(driver) {
        nodes(assets.window.decorView).text(label(R.string.esub_asset_role_policy_holder_w_type)).click()
        val sheet = assets.supportFragmentManager.fragments.filterIsInstance<ChooseCameraFileDialog>().single()
        nodes(sheet.requireView()).text(application.getString(R.string.choose_photo_gallery)).click()
        val picker = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        shadowOf(assets).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /** The SPAJ list, index and asset list of a SPAJ made from an SI whose plan is paydi, which asks a media below the documents. */
    private fun openPaydiAssets(): Triple<EsubListActivity, EsubIndexActivity, EsubNewAssetListActivity> = with(driver) {
        server.si.addPlan("ul", mapOf("plan_code" to "SLP1", "plan_name" to "Sequis Link Paydi", "currency" to "IDR", "paydi" to true))
        val self = mapOf("name" to "Rina Kusuma", "relation_to_ph_code" to "rel_self")
        server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Link Paydi", "internal_id" to "SLP1", "product_type" to "ul",
            "si_number" to server.si.addSimulation("12345678", "ul", mapOf("policy_holder_name" to "Rina Kusuma", "plan_code" to "SLP1", "currency" to "IDR"))),
            mapOf("policy_holder" to self, "life_insured" to self, "payer" to self))
        val list = openSpajList("Rina Kusuma")
        spajRow("Rina Kusuma").performClick()
        val index = follow() as EsubIndexActivity
        val assets = openAssets(index)
        assertTrue(assets.state.value.toString(), waitUntil { assets.state.value.listItems.size == 2 })
        Triple(list, index, assets)
    }

    /**
     * The media row's audio choice asks the system for an audio file, which hands back [file] through the app's file
     * provider (Robolectric starts no providers); then its review.
     */
    private fun pickAudio(assets: EsubNewAssetListActivity, file: File): EsubNewAssetReviewActivity = with(driver) {
        Robolectric.buildContentProvider(FileProvider::class.java)
            .create(application.packageManager.resolveContentProvider("${application.packageName}.fileprovider", PackageManager.GET_META_DATA)!!)
        nodes(assets.window.decorView).text(application.getString(R.string.lit_7f1405a9)).click()
        val sheet = assets.supportFragmentManager.fragments.filterIsInstance<ChooseVideoAudioDialog>().single()
        nodes(sheet.requireView()).text(application.getString(R.string.esub_new_asset_list_choose_video_or_audio_dialog_audio_description)).click()
        val picker = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        val uri = FileProvider.getUriForFile(application, "${application.packageName}.fileprovider", file)
        shadowOf(assets).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        idle()
        val review = follow() as EsubNewAssetReviewActivity
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.next) in screen() })
        review
    }

    /** A short M4A file's bytes (its "ftyp M4A" header), as a recorder leaves it. */
    private fun audio(name: String) = File(driver.application.cacheDir, name).apply {
        writeBytes(byteArrayOf(0, 0, 0, 0x18) + "ftypM4A ".toByteArray() + ByteArray(200) { it.toByte() })
    }

    @Test
    fun aPaydiSpajsAudioIsReviewedUploadedAndShownUploaded() = with(driver) {
        val (list, index, assets) = openPaydiAssets()
        val file = audio("voice.m4a")
        val review = pickAudio(assets, file)
        pressText(application.getString(R.string.next))
        returnResult(assets, review)

        // its upload address asked for, the bytes put there, and the row shows it uploaded
        assertTrue("${assets.state.value.listItems[1]} ${server.requests.takeLast(4)}",
            waitUntil { assets.state.value.listItems[1].esubNewAssetListItemState is EsubNewAssetListItemState.Uploaded })
        val uploaded = assets.state.value.listItems[1].esubNewAssetListItemState as EsubNewAssetListItemState.Uploaded
        val media = server.esubs.spaj("SPAJ000002")!!.getAsJsonArray("medias").single().asJsonObject
        assertEquals(media.get("id").asString, uploaded.serverFileIdentifier)
        assertEquals("paydi" to "audio/mp4", media.get("category").asString to media.get("content_type").asString)
        assertTrue(file.readBytes().contentEquals(server.esubs.media(uploaded.serverFileIdentifier)))

        // with the policy holder's document, the save verifies the media; the index's asset row, opened again, and the
        // SPAJ opened again from the list show it uploaded
        pick(assets, File(application.cacheDir, "ktp.png").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", this) })
        val document = follow() as EsubNewAssetReviewActivity
        assertTrue(waitUntil { application.getString(R.string.next) in screen() })
        pressText(application.getString(R.string.next))
        returnResult(assets, document)
        pressText(application.getString(R.string.label_title_save))
        assertTrue("${screen()} ${server.requests.takeLast(4)}", waitUntil { assets.isFinishing })
        assertTrue(server.esubs.spaj("SPAJ000002")!!.getAsJsonArray("medias").single().asJsonObject.get("verified").asBoolean)
        returnResult(index, assets)
        for (again in listOf({ openAssets(index) }, { current = list; spajRow("Rina Kusuma").performClick(); openAssets(follow() as EsubIndexActivity) })) {
            val shown = again()
            assertTrue(shown.state.value.toString(), waitUntil { shown.state.value.listItems.getOrNull(1)?.esubNewAssetListItemState is EsubNewAssetListItemState.Uploaded })
            assertEquals(uploaded.serverFileIdentifier, (shown.state.value.listItems[1].esubNewAssetListItemState as EsubNewAssetListItemState.Uploaded).serverFileIdentifier)
        }
    }

    @Test
    fun aStoppedMediaUploadShowsItsErrorAndItsRetryUploadsItAgain() = with(driver) {
        // animations off, as on a device set up for tests: the uploading row's spinner would otherwise ask for frames without end
        Settings.Global.putFloat(application.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val assets = openPaydiAssets().third
        val file = audio("voice.m4a")
        var review = pickAudio(assets, file)
        val row = { nodes(assets.window.decorView).text(application.getString(R.string.lit_7f1405a9)) }
        // the server held back (its requests wait on its lock) while the row uploads: its stop button cancels the upload
        synchronized(server) {
            pressText(application.getString(R.string.next))
            returnResult(assets, review)
            assertTrue(waitUntil { assets.state.value.listItems[1].esubNewAssetListItemState is EsubNewAssetListItemState.Uploading })
            idle()
            row().parent!!.children.last { it.config.contains(SemanticsActions.OnClick) }.click()
        }
        val message = application.getString(R.string.esubgeneral_error_handledfileupload)
        assertTrue(waitUntil { message in screen() })
        // the stopped upload's late answer leaves the row stopped
        assertTrue(waitUntil { "PUT esubmission/medias/MED000001" in server.requests })
        idle()
        assertTrue(assets.state.value.listItems[1].esubNewAssetListItemState is EsubNewAssetListItemState.UploadError)
        assertTrue(assets.state.value.listUploadingUniqueId.isEmpty())

        // the row's retry reviews the same file again and uploads it
        row().click()
        val sheet = assets.supportFragmentManager.fragments.filterIsInstance<ChooseRetryDeleteDialog>().single()
        nodes(sheet.requireView()).text(application.getString(R.string.general_retry_button)).click()
        review = follow() as EsubNewAssetReviewActivity
        assertTrue(waitUntil { application.getString(R.string.next) in screen() })
        pressText(application.getString(R.string.next))
        returnResult(assets, review)
        assertTrue(waitUntil { assets.state.value.listItems[1].esubNewAssetListItemState is EsubNewAssetListItemState.Uploaded })
        val uploaded = assets.state.value.listItems[1].esubNewAssetListItemState as EsubNewAssetListItemState.Uploaded
        assertEquals("MED000002", uploaded.serverFileIdentifier)
        assertTrue(file.readBytes().contentEquals(server.esubs.media("MED000002")))
    }

    @Test
    fun aPickedDocumentIsReviewedUploadedShownAndDeleted() = with(driver) {
        val list = openSpajList("Budi Santoso")
        spajRow("Budi Santoso").performClick()
        var index = follow() as EsubIndexActivity
        var assets = openAssets(index)
        assertEquals(1, assets.state.value.listItems.size)
        pick(assets, File(application.cacheDir, "ktp.png").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", this) })

        // the review shows it; next hands it back to its row, and the save uploads it
        val review = follow() as EsubNewAssetReviewActivity
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.next) in screen() })
        pressText(application.getString(R.string.next))
        returnResult(assets, review)
        assertTrue(waitUntil { assets.state.value.listItems[0].esubNewAssetListItemState is EsubNewAssetListItemState.FileSelected })
        pressText(application.getString(R.string.label_title_save))
        assertTrue("${screen()} ${server.requests.takeLast(4)}", waitUntil { assets.isFinishing })
        val stored = server.esubs.spaj("SPAJ000001")!!.getAsJsonArray("assets").single().asJsonObject
        assertEquals("policy_holder", stored.get("role").asString)
        // the picture as the app prepared it (a PNG, its sides within 1024 pixels)
        val sent = ImageIO.read(ByteArrayInputStream(server.esubs.document(stored.get("identifier").asString)))
        assertEquals(40 to 30, sent.width to sent.height)
        returnResult(index, assets)
        // the index keeps the SPAJ the list handed back: its asset row, opened again, shows the file uploaded
        val again = openAssets(index)
        assertTrue(again.state.value.toString(), waitUntil { again.state.value.listItems[0].esubNewAssetListItemState is EsubNewAssetListItemState.Uploaded })

        // the SPAJ opened again from the list: its asset row holds the uploaded file; its delete, confirmed, empties it
        current = list
        spajRow("Budi Santoso").performClick()
        index = follow() as EsubIndexActivity
        assets = openAssets(index)
        assertTrue(assets.state.value.toString(), waitUntil { assets.state.value.listItems[0].esubNewAssetListItemState is EsubNewAssetListItemState.Uploaded })
        val row = nodes(assets.window.decorView).text(label(R.string.esub_asset_role_policy_holder_w_type))
        row.parent!!.children.last { it.config.contains(SemanticsActions.OnClick) }.click()
        var confirm: ConfirmDialog? = null
        assertTrue(waitUntil { confirm = assets.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().firstOrNull(); confirm?.binding != null })
        confirm!!.binding!!.confirm.performClick()
        assertTrue(waitUntil { assets.state.value.listItems[0].esubNewAssetListItemState === EsubNewAssetListItemState.Empty })
    }

    @Test
    fun aPickedFileOfATypeTheAppDoesNotTakeShowsItsMessageAndIsNotReviewed() = with(driver) {
        openSpajList("Budi Santoso")
        spajRow("Budi Santoso").performClick()
        val assets = openAssets(follow() as EsubIndexActivity)
        pick(assets, File(application.cacheDir, "ktp.gif").apply { writeBytes("GIF89a".toByteArray() + ByteArray(20)) })

        val message = application.getString(R.string.esubgeneral_error_filetypenotallowed)
        assertTrue(screen().toString(), waitUntil { message in screen() })
        assertEquals(null, shadowOf(application).nextStartedActivity)
        assertTrue(assets.state.value.listItems.single().esubNewAssetListItemState === EsubNewAssetListItemState.Empty)
        assertEquals(null, server.esubs.spaj("SPAJ000001")!!.get("assets"))
    }

    @Test
    fun aPhotoTakenWithTheCameraIsScaledDownForItsReview() = with(driver) {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        // the manifest's file provider, which the app's camera file is shared through (Robolectric starts no providers)
        Robolectric.buildContentProvider(FileProvider::class.java)
            .create(application.packageManager.resolveContentProvider("${application.packageName}.fileprovider", PackageManager.GET_META_DATA)!!)
        openSpajList("Budi Santoso")
        spajRow("Budi Santoso").performClick()
        val assets = openAssets(follow() as EsubIndexActivity)
        nodes(assets.window.decorView).text(label(R.string.esub_asset_role_policy_holder_w_type)).click()
        val sheet = assets.supportFragmentManager.fragments.filterIsInstance<ChooseCameraFileDialog>().single()
        nodes(sheet.requireView()).text(application.getString(R.string.choose_photo_camera)).click()

        // the camera writes its photo where the app asked
        val camera = shadowOf(application).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        application.contentResolver.openOutputStream(output)!!.use { ImageIO.write(BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(assets).receiveResult(camera, Activity.RESULT_OK, null)
        idle()

        val review = follow() as EsubNewAssetReviewActivity
        val reviewed = review.parcelState.value
        assertEquals(true, reviewed.isNewFile)
        val photo = ImageIO.read(File(reviewed.selectedFileUri!!.path!!))
        assertEquals(1024 to 768, photo.width to photo.height)
    }
}
