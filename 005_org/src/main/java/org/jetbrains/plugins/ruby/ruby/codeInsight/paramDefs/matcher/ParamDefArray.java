/*
 * Matches an array argument by finding the element that contains the target and handing it to the
 * element expression, choosing a positional expression when that expression is a ParamDefSeq with
 * more than one entry.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ArrayArgumentOutOfBounds;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;

/**
 * Matches the array element that contains the target against the element expression
 */
public class ParamDefArray extends ParamDefExpression {
  private static final Set<String> expectedTypes = Collections.singleton(RBundle
          .message("inspection.paramdef.warning.name.array.type"));
  private final ParamDefExpression elementExpression;


  public ParamDefArray(ParamDefExpression elementExpression) {
    this.elementExpression = elementExpression;
  }

  @Override
  @Nullable
  public MatchResult match(MatchContext context) {
    // Acts only when the target lies within the current array; anything else, including an empty
    // array, yields no match.
    if (context.atTarget()) {
      PsiElement current = context.current();
      if (!(current instanceof RArray)) return null;

      List<RPsiElement> elements = ((RArray) current).getElements();
      if (elements.isEmpty()) return null;

      for (int i = 0, len = elements.size(); i < len; i++) {
        RPsiElement element = elements.get(i);
        if (PsiTreeUtil.isAncestor(element, context.getTarget(), false)) {
          // Through push, a nested array or hash element is entered at its own first element
          // rather than pushed whole.
          context.push(element);
          if (elementExpression instanceof ParamDefSeq) {
            ParamDefSeq seq = (ParamDefSeq) elementExpression;
            int size = seq.size();
            // A sequence of several expressions is positional: element i is matched by expression
            // i, so with two expressions a target in the third element (i = 2) yields
            // ArrayArgumentOutOfBounds(2). A single-entry sequence or any other expression applies
            // to every element.
            if (size > 1) {
              if (i >= size) {
                return new MatchResult(new ArrayArgumentOutOfBounds(size), context.paramContext());
              }
              return seq.get(i).match(context);
            }
          }
          return elementExpression.match(context);
        }
      }
    }
    return null;
  }

  @Override
  public boolean canMatch(MatchContext context, boolean callerCanHandleExpression) {
    return context.current() instanceof RArray;
  }

  @Override
  public Set<String> getArgumentExpectedTypes() {
    return expectedTypes;
  }
}
