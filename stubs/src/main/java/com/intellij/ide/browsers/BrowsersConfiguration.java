package com.intellij.ide.browsers;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for com.intellij.ide.browsers.BrowsersConfiguration: the user's browser settings, one per browser family. */
public class BrowsersConfiguration {
  private static final BrowsersConfiguration ourInstance = new BrowsersConfiguration();
  private final Map<BrowserFamily, WebBrowserSettings> mySettings = new EnumMap<BrowserFamily, WebBrowserSettings>(BrowserFamily.class);

  public static BrowsersConfiguration getInstance() { return ourInstance; }

  /**
   * Kept only in memory for the run, where the platform saves the user's browser settings.
   */
  public synchronized WebBrowserSettings getBrowserSettings(BrowserFamily family) {
    WebBrowserSettings settings = mySettings.get(family);
    if (settings == null) {
      settings = new WebBrowserSettings(family.getExecutionPath(), true, family.createBrowserSpecificSettings());
      mySettings.put(family, settings);
    }
    return settings;
  }

  public synchronized void updateBrowserValue(BrowserFamily family, String path, boolean active) {
    mySettings.put(family, new WebBrowserSettings(path, active, getBrowserSettings(family).getBrowserSpecificSettings()));
  }

  public synchronized void updateBrowserSpecificSettings(BrowserFamily family, BrowserSpecificSettings specificSettings) {
    WebBrowserSettings settings = getBrowserSettings(family);
    mySettings.put(family, new WebBrowserSettings(settings.getPath(), settings.isActive(), specificSettings));
  }

  public enum BrowserFamily {
    EXPLORER("Explorer", "iexplore"),
    SAFARI("Safari", "safari"),
    CHROME("Chrome", "chromium"),
    FIREFOX("Firefox", "firefox"),
    OPERA("Opera", "opera");

    private final String myName;
    private final String myExecutableName;

    BrowserFamily(String name, String executableName) {
      myName = name;
      myExecutableName = executableName;
    }

    public String getName() { return myName; }

    /** The usual command that starts the browser. */
    public String getExecutionPath() { return myExecutableName; }

    /**
     * Only Firefox gets settings of its own here; the platform also gives Chrome some.
     */
    public BrowserSpecificSettings createBrowserSpecificSettings() {
      return this == FIREFOX ? new com.intellij.ide.browsers.firefox.FirefoxSettings() : null;
    }
  }
}
