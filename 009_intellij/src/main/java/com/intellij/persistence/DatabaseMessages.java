/*
 * Looks up database support texts by key in one resource bundle and fills in parameters with
 * MessageFormat.
 */
package com.intellij.persistence;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

/** The messages of the database support, from DatabaseMessages.properties. */
public class DatabaseMessages {
  @NonNls private static final String BUNDLE = "com.intellij.persistence.DatabaseMessages";

  private DatabaseMessages() {
  }

  /** The message with its {0}, {1} ... filled in; a key with no text comes back as itself. */
  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    String text;
    try {
      // Uses the default locale; a missing bundle throws MissingResourceException as well, so it
      // also returns the key.
      text = ResourceBundle.getBundle(BUNDLE).getString(key);
    }
    catch (MissingResourceException e) {
      return key;
    }
    // Texts without params skip MessageFormat and print exactly as written. With params, a single
    // quote is an escape character, so the text Can't becomes Cant unless it is written as Can''t.
    return params.length == 0 ? text : MessageFormat.format(text, params);
  }
}
