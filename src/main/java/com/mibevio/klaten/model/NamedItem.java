/*
 * One entry of the instructions list, holding only its "name" value.
 */
package com.mibevio.klaten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NamedItem {

    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
