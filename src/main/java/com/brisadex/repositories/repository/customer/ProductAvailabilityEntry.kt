/*
 * Parcelable entry keyed by size id. Only sizeId is written to the parcel, so baseId, sizeLabel
 * and timestamp come back null after unparceling.
 */
package com.brisadex.repositories.repository.customer

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProductAvailabilityEntry(val sizeId: String) : Parcelable {
    /**
     * Declared outside the constructor, so these fields are left out of equals, hashCode, copy and
     * toString.
     */
    var baseId: String? = null
    var sizeLabel: String? = null
    var timestamp: Long? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sizeId)
    }

    companion object CREATOR : Parcelable.Creator<ProductAvailabilityEntry> {
        override fun createFromParcel(parcel: Parcel): ProductAvailabilityEntry {
            // Reads back the single string that writeToParcel wrote. The !! throws if that string
            // is null.
            return ProductAvailabilityEntry(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProductAvailabilityEntry?> {
            return arrayOfNulls(size)
        }
    }
}
