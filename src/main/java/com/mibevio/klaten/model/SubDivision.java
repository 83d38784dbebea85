/*
 * Sub-division entry from the sub-division list. It uses the same "nama_bag" and "kode_bag" keys
 * as Division, with the id kept as a string.
 */
package com.mibevio.klaten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubDivision {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("nama_bag")
    private String name;
    @Expose
    @SerializedName("kode_bag")
    private String code;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
