/*
 * Singleton unknown type that inference returns instead of null: every member query gives nothing,
 * and its name is null, so composite names skip it. Its height is zero.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl;

import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyCompletionGrouping;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/**
 * The unknown type: no members, not typed.
 */
public class REmptyType implements RType {
  public static final REmptyType INSTANCE = new REmptyType();

  /**
   * Private, so INSTANCE is the only instance and identity comparison suffices; equals is not
   * overridden.
   */
  private REmptyType() {
  }

  @Nullable
  public String getPresentableName() {
    // Null, so union and intersection names show only the other part.
    return null;
  }

  public boolean isTyped() {
    return false;
  }

  public Collection<Symbol> getMembers(@NotNull final SymbolFilter filter, @Nullable final PsiElement context) {
    // Collections.emptyList is immutable, so callers must not add to the result.
    return Collections.emptyList();
  }

  public Collection<Symbol> getMembersForPrefix(@NotNull final String prefix, @NotNull final SymbolFilter filter,
                                                @Nullable final PsiElement context) {
    return Collections.emptyList();
  }

  @Nullable
  public Symbol getMemberForName(@NotNull final String name, @NotNull final SymbolFilter filter, @Nullable final PsiElement context) {
    return null;
  }

  public RubyCompletionGrouping getGroupForMember(final Symbol member) {
    return null;
  }

  /** Members can't be added to the unknown type: it stays empty. */
  public RType addMember(final Symbol member) {
    return this;
  }

  public int getHeight() {
    return 0;
  }

  @Override
  public String toString() {
    return "REmptyType";
  }
}
