/*
 * A property descriptor for voice-family that accepts every value element. The element is never
 * inspected, so the table-driven validation never rejects a voice-family value.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssPropertyInfo;

import org.jetbrains.annotations.NotNull;

/** voice-family: a comma-separated list of voice names, any name is valid. */
public class VoiceFamilyPropertyDescriptor extends CssPropertyDescriptorImpl {
  public VoiceFamilyPropertyDescriptor(@NotNull String propertyName, @NotNull CssPropertyInfo[] infos) {
    super(propertyName, infos);
  }

  @Override
  public boolean isValidValue(@NotNull PsiElement element) {
    return true;
  }
}
