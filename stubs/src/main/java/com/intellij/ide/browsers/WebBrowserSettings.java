package com.intellij.ide.browsers;

/** Stand-in for com.intellij.ide.browsers.WebBrowserSettings: a browser's executable path, whether it is on, and its own settings. */
public class WebBrowserSettings {
  private final String myPath;
  private final boolean myActive;
  private final BrowserSpecificSettings myBrowserSpecificSettings;

  public WebBrowserSettings(String path, boolean active, BrowserSpecificSettings browserSpecificSettings) {
    myPath = path;
    myActive = active;
    myBrowserSpecificSettings = browserSpecificSettings;
  }

  public String getPath() { return myPath; }
  public boolean isActive() { return myActive; }
  public BrowserSpecificSettings getBrowserSpecificSettings() { return myBrowserSpecificSettings; }
}
