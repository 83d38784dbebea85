/*
 * Request body carrying the session token to the API. The constructor sets only the token, so
 * division and type stay null, and Gson with default settings leaves null fields out of the JSON.
 */
package com.mibevio.klaten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenRequest {
  @SerializedName("division")
  @Expose
  private String division;
  @SerializedName("type")
  @Expose
  private String type;
  @SerializedName("token")
  @Expose
  private String token;

  public TokenRequest(String token) {
    this.token = token;
  }

  public String getDivision() {
    return division;
  }

  public String getToken() {
    return token;
  }

  public String getType() {
    return type;
  }

}
