/*
 * Represents a TypeScript module statement in the syntax tree and lets it be named, renamed,
 * visited and searched during resolve. Every name-related method goes through findNameIdentifier,
 * which takes the first child that is a reference expression or a literal expression. During
 * resolve the module first offers itself to the scope processor and only then its own
 * declarations, so a lookup can stop at the module before looking inside it.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.impl.JSStatementImpl;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptModuleImpl extends JSStatementImpl implements TypeScriptModule {

  /**
   * A module name may be written as a reference expression or as a literal expression.
   * findChildByType returns the first child of either kind.
   */
  private static TokenSet NAME_TOKEN_TYPES = TokenSet.create(
    JSElementTypes.REFERENCE_EXPRESSION,
    JSElementTypes.LITERAL_EXPRESSION
  );

  public TypeScriptModuleImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // Visitors that know the JavaScript tree get the typed callback. Any other visitor gets the
    // generic visitElement call instead of the superclass dispatch.
    if (visitor instanceof JSElementVisitor) {
      ((JSElementVisitor)visitor).visitTypeScriptModule(this);
    }
    else {
      visitor.visitElement(this);
    }
  }

  @Override
  @Nullable
  public ASTNode findNameIdentifier() {
    return getNode().findChildByType(NAME_TOKEN_TYPES);
  }

  @Override
  @Nullable
  public PsiElement getNameIdentifier() {
    ASTNode node = findNameIdentifier();
    return node != null ? node.getPsi() : null;
  }

  @Override
  public String getQualifiedName() {
    return JSPsiImplUtils.getQName(this);
  }

  @Override
  public String getName() {
    // Reads the name from the node that findNameIdentifier located, so getName and setName always
    // work on the same child.
    final PsiElement identifier = getNameIdentifier();
    if (identifier instanceof JSReferenceExpression) return ((JSReferenceExpression)identifier).getReferencedName();
    // A literal name is returned as its full source text, which includes the quotes of a string
    // literal.
    if (identifier instanceof JSLiteralExpression) return identifier.getText();
    // Returns an empty string, not null, when no name child exists.
    return "";
  }

  @Override
  public PsiElement setName(@NotNull @NonNls String s) throws IncorrectOperationException {
    ASTNode node = findNameIdentifier();
    if (node != null) {
      // The replacement is parsed from the new name as an expression, so the result may be a
      // reference or a literal depending on the text. It replaces the old node within that node's
      // own parent. When there is no name node nothing changes and the method still returns this.
      node.getTreeParent().replaceChild(node, JSChangeUtil.createExpressionFromText(getProject(), s));
    }
    return this;
  }

  @Override
  @NotNull
  public PsiElement getNavigationElement() {
    final PsiElement identifier = getNameIdentifier();
    // Navigation lands on the name when there is one, and on the whole statement otherwise.
    return identifier != null ? identifier : this;
  }

  @Override
  @Nullable
  public JSAttributeList getAttributeList() {
    // Returns null when the module has no attribute-list child.
    return (JSAttributeList)findChildByType(JSElementTypes.ATTRIBUTE_LIST);
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    // The processor is told which element holds the declarations before it sees any of them. The
    // module is then offered first, and a false result stops resolve there.
    processor.handleEvent(PsiScopeProcessor.Event.SET_DECLARATION_HOLDER, this);
    if (!processor.execute(this, state)) return false;

    // Inner declarations are processed with a fresh ResolveState.initial() rather than the
    // incoming state.
    return JSResolveUtil.processDeclarationsInScope(this, processor, ResolveState.initial(), lastParent, place);
  }
}
