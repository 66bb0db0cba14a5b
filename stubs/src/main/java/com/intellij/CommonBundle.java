package com.intellij;

import java.util.ResourceBundle;

/** Stand-in for com.intellij.CommonBundle: only what this project calls, see stubs/README.md. */
public class CommonBundle {
  /**
   * Gives null here, while the host's CommonBundle gives its localized "Error" title.
   */
  public static <R> R getErrorTitle() { return null; }
  /** The bundle's text of the key, its {N} filled with the parameters (when there are any). */
  public static String message(ResourceBundle p0, String p1, Object... p2) {
    String value = p0.getString(p1);
    return p2 != null && p2.length > 0 && value.indexOf('{') >= 0 ? java.text.MessageFormat.format(value, p2) : value;
  }
  public static String getOkButtonText() { return "OK"; }
  public static String getCancelButtonText() { return "Cancel"; }
  public static String getYesButtonText() { return "Yes"; }
  public static String getNoButtonText() { return "No"; }
}
