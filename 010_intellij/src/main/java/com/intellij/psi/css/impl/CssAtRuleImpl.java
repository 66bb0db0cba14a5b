/*
 * Generic node created with whatever element type the parser assigns; it adds nothing to
 * CssElementImpl.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.tree.IElementType;

/** An at-rule or part of one without a class of its own (@font-face, @page, media expressions...); its type tells which. */
class CssAtRuleImpl extends CssElementImpl {
  CssAtRuleImpl(IElementType type) {
    super(type);
  }
}
