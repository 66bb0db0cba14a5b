/*
 * Holds a shared hyperlink listener for connection messages. The private constructor means the
 * class is never instantiated.
 */
package com.intellij.chromeConnector;

import com.intellij.ide.BrowserUtil;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Helpers for the Chrome extension the debugger talks through.
 */
public class ChromeExtensionUtil {
  /** Opens an activated link of a connection message (such as the extension's install page) in the browser. */
  public static final HyperlinkListener BROWSER_HYPERLINK_LISTENER = new HyperlinkListener() {
    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
      // Only clicks count, not hover events. The raw href text from getDescription is passed on
      // instead of getURL, which Swing leaves null for links it cannot parse.
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getDescription() != null) {
        BrowserUtil.browse(e.getDescription());
      }
    }
  };

  private ChromeExtensionUtil() {
  }
}
