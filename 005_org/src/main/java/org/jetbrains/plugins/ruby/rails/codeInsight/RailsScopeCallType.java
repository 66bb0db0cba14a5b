/*
 * Call type for Rails scope declarations such as named_scope and scope. The first evaluated
 * argument is the scope name, and it is declared as a class-level reader anchored at the first
 * argument's element. The constructor fixes that symbol type and sets hash arguments to be
 * skipped.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight;

import com.intellij.psi.PsiElement;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.PsiElementSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubySymbolDefiningCallType;

public class RailsScopeCallType extends RubySymbolDefiningCallType {


  public RailsScopeCallType(@NonNls String name) {
    super(name, Type.CLASS_FIELD_READER);
    withSkipHashArguments();
  }

  public boolean process(Processor<Symbol> processor, Symbol symbol, RCall call) {
    // For "scope :active, ..." the name is "active". With no arguments, or a first argument that
    // cannot be evaluated, the name is null, nothing is declared and true is returned.
    String name = ContainerUtil.getFirstItem(call.getEvaluatedCallArguments());
    if (name != null) {
      if (!processor.process(
          new PsiElementSymbol<PsiElement>(ContainerUtil.getFirstItem(call.getArguments()), name, mySymbolType, symbol)))
        return false;
    }
    return true;
  }
}
