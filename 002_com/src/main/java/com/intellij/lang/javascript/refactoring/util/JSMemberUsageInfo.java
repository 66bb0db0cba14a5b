package com.intellij.lang.javascript.refactoring.util;

import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.psi.PsiReference;
import com.intellij.usageView.UsageInfo;

/** Written from its callers in this project: only the members that they use. */
public class JSMemberUsageInfo extends UsageInfo {
  public JSAttributeListOwner member;
  public com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement qualifierClass;
  public JSMemberUsageInfo() {}

  /** A use of the member at the reference; the qualifier class (if any) is the class to qualify it with after a move. */
  public JSMemberUsageInfo(JSAttributeListOwner member, JSReferenceExpression refExpr,
                           com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement qualifierClass, PsiReference reference) {
    super(reference != null ? reference : refExpr);
    this.member = member;
    this.qualifierClass = qualifierClass;
  }
}
