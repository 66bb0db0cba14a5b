/*
 * Forwarding wrapper around another type: every query goes to the original type, so a subclass
 * overrides only what it changes, as RAbstractCollectionType does for the name.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl;

import com.intellij.psi.PsiElement;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.RubyCompletionGrouping;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/**
 * A type that answers as its original type does; subclasses change some answers.
 */
public class RDelegatedType implements RType {
  protected final RType myOriginalType;

  public RDelegatedType(@NotNull final RType originalType) {
    myOriginalType = originalType;
  }

  @NotNull
  public RType getOriginalType() {
    return myOriginalType;
  }

  @Nullable
  public String getPresentableName() {
    return myOriginalType.getPresentableName();
  }

  public boolean isTyped() {
    return myOriginalType.isTyped();
  }

  public Collection<Symbol> getMembers(@NotNull final SymbolFilter filter, @Nullable final PsiElement context) {
    return myOriginalType.getMembers(filter, context);
  }

  public Collection<Symbol> getMembersForPrefix(@NotNull final String prefix, @NotNull final SymbolFilter filter,
                                                @Nullable final PsiElement context) {
    return myOriginalType.getMembersForPrefix(prefix, filter, context);
  }

  @Nullable
  public Symbol getMemberForName(@NotNull final String name, @NotNull final SymbolFilter filter, @Nullable final PsiElement context) {
    return myOriginalType.getMemberForName(name, filter, context);
  }

  public RubyCompletionGrouping getGroupForMember(final Symbol member) {
    return myOriginalType.getGroupForMember(member);
  }

  public RType addMember(final Symbol member) {
    // The original's result is returned as is, not rewrapped, so anything a subclass adds, such as
    // an element type, is not part of the returned type.
    return myOriginalType.addMember(member);
  }

  public int getHeight() {
    // One more than the original, so wrapping counts toward the tree height that the union and
    // intersection factories limit. Example: a collection over a symbol type has height 1.
    return myOriginalType.getHeight() + 1;
  }
}
