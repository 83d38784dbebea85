/*
 * Id-and-name entry used for the group, code and index lists.
 */
package com.mibevio.klaten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferenceItem {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;

    //Teks item yang ditampilkan adalah namanya
    @Override
    public String toString() {
        // Returns null when the server sent no name.
        return getName();
    }

    public String getName() {
        return name;
    }
}
