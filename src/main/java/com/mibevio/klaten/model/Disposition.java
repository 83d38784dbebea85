/*
 * Disposition record that Gson fills from a server reply. Its dates stay as the server's strings
 * and its numeric fields are Integer. Only some fields have getters.
 */
package com.mibevio.klaten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Disposition {

    @Expose
    @SerializedName("id_div")
    private Integer divisionId;
    @Expose
    @SerializedName("information")
    private String information;
    @Expose
    @SerializedName("instructions")
    private String instructions;
    @Expose
    @SerializedName("nama_bag")
    private String divisionName;
    @Expose
    @SerializedName("tgl_terima")
    private String receivedDate;
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("keterangan")
    private String remarks;
    /**
     * Like the other Integer fields, these stay null, not 0, when their key is missing.
     */
    @Expose
    @SerializedName("stts_selesai")
    private Integer finishedState;
    @Expose
    @SerializedName("is_baca")
    private Integer isRead;

    public Integer getDivisionId() {
        return divisionId;
    }

    public String getInformation() {
        return information;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public Integer getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
