package com.intellij.psi.css;

/** A class, id, attribute or pseudo part of a simple selector. */
public interface CssSelectorSuffix extends CssElement {
  /** The name without its prefix character. */
  String getName();
}
