// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.psi.PsiElement;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class JSCompositeTypeImpl {
  public JSCompositeTypeImpl() {}
  public JSCompositeTypeImpl(Object p0, Object p1, Object p2) {}
  public static PsiElement createType(Object p0, String p1, String p2) { return null; }
  public List<JSType> getTypes() { return null; }
  public void addType(Object p0) { }
}
