/*
 * Carries a symbol, the PSI element a reference should land on, and a flag telling whether the
 * match is a real one. It is the result type that the references and ResolveUtil pass around. The
 * create factories choose the element: either the symbol's own element, or one given declaration
 * when a symbol has several.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;

/**
 * A resolve result pointing at a symbol (and, through it, at a PSI element). A result may be marked not valid:
 * found, but not quite what the reference asks for (e.g. only matched by text).
 */
public class SymbolResolveResult implements ResolveResult {
  /** The result of a reference that resolves to nothing. */
  public static final SymbolResolveResult EMPTY_RESULT = new SymbolResolveResult(null, null, false);

  private final Symbol mySymbol;
  private final PsiElement myElement;
  private final boolean myValid;

  public SymbolResolveResult(@Nullable Symbol symbol, @Nullable PsiElement element, boolean valid) {
    mySymbol = symbol;
    myElement = element;
    myValid = valid;
  }

  /** A valid result for symbol, pointing at its element. */
  public static SymbolResolveResult create(@Nullable Symbol symbol) {
    return create(symbol, true);
  }

  public static SymbolResolveResult create(@Nullable Symbol symbol, boolean valid) {
    // A null symbol always yields the shared EMPTY_RESULT instead of a new object.
    return symbol == null ? EMPTY_RESULT : new SymbolResolveResult(symbol, symbol.getPsiElement(), valid);
  }

  /** A result for one of the declarations of symbol. */
  public static SymbolResolveResult create(@Nullable Symbol symbol, @Nullable PsiElement declaration, boolean valid) {
    // Unlike the other factories, this one always builds a new result, even for a null symbol.
    return new SymbolResolveResult(symbol, declaration, valid);
  }

  @Nullable
  public Symbol getSymbol() {
    return mySymbol;
  }

  @Override
  @Nullable
  public PsiElement getElement() {
    return myElement;
  }

  @Override
  public boolean isValidResult() {
    // Also false once the element has been invalidated by an edit, so a kept result stops counting
    // as valid; a result with no element depends on the flag alone.
    return myValid && (myElement == null || myElement.isValid());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SymbolResolveResult)) return false;
    final SymbolResolveResult that = (SymbolResolveResult) o;
    return myValid == that.myValid &&
           (mySymbol != null ? mySymbol.equals(that.mySymbol) : that.mySymbol == null) &&
           (myElement != null ? myElement.equals(that.myElement) : that.myElement == null);
  }

  @Override
  public int hashCode() {
    // myValid is left out of the hash; this still agrees with equals, since equal results have
    // equal symbols and elements.
    int result = mySymbol != null ? mySymbol.hashCode() : 0;
    result = 31 * result + (myElement != null ? myElement.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SymbolResolveResult(" + mySymbol + ", " + myElement + (myValid ? "" : ", not valid") + ")";
  }
}
