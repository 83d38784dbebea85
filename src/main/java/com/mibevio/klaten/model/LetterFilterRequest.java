/*
 * Request body for the general letter load. The token is set by the constructor, and the other
 * fields are set as needed. The ApiClient Gson drops null fields, so only the filters and paging
 * values actually set reach the server.
 */
package com.mibevio.klaten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LetterFilterRequest {

    @Expose
    @SerializedName("filter_index")
    private String filterIndex;
    @Expose
    @SerializedName("filter_source")
    private String filterSource;
    @Expose
    @SerializedName("filter_state")
    private String filterState;
    @Expose
    @SerializedName("filter_subject")
    private String filterSubject;
    @Expose
    @SerializedName("filter_disposition")
    private String filterDisposition;
    @Expose
    @SerializedName("token")
    private String token;
    /**
     * limit and offset are Integer rather than int, so leaving them unset omits them instead of
     * sending 0.
     */
    @Expose
    @SerializedName("limit")
    private Integer limit;
    @Expose
    @SerializedName("offset")
    private Integer offset;

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setFilterDisposition(String filterDisposition) {
        this.filterDisposition = filterDisposition;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public LetterFilterRequest(String token) {
        this.token = token;
    }

    public void setFilterIndex(String filterIndex) {
        this.filterIndex = filterIndex;
    }

    public void setFilterSource(String filterSource) {
        this.filterSource = filterSource;
    }

    public void setFilterState(String filterState) {
        this.filterState = filterState;
    }

    public void setFilterSubject(String filterSubject) {
        this.filterSubject = filterSubject;
    }
}
