/*
 * Stand-in for com.jaiselrahman:filepicker's Configurations, which no registry here serves: what
 * the picker lists. Only the settings that decide which files are listed are kept.
 */
package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

public class Configurations implements Parcelable {

    private final boolean showFiles;
    private final String[] suffixes;

    private Configurations(Builder builder) {
        showFiles = builder.showFiles;
        suffixes = builder.suffixes;
    }

    protected Configurations(Parcel in) {
        showFiles = in.readInt() == 1;
        suffixes = in.createStringArray();
    }

    public boolean isShowFiles() {
        return showFiles;
    }

    public String[] getSuffixes() {
        return suffixes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(showFiles ? 1 : 0);
        dest.writeStringArray(suffixes);
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            return new Configurations(in);
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    public static class Builder {
        private boolean showFiles;
        private String[] suffixes = new String[0];

        /** The picker reads external storage, whose permission the app asks for at login. */
        public Builder setCheckPermission(boolean checkPermission) {
            return this;
        }

        /** Images, videos and audio are left to the image picker; only files are listed. */
        public Builder setShowImages(boolean showImages) {
            return this;
        }

        public Builder setShowVideos(boolean showVideos) {
            return this;
        }

        public Builder setShowAudios(boolean showAudios) {
            return this;
        }

        public Builder setShowFiles(boolean showFiles) {
            this.showFiles = showFiles;
            return this;
        }

        public Builder setSuffixes(String... suffixes) {
            this.suffixes = suffixes;
            return this;
        }

        /** The stand-in has no camera. */
        public Builder enableImageCapture(boolean enable) {
            return this;
        }

        public Builder enableVideoCapture(boolean enable) {
            return this;
        }

        /** A tap picks one file and closes the picker. */
        public Builder setSingleChoiceMode(boolean singleChoiceMode) {
            return this;
        }

        public Configurations build() {
            return new Configurations(this);
        }
    }
}
