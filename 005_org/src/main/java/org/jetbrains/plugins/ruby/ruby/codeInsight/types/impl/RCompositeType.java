/*
 * Shared base of the union and intersection types: it holds two part types and answers member
 * queries from both, with the first part taking precedence. Lookups by name and completion
 * grouping try the first part and fall back to the second; member lists are merged by join. Height
 * grows by one per level, and the subclasses' factory methods check it against the height limit.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyCompletionGrouping;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/**
 * A type made of two parts: its members are those of the first part, then those of the second
 * whose names the first lacks.
 */
abstract class RCompositeType implements RType {
  /**
   * Set once in the constructor; subclasses read these directly.
   */
  public final RType myType1;
  public final RType myType2;

  RCompositeType(@NotNull final RType type1, @NotNull final RType type2) {
    myType1 = type1;
    myType2 = type2;
  }

  public RType getType1() {
    return myType1;
  }

  public RType getType2() {
    return myType2;
  }

  public boolean isTyped() {
    return myType1.isTyped() || myType2.isTyped();
  }

  public Collection<Symbol> getMembers(@NotNull final SymbolFilter filter, @Nullable final PsiElement context) {
    return join(myType1.getMembers(filter, context), myType2.getMembers(filter, context));
  }

  public Collection<Symbol> getMembersForPrefix(@NotNull final String prefix, @NotNull final SymbolFilter filter,
                                                @Nullable final PsiElement context) {
    return join(myType1.getMembersForPrefix(prefix, filter, context), myType2.getMembersForPrefix(prefix, filter, context));
  }

  @Nullable
  public Symbol getMemberForName(@NotNull final String name, @NotNull final SymbolFilter filter, @Nullable final PsiElement context) {
    final Symbol symbol = myType1.getMemberForName(name, filter, context);
    return symbol != null ? symbol : myType2.getMemberForName(name, filter, context);
  }

  public RubyCompletionGrouping getGroupForMember(final Symbol member) {
    final RubyCompletionGrouping group = myType1.getGroupForMember(member);
    return group != null ? group : myType2.getGroupForMember(member);
  }

  public RType addMember(final Symbol member) {
    // Composite types ignore added members and return themselves unchanged.
    return this;
  }

  public int getHeight() {
    // Example: two symbol types of height 0 give 1; a union of that with another symbol type gives
    // 2.
    return 1 + Math.max(myType1.getHeight(), myType2.getHeight());
  }

  private static Collection<Symbol> join(final Collection<Symbol> first, final Collection<Symbol> second) {
    // Everything from first is kept, including its own duplicate names; from second only names not
    // yet seen are added, in order. Example: first [a, b] and second [b, c, c] give [a, b, c].
    final List<Symbol> result = new ArrayList<Symbol>(first);
    final Set<String> names = new HashSet<String>();
    for (Symbol symbol : first) {
      names.add(symbol.getName());
    }
    for (Symbol symbol : second) {
      if (names.add(symbol.getName())) {
        result.add(symbol);
      }
    }
    return result;
  }

  @Override
  public boolean equals(final Object o) {
    // Classes must match exactly: a union and an intersection of the same parts are never equal,
    // and part order matters, so (A, B) differs from (B, A).
    if (o == null || o.getClass() != getClass()) return false;
    final RCompositeType other = (RCompositeType)o;
    return myType1.equals(other.myType1) && myType2.equals(other.myType2);
  }

  @Override
  public int hashCode() {
    return 31 * myType1.hashCode() + myType2.hashCode();
  }
}
