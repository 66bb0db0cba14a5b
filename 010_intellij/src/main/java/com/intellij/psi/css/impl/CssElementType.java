/*
 * Element type bound to the CSS language instance; its debug name is what toString shows for nodes
 * of this type.
 */
package com.intellij.psi.css.impl;

import com.intellij.lang.css.CSSLanguage;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/** A token or node type of the CSS language. */
public class CssElementType extends IElementType {
  public CssElementType(@NotNull @NonNls String debugName) {
    super(debugName, CSSLanguage.INSTANCE);
  }
}
