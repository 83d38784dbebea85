/*
 * Request body for the division action. The token is set at construction, and the letter id,
 * chosen sub-divisions, instructions and note are set afterwards.
 */
package com.mibevio.klaten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DivisionActionRequest {

    /**
     * Sent as a JSON array of strings under "sub_divisions". The ApiClient Gson drops nulls, so
     * any field not set is left out of the JSON entirely.
     */
    @Expose
    @SerializedName("sub_divisions")
    private List<String> subDivisions = null;
    @Expose
    @SerializedName("instructions")
    private String instructions;
    @Expose
    @SerializedName("note")
    private String note;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("token")
    private String token;

    public DivisionActionRequest(String token) {
        this.token = token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubDivisions(List<String> subDivisions) {
        this.subDivisions = subDivisions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
