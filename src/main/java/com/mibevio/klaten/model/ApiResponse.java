/*
 * Generic wrapper that Gson fills for every server reply: a message, an error code, and a data
 * payload whose type each MibevioApi call chooses.
 */
package com.mibevio.klaten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("error")
    private Integer error;
    @Expose
    @SerializedName("data")
    private T data = null;

    public T getData() {
        return data;
    }

    public Integer getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

}
