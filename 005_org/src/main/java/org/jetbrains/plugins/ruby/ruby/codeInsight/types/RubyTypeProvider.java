/*
 * Declares the contract for pluggable Ruby type providers registered under an extension point;
 * each method can return null when the provider has no answer for that symbol, expression or
 * element.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

import com.intellij.openapi.extensions.ExtensionPointName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.Access;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

public interface RubyTypeProvider {
  /**
   * Implementations are registered under this extension point ID and obtained through EP_NAME.
   */
  ExtensionPointName<RubyTypeProvider> EP_NAME = ExtensionPointName.create("org.jetbrains.plugins.ruby.rubyTypeProvider");

  @Nullable
  RType createTypeBySymbol(Symbol symbol, Context context);

  @Nullable
  RType createTypeByRExpression(@NotNull RExpression expression);

  @Nullable
  Access createUsageAccess(@NotNull RPsiElement element);

  @Nullable
  RType getBlockParameterType(RPsiElement element);
}
