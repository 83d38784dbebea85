/*
 * File entry for the upload and realization bodies. fileName and description map to the JSON keys
 * "filename" and "description". filePath has no such annotation and is set and read only through
 * its accessors.
 */
package com.mibevio.klaten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadedFile {

    @Expose
    @SerializedName("filename")
    private String fileName;
    @Expose
    @SerializedName("description")
    private String description;
    private String filePath;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
