/*
 * Extension point for support of one browser family: each connector names its family, installs its
 * browser extension, checks a reported version and may add launch arguments. get returns the first
 * registered connector whose family matches, or null.
 */
package com.jetbrains.browserConnection;

import com.intellij.ide.browsers.BrowsersConfiguration.BrowserFamily;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.util.ArrayUtil;

import org.jetbrains.annotations.Nullable;

public abstract class BrowserConnector {
  static final ExtensionPointName<BrowserConnector> EP_NAME = ExtensionPointName.create("com.jetbrains.browserConnector");

  public abstract BrowserFamily getBrowserFamily();

  public abstract boolean ensureExtensionInstalled();

  /**
   * No extra arguments unless a subclass overrides this.
   */
  public String[] getLaunchParameters() {
    return ArrayUtil.EMPTY_STRING_ARRAY;
  }

  public abstract void checkVersion(@Nullable String version);

  @Nullable
  static BrowserConnector get(BrowserFamily browserFamily) {
    for (BrowserConnector connector : EP_NAME.getExtensions()) {
      if (connector.getBrowserFamily() == browserFamily) {
        return connector;
      }
    }
    return null;
  }
}
