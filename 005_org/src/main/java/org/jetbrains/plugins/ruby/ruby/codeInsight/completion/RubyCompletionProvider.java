package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/** Written from its callers in this project: only the members that they use. */
public class RubyCompletionProvider {
  public LookupElement createLookupItem(Symbol p0, String p1, boolean p2, Symbol p3, RType p4, boolean p5, MethodInsertHandlerCreator p6, String p7) { return null; }
  public <R> R getContainingFile() { return null; }
  public <R> R getParent() { return null; }
  public <R> R getReference() { return null; }

  /**
   * What completion offers at context: the classes/modules/exceptions a position requires (a superclass, the
   * argument of include or raise ...), else every name a reference without receiver may stand for.
   */
  public static org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter createCompletionFilter(
      final org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement context) {
    final CompletionResolveContext required = context != null ? ReferenceCompletionUtil.getContextType(context) : null;
    if (required != null) {
      return required.getFilter(context);
    }
    return org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types.EMPTY_CONTEXT_RESOLVE_TYPES
      .union(org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types.FIELDS)
      .union(org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type.LOCAL_VARIABLE.asSet())
      .getFilter();
  }
}
