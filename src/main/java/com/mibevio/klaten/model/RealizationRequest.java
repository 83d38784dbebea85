/*
 * Request body for a realization. It has no constructor arguments, so the id, description,
 * uploaded file list and token must each be set before sending. Each UploadedFile in the list is
 * written as a nested JSON object under "filenames".
 */
package com.mibevio.klaten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RealizationRequest {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("filenames")
    private List<UploadedFile> fileNames = null;
    @Expose
    @SerializedName("token")
    private String token;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileNames(List<UploadedFile> fileNames) {
        this.fileNames = fileNames;
    }

    public void setToken(String token) {
        this.token = token;
    }
    
}
