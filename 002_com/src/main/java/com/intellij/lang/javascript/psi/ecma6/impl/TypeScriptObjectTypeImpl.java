/*
 * Represents a TypeScript object type literal whose members are its call, index, property and
 * function signature children. getTypeMembers gathers those children in source order, and
 * processDeclarations passes the scope processor to each member in turn.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeMember;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;

public class TypeScriptObjectTypeImpl extends JSElementImpl implements TypeScriptObjectType {

  private static final TokenSet TYPE_MEMBERS_FILTER = TokenSet.create(
    JSElementTypes.CALL_SIGNATURE, JSElementTypes.INDEX_SIGNATURE,
    JSElementTypes.PROPERTY_SIGNATURE, JSElementTypes.FUNCTION_SIGNATURE
  );

  public TypeScriptObjectTypeImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitTypeScriptObjectType(this);
    else super.accept(visitor);
  }

  @Override
  public TypeScriptTypeMember[] getTypeMembers() {
    // Only direct children whose type is one of the four signature kinds are taken, in source
    // order. The result is an empty array when there are none.
    final ASTNode[] children = getNode().getChildren(TYPE_MEMBERS_FILTER);
    final TypeScriptTypeMember[] members = new TypeScriptTypeMember[children.length];
    for (int i = 0; i < members.length; i++) {
      // The cast depends on each of those element types producing a TypeScriptTypeMember.
      members[i] = (TypeScriptTypeMember)children[i].getPsi();
    }
    return members;
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    for (TypeScriptTypeMember member : getTypeMembers()) {
      // The first member that returns false ends the loop, and the false is passed up so resolve
      // stops too.
      if (!member.processDeclarations(processor, state, lastParent, place)) return false;
    }
    return true;
  }
}
