/*
 * Adds implicit mixins and superclasses given by a provider to an ordinary class or module symbol,
 * leaving declarations, children and equality to ClassModuleSymbol.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolWithImplicitMixins;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/**
 * A class or module symbol with implicit mixins and superclasses added by a provider. Null lists mean none;
 * subclasses may override the getters instead.
 */
public class ClassModuleSymbolWithMixins extends ClassModuleSymbol implements SymbolWithImplicitMixins {
  private final List<Symbol> myIncludes;
  private final List<Symbol> myExtends;
  private final List<Symbol> mySuperClasses;

  public ClassModuleSymbolWithMixins(@NotNull final RContainer container, @Nullable final Symbol parent) {
    // No implicit mixins, so every getter returns an empty list.
    this(container, parent, null, null, null);
  }

  public ClassModuleSymbolWithMixins(@NotNull final RContainer container, @Nullable final Symbol parent,
                                     @Nullable final List<Symbol> includes, @Nullable final List<Symbol> extendz,
                                     @Nullable final List<Symbol> superClasses) {
    // Equality is ClassModuleSymbol's, by class, kind and name, so two of these with different
    // mixins for one class are equal, while a plain ClassModuleSymbol never equals one of these.
    super(container, parent);
    // The lists are stored as given, not copied, so changes the caller makes to them later show
    // through the getters.
    myIncludes = includes;
    myExtends = extendz;
    mySuperClasses = superClasses;
  }

  @NotNull
  @Override
  public Collection<Symbol> getImplicitIncludes() {
    // A null list stands for none and yields an immutable empty list; a given list is returned
    // itself, not wrapped.
    return myIncludes != null ? myIncludes : Collections.<Symbol>emptyList();
  }

  @NotNull
  @Override
  public Collection<Symbol> getImplicitExtends() {
    return myExtends != null ? myExtends : Collections.<Symbol>emptyList();
  }

  @NotNull
  @Override
  public Collection<Symbol> getImplicitSuperClasses() {
    return mySuperClasses != null ? mySuperClasses : Collections.<Symbol>emptyList();
  }
}
