/*
 * Packages what a PsiCallable callback receives when the interpreter dispatches a call: the
 * element that triggered it, its command text, its argument list and an optional code block.
 * Helpers turn arguments into text, either by position or as hash-style options found by matching
 * the key text of RAssoc arguments. Blocks are interpreted through a child of the creating
 * interpreter, which shares that interpreter's visited set.
 */
package org.jetbrains.plugins.ruby.ruby.interpret;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RPseudoConstant;

public class RCallArguments {

  private final RubyPsiInterpreter interpreter;
  /**
   * The self callable that was current at dispatch time. It becomes the block's self in
   * interpretBlock.
   */
  private final PsiCallable callable;
  private final PsiElement callSite;
  private final String command;
  private final List<RPsiElement> arguments;
  private final RCodeBlock block;

  public RCallArguments(RubyPsiInterpreter interpreter, @Nullable PsiCallable callable,
                        @NotNull final PsiElement call,
                        @NotNull @NonNls String command,
                        @NotNull List<RPsiElement> arguments, @Nullable RCodeBlock block) {
    this.interpreter = interpreter;
    this.callable = callable;
    this.command = command;
    callSite = call;
    this.arguments = arguments;
    this.block = block;
  }

  @NotNull
  public PsiElement getCallElement() {
    return callSite;
  }

  @NotNull
  public PsiElement getRCallElement() {
    // getParentOfType is strict by default, so an RCall callSite is not returned itself; the
    // nearest enclosing RCall is. Without one, the raw call site is returned.
    final RCall rCall = PsiTreeUtil.getParentOfType(callSite, RCall.class);
    if (rCall != null)
      return rCall;
    else
      return callSite;
  }

  @NotNull
  @NonNls
  public String getCommand() {
    return command;
  }

  public List<RPsiElement> getArguments() {
    return arguments;
  }

  @Nullable
  public String evaluateArgument(int idx) {
    // An index at or past the end yields null rather than failing.
    if (idx >= arguments.size())
      return null;

    return RubyPsiUtil.getElementText(arguments.get(idx));
  }

  @Nullable
  public String evaluateSimpleStringArgument(int idx) {
    if (idx >= arguments.size())
      return null;

    final RPsiElement element = arguments.get(idx);
    // Only literals without interpolation qualify: a "#{x}" string has no fixed text, so it yields
    // null just like a non-string argument.
    if (element instanceof RStringLiteral && !((RStringLiteral) element).hasExpressionSubstitutions()) {
      return RubyPsiUtil.getElementText(element);
    }

    return null;
  }


  /**
   * Does nothing without a block. The yield callables are bound in order to the block's variables;
   * extra ones on either side are ignored.
   */
  public void interpretBlock(PsiCallable ... yieldCallables) {
    if (hasBlock())
      childInterpreter().interpretBlock(block, callable, yieldCallables);
  }

  public boolean hasBlock() {
    return block != null;
  }

  public void interpretBlockWithGivenSelf(PsiCallable theSelfCallable, PsiCallable ... yieldCallables) {
    if (hasBlock())
      childInterpreter().interpretBlock(block, theSelfCallable, yieldCallables);
  }

  @Nullable
  public String getOptionValue(String option) {
    return getOptionValue(option, null);
  }

  @Nullable
  public String getOptionValue(@NonNls String option, String defaultValue) {
    final RPsiElement element = findOptionElement(option);
    if (element == null)
      return defaultValue;
    // An explicit nil value returns null rather than the default, so callers can tell "given as
    // nil" from "absent". For example, with default "d", :x => nil gives null, while a missing :x
    // gives "d".
    if (element instanceof RPseudoConstant && element.getText().equals("nil"))
      return null;
    return RubyPsiUtil.getElementText(element);
  }

  @Nullable
  public List<String> getOptionValues(@NonNls String option) {
    final RPsiElement element = findOptionElement(option);
    if (element instanceof RArray) {
      final List<String> result = new ArrayList<String>();
      for (RPsiElement el : ((RArray)element).getElements()) {
        result.add(RubyPsiUtil.getElementText(el));
      }
      return result;
    }
    // A scalar value is wrapped in a one-element list; an absent option gives null, not an empty
    // list.
    return element != null? Collections.singletonList(RubyPsiUtil.getElementText(element)) : null;
  }

  @Nullable
  private RPsiElement findOptionElement(String option) {
    // Only top-level RAssoc arguments are scanned, and the first key whose text equals option
    // wins. Entries missing a key or a value are skipped so that a half-typed pair cannot match.
    for (RPsiElement arg : arguments) {
      if (arg instanceof RAssoc) {
        final RPsiElement key = ((RAssoc)arg).getKey();
        final RPsiElement value = ((RAssoc)arg).getValue();
        if (key == null || value == null) continue;
        if (RubyPsiUtil.getElementText(key).equals(option)) {
          return value;
        }
      }
    }
    return null;
  }

  public List<String> getOptionHashKeys(String option) {
    final RPsiElement optionElement = findOptionElement(option);
    // The option's value must itself be a hash literal. Otherwise, including when the option is
    // absent, the result is an empty list rather than null as in getOptionValues.
    if (optionElement instanceof RAssocList) {
      final List<String> res = new ArrayList<String>();
      for (Object assoc : ((RAssocList)optionElement).getElements()) {
        if (assoc instanceof RAssoc) {
          final RPsiElement key = ((RAssoc)assoc).getKey();
          if (key != null) {
            res.add(RubyPsiUtil.getElementText(key));
          }
        }
      }
      return res;
    }

    return Collections.emptyList();
  }

  /**
   * Each call creates a new child, so bindings made while interpreting one block do not carry into
   * another.
   */
  public RubyPsiInterpreter childInterpreter() {
    return interpreter.child();
  }
}
