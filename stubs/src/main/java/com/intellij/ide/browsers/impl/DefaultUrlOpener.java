package com.intellij.ide.browsers.impl;

import com.intellij.ide.browsers.BrowsersConfiguration;

/** Stand-in for com.intellij.ide.browsers.impl.DefaultUrlOpener: opens URLs in the user's browsers. */
public class DefaultUrlOpener {
  /**
   * Starts the browser of the family. The stand-in host starts no browsers: it returns false, as
   * the host does when no browser is configured.
   */
  public static boolean launchBrowser(BrowsersConfiguration.BrowserFamily family, String url, boolean forceOpenNewInstanceOnMac,
                                      String... additionalParameters) {
    return false;
  }
}
