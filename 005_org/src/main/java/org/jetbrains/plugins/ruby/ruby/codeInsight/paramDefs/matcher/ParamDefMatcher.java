/*
 * Entry point for parameter definition lookups. From a PSI element it finds the innermost
 * enclosing call whose argument list contains the element. It then fetches the ParamDefExpression
 * that ParamDefManager has registered for the call's command name. Finally it runs that expression
 * on a MatchContext positioned at the call's first argument. createParamDefReference wraps the
 * result's alternatives and context in a ParamDefReference, together with the element's original
 * reference.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefManager;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

/**
 * Finds the parameter definitions for a value written as (part of) a method call argument: the
 * definition expression of the called method is matched against the call's arguments, starting
 * at the first one.
 */
public class ParamDefMatcher {
  private ParamDefMatcher() {
  }

  @Nullable
  public static MatchResult match(@NotNull final RPsiElement element) {
    final RCall call = findCall(element);
    if (call == null) {
      return null;
    }
    final ParamDefManager manager = ParamDefManager.getInstance();
    final String command = call.getCommand();
    // A name check against the registered method names comes before fetching the expression. A
    // missing manager, a call without a command or an unregistered method all mean no definitions.
    if (manager == null || command == null || !manager.getMethodNames().contains(command)) {
      return null;
    }
    final ParamDefExpression expression = manager.getParamDefExpressionByName(command);
    final RListOfExpressions arguments = call.getCallArguments();
    if (expression == null || arguments == null) {
      return null;
    }
    final List<RPsiElement> elements = arguments.getElements();
    // With no arguments there is no value to start the walk from.
    if (elements.isEmpty()) {
      return null;
    }
    // The context carries the element sought, the call and the starting argument; the expression
    // walks forward from there until it reaches the element. For example, in link_to 'x', :action
    // => 'y' the walk starts at 'x'.
    return expression.match(new MatchContext(element, call, elements.get(0)));
  }

  /** A reference through the definitions matched for the element, or null when none match. */
  @Nullable
  public static ParamDefReference createParamDefReference(@NotNull final RPsiElement element,
                                                          @Nullable final PsiReference originalReference) {
    final MatchResult result = match(element);
    if (result == null) {
      return null;
    }
    return new ParamDefReference(element, result.getAlternatives(), result.getContext(), originalReference);
  }

  /** The innermost call whose arguments hold the element. */
  @Nullable
  private static RCall findCall(final PsiElement element) {
    // Starts at the parent and stops below the file. A call met on the way is skipped when the
    // element lies outside its argument list, for example in its receiver. So in foo(bar(baz)) the
    // element baz yields bar, not foo.
    for (PsiElement parent = element.getParent(); parent != null && !(parent instanceof PsiFile); parent = parent.getParent()) {
      if (parent instanceof RCall) {
        final RListOfExpressions arguments = ((RCall)parent).getCallArguments();
        // With strict set to false, an element that is the argument list itself also counts.
        if (arguments != null && PsiTreeUtil.isAncestor(arguments, element, false)) {
          return (RCall)parent;
        }
      }
    }
    return null;
  }
}
