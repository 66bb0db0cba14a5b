/*
 * Symbol type that can answer names its symbol doesn't declare: once addDynamicMembers sets a name
 * condition, getMemberForName falls back to the symbol's method_missing for names that pass it.
 * Both fields are set after construction and change this same instance.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl;

import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RSymbolBasedTypeComputable;

/**
 * A symbol's type that also answers names it does not declare (dynamic members, served by the
 * class's method_missing) when they pass the dynamic-member condition.
 */
public class RDynamicType extends RSymbolTypeImpl {
  private Condition<String> myDynamicMembers;
  private RSymbolBasedTypeComputable myMembersReturnTypeComputable;

  public RDynamicType(@NotNull final Symbol symbol, @Nullable final Context context) {
    super(symbol, context);
  }

  /** Names passing condition are taken as members. */
  public void addDynamicMembers(@NotNull final Condition<String> condition) {
    // Replaces any earlier condition rather than combining with it.
    myDynamicMembers = condition;
  }

  public void setMembersReturnTypeComputable(@Nullable final RSymbolBasedTypeComputable computable) {
    myMembersReturnTypeComputable = computable;
  }

  @Nullable
  public RSymbolBasedTypeComputable getMembersReturnTypeComputable() {
    return myMembersReturnTypeComputable;
  }

  @Nullable
  @Override
  public Symbol getMemberForName(@NotNull final String name, @NotNull final SymbolFilter filter, @Nullable final PsiElement context) {
    final Symbol symbol = super.getMemberForName(name, filter, context);
    // A declared member wins; the fallback needs a condition and a name it accepts. Only lookup by
    // name is extended: getMembers and prefix lists still show declared members only.
    if (symbol != null || myDynamicMembers == null || !myDynamicMembers.value(name)) {
      return symbol;
    }
    return SymbolUtil.getMethodMissing(getSymbol(), myContext);
  }
}
