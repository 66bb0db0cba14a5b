/*
 * An immutable resolve result. The one-argument constructor makes a valid result that has no
 * import and no problem key.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.ecmal4.JSImportStatement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;

/** A resolve result: the element, the import that made it visible, and the key of the problem that spoils it (null when valid). */
public class JSResolveResult implements ResolveResult {
  private final PsiElement myElement;
  private final JSImportStatement myImportUsed;
  private final String myResolveProblemKey;

  public JSResolveResult(PsiElement element) {
    this(element, null, null);
  }

  public JSResolveResult(PsiElement element, JSImportStatement importUsed, String resolveProblemKey) {
    myElement = element;
    myImportUsed = importUsed;
    myResolveProblemKey = resolveProblemKey;
  }

  @Override
  public PsiElement getElement() {
    return myElement;
  }

  @Override
  public boolean isValidResult() {
    // Validity rests on the problem key alone. A result with a problem still carries its element
    // and its import for callers.
    return myResolveProblemKey == null;
  }

  public JSImportStatement getImportUsed() {
    return myImportUsed;
  }

  public String getResolveProblemKey() {
    return myResolveProblemKey;
  }
}
