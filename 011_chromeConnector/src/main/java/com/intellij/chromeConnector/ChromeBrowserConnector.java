/*
 * Ties the browser connection to the Chrome family and supplies the flag Chrome is launched with.
 */
package com.intellij.chromeConnector;

import com.intellij.ide.browsers.BrowsersConfiguration;
import com.jetbrains.browserConnection.BrowserConnector;

import org.jetbrains.annotations.Nullable;

/**
 * The browser connection's connector of Chrome: Chrome is launched with its remote-debugging port open (a free one), through
 * which its IDE extension debugs the tabs.
 */
public class ChromeBrowserConnector extends BrowserConnector {
  @Override
  public BrowsersConfiguration.BrowserFamily getBrowserFamily() {
    return BrowsersConfiguration.BrowserFamily.CHROME;
  }

  @Override
  public boolean ensureExtensionInstalled() {
    // Reports the extension as installed without checking anything.
    return true;
  }

  @Override
  public String[] getLaunchParameters() {
    return new String[]{"--remote-debugging-port=0"};
  }

  /**
   * The body is empty, so every version, including null, is accepted.
   */
  @Override
  public void checkVersion(@Nullable String version) {
  }
}
