/*
 * One attachment entry from a server reply, holding its URL, file name and the "keterangan" text
 * exposed as remarks. Gson fills the fields by their JSON keys, and they are only read afterwards.
 */
package com.mibevio.klaten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachment {

    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("filename")
    private String fileName;
    @Expose
    @SerializedName("keterangan")
    private String remarks;

    public String getFileName() {
        return fileName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUrl() {
        return url;
    }
}
