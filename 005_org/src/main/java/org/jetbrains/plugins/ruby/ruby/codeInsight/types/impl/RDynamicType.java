// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl;

import com.intellij.psi.PsiElement;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;

/** Written from its callers in this project: only the members that they use. */
public class RDynamicType {
  public Object myContext;
  public <R> R getSymbol() { return null; }
  public Symbol getMemberForName(String p0, SymbolFilter p1, PsiElement p2) { return null; }
}
