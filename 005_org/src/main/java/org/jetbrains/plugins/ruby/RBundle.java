/*
 * Looks up a message by key in a resource bundle that is loaded on first use, and fills its
 * {0}-style placeholders through MessageFormat only when parameters are passed.
 */
package org.jetbrains.plugins.ruby;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

/**
 * Messages of the Ruby plug-in, read from RBundle.properties. A key the bundle lacks gives the key
 * itself, so a missing message never breaks the caller.
 */
public class RBundle {
  @NonNls private static final String BUNDLE = "org.jetbrains.plugins.ruby.RBundle";
  /**
   * Set once by getBundle, which is synchronized so that concurrent first calls load the bundle
   * only once.
   */
  private static ResourceBundle ourBundle;

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    String value;
    try {
      value = getBundle().getString(key);
    }
    catch (MissingResourceException e) {
      return key;
    }
    // With no parameters the text comes back exactly as stored, so quotes and braces in it are not
    // interpreted by MessageFormat.
    return params.length > 0 ? MessageFormat.format(value, params) : value;
  }

  private static synchronized ResourceBundle getBundle() {
    if (ourBundle == null) {
      ourBundle = ResourceBundle.getBundle(BUNDLE);
    }
    return ourBundle;
  }
}
