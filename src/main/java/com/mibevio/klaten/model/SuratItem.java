/*
 * Gson-mapped record for one incoming letter as the API returns it, with each field filled from
 * the JSON key named in its @SerializedName. Every scalar is held as a String, including counts
 * and yes/no flags, and nothing is parsed or checked here. There are no setters and no explicit
 * constructor, so values come only from deserialization and are read back through the getters.
 */
package com.mibevio.klaten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuratItem {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("detail_id")
    @Expose
    private String detailId;
    @SerializedName("kode")
    @Expose
    private String code;
    @SerializedName("index")
    @Expose
    private String index;
    /**
     * Dates are kept as the raw JSON text and are not parsed into date objects.
     */
    @SerializedName("tgl_terimasurat")
    @Expose
    private String receivedDate;
    @SerializedName("no_surat")
    @Expose
    private String letterNumber;
    @SerializedName("tgl_surat")
    @Expose
    private String letterDate;

    @SerializedName("asal_surat")
    @Expose
    private String origin;
    @SerializedName("perihal_surat")
    @Expose
    private String subject;
    @SerializedName("catatan_surat")
    @Expose
    private String note;
    /**
     * This and the other is_ flags arrive as strings, so any test on them compares text rather
     * than booleans.
     */
    @SerializedName("is_kirim_sekre")
    @Expose
    private String sentToSecretary;

    @SerializedName("is_terima_dir")
    @Expose
    private String receivedByDirector;
    @SerializedName("prioritas_surat_dir")
    @Expose
    private String directorPriority;
    @SerializedName("intruksi_dir")
    @Expose
    private String directorInstruction;
    @SerializedName("catatan_dir")
    @Expose
    private String directorNote;
    @SerializedName("is_kirim_dir")
    @Expose
    private String sentToDirector;


    /**
     * Counts are strings too. Arithmetic needs parsing first, and a null must be handled when the
     * key is absent.
     */
    @SerializedName("jum_disposisi")
    @Expose
    private String dispositionCount;
    @SerializedName("jum_disposisi_selesai")
    @Expose
    private String dispositionDoneCount;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("files")
    @Expose
    private List<Attachment> files = null;
    @SerializedName("dispositions")
    @Expose
    private List<Disposition> dispositions = null;
    //Division & SubDivision
    @SerializedName("done_state")
    @Expose
    private String doneState;
    @SerializedName("done_date")
    @Expose
    private String doneDate;
    /**
     * Like every field here, this is null whenever the JSON does not carry its key.
     */
    @SerializedName("intruksi_div")
    @Expose
    private String divisionInstruction;
    @SerializedName("keterangan_div")
    @Expose
    private String divisionNote;
    @SerializedName("divisions")
    @Expose
    private List<Division> divisions = null;


    public String getOrigin() {
        return origin;
    }

    public String getDirectorNote() {
        return directorNote;
    }

    public String getNote() {
        return note;
    }

    public String getDetailId() {
        return detailId;
    }

    /**
     * Returns the list object itself, so a caller that changes it changes what this item holds.
     */
    public List<Disposition> getDispositions() {
        return dispositions;
    }

    public List<Division> getDivisions() {
        return divisions;
    }

    public String getDoneState() {
        return doneState;
    }

    public List<Attachment> getFiles() {
        return files;
    }

    public String getIndex() {
        return index;
    }

    public String getDivisionInstruction() {
        return divisionInstruction;
    }

    public String getDirectorInstruction() {
        return directorInstruction;
    }

    public String getDivisionNote() {
        return divisionNote;
    }

    public String getCode() {
        return code;
    }

    public String getLetterNumber() {
        return letterNumber;
    }

    public String getSubject() {
        return subject;
    }

    public String getDirectorPriority() {
        return directorPriority;
    }

    public String getLetterDate() {
        return letterDate;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public String getType() {
        return type;
    }
}
