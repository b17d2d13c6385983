package com.nornetia.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * One of the user's subscriptions, with its state and billing dates.
 */
public class Subscription extends BaseModel {

    public static final int STATUS_INACTIVE = 0;
    public static final int STATUS_ACTIVE = 1;

    @SerializedName("name")
    public String name;

    /**
     * STATUS_ACTIVE or STATUS_INACTIVE; lists sort on it, highest first.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("is_trial")
    public boolean isTrial;

    /**
     * End of the trial, in seconds since the epoch.
     */
    @SerializedName("trial_end")
    public long trialEnd;

    /**
     * Set once the user has cancelled: the subscription stops at this date.
     */
    @SerializedName("cancel_at")
    public DateTime cancelAt;

    @SerializedName("ended_at")
    public DateTime endedAt;

    /**
     * What the user pays, when it differs from the list price.
     */
    @SerializedName("amount")
    public String amount;

    @SerializedName("price")
    public String price;

    public boolean isActive() {
        return status == STATUS_ACTIVE;
    }

    public Subscription() {
    }

    public Subscription(Subscription subscription) {
        super(subscription);
        name = subscription.name;
        status = subscription.status;
        isTrial = subscription.isTrial;
        trialEnd = subscription.trialEnd;
        cancelAt = subscription.cancelAt;
        endedAt = subscription.endedAt;
        amount = subscription.amount;
        price = subscription.price;
    }

    /**
     * Dates travel as milliseconds, -1 standing for none.
     */
    public Subscription(Parcel in) {
        super(in);
        name = in.readString();
        status = in.readInt();
        isTrial = in.readByte() == 1;
        trialEnd = in.readLong();
        long cancelAtMs = in.readLong();
        cancelAt = cancelAtMs != -1 ? new DateTime(cancelAtMs) : null;
        long endedAtMs = in.readLong();
        endedAt = endedAtMs != -1 ? new DateTime(endedAtMs) : null;
        amount = in.readString();
        price = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeInt(status);
        dest.writeByte((byte) (isTrial ? 1 : 0));
        dest.writeLong(trialEnd);
        dest.writeLong(cancelAt != null ? cancelAt.getMillis() : -1);
        dest.writeLong(endedAt != null ? endedAt.getMillis() : -1);
        dest.writeString(amount);
        dest.writeString(price);
    }

    public static final Parcelable.Creator<Subscription> CREATOR = new Parcelable.Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel in) {
            return new Subscription(in);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };
}
