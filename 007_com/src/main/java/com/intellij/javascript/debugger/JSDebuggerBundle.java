/*
 * MessageFormat runs only when parameters are passed, so a message with no parameters comes back
 * exactly as stored, quotes and braces included. The bundle sits behind a soft reference:
 * getBundle reuses it while it lives, and loads and caches it again after the collector clears it.
 */
package com.intellij.javascript.debugger;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;

/**
 * Messages of the JavaScript debugger, from messages/JSDebuggerBundle.properties.
 */
public final class JSDebuggerBundle {
  @NonNls private static final String BUNDLE = "messages.JSDebuggerBundle";
  private static Reference<ResourceBundle> ourBundle;

  private JSDebuggerBundle() {
  }

  public static String message(@NonNls String key, Object... params) {
    // getString throws MissingResourceException for an unknown key.
    final String text = getBundle().getString(key);
    return params.length == 0 ? text : MessageFormat.format(text, params);
  }

  private static ResourceBundle getBundle() {
    ResourceBundle bundle = ourBundle != null ? ourBundle.get() : null;
    if (bundle == null) {
      bundle = ResourceBundle.getBundle(BUNDLE);
      ourBundle = new SoftReference<ResourceBundle>(bundle);
    }
    return bundle;
  }
}
