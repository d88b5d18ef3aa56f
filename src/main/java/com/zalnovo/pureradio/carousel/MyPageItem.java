/*
 * Carousel item holding a title and a changeable position, made Parcelable so it can travel in
 * Bundles and Intents; writeToParcel and the Parcel constructor must agree on the order of the
 * fields.
 */
package com.zalnovo.pureradio.carousel;

import android.os.Parcel;
import android.os.Parcelable;

public class MyPageItem implements Parcelable {

    private String mTitle;
    private  int position;

    public MyPageItem(String title, int position) {
        this.mTitle = title;
        this.position = position;
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    public MyPageItem(Parcel in){
        mTitle = in.readString();
        position = in.readInt();
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Android rebuilds items from a Parcel and allocates typed arrays through this field, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<MyPageItem> CREATOR =
            new Parcelable.Creator<MyPageItem>() {

                @Override
                public MyPageItem createFromParcel(Parcel in) {
                    return new MyPageItem(in);
                }

                @Override
                public MyPageItem[] newArray(int size) {
                    return new MyPageItem[size];
                }
            };

    @Override
    public int describeContents() {
        // Zero because neither field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title goes first, then position; adding a field means appending it here and reading it
        // at the same point in the Parcel constructor.
        dest.writeString(mTitle);
        dest.writeInt(position);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
