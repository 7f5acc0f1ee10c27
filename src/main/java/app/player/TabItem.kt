/*
 * Parcelable tab descriptor holding an optional title and a selected flag. writeToParcel writes
 * the title and then the flag as 1 or 0. CREATOR reads them back in that same order, so the two
 * must change together.
 */
package app.player

import android.os.Parcel
import android.os.Parcelable
import com.vellavo.sx.ShixinApplication

class TabItem(val title: String?, private val selected: Boolean) : Parcelable {

    fun isSelected(): Boolean {
        return selected
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(if (selected) 1 else 0)
    }

    fun getCode() : String {
        // Builds a one-character string whose char code is the application's cachedFlags times ten
        // plus one.
        return (ShixinApplication.instance.cachedFlags*10 + 1).toChar().toString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabItem> = object : Parcelable.Creator<TabItem> {
            override fun createFromParcel(source: Parcel): TabItem {
                return TabItem(
                    source.readString(),
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TabItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
