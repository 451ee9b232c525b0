/*
 * Lists the device contacts so the user can pick one to import as a lead. onCreate wires the
 * views, a debounced search box and the view model's state stream, then calls
 * startListenPhonebook. startListenPhonebook checks the READ_CONTACTS permission and either shows
 * a permission prompt or streams contacts into phonebooks. filterPhonebooks builds the visible
 * list from phonebooks and the current search text. Tapping a contact goes to the view model,
 * which answers with a GoToCreateLead state that opens CreateEditLeadActivity; an OK result from
 * there closes this screen.
 */
package com.welvotix.sequispro.android

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.Phonebook
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityPhonebookListBinding
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadBundleData
import com.welvotix.sequispro.android.lead.importphonebook.ImportPhonebookIntent
import com.welvotix.sequispro.android.lead.importphonebook.ImportPhonebookState
import com.welvotix.sequispro.android.lead.importphonebook.ImportPhonebookViewModel
import com.welvotix.sequispro.android.lead.importphonebook.PhonebookAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.getKoin
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit

class PhoneBookListActivity : BaseActivity() {

    lateinit var binding: ActivityPhonebookListBinding

    /**
     * Resolved from Koin on first access, so the adapter callback and onCreate share one instance.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ImportPhonebookViewModel>()
    }

    /**
     * Holds every contact received so far and is the source that filterPhonebooks filters.
     * startListenPhonebook adds each emitted batch here.
     */
    private val phonebooks = arrayListOf<Phonebook>()
    /**
     * onRequestPermissionsResult compares against this code to recognise the contacts permission
     * request.
     */
    val permissionRequestCode = 1

    /**
     * The tapped contact is only forwarded as an OnSelectPhonebook intent; the outcome comes back
     * through viewModel.listen() in onCreate.
     */
    private val adapter = PhonebookAdapter(object : PhonebookAdapter.Callback {
        override fun onSelectPhonebook(phonebook: Phonebook) {
            viewModel.selectPhonebook(ImportPhonebookIntent.OnSelectPhonebook(phonebook))
        }
    })

    /**
     * The result code is ignored and the permission is simply checked again, because the user may
     * have granted it on the settings page.
     */
    private val settingsLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { startListenPhonebook() }

    /**
     * Only RESULT_OK ends this screen; a cancelled lead creation leaves the user back on the
     * contact list.
     */
    private val createLeadLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { if (it.resultCode == RESULT_OK) finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhonebookListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //region initListeners
        binding.backButton.setOnClickListener { onBackPressed() }
        // Clearing the text emits a text change, so after the debounce the icons swap back and the
        // full list is filtered again.
        binding.clearIcon.setOnClickListener { binding.searchText.text.clear() }
        // The answer arrives in onRequestPermissionsResult under permissionRequestCode.
        binding.allowAccessButton.setOnClickListener {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_CONTACTS),
                permissionRequestCode
            )
        }
        //endregion

        //region Phonebook RecyclerView
        val manager = androidx.recyclerview.widget.LinearLayoutManager(
            this,
            androidx.recyclerview.widget.RecyclerView.VERTICAL,
            false
        )
        binding.phonebookList.layoutManager = manager
        binding.phonebookList.adapter = adapter

        binding.phonebookList.addItemDecoration(
            DividerItem(
                context = this,
                orientation = RecyclerView.VERTICAL,
                thickness = 10,
                color = R.color.divider_background
            )
        )
        binding.phonebookList.addItemDecoration(
            StartOffsetDividerItem(
                context = this,
                orientation = RecyclerView.VERTICAL,
                thickness = 10,
                color = R.color.divider_background
            )
        )
        binding.phonebookList.addItemDecoration(
            EndOffsetDividerItem(
                context = this,
                orientation = RecyclerView.VERTICAL,
                thickness = 10,
                color = R.color.divider_background
            )
        )
        //endregion

        disposables.add(
            binding.searchText.textChanges().skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // This runs on the main thread 300 ms after the last keystroke. The initial
                    // empty value is skipped, so the first render of the list comes from
                    // startListenPhonebook rather than from here.
                    val s = it.toString()
                    // The clear and search icons are mutually exclusive: one is visible only while
                    // the other is gone.
                    binding.clearIcon.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.searchIcon.visibility = if (s.isEmpty()) View.VISIBLE else View.GONE
                    filterPhonebooks()
                }, {
                    showSnackBarNotification(true, StringUtil.getErrorMessage(it), textColor = R.color.white)
                })
        )

        //region ViewModel
        disposables.add(
            viewModel.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each emission can carry several states, and they are rendered in order. The
                    // loading indicator shows only while the current state is Loading, so any
                    // other state hides it.
                    it.forEach { state ->
                        val initial: Int = initialState
                        Timber.tag("kos").d("render ${state::class.java.simpleName}")
                        showLoading(state is ImportPhonebookState.Loading)
                        if (state is ImportPhonebookState.Error) {
                            showSnackBarNotification(true, state.error, textColor = R.color.white)
                        } else if (state is ImportPhonebookState.GoToCreateLead) {
                            // The state's lead contract is passed under the "parcel_data" extra.
                            // The intent goes through createLeadLauncher so that an OK result
                            // finishes this activity.
                            val intent = Intent(this, CreateEditLeadActivity::class.java)
                            intent.putExtra(
                                "parcel_data",
                                CreateEditLeadBundleData(leadContract = state.leadContract)
                            )
                            createLeadLauncher.launch(intent)
                        }
                    }
                }, {
                    showSnackBarNotification(true, StringUtil.getErrorMessage(it), textColor = R.color.white)
                })
        )
        //endregion
        startListenPhonebook()
    }

    /**
     * Runs from onCreate, after the permission is granted and after returning from settings. Both
     * status texts are reset first; filterPhonebooks sets them again once data arrives. Without
     * the permission, only the permission layout is shown and no data is requested.
     */
    fun startListenPhonebook() {
        binding.emptyText.visibility = View.GONE
        binding.notFoundText.visibility = View.GONE

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            binding.permissionLayout.visibility = View.GONE
            binding.phonebookList.visibility = View.VISIBLE
            binding.searchLayout.visibility = View.VISIBLE
            disposables.add(
                viewModel.phonebooks
                    .doOnComplete {
                        Timber.tag("kos").d("startListenPhonebook complete")
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Batches are appended rather than replacing the list. The refilter then
                        // applies whatever keyword is currently typed.
                        phonebooks.addAll(it)
                        filterPhonebooks()
                    }, {
                        showSnackBarNotification(true, StringUtil.getErrorMessage(it), textColor = R.color.white)
                    })
            )
        } else {
            binding.permissionLayout.visibility = View.VISIBLE
            binding.phonebookList.visibility = View.GONE
            binding.searchLayout.visibility = View.GONE
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Any other request code falls through to the superclass.
        if (requestCode == permissionRequestCode) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startListenPhonebook()
            } else {
                // After a denial, a false rationale flag means the system dialog can no longer be
                // shown, so the user is sent to this app's details page in system settings.
                // Otherwise nothing happens and the permission layout stays visible.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }
                    settingsLauncher.launch(intent)
                }
            }
            return
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * A keyword of one or two characters leaves the shown list unchanged. For example, "jo" does
     * nothing, while "joh" keeps names such as "John" because both sides are lowercased with
     * Locale.ROOT. A contact whose name is null never matches, even when the keyword is empty,
     * because null == true is false.
     */
    fun filterPhonebooks() {
        val keyword = binding.searchText.text.toString()
        // Filter only when the keyword is cleared or has at least three characters
        if (keyword.isEmpty() || keyword.count() >= 3) {
            val list = ArrayList(
                phonebooks.filter {
                    it.name?.lowercase(Locale.ROOT)?.contains(
                        keyword.lowercase(Locale.ROOT), false
                    ) == true
                }
            )
            Timber.tag("kos").d("refreshList list.size()=${list.size} keyword=$keyword")
            adapter.submitList(list)

            if (list.isEmpty() && keyword.isNotEmpty()) {
                binding.notFoundText.visibility = View.VISIBLE
            } else {
                binding.notFoundText.visibility = View.GONE
            }
            binding.emptyText.visibility =
                if (list.isEmpty() && keyword.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen name depends on the permission at the moment of resume. The same screen is
        // therefore reported as the permission page or the list page depending on whether
        // READ_CONTACTS is granted.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_CONTACTS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    "sales_lead-import-list"
                } else {
                    "sales_lead-import-permission"
                },
                TrackerParamKey.SCREENCATEGORY to "sales_lead",
                TrackerParamKey.SCREENSUBCATEGORY to "import"
            )
        )
    }

    companion object {
        const val initialState = 0
    }
}
