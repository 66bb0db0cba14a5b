/*
 * Type of a class or module symbol, seen from a Context that defaults to Context.INSTANCE. Member
 * lists and lookups go to SymbolUtil over the symbol's hierarchy, and prefix lists filter the full
 * member list. Adding a member gives an intersection of this type with a one-member duck type. The
 * typed flag is the only mutable state and takes part in equality.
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
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RSymbolType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/**
 * The type of the values of a class or module symbol, seen from a context: its members are those
 * found in the symbol's hierarchy that the context accepts.
 */
public class RSymbolTypeImpl implements RSymbolType {
  private final Symbol mySymbol;
  protected final Context myContext;
  /**
   * Starts true; setTyped can change it after construction, which also changes equals for this
   * instance.
   */
  private boolean myTyped = true;

  public RSymbolTypeImpl(@NotNull final Symbol symbol, @Nullable final Context context) {
    mySymbol = symbol;
    // A null context becomes Context.INSTANCE, so myContext is never null and equals and hashCode
    // can call it directly.
    myContext = context != null ? context : Context.INSTANCE;
  }

  @NotNull
  public static RSymbolTypeImpl create(@NotNull final Symbol symbol, @Nullable final Context context) {
    return new RSymbolTypeImpl(symbol, context);
  }

  public Symbol getSymbol() {
    return mySymbol;
  }

  @NotNull
  public Context getContext() {
    return myContext;
  }

  public void setTyped(final boolean typed) {
    myTyped = typed;
  }

  public boolean isTyped() {
    return myTyped;
  }

  @Nullable
  public String getPresentableName() {
    return SymbolUtil.getSymbolFullQualifiedName(mySymbol);
  }

  public Collection<Symbol> getMembers(@NotNull final SymbolFilter filter, @Nullable final PsiElement context) {
    return SymbolUtil.collectMembers(mySymbol, myContext, filter, context);
  }

  public Collection<Symbol> getMembersForPrefix(@NotNull final String prefix, @NotNull final SymbolFilter filter,
                                                @Nullable final PsiElement context) {
    final List<Symbol> result = new ArrayList<Symbol>();
    // Gets the whole filtered member list and keeps names starting with prefix; null names are
    // dropped.
    for (Symbol member : getMembers(filter, context)) {
      final String name = member.getName();
      if (name != null && name.startsWith(prefix)) result.add(member);
    }
    return result;
  }

  @Nullable
  public Symbol getMemberForName(@NotNull final String name, @NotNull final SymbolFilter filter, @Nullable final PsiElement context) {
    return SymbolUtil.findSymbolInHierarchy(mySymbol, name, myContext, filter, context);
  }

  /** Members the symbol declares itself are shown bold. */
  public RubyCompletionGrouping getGroupForMember(final Symbol member) {
    // Only members whose parent is this very symbol are bold; inherited ones get null, so a
    // composite type can fall through to its other part.
    return member != null && mySymbol.equals(member.getParentSymbol()) ? RubyCompletionGrouping.BOLDED : null;
  }

  public RType addMember(final Symbol member) {
    // Example: adding m to the type of Foo gives (Foo and [m]), of height 1; the height check in
    // createIntersectionType still applies.
    return RIntersectionTypeImpl.createIntersectionType(this, new RDuckTypeImpl(java.util.Collections.singletonList(member)));
  }

  public int getHeight() {
    return 0;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == null || o.getClass() != getClass()) return false;
    final RSymbolTypeImpl other = (RSymbolTypeImpl)o;
    return mySymbol.equals(other.mySymbol) && myContext.equals(other.myContext) && myTyped == other.myTyped;
  }

  @Override
  public int hashCode() {
    // myTyped is left out of the hash; equal objects still hash alike, since equality needs the
    // same symbol and context.
    return 31 * mySymbol.hashCode() + myContext.hashCode();
  }

  @Override
  public String toString() {
    return "RSymbolType(" + getPresentableName() + ", " + myContext + ")";
  }
}
