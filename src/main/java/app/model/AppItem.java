/*
 * Holds one app entry decoded by Gson from the API, with a name, a package name, an image URL and
 * an integer status that can only be read through getters. equals and hashCode both use all four
 * fields, so two entries that are equal also hash the same, and toString prints the same four
 * values.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AppItem implements Serializable {
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("name")
    private String name;
    /**
     * The JSON key "package" is a reserved word in Java, so it is mapped onto a field with a
     * different name.
     */
    @SerializedName("package")
    private String packageName;
    @SerializedName("status")
    private int status;

    public final String getImgUrl() {
        return imgUrl;
    }

    public final String getName() {
        return name;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final int getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppItem) {
                AppItem appItem = (AppItem) obj;
                // Strings are compared with a null-safe check, so two entries whose names are both
                // null count as equal on that field.
                if (!Intrinsics.areEqual(this.name, appItem.name) || !Intrinsics.areEqual(this.packageName, appItem.packageName) || !Intrinsics.areEqual(this.imgUrl, appItem.imgUrl) || this.status != appItem.status) {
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
        String str = this.name;
        // A null string adds 0, and each earlier sum is multiplied by 31. For example, with all
        // three strings null and status 3, the result is ((0*31+0)*31+0)*31+3 = 3.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.packageName;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.imgUrl;
        return ((hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31) + this.status;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AppItem(name=");
        builder.append(this.name);
        builder.append(", packageName=");
        builder.append(this.packageName);
        builder.append(", imgUrl=");
        builder.append(this.imgUrl);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(")");
        return builder.toString();
    }
}
