package com.intellij.ide;

/** Stand-in for com.intellij.ide.GeneralSettings: the host's general settings, kept in memory. */
public class GeneralSettings {
  private static final GeneralSettings ourInstance = new GeneralSettings();
  private String myLastProjectCreationLocation;

  public static GeneralSettings getInstance() { return ourInstance; }

  public String getLastProjectCreationLocation() { return myLastProjectCreationLocation; }

  public void setLastProjectCreationLocation(String location) { myLastProjectCreationLocation = location; }
}
