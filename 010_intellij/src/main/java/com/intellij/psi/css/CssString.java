package com.intellij.psi.css;

/** A quoted string. */
public interface CssString extends CssElement {
  /** The text between the quotes. */
  String getValue();
}
