/*
 * Classifies each reference to a JavaScript variable as a read, a write or both, judged only by
 * the reference's direct parent node. getReferenceAccess passes the reference's element to
 * getExpressionAccess. The single shared instance holds no state.
 */
package com.intellij.lang.javascript.findUsages;

import com.intellij.codeInsight.highlighting.ReadWriteAccessDetector;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSPostfixExpression;
import com.intellij.lang.javascript.psi.JSPrefixExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.tree.IElementType;

/** Tells reads of JavaScript variables from writes: assignment targets write, ++ and -- and compound assignments do both. */
public class JSReadWriteAccessDetector extends ReadWriteAccessDetector {
  public static final JSReadWriteAccessDetector ourInstance = new JSReadWriteAccessDetector();

  @Override
  public boolean isReadWriteAccessible(PsiElement element) {
    return element instanceof JSVariable || element instanceof JSDefinitionExpression;
  }

  @Override
  public boolean isDeclarationWriteAccess(PsiElement element) {
    // A declaration counts as a write only when it has an initializer: "var a = 1" writes, "var a"
    // does not.
    return element instanceof JSVariable && ((JSVariable)element).hasInitializer();
  }

  @Override
  public Access getReferenceAccess(PsiElement referencedElement, PsiReference reference) {
    return getExpressionAccess(reference.getElement());
  }

  @Override
  public Access getExpressionAccess(PsiElement expression) {
    PsiElement parent = expression.getParent();
    // "a = 1" gives Write, while "a += 1" and other compound signs give ReadWrite because the old
    // value is read. A definition outside any assignment is a plain write.
    if (parent instanceof JSDefinitionExpression) {
      PsiElement assignment = parent.getParent();
      if (assignment instanceof JSAssignmentExpression && ((JSAssignmentExpression)assignment).getOperationSign() != JSTokenTypes.EQ) {
        return Access.ReadWrite;
      }
      return Access.Write;
    }
    // Other prefix or postfix signs, such as "-a" or "!a", fall through to Read; only "++" and
    // "--" both read and write.
    IElementType sign = parent instanceof JSPrefixExpression ? ((JSPrefixExpression)parent).getOperationSign() :
                        parent instanceof JSPostfixExpression ? ((JSPostfixExpression)parent).getOperationSign() : null;
    if (sign == JSTokenTypes.PLUSPLUS || sign == JSTokenTypes.MINUSMINUS) return Access.ReadWrite;
    // Everything else, such as "f(a)" or "a.b", is a plain read.
    return Access.Read;
  }
}
