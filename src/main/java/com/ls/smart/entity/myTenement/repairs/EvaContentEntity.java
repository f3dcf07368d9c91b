/*
 * Holds one evaluation entry of three strings and lets Android carry it between components in a
 * Parcel. The constructor reads the strings back in the same order that writeToParcel writes them,
 * and CREATOR is the hook Android calls to rebuild single objects or arrays.
 */
package com.ls.smart.entity.myTenement.repairs;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaContentEntity implements Parcelable {
    public String content;
    public String rank;
    public  String add_time;

    /**
     * The read order must match writeToParcel exactly, or each value lands in the wrong field.
     */
    protected EvaContentEntity(Parcel in) {
        content = in.readString();
        rank = in.readString();
        add_time = in.readString();
    }

    public static final Creator<EvaContentEntity> CREATOR = new Creator<EvaContentEntity>() {
        @Override
        public EvaContentEntity createFromParcel(Parcel in) {
            return new EvaContentEntity(in);
        }

        @Override
        public EvaContentEntity[] newArray(int size) {
            return new EvaContentEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(content);
        parcel.writeString(rank);
        parcel.writeString(add_time);
    }
}
