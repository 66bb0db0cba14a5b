/*
 * Structural type holding a fixed list of member symbols; queries scan that list in order and
 * apply the filter, ignoring the context element. Instances never change: addMember builds a new
 * one, and RSymbolTypeImpl.addMember pairs a one-member instance with a symbol type through an
 * intersection.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyCompletionGrouping;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RDuckType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/**
 * A type that is just the list of members called on it.
 */
public class RDuckTypeImpl implements RDuckType {
  private final List<Symbol> myMembers;

  public RDuckTypeImpl(@NotNull final Collection<Symbol> members) {
    // The members are copied, so later changes to the caller's collection don't affect this type;
    // order and duplicates are kept.
    myMembers = new ArrayList<Symbol>(members);
  }

  @Nullable
  public String getPresentableName() {
    // No name: union and intersection names skip this part and show only the other.
    return null;
  }

  public boolean isTyped() {
    return false;
  }

  public Collection<Symbol> getMembers(@NotNull final SymbolFilter filter, @Nullable final PsiElement context) {
    final List<Symbol> result = new ArrayList<Symbol>();
    for (Symbol member : myMembers) {
      if (filter.accept(member)) result.add(member);
    }
    return result;
  }

  public Collection<Symbol> getMembersForPrefix(@NotNull final String prefix, @NotNull final SymbolFilter filter,
                                                @Nullable final PsiElement context) {
    final List<Symbol> result = new ArrayList<Symbol>();
    for (Symbol member : myMembers) {
      final String name = member.getName();
      // Members with a null name never match; an empty prefix matches every named member.
      if (name != null && name.startsWith(prefix) && filter.accept(member)) result.add(member);
    }
    return result;
  }

  @Nullable
  public Symbol getMemberForName(@NotNull final String name, @NotNull final SymbolFilter filter, @Nullable final PsiElement context) {
    for (Symbol member : myMembers) {
      // The first member in list order with that name that passes the filter wins.
      if (name.equals(member.getName()) && filter.accept(member)) return member;
    }
    return null;
  }

  public RubyCompletionGrouping getGroupForMember(final Symbol member) {
    return null;
  }

  public RType addMember(final Symbol member) {
    final List<Symbol> members = new ArrayList<Symbol>(myMembers);
    members.add(member);
    return new RDuckTypeImpl(members);
  }

  public int getHeight() {
    return 0;
  }

  @Override
  public boolean equals(final Object o) {
    // This is list equality: the same members in a different order are not equal.
    return o instanceof RDuckTypeImpl && myMembers.equals(((RDuckTypeImpl)o).myMembers);
  }

  @Override
  public int hashCode() {
    return myMembers.hashCode();
  }
}
