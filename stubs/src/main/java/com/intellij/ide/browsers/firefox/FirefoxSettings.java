package com.intellij.ide.browsers.firefox;

import com.intellij.ide.browsers.BrowserSpecificSettings;

/** Stand-in for com.intellij.ide.browsers.firefox.FirefoxSettings: the profile to use and where profiles.ini is. */
public class FirefoxSettings extends BrowserSpecificSettings {
  private String myProfile;
  private String myProfilesIniPath;

  public FirefoxSettings() {
  }

  public FirefoxSettings(String profilesIniPath, String profile) {
    myProfilesIniPath = profilesIniPath;
    myProfile = profile;
  }

  /** The profile's name, or null for the default profile. */
  public String getProfile() { return myProfile; }
  /** The path of profiles.ini, or null for the usual place. */
  public String getProfilesIniPath() { return myProfilesIniPath; }
  public void setProfilesIniPath(String profilesIniPath) { myProfilesIniPath = profilesIniPath; }
}
