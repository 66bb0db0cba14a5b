package com.intellij.lang.javascript.refactoring.util;

import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.psi.PsiReference;
import com.intellij.usageView.UsageInfo;

/** Written from its callers in this project: only the members that they use. */
public class JSMemberUsageInfo extends UsageInfo {
  public Object member;
  public com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement qualifierClass;
  public JSMemberUsageInfo() {}
  public JSMemberUsageInfo(JSAttributeListOwner p0, JSReferenceExpression p1, Object p2, PsiReference p3) {}
}
