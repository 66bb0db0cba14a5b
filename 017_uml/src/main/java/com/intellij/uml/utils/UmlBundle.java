/*
 * Looks up message text by key in the plugin's resource bundle and formats placeholders only when
 * arguments are given. The bundle is cached behind a soft reference and reloaded if the reference
 * has been cleared.
 */
package com.intellij.uml.utils;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;

/**
 * Messages of the diagram plugin, from com/intellij/uml/utils/UmlBundle.properties.
 */
public final class UmlBundle {
  @NonNls private static final String BUNDLE = "com.intellij.uml.utils.UmlBundle";
  private static Reference<ResourceBundle> ourBundle;

  private UmlBundle() {
  }

  public static String message(@NonNls String key, Object... params) {
    final String text = getBundle().getString(key);
    // With no params the text is returned raw, so a quote or brace in it is not treated as
    // MessageFormat syntax.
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
