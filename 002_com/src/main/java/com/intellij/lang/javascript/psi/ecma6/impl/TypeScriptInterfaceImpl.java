/*
 * PSI element for a TypeScript interface, built from an AST node or a TYPESCRIPT_INTERFACE stub,
 * and exposed through the JSClass API. Its name comes from the first reference-expression child,
 * whose referenced name gives getName and whose start gives the text offset. During resolution,
 * processDeclarations may offer the interface itself, then the type members of its body, then
 * recurse into each super interface resolved from the extends list. Class-style lookups for
 * functions, fields, constructor and implemented interfaces give empty arrays or null.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeMember;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;
import com.intellij.lang.javascript.psi.ecmal4.impl.JSClassBase;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.lang.javascript.psi.resolve.JSImportHandlingUtil;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.lang.javascript.psi.stubs.TypeScriptInterfaceStub;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptInterfaceImpl extends JSStubElementImpl<TypeScriptInterfaceStub> implements TypeScriptInterface {

  public TypeScriptInterfaceImpl(ASTNode node) {
    super(node);
  }

  public TypeScriptInterfaceImpl(TypeScriptInterfaceStub stub) {
    super(stub, JSElementTypes.TYPESCRIPT_INTERFACE);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) {
      ((JSElementVisitor)visitor).visitTypeScriptInterface(this);
    }
    else {
      super.accept(visitor);
    }
  }

  @Nullable
  public String getName() {
    final ASTNode nameIdentifier = findNameIdentifier();
    // The cast holds because findNameIdentifier matches only REFERENCE_EXPRESSION. The result is
    // the referenced name, not the full qualified text.
    return nameIdentifier != null? ((JSReferenceExpression) nameIdentifier.getPsi()).getReferencedName():null;
  }

  @Override
  public int getTextOffset() {
    final ASTNode nameIdentifier = findNameIdentifier();
    return nameIdentifier == null ? super.getTextOffset() : nameIdentifier.getStartOffset();
  }

  public String getQualifiedName() {
    // A stub-backed element reads its stored qualified name, so the PSI tree is not needed.
    // Otherwise the name is computed from the tree.
    TypeScriptInterfaceStub stub = (TypeScriptInterfaceStub)getStub();
    if (stub != null) {
      return stub.getQualifiedName();
    }
    return JSPsiImplUtils.getQName(this);
  }

  @Nullable
  public ASTNode findNameIdentifier() {
    return getNode().findChildByType(JSElementTypes.REFERENCE_EXPRESSION);
  }

  @Nullable
  public PsiElement getNameIdentifier() {
    final ASTNode nameIdentifier = findNameIdentifier();
    return nameIdentifier != null? nameIdentifier.getPsi():null;
  }

  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    String oldName = getName();

    // Renaming to the current name returns early, leaving the tree untouched.
    if (name.equals(oldName)) return this;

    final ASTNode nameIdentifier = findNameIdentifier();
    if (nameIdentifier != null) {
      String qName = name;
      // A qualified reference keeps its qualifier. For example, renaming a.B to C parses the text
      // a.C as the replacement expression.
      if (nameIdentifier.getElementType() == JSElementTypes.REFERENCE_EXPRESSION) {
        JSExpression qualifier = ((JSReferenceExpression)nameIdentifier.getPsi()).getQualifier();
        if (qualifier != null) {
          qName = qualifier.getText() + "." + name;
        }
      }
      // The new expression replaces the old child directly under this interface's node.
      getNode().replaceChild(
        nameIdentifier,
        JSChangeUtil.createExpressionFromText(getProject(), qName)
      );
    }
    return this;
  }

  @Override
  public boolean processDeclarations(@NotNull final PsiScopeProcessor processor,
                                     @NotNull final ResolveState state,
                                     final PsiElement lastParent,
                                     @NotNull final PsiElement place) {
    // Only a ResolveProcessor exposes the flags read below. Any other processor gets the members
    // but neither the type-context match nor the hierarchy walk.
    final ResolveProcessor resolveProcessor = processor instanceof ResolveProcessor ? (ResolveProcessor)processor : null;

    boolean toProcessClass = resolveProcessor != null && resolveProcessor.isTypeContext();

    // In a type context the interface itself is offered first. A false result from the processor
    // ends all further processing.
    if (toProcessClass && !processor.execute(this, state)) return false;
    // When lastParent is null, processing stops here, and neither members nor super interfaces are
    // offered.
    if (lastParent == null) return true;

    processor.handleEvent(PsiScopeProcessor.Event.SET_DECLARATION_HOLDER, this);

    // Members are processed for any processor that is not a ResolveProcessor, or when the
    // skip-once flag is clear and members are wanted. Because && binds tighter than ||, the
    // skip-once check applies only to a ResolveProcessor.
    final boolean toProcessMembers = resolveProcessor == null || !resolveProcessor.isToSkipClassDeclarationOnce() && resolveProcessor.isToProcessMembers();

    if (toProcessMembers) {
      if (!processMembers(processor, state)) return false;
    } else {
      // Reached only with a ResolveProcessor, since a null one always takes the member branch.
      // Clearing the flag consumes the skip, so the next declaration holder is processed normally.
      resolveProcessor.setToSkipClassDeclarationsOnce(false);
    }

    final boolean toProcessInHierarchy = processor instanceof ResolveProcessor && ((ResolveProcessor)processor).isToProcessHierarchy();

    // Supers are walked only when checkVisited returns false for this qualified name. Each super
    // gets the same processor, state, lastParent and place, and a false from any of them ends the
    // walk.
    if (toProcessInHierarchy && !((ResolveProcessor)processor).checkVisited(getQualifiedName())) {
      // The super list is computed through withEnforcedScope, using the resolve scope of place.
      for (final JSClass aSuper : JSInheritanceUtil.withEnforcedScope(new Computable<JSClass[]>() {
        public JSClass[] compute() {
          return getSuperClasses();
        }
      }, JSResolveUtil.getResolveScope(place))) {
        if (!aSuper.processDeclarations(processor, state, lastParent, place)) return false;
      }
    }
    return true;
  }


  private boolean processMembers(@NotNull final PsiScopeProcessor processor, @NotNull final ResolveState state) {
    TypeScriptObjectType body = getBody();
    // Stops at the first member the processor rejects, leaving the later members unvisited.
    for (TypeScriptTypeMember member : body.getTypeMembers()) {
      if (!processor.execute(member, state)) {
        return false;
      }
    }
    return true;
  }

  @NotNull
  public TypeScriptObjectType getBody() {
    // The assertion states that every interface has an object-type body, which getBody's @NotNull
    // contract relies on.
    TypeScriptObjectType type = PsiTreeUtil.findChildOfType(this, TypeScriptObjectType.class);
    assert type != null;
    return type;
  }

  @Nullable
  public JSReferenceList getExtendsList() {
    // Uses the stub child when a stub exists, so the extends list can be read without the AST.
    return (JSReferenceList)getStubOrPsiChild(JSElementTypes.EXTENDS_LIST);
  }

  @Nullable
  public JSReferenceList getImplementsList() {
    return null;
  }

  public boolean isInterface() {
    return true;
  }

  public JSClass[] getSuperClasses() {
    JSReferenceList extendsList = getExtendsList();
    if (extendsList == null) return JSClass.EMPTY_ARRAY;

    ArrayList<JSClass> supers = new ArrayList<JSClass>(1);
    // Each entry goes through import handling to a type name, then is looked up from the list's
    // parent. Entries that do not resolve to a JSClass are dropped. For example, "extends A, B"
    // with only A found gives one element.
    for (String refText : extendsList.getReferenceTexts()) {
      refText = JSImportHandlingUtil.resolveTypeName(refText, extendsList.getParent());
      PsiElement element = JSClassBase.findClassFromNamespace(refText, extendsList.getParent());
      if (element instanceof JSClass) supers.add((JSClass)element);
    }
    return supers.toArray(new JSClass[supers.size()]);
  }

  @NotNull
  public JSClass[] getSupers() {
    return getSuperClasses();
  }

  /**
   * The JSClass member queries are not answered here: functions and fields come back empty and the
   * find methods give null. Type members are reached only through processMembers.
   */
  public JSFunction[] getFunctions() {
    return JSFunction.EMPTY_ARRAY;
  }

  public JSVariable[] getFields() {
    return JSVariable.EMPTY_ARRAY;
  }

  public JSFunction findFunctionByName(String name) {
    return null;
  }

  public JSFunction findFunctionByNameAndKind(String name, JSFunction.FunctionKind kind) {
    return null;
  }

  public JSVariable findFieldByName(String name) {
    return null;
  }

  public JSClass[] getImplementedInterfaces() {
    return JSClass.EMPTY_ARRAY;
  }

  public boolean isDeprecated() {
    return false;
  }

  @Nullable
  public JSFunction getConstructor() {
    return null;
  }

  @Nullable
  public JSAttributeList getAttributeList() {
    // Found through the PSI children, not through the stub.
    return (JSAttributeList)findChildByType(JSElementTypes.ATTRIBUTE_LIST);
  }
}
