package org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields;

import com.intellij.psi.PsiNamedElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * An instance variable (@name) or class variable (@@name).
 */
public interface RField extends RPsiElement, PsiNamedElement {
  /** The name with its @ or @@. */
  String getName();

  /** Instance or class variable. */
  FieldType getFieldType();
}
