/*
 * Filters resolve candidates by static and private rules. A resolve walk sets its state as it
 * moves through scopes: whether statics are being processed, which class is the context, and
 * whether unqualified statics may be used from instance code. accepts then judges each candidate
 * against that state, so the same candidate can pass at one step and fail at another.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

/**
 * Filters resolve candidates by ActionScript member rules: static members only where statics are processed (or
 * unqualified from an instance when allowed), private members only from inside their class.
 */
public class AccessibilityProcessingHandler {
  private final PsiElement myPlace;
  /**
   * When true, the private-member check is skipped entirely.
   */
  private final boolean myFromIndices;
  private boolean myProcessStatics;
  private boolean myAllowUnqualifiedStaticsFromInstance;
  private JSClass myClassScope;
  private String myTypeName;

  public AccessibilityProcessingHandler(PsiElement place, boolean fromIndices) {
    myPlace = place;
    myFromIndices = fromIndices;
  }

  public boolean accepts(PsiElement element, ResolveProcessor processor) {
    if (!(element instanceof JSAttributeListOwner)) return true;
    JSAttributeList attributeList = ((JSAttributeListOwner)element).getAttributeList();
    // An element with no attribute list counts as non-static, so it is rejected only while statics
    // are processed and it is a direct class member.
    if (attributeList == null) return !myProcessStatics || !(element.getParent() instanceof JSClass);
    boolean isStatic = attributeList.hasModifier(JSAttributeList.ModifierType.STATIC);
    // While statics are processed, an instance member of a class is hidden. Non-members, such as
    // locals, still pass.
    if (myProcessStatics && !isStatic && element.getParent() instanceof JSClass) return false;
    // An instance-side lookup inside a class scope hides static members unless unqualified statics
    // are allowed. With no class scope configured, statics pass.
    if (!myProcessStatics && isStatic && !myAllowUnqualifiedStaticsFromInstance && myClassScope != null) return false;
    if (attributeList.getAccessType() == JSAttributeList.AccessType.PRIVATE && myPlace != null && !myFromIndices) {
      JSClass owner = PsiTreeUtil.getParentOfType(element, JSClass.class);
      JSClass placeClass = PsiTreeUtil.getParentOfType(myPlace, JSClass.class);
      // A private member passes only when the place lies in the same class. A private element
      // outside any class passes, as does any candidate when there is no place.
      if (owner != null && owner != placeClass) return false;
    }
    return true;
  }

  public boolean isProcessStatics() {
    return myProcessStatics;
  }

  public void setProcessStatics(boolean processStatics) {
    myProcessStatics = processStatics;
  }

  /** Leaving a class for its outer scope ends the static-only processing of its members. */
  public void startingParent(PsiElement parent) {
    // Moving up to the context class itself keeps the flag. Only a different enclosing class
    // clears it.
    if (parent instanceof JSClass && parent != myClassScope) myProcessStatics = false;
  }

  public void configureClassScope(JSClass classOfContext) {
    myClassScope = classOfContext;
  }

  public void setAllowUnqualifiedStaticsFromInstance(boolean allow) {
    myAllowUnqualifiedStaticsFromInstance = allow;
  }

  public void setTypeName(String qualifiedName) {
    myTypeName = qualifiedName;
  }

  public String getTypeName() {
    return myTypeName;
  }
}
