/*
 * Looks up message texts by key and formats any arguments into them with MessageFormat, loading
 * the resource bundle only when first needed.
 */
package org.bralarex;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;

/**
 * Messages of the CoffeeScript plugin, from org/bralarex/CsBundle.properties.
 */
public final class CsBundle {
  @NonNls private static final String BUNDLE = "org.bralarex.CsBundle";
  /**
   * Held softly, so the bundle can be collected under memory pressure. getBundle reloads it
   * whenever the reference has been cleared.
   */
  private static Reference<ResourceBundle> ourBundle;

  private CsBundle() {
  }

  public static String message(@NonNls String key, Object... params) {
    final String text = getBundle().getString(key);
    // Without arguments the text is returned as it is, so an apostrophe or brace is not treated as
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
