/*
 * Holds the key for the popup of a diagram.
 */
package com.intellij.diagram;

import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.util.Key;

public class DiagramDataKeys {
  public static final Key<JBPopup> UML_POPUP = Key.create("UML_POPUP");
}
