package com.jetbrains.browserConnection;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for com.jetbrains.browserConnection.WebBrowserConnectorBundle: the host's browser connection messages that the parts show. */
public class WebBrowserConnectorBundle {
  private static final Map<String, String> ourMessages = new HashMap<String, String>();
  static {
    ourMessages.put("chrome.waiting.for.connection", "Waiting for connection from the Chrome extension");
    ourMessages.put("chrome.balloon.waiting.for.connection", "Waiting for connection from the Chrome extension. Is the extension installed?");
  }

  public static String message(String key, Object... params) {
    String text = ourMessages.get(key);
    if (text == null) return "!" + key + "!";
    return params.length == 0 ? text : MessageFormat.format(text, params);
  }
}
