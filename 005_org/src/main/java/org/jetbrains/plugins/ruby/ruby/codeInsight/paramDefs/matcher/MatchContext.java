/*
 * Cursor over a call's argument PSI used while matching parameter definitions against a target
 * element. The top-level position is start; descending into an array or hash pushes a new
 * position, and current, advance and peekNext act on the innermost one. copy lets a caller try a
 * branch without moving this cursor.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;
import java.util.Stack;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamContext;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class MatchContext {
  private final PsiElement target;
  private final RCall call;

  

  /**
   * Current element
   */
  private PsiElement start;

  /**
   * We push subelements here, when they need to be iterated over
   */
  private final Stack<RPsiElement> stack = new Stack<RPsiElement>();

  public MatchContext(PsiElement target, RCall call, PsiElement start) {
    this.target = target;
    this.call = call;
    this.start = start;
  }

  /**
   * The copy gets its own stack holding the same elements, so advancing or popping it leaves this
   * context unchanged.
   */
  public MatchContext copy() {
    MatchContext matchContext = new MatchContext(target, call, start);
    matchContext.stack.addAll(stack);
    return matchContext;
  }

  public boolean atTarget() {
    // Inclusive check: true when the current element is the target itself or one of its ancestors.
    return PsiTreeUtil.isAncestor(current(), target, false);
  }

  public PsiElement getTarget() {
    return target;
  }

  public RCall getCall() {
    return call;
  }

  public PsiElement current() {
    if (!stack.isEmpty()) {
      return stack.peek();
    }
    return start;
  }

  public boolean advance() {
    // A null position is terminal, which is how an empty array or hash pushed by pushFirst ends
    // iteration at once.
    if (current() == null) return false;

    RPsiElement psi = peekNext();

    if (stack.isEmpty()) {
      start = psi;
    } else {
      // Replaces the innermost position in place, so the stack depth stays the same.
      stack.set(stack.size() - 1, psi);
    }
    return current() != null;
  }

  @Nullable
  public RPsiElement peekNext() {
    PsiElement current = current();
    if (current == null) return null;
    PsiElement psi = current.getNextSibling();
    // Skips whitespace, commas, closing braces and anything that is not an RPsiElement, so the
    // cast below only sees an RPsiElement or null.
    while (psi != null && (
        psi instanceof PsiWhiteSpace
            || psi.getNode().getElementType() == RubyTokenTypes.tCOMMA
            || psi.getNode().getElementType() == RubyTokenTypes.tRBRACE
            || !(psi instanceof RPsiElement)
        )) {
      psi = psi.getNextSibling();
    }
    return (RPsiElement) psi;
  }

  public void push(RPsiElement psi) {
    // Arrays and hash literals are entered at their first element; other elements are pushed as
    // they are.
    if (psi instanceof RArray) {
      pushFirst(((RArray) psi).getElements());
    } else if (psi instanceof RAssocList) {
      pushFirst(((RAssocList) psi).getElements());
    } else {
      pushLeaf(psi);
    }
  }

  public void pushLeaf(RPsiElement psi) {
    stack.push(psi);
  }

  private void pushFirst(List<RPsiElement> elements) {
    if (elements.size() > 0) {
      stack.push(elements.get(0));
    } else {
      stack.push(null);
    }
  }

  public ParamContext paramContext() {
    // Expects the current element to be an RPsiElement; a start that is a plain PsiElement would
    // fail this cast.
    return new ParamContext(call, (RPsiElement) current());
  }

  public void pop() {
    stack.pop();
  }
}
