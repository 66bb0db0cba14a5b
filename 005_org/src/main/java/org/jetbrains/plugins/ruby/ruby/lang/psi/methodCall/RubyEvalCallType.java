/*
 * Turns each argument of a call into a string through evaluateArgument: symbols keep their text,
 * strings keep theirs when they hold no #{} substitution, and everything else gives null. process
 * walks the strings the call hands back from getEvaluatedCallArguments and passes each one to
 * processArgument. Subclasses override processArgument to emit symbols. withSkipHashArguments
 * changes the flag for every later evaluation by this instance, and nothing turns it back off.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import com.intellij.util.Processor;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RBaseString;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;

/**
 * A call type whose arguments are kept evaluated to strings (attr_reader :name gives "name"): symbols and plain
 * strings give their content; other arguments give nothing. Each evaluated argument is processed in turn.
 */
public class RubyEvalCallType extends RubyCallType {
  /**
   * False until withSkipHashArguments is called; evaluateArgument reads it and isSkipHashArguments
   * exposes it.
   */
  private boolean mySkipHashArguments;

  public RubyEvalCallType(@NonNls final String commandName, final boolean register) {
    super(commandName, register);
  }

  public RubyEvalCallType(@NonNls final String commandName, final boolean register, final boolean isGroup) {
    super(commandName, register, isGroup);
  }

  /** Hash arguments (options such as :through => ...) are not evaluated; returns this for chaining. */
  public RubyEvalCallType withSkipHashArguments() {
    mySkipHashArguments = true;
    return this;
  }

  public boolean isSkipHashArguments() {
    return mySkipHashArguments;
  }

  @Override
  public boolean isNeedEvaluatedArguments() {
    return true;
  }

  @Override
  @Nullable
  public String evaluateArgument(@NotNull final RPsiElement argument) {
    // Checked first, so a hash of options gives null before the symbol and string test runs.
    if (mySkipHashArguments && argument instanceof RAssocList) {
      return null;
    }
    // && binds tighter than ||: a symbol always passes, but a string passes only with no
    // substitutions. Example: :name and 'name' both give their text, while "#{x}" falls through to
    // null.
    if (argument instanceof RSymbol || argument instanceof RBaseString && ((RBaseString)argument).getExpressionSubstitutions().isEmpty()) {
      return RubyPsiUtil.getElementText(argument);
    }
    return null;
  }

  /** Processes the evaluated arguments in order; stops (false) as soon as one is not processed. */
  @Override
  public boolean process(final Processor<Symbol> processor, final Symbol scope, final RCall call) {
    // The arguments come already evaluated from the call; an empty list returns true at once.
    for (String value : call.getEvaluatedCallArguments()) {
      if (!processArgument(scope, call, processor, value)) {
        return false;
      }
    }
    return true;
  }

  /** One evaluated argument; subtypes give the symbols it defines. */
  protected boolean processArgument(final Symbol scope, final RCall call, final Processor<Symbol> processor, final String value) {
    // Returning true lets process go on; this base defines no symbols.
    return true;
  }
}
