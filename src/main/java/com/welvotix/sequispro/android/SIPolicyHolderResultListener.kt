/*
 * Receives results of screens launched from the policy holder screen. For SI_FORM_RESULT it stores
 * any returned form data and closes with a finish_self OK result when asked. It then
 * re-initialises the view model from the latest form data, even when the result carried no data.
 * For any other action it dispatches a lead import only when a result id other than -1 came back.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderIntent

class SIPolicyHolderResultListener(val activity: SIPolicyHolderActivity,
                                   val action: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult){
        when(action){
            SI_FORM_RESULT->{
                with(result) {
                    data?.let { data ->
                        if (data.hasExtra("parcel_data")) {
                            data.getParcelableExtra<SIFormData>("parcel_data")?.let {
                                activity.latestSIFormData = it
                            }
                        }

                        // The flag is passed on in this activity's own result, so its caller
                        // receives finish_self as well.
                        if (data.getBooleanExtra("finish_self",false)) {
                            Intent().apply {
                                putExtra("finish_self",true)
                                activity.setResult(Activity.RESULT_OK,this)
                                activity.finish()
                            }
                        }

                    }
                    activity.viewModel.dispatch(SIPolicyHolderIntent.Init(activity.latestSIFormData))
                }
            }
            else->{
                with(result){
                    data?.let { data ->
                        if(data.hasExtra("result")){
                            // getLongExtra returns -1 when the extra is absent or not a long, and
                            // -1 is treated as no lead.
                            val leadLocalId = data.getLongExtra("result",-1L)
                            if(leadLocalId != -1L){
                                activity.viewModel.dispatch(SIPolicyHolderIntent.OnLeadImported(activity.latestSIFormData,activity.fieldParams,leadLocalId))
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val SI_FORM_RESULT = 0
        const val ON_LEAD_IMPORT = 1
    }

}
