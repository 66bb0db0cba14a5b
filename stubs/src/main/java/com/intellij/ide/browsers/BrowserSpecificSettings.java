package com.intellij.ide.browsers;

/** Stand-in for com.intellij.ide.browsers.BrowserSpecificSettings: settings only one browser has. */
public abstract class BrowserSpecificSettings {
  /** Extra command-line parameters the browser is started with. */
  public String[] getAdditionalParameters() { return new String[0]; }
}
