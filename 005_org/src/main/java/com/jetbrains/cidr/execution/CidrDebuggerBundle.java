/*
 * Returns a formatted message for a key. The bundle is loaded on first use and kept in a static
 * field for all later calls.
 */
package com.jetbrains.cidr.execution;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;

/**
 * Messages of the native debugger, read from CidrDebuggerBundle.properties. A key the bundle lacks gives the
 * key itself, so a missing message never breaks the caller.
 */
public class CidrDebuggerBundle {
  @NonNls private static final String BUNDLE = "CidrDebuggerBundle";
  private static ResourceBundle ourBundle;

  public static String message(String key, Object... params) {
    String value;
    try {
      // The bundle load sits inside this try, so a missing properties file also gives the key
      // back. ourBundle then stays null, and each later call tries the load again.
      value = getBundle().getString(key);
    }
    catch (MissingResourceException e) {
      return key;
    }
    // "Stopped at {0}" with 12 gives "Stopped at 12". Without arguments the text is returned as
    // stored, quotes and braces included.
    return params.length > 0 ? MessageFormat.format(value, params) : value;
  }

  /**
   * Synchronized so that concurrent first calls load and store the bundle only once.
   */
  private static synchronized ResourceBundle getBundle() {
    if (ourBundle == null) {
      ourBundle = ResourceBundle.getBundle(BUNDLE);
    }
    return ourBundle;
  }
}
