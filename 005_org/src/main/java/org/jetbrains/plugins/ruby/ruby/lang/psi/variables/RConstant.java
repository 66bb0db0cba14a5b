package org.jetbrains.plugins.ruby.ruby.lang.psi.variables;

import com.intellij.psi.PsiNamedElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * A constant reference or declaration, such as Foo in `Foo = 1`, `Foo.bar` or `A::Foo`.
 */
public interface RConstant extends RPsiElement, PsiNamedElement, org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression {
  /**
   * The constant's own name: Foo in `A::Foo`.
   */
  String getName();

  /**
   * True when the constant is assigned here (`Foo = 1`), not only read.
   */
  boolean isDeclaration();
}
