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
}
