/*
 * Division entry from the division list, with id and check state kept as strings. check_state
 * therefore has to be compared as text.
 */
package com.mibevio.klaten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Division {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("kode_bag")
    private String code;
    @Expose
    @SerializedName("nama_bag")
    private String name;
    @Expose
    @SerializedName("check_state")
    private String checkState;

    public String getCheckState() {
        return checkState;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
