// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring.util;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;

/** Written from its callers in this project: only the members that they use. */
public class JSUsedByDependencyMemberInfoModel {
  public JSUsedByDependencyMemberInfoModel() {}
  public JSUsedByDependencyMemberInfoModel(JSClass p0) {}
}
