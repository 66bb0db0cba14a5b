/*
 * A property descriptor that accepts any value for its element and leaves the rest of the
 * descriptor behavior to CssPropertyDescriptorImpl.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssPropertyInfo;

import org.jetbrains.annotations.NotNull;

/** font-family: a comma-separated list of family names, any name is valid. */
public class CssFontFamilyDescriptor extends CssPropertyDescriptorImpl {
  public CssFontFamilyDescriptor(@NotNull String propertyName, @NotNull CssPropertyInfo[] infos) {
    super(propertyName, infos);
  }

  @Override
  public boolean isValidValue(@NotNull PsiElement element) {
    // Every element passes, so no family name is ever reported as invalid.
    return true;
  }
}
