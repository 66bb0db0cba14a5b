/*
 * One compound selector of a chain: its element name, whether it is the universal one, and its
 * class, id, attribute and pseudo suffixes.
 */
package com.intellij.psi.css;

import org.jetbrains.annotations.NotNull;

/** "tag.class#id[attr]:pseudo". */
public interface CssSimpleSelector extends CssElement {
  /** The element name ("" when none, "*" for the universal selector). */
  @NotNull
  String getElementName();

  boolean isUniversalSelector();

  @NotNull
  CssSelectorSuffix[] getSelectorSuffixes();
}
