/*
 * Looks up user-visible SQL texts by key in a resource bundle and formats them with MessageFormat
 * only when parameters are given. The bundle is held through a soft reference, so the JVM may drop
 * it under memory pressure and getBundle reloads it on the next call.
 */
package com.intellij.sql;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;

/**
 * The SQL plug-in's user-visible texts, read from the SqlMessages bundle.
 */
public final class SqlMessages {
  @NonNls private static final String BUNDLE = "com.intellij.sql.SqlMessages";
  private static Reference<ResourceBundle> ourBundle;

  private SqlMessages() {
  }

  public static String message(@NonNls String key, Object... params) {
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
