/*
 * Holds the part of an attribute selector after the name; getValue returns its value as a String.
 */
package com.intellij.psi.css;

/** "op value" of an attribute selector. */
public interface CssAttributeRSide extends CssElement {
  String getValue();
}
