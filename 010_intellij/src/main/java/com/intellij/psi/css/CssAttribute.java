/*
 * getRSide may return null, so callers must check it before reading a value.
 */
package com.intellij.psi.css;

import org.jetbrains.annotations.Nullable;

/** "[name op value]". */
public interface CssAttribute extends CssSelectorSuffix {
  @Nullable
  CssAttributeRSide getRSide();
}
