/*
 * Letter record that Gson fills from the general load reply and that Android can pass between
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle all twenty
 * fields in the same order and with the same types. CREATOR is how Android rebuilds a single
 * Letter, or an array of them, from a parcel.
 */
package com.mibevio.klaten.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Letter implements Parcelable {

    @Expose
    @SerializedName("prioritas_surat_dir")
    private String priority;
    @Expose
    @SerializedName("catatan_surat")
    private String note;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("kode")
    private String code;
    @Expose
    @SerializedName("index")
    private String index;
    @Expose
    @SerializedName("perihal_surat")
    private String subject;
    @Expose
    @SerializedName("tgl_terimasurat")
    private String receivedDate;
    @Expose
    @SerializedName("no_surat")
    private String letterNumber;
    @Expose
    @SerializedName("tgl_surat")
    private String letterDate;
    @Expose
    @SerializedName("asal_surat")
    private String origin;
    @Expose
    @SerializedName("detail_id")
    private String detailId;
    @Expose
    @SerializedName("receipt_state")
    private String receiptState;
    @Expose
    @SerializedName("disposition_state")
    private String dispositionState;
    @Expose
    @SerializedName("done_state")
    private String doneState;
    @Expose
    @SerializedName("done_date")
    private String doneDate;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("correction_state")
    private String correctionState;
    /**
     * These two are primitive ints, so a missing key leaves 0 rather than null. They are also the
     * only fields written with writeInt instead of writeString.
     */
    @Expose
    @SerializedName("realization_state")
    private int realizationState;
    @Expose
    @SerializedName("realization_authority")
    private int realizationAuthority;
    @Expose
    @SerializedName("realization_date")
    private String realizationDate;

    /**
     * Leaves every field at its default until Gson or other code fills it.
     */
    public Letter() {

    }

    /**
     * A Parcel keeps no field names, only a sequence of values. If two readString calls were
     * swapped, for example code and index, each value would land in the other's field with no
     * error.
     */
    protected Letter(Parcel in) {
        //Urutan baca harus sama dengan urutan tulis di writeToParcel
        id = in.readString();
        code = in.readString();
        index = in.readString();
        receivedDate = in.readString();
        letterNumber = in.readString();
        letterDate = in.readString();
        origin = in.readString();
        subject = in.readString();
        note = in.readString();
        priority = in.readString();
        detailId = in.readString();
        receiptState = in.readString();
        dispositionState = in.readString();
        doneState = in.readString();
        doneDate = in.readString();
        type = in.readString();
        correctionState = in.readString();
        // Both ints sit between correctionState and realizationDate in this method and in
        // writeToParcel. Reading them with readString would shift every later value out of place.
        realizationState = in.readInt();
        realizationAuthority = in.readInt();
        realizationDate = in.readString();
    }

    /**
     * Android looks up this public static field, named exactly CREATOR, to rebuild Letter objects
     * from a parcel.
     */
    public static final Creator<Letter> CREATOR = new Creator<Letter>() {
        @Override
        public Letter createFromParcel(Parcel in) {
            return new Letter(in);
        }

        @Override
        public Letter[] newArray(int size) {
            // Returns an array of nulls, sized for Android to fill.
            return new Letter[size];
        }
    };

    public String getOrigin() {
        return origin;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getCorrectionState() {
        return correctionState;
    }

    public String getDispositionState() {
        return dispositionState;
    }

    public String getDoneDate() {
        return doneDate;
    }

    public String getDoneState() {
        return doneState;
    }

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public String getCode() {
        return code;
    }

    public String getSubject() {
        return subject;
    }

    public String getPriority() {
        return priority;
    }

    public int getRealizationAuthority() {
        return realizationAuthority;
    }

    public String getRealizationDate() {
        return realizationDate;
    }

    public int getRealizationState() {
        return realizationState;
    }

    public String getReceiptState() {
        return receiptState;
    }

    public String getLetterDate() {
        return letterDate;
    }

    public String getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back. Adding a field means
        // writing it here and reading it there at the same position.
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(index);
        dest.writeString(receivedDate);
        dest.writeString(letterNumber);
        dest.writeString(letterDate);
        dest.writeString(origin);
        dest.writeString(subject);
        dest.writeString(note);
        dest.writeString(priority);
        dest.writeString(detailId);
        dest.writeString(receiptState);
        dest.writeString(dispositionState);
        dest.writeString(doneState);
        dest.writeString(doneDate);
        dest.writeString(type);
        dest.writeString(correctionState);
        dest.writeInt(realizationState);
        dest.writeInt(realizationAuthority);
        dest.writeString(realizationDate);
    }
}
