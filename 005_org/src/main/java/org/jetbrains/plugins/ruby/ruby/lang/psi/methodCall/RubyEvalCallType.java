package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import com.intellij.psi.stubs.IndexSink;
import com.intellij.util.Processor;
import java.util.Collection;
import java.util.List;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RCallStub;

/** Written from its callers in this project: only the members that they use. */
public class RubyEvalCallType {
  public void withSkipHashArguments() { }
  public Collection<? extends com.intellij.psi.PsiReference> createReferences(RCall p0, List<RPsiElement> p1) { return null; }
  protected boolean processArgument(Symbol p0, RCall p1, Processor<Symbol> p2, String p3) { return false; }
  public void indexStub(RCallStub p0, IndexSink p1) { }
  public void withIcon(Object p0) { }
  public boolean process(Processor<Symbol> p0, Symbol p1, RCall p2) { return false; }
}
