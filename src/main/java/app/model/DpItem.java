/*
 * Holds one picture entry decoded by Gson, with an id, a title, an image URL and an integer
 * status, all read-only through getters. It is Serializable so that DpsFragment can put a whole
 * item into an Intent extra. equals and hashCode use the same four fields, with null-safe string
 * checks.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DpItem implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("status")
    private int status;
    @SerializedName("title")
    private String title;

    public final String getId() {
        return this.id;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DpItem) {
                DpItem dpItem = (DpItem) obj;
                // Fields are compared in the order id, title, imgUrl, status, and the first
                // mismatch decides the result.
                if (!Intrinsics.areEqual(this.id, dpItem.id) || !Intrinsics.areEqual(this.title, dpItem.title) || !Intrinsics.areEqual(this.imgUrl, dpItem.imgUrl) || this.status != dpItem.status) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.id;
        // Null strings count as 0 and each step multiplies by 31. For example, id, title and
        // imgUrl all null with status 2 gives ((0*31+0)*31+0)*31+2 = 2.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.imgUrl;
        return ((hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31) + this.status;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DpItem(id=");
        builder.append(this.id);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", imgUrl=");
        builder.append(this.imgUrl);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(")");
        return builder.toString();
    }
}
