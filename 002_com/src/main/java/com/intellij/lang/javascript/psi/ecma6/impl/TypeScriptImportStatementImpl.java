/*
 * PSI statement for a TypeScript import. It is named by its first identifier-token child and
 * points at its target through its first reference or literal expression child. To a scope
 * processor it offers itself as one declaration, not its children. The name lookup drives getName,
 * setName, navigation and the text offset, and each falls back when the statement has no
 * identifier token.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptImportStatement;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSStatementImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptImportStatementImpl extends JSStatementImpl implements TypeScriptImportStatement {

  /**
   * Child element types that can hold the import target. findReferenceExpression takes whichever
   * appears first among the children.
   */
  private static TokenSet IMPORT_REFERENCE_TYPES = TokenSet.create(JSElementTypes.REFERENCE_EXPRESSION,
                                                                   JSElementTypes.LITERAL_EXPRESSION);

  public TypeScriptImportStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) {
      ((JSElementVisitor)visitor).visitTypeScriptImportStatement(this);
    }
    else {
      visitor.visitElement(this);
    }
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    // Only this statement is given to the processor. Its result is returned unchanged, so false
    // stops the enclosing resolve walk.
    return processor.execute(this, state);
  }

  @Override
  @Nullable
  public ASTNode findNameIdentifier() {
    return getNode().findChildByType(JSTokenTypes.IDENTIFIER_TOKENS_SET);
  }

  @Override
  @Nullable
  public PsiElement getNameIdentifier() {
    // Uses the same token set as findNameIdentifier, but searched on the PSI side.
    return findChildByType(JSTokenTypes.IDENTIFIER_TOKENS_SET);
  }

  @Override
  public String getName() {
    ASTNode nameIdentifier = findNameIdentifier();
    return nameIdentifier != null ? nameIdentifier.getText() : null;
  }

  @Override
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    ASTNode nameIdentifier = findNameIdentifier();
    if (nameIdentifier != null) {
      // The replacement is created as a name identifier token and placed where the old identifier
      // token was.
      nameIdentifier.getTreeParent().replaceChild(nameIdentifier,
                                                  JSChangeUtil.createNameIdentifier(getProject(), name, nameIdentifier.getElementType()));
    }
    // Returns this even when no identifier token exists and nothing was renamed.
    return this;
  }

  @NotNull
  @Override
  public PsiElement getNavigationElement() {
    PsiElement e = getNameIdentifier();
    // Navigation lands on the name token when there is one, otherwise on the statement itself.
    return e != null ? e : this;
  }

  @Override
  public int getTextOffset() {
    final ASTNode nameIdentifier = findNameIdentifier();
    // Both offsets are file-absolute. For example, a statement at 0 whose name token starts at 7
    // reports 7.
    return nameIdentifier != null ? nameIdentifier.getStartOffset() : super.getTextOffset();
  }

  @Override
  public JSExpression findReferenceExpression() {
    // The cast assumes both listed element types have JSExpression PSI. The result is null when
    // neither child exists.
    return (JSExpression)findChildByType(IMPORT_REFERENCE_TYPES);
  }
}
