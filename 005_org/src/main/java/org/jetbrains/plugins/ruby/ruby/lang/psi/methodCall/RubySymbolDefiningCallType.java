/*
 * Builds on RubyEvalCallType's walk over the evaluated arguments. For each string, processArgument
 * wraps the call's element in a PsiElementSymbol named by that string, of the type fixed at
 * construction and inside the given scope. It then hands that symbol to the processor, and the
 * processor's answer decides whether the walk goes on.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import com.intellij.psi.PsiElement;
import com.intellij.util.Processor;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.PsiElementSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;

/**
 * A call that defines one symbol per evaluated argument (fixtures :users defines the method users), each of the
 * symbol type given, anchored at the call.
 */
public class RubySymbolDefiningCallType extends RubyEvalCallType {
  /**
   * Fixed at construction; every symbol this instance makes has this type.
   */
  protected final Type mySymbolType;

  /** The symbols are instance methods. */
  public RubySymbolDefiningCallType(@NonNls final String commandName) {
    this(commandName, Type.INSTANCE_METHOD);
  }

  public RubySymbolDefiningCallType(@NonNls final String commandName, final Type symbolType) {
    super(commandName, true);
    mySymbolType = symbolType;
  }

  @Override
  protected boolean processArgument(final Symbol scope, final RCall call, final Processor<Symbol> processor, final String value) {
    final PsiElement callElement = call.getCallElement();
    // A call without an element makes no symbol but returns true, so the remaining arguments are
    // still walked; a false from the processor stops process.
    return callElement == null || processor.process(new PsiElementSymbol<PsiElement>(callElement, value, mySymbolType, scope));
  }
}
