package com.jetbrains.plugins.webDeployment;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

/**
 * Messages of the deployment plug-in, read from WDBundle.properties. A key the bundle lacks gives the key
 * itself, so a missing message never breaks the caller.
 */
public class WDBundle {
  @NonNls private static final String BUNDLE = "messages.WDBundle";
  private static ResourceBundle ourBundle;

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    String value;
    try {
      value = getBundle().getString(key);
    }
    catch (MissingResourceException e) {
      return key;
    }
    return params.length > 0 ? MessageFormat.format(value, params) : value;
  }

  private static synchronized ResourceBundle getBundle() {
    if (ourBundle == null) {
      ourBundle = ResourceBundle.getBundle(BUNDLE);
    }
    return ourBundle;
  }
}
