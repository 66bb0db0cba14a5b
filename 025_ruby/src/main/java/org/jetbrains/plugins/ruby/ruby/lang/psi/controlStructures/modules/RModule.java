/*
 * Contract for a module definition node that is at once a named element, an expression, a
 * container and a holder of fields, constants and methods.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules;

import com.intellij.psi.PsiNamedElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RConstantHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RFieldHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RMethodHolder;

public interface RModule extends PsiNamedElement, RExpression, RContainer, RFieldHolder, RConstantHolder, RMethodHolder {
  /**
   * Narrows getName so it never returns null, unlike the inherited declaration.
   */
  @NotNull
  String getName();

   /**
    * The name node may be null, so callers must check it before use.
    */
   @Nullable
   RName getModuleName();

   @Nullable
   String getQualifiedName();
}
