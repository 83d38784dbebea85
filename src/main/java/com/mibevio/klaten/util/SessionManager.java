/*
 * Stores login and session values in the private SharedPreferences file "Session". One editor is
 * created in the constructor and shared by every writing method, each of which commits
 * synchronously. Getters return null or false for a key that was never written, except
 * getServerUrl, which has a default.
 */
package com.mibevio.klaten.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
  private Context context;
  private SharedPreferences.Editor editor;
  private SharedPreferences prefs;

  public SessionManager(Context context) {
    this.context = context;
    prefs = this.context.getSharedPreferences("Session", Context.MODE_PRIVATE);
    editor = prefs.edit();
  }

  public String getWilayah() {
    return prefs.getString("wilayah", null);
  }

  public void setWilayah(String wilayah) {
    editor.putString("wilayah", wilayah);
    editor.commit();
  }

  public void saveLogin(String username, String password, String type) {
    editor.putBoolean("IsLoggedIn", true);
    editor.putString("username", username);
    editor.putString("password", password);
    editor.putString("type", type);
    editor.commit();
  }

  public String getPassword() {
    return prefs.getString("password", null);
  }

  public void setToken(String token) {
    editor.putString("token", token);
    editor.commit();
  }

  public String getToken() {
    return prefs.getString("token", null);
  }

  public void setServerData(String url) {
    editor.putString("serverData", url);
    editor.commit();
  }

  public String getType() {
    return prefs.getString("type", null);
  }

  public String getServerUrl() {
    return "https://" + prefs.getString("serverData", "utility-server.example/mibevio/api") + "/";
  }

  public String getUsername() {
    return prefs.getString("username", null);
  }

  public boolean isLoggedIn() {
    return prefs.getBoolean("IsLoggedIn", false);
  }

  public void logout() {
    // Removing IsLoggedIn makes isLoggedIn return false. The type and serverData keys are not
    // removed, so they survive logout.
    editor.remove("IsLoggedIn");
    editor.remove("username");
    editor.remove("password");
    editor.remove("wilayah");
    editor.remove("token");
    editor.commit();
  }

}
