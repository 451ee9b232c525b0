/*
 * Function object that writes one lead address into a fixed group of four fields on the view
 * holder's binding. The group is picked by variant when the binder is built, so one holder can
 * show up to three addresses by creating one binder per slot and invoking each with its own
 * attribute. Only the second address line passes through LeadUtil.formatSlashCodeOrDash; the first
 * line, city and postal code are set as given.
 */
package app.lead.address

import com.welvotix.sequispro.android.lead.LeadAddressAttribute
import com.welvotix.sequispro.android.lead.LeadUtil
import com.welvotix.sequispro.android.lead.profilDetail.viewholder.AlamatViewHolder

/**
 * Class binder untuk UI data model alamat lead
 *
 * @property viewHolder [AlamatViewHolder] yang akan diisi data
 * @property variant menentukan kelompok field yang diisi (0, 1, atau lainnya)
 * */
class AddressBinder(
    val viewHolder: AlamatViewHolder,
    val variant: Int
) : (LeadAddressAttribute) -> Unit {

    /**
     * Each call overwrites the chosen group's four fields; earlier text in those fields is
     * replaced.
     */
    override fun invoke(attr: LeadAddressAttribute) {
        viewHolder.run {
            when (variant) {
                0 -> {
                    binding.firstAddressLine1.setText(attr.address1)
                    binding.firstAddressLine2.setText(LeadUtil.formatSlashCodeOrDash(attr.address2))
                    binding.firstCity.setText(attr.city)
                    binding.firstPostalCode.setText(attr.postalCode)
                }
                1 -> {
                    binding.secondAddressLine1.setText(attr.address1)
                    binding.secondAddressLine2.setText(LeadUtil.formatSlashCodeOrDash(attr.address2))
                    binding.secondCity.setText(attr.city)
                    binding.secondPostalCode.setText(attr.postalCode)
                }
                else -> {
                    binding.thirdAddressLine1.setText(attr.address1)
                    binding.thirdAddressLine2.setText(LeadUtil.formatSlashCodeOrDash(attr.address2))
                    binding.thirdCity.setText(attr.city)
                    binding.thirdPostalCode.setText(attr.postalCode)
                }
            }
        }
    }

}
