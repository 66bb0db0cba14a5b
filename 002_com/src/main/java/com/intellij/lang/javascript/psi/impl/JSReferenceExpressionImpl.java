/*
 * A name reference such as `a` or `a.b`. The last token is the name and an expression first child
 * is the qualifier. Resolution is delegated to JSResolveUtil.resolveInFile. getReference wraps the
 * name token in a PsiReference whose rename and bind replace that token in the tree, and whose
 * variants come from JSResolveUtil.getVariantsInFile.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.psi.PsiElement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.psi.PsiNamedElement;

/** Written from its callers in this project: only the members that they use. */
public class JSReferenceExpressionImpl extends JSExpressionImpl implements JSReferenceExpression {
  @Override
  public void accept(PsiElementVisitor visitor) {
    // A JSElementVisitor gets visitJSReferenceExpression, and other visitors get the inherited
    // accept.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSReferenceExpression(this);
    else super.accept(visitor);
  }

  public JSReferenceExpressionImpl(ASTNode node) {
    super(node);
  }

  public static JSReferenceExpression bindToElement(JSReferenceExpression p0, String p1, PsiNamedElement p2, boolean p3) { return null; }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getQualifier() {
    PsiElement first = getFirstChild();
    // In `a.b` the first child is the reference `a`, which becomes the qualifier. In plain `a` the
    // first child is a token, so there is no qualifier.
    return first instanceof com.intellij.lang.javascript.psi.JSExpression ? (com.intellij.lang.javascript.psi.JSExpression)first : null;
  }

  /** The name token: the last token of the reference (after the qualifier's '.'). */
  @Override
  public PsiElement getReferenceNameElement() {
    ASTNode last = getNode().getLastChildNode();
    // The last child must be a leaf other than `.`. The incomplete `a.` therefore has no name
    // element, and so no reference.
    return last == null || last.getFirstChildNode() != null || last.getElementType() == com.intellij.lang.javascript.JSTokenTypes.DOT ? null : last.getPsi();
  }

  @Override
  public String getReferencedName() {
    PsiElement name = getReferenceNameElement();
    return name == null ? null : name.getText();
  }

  @Override
  public PsiElement resolve() {
    return com.intellij.lang.javascript.psi.resolve.JSResolveUtil.resolveInFile(this);
  }

  @Override
  public com.intellij.psi.ResolveResult[] multiResolve(boolean incompleteCode) {
    PsiElement resolved = resolve();
    // Wraps the single result of resolve, or returns an empty array when it is null.
    return resolved == null ? com.intellij.psi.ResolveResult.EMPTY_ARRAY : new com.intellij.psi.ResolveResult[]{new com.intellij.psi.PsiElementResolveResult(resolved)};
  }

  /** The reference of the name: what the expression resolves to. */
  @Override
  public com.intellij.psi.PsiReference getReference() {
    final PsiElement name = getReferenceNameElement();
    // No name token means no reference, so getReferences gives an empty array.
    if (name == null) return null;
    // The range is made relative to this expression. With the expression at offset 100 and the
    // name at 102 to 105, the range is 2 to 5.
    return new com.intellij.psi.PsiReferenceBase<JSReferenceExpressionImpl>(this, name.getTextRange().shiftRight(-getTextRange().getStartOffset())) {
      /** The name token gets the new name. */
      @Override
      public PsiElement handleElementRename(String newElementName) {
        // The new token keeps the old token's element type. getNode and getProject here are those
        // of the enclosing expression.
        getNode().replaceChild(name.getNode(), JSChangeUtil.createNameIdentifier(getProject(), newElementName, name.getNode().getElementType()));
        return JSReferenceExpressionImpl.this;
      }

      /** Names the element: the name token gets its name. */
      @Override
      public PsiElement bindToElement(PsiElement element) {
        // Only named elements with a non-null name can be bound. Anything else throws
        // IncorrectOperationException.
        if (!(element instanceof PsiNamedElement) || ((PsiNamedElement)element).getName() == null) {
          throw new com.intellij.util.IncorrectOperationException("cannot bind " + getReferencedName() + " to " + element);
        }
        return handleElementRename(((PsiNamedElement)element).getName());
      }

      @Override
      public PsiElement resolve() {
        return JSReferenceExpressionImpl.this.resolve();
      }

      /** What the name may resolve to at its place (JSResolveUtil.getVariantsInFile), as lookup items. */
      @Override
      public Object[] getVariants() {
        java.util.List<Object> variants = new java.util.ArrayList<Object>();
        // Each map entry pairs a name with its element and becomes one lookup item, all at
        // MAX_PRIORITY.
        for (java.util.Map.Entry<String, PsiElement> variant : com.intellij.lang.javascript.psi.resolve.JSResolveUtil.getVariantsInFile(JSReferenceExpressionImpl.this).entrySet()) {
          com.intellij.codeInsight.lookup.LookupElement item = com.intellij.lang.javascript.completion.JSLookupUtilImpl.createPrioritizedLookupItem(
            variant.getValue(), variant.getKey(), com.intellij.lang.javascript.completion.JSLookupUtilImpl.MAX_PRIORITY, false, false);
          // Entries for which no lookup item is made are dropped.
          if (item != null) variants.add(item);
        }
        return variants.toArray();
      }
    };
  }

  @Override
  public com.intellij.psi.PsiReference[] getReferences() {
    com.intellij.psi.PsiReference reference = getReference();
    // Either one reference or an empty array.
    return reference == null ? com.intellij.psi.PsiReference.EMPTY_ARRAY : new com.intellij.psi.PsiReference[]{reference};
  }
}
