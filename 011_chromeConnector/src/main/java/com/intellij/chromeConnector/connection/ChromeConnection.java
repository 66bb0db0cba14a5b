/*
 * Adds to the V8 connection the URL of the page and the RemoteDebugger of the tab it is attached
 * to.
 */
package com.intellij.chromeConnector.connection;

import com.intellij.chromeConnector.extension.RemoteDebugger;

/**
 * A V8 connection to a page in a Chrome tab.
 */
public interface ChromeConnection extends V8Connection {
  /** The URL of the page in the tab. */
  String getCurrentUrl();

  RemoteDebugger getRemoteDebugger();
}
