/*
 * Holds one status record decoded by Gson: an integer id, a string status and an integer active
 * value, read through getters. Unlike the other models, status here is a String, and equals and
 * hashCode cover id, status and active.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class StatusItem implements Serializable {
    @SerializedName("active")
    private int active;
    @SerializedName("id")
    private int id;
    @SerializedName("status")
    private String status;

    public final int getActive() {
        return this.active;
    }

    public final int getId() {
        return this.id;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StatusItem) {
                StatusItem statusItem = (StatusItem) obj;
                if (this.id != statusItem.id || !Intrinsics.areEqual(this.status, statusItem.status) || this.active != statusItem.active) {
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
        // A null status adds 0. For example, id 2, status null and active 1 gives (2*31+0)*31+1 =
        // 62*31+1 = 1923.
        int i = this.id * 31;
        String str = this.status;
        return ((i + (str != null ? str.hashCode() : 0)) * 31) + this.active;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("StatusItem(id=");
        builder.append(this.id);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", active=");
        builder.append(this.active);
        builder.append(")");
        return builder.toString();
    }
}
