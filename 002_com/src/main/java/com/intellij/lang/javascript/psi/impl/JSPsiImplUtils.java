package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;

/** Written from its callers in this project: only the members that they use. */
public class JSPsiImplUtils {
  public static JSClass findClass(JSFile p0) { return null; }
  public static boolean isTypeSignature(JSFunction p0) { return false; }
  /** The arrow token type of an arrow function, or null for other functions. */
  public static com.intellij.psi.tree.IElementType isArrowFunction(com.intellij.lang.javascript.psi.JSFunction function) {
    com.intellij.lang.ASTNode arrow = function.getNode() == null ? null : function.getNode().findChildByType(com.intellij.lang.javascript.JSTokenTypes.EQGT);
    return arrow == null ? null : arrow.getElementType();
  }
  public static String getQName(Object p0) { return null; }
  public static ASTNode findAnnotationAttributeValueNode(ASTNode p0) { return null; }
  public static boolean differentPackageName(String p0, String p1) { return false; }
  public static boolean containsEquivalent(Object p0, Object p1) { return false; }
  public static JSPackageStatement findPackageStatement(JSFile p0) { return null; }
  public static boolean isFunctionNameReference(JSFunction p0, Object p1) { return false; }
}
