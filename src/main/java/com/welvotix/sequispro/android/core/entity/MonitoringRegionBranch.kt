/*
 * Parcels a region together with its branches by nesting the MonitoringRegion and MonitoringBranch
 * writers. writeToParcel emits a presence flag and then the region's fields, followed by a flag, a
 * count and each branch in turn, and createFromParcel reads them back in that same order. Because
 * a list has its own flag, a null list and an empty list stay distinct after the round trip.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

data class MonitoringRegionBranch(
    val region: MonitoringRegion? = null,
    val listBranch:List<MonitoringBranch>? = null
):Parcelable {


    override fun writeToParcel(dest: Parcel, flags: Int) {

        if(region==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // Region fields are written inline with no length prefix, so the reader must call
            // MonitoringRegion's creator at exactly this point.
            region.writeToParcel(dest,flags)
        }

        if(listBranch == null){
            dest.writeInt(0)
        }else{
            // presence flag, then the size, then each branch
            dest.writeInt(1)
            dest.writeInt(listBranch.size)
            for (branch in listBranch) {
                branch.writeToParcel(dest, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MonitoringRegionBranch> {
        override fun createFromParcel(parcel: Parcel): MonitoringRegionBranch {

            var region: MonitoringRegion? = null

            if(parcel.readInt()!=0)
                region = MonitoringRegion.CREATOR.createFromParcel(parcel)

            var listBranch: MutableList<MonitoringBranch>? = null


            if(parcel.readInt()!=0) {
                val size = parcel.readInt()
                // The stored count presizes the list, so for a written count of 2, two branches
                // are read back in their original order.
                listBranch = ArrayList<MonitoringBranch>(size)
                for (i in 0 until size) {
                    listBranch.add(MonitoringBranch.CREATOR.createFromParcel(parcel))
                }
            }


            return MonitoringRegionBranch(region,listBranch)
        }

        override fun newArray(size: Int): Array<MonitoringRegionBranch?> {
            return arrayOfNulls(size)
        }
    }
}
