/*
 * Request body for the sekre action. It has thirteen fields, all set through setters and none read
 * back, and it carries the token like the other fields. Dates are plain strings, so their format
 * is whatever the caller supplies. "letter_number" and "number" are separate keys.
 */
package com.mibevio.klaten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SekreActionRequest {

    @Expose
    @SerializedName("code_name")
    private String codeName;
    @Expose
    @SerializedName("date_received")
    private String dateReceived;
    @Expose
    @SerializedName("group_name")
    private String groupName;
    @Expose
    @SerializedName("index_name")
    private String indexName;
    @Expose
    @SerializedName("letter_date")
    private String letterDate;
    @Expose
    @SerializedName("letter_number")
    private String letterNumber;
    @Expose
    @SerializedName("note")
    private String note;
    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("origin")
    private String origin;
    @Expose
    @SerializedName("priority")
    private String priority;
    @Expose
    @SerializedName("subject")
    private String subject;
    @Expose
    @SerializedName("token")
    private String token;
    /**
     * The file list goes under the key "filename". RealizationRequest uses "filenames", so the two
     * bodies do not share that key.
     */
    @Expose
    @SerializedName("filename")
    private List<UploadedFile> fileNames = null;

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public void setFileNames(List<UploadedFile> fileNames) {
        this.fileNames = fileNames;
    }

    public void setDateReceived(String dateReceived) {
        this.dateReceived = dateReceived;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public void setLetterDate(String letterDate) {
        this.letterDate = letterDate;
    }

    public void setLetterNumber(String letterNumber) {
        this.letterNumber = letterNumber;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
