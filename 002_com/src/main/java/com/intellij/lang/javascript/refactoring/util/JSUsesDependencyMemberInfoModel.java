package com.intellij.lang.javascript.refactoring.util;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.refactoring.classMembers.AbstractUsesDependencyMemberInfoModel;

/**
 * Flags members that the moved members use but that stay behind. A static member only gets a
 * warning instead of an error, since it stays reachable through its class.
 */
public class JSUsesDependencyMemberInfoModel extends AbstractUsesDependencyMemberInfoModel<JSAttributeListOwner, JSClass, JSMemberInfo> {
  public JSUsesDependencyMemberInfoModel(JSClass aClass, JSClass superClass, boolean recursive) {
    super(aClass, superClass, recursive);
  }

  protected int doCheck(JSMemberInfo memberInfo, int problem) {
    if (problem == ERROR && memberInfo.isStatic()) {
      return WARNING;
    }
    return problem;
  }
}
