package org.jetbrains.plugins.ruby.ruby.lang.psi.assoc;

import com.intellij.psi.PsiNamedElement;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * Describes assoc "=>" element
 */
public interface RAssoc extends RPsiElement, PsiNamedElement {
  String getName();

  /**
   * @return assoc's key
   */
  @Nullable RPsiElement getKey();

  /**
   * @return textual representation of assoc's key
   */
  String getKeyText();

  /**
   * @return assoc's value
   */
  @Nullable RPsiElement getValue();

  /**
   * @return whether this element has ruby 1.9 style syntax. ruby 1.8 example:
   *         :key => :value,
   *         ruby 1.9 example:
   *         key: :value,
   */
  boolean isRuby19Assoc();
}
