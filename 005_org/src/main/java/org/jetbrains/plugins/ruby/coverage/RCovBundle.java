/*
 * Resolves localized messages for the coverage code from one resource bundle, loaded on first use
 * and held behind a soft reference, so the memory can be reclaimed and the bundle is reloaded on a
 * later lookup.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.CommonBundle;
import com.intellij.reference.SoftReference;

import java.lang.ref.Reference;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

public class RCovBundle {

  private static Reference<ResourceBundle> cachedBundle;
  @NonNls private static final String bundleName = "org.jetbrains.plugins.ruby.coverage.RCovBundle";

  private RCovBundle() {
  }

  public static String message(@PropertyKey(resourceBundle = bundleName) String key, Object... params) {
    return CommonBundle.message(getBundle(), key, params);
  }

  public static String message(@PropertyKey(resourceBundle = bundleName) String key) {
    return CommonBundle.message(getBundle(), key);
  }

  protected static ResourceBundle getBundle() {
    ResourceBundle bundle = null;
    if (cachedBundle != null){  
      bundle = cachedBundle.get();
    }
    // Reload when nothing is cached yet or when the garbage collector has cleared the soft
    // reference.
    if (bundle == null) {
      bundle = ResourceBundle.getBundle(bundleName);
      cachedBundle = new SoftReference<ResourceBundle>(bundle);
    }
    return bundle;
  }
}
