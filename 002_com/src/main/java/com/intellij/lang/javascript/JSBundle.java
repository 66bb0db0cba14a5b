/*
 * Looks up localized JavaScript messages by key, loading the resource bundle lazily and caching it
 * behind a soft reference.
 */
package com.intellij.lang.javascript;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Messages of the JavaScript support, from com/intellij/lang/javascript/JavaScriptBundle.properties. */
public final class JSBundle {
  private static final String BUNDLE = "com.intellij.lang.javascript.JavaScriptBundle";
  /**
   * Soft, so the bundle can be collected under memory pressure; getBundle then loads it again on
   * the next call.
   */
  private static Reference<ResourceBundle> ourBundle;

  private JSBundle() {
  }

  /** The message of the key with the parameters filled in; the key itself when the bundle lacks it. */
  public static String message(String key, Object... params) {
    String text;
    try {
      text = getBundle().getString(key);
    }
    catch (MissingResourceException e) {
      text = key;
    }
    // Without parameters the raw text is returned, so quotes and braces in it are not treated as
    // MessageFormat syntax; with them, "Found {0}" and 3 give "Found 3".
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
