package com.intellij.lang.javascript.refactoring.util;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.refactoring.classMembers.DependencyMemberInfoModel;
import com.intellij.refactoring.classMembers.MemberInfoChange;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Warns about an unchecked function of the class that implements a function of a checked
 * interface: moving the interface without it leaves the target class short of that function.
 */
public class JSInterfaceDependencyMemberInfoModel extends DependencyMemberInfoModel<JSAttributeListOwner, JSMemberInfo> {
  private final JSClass myClass;
  private final Set<JSMemberInfo> myMemberInfos = new LinkedHashSet<JSMemberInfo>();

  public JSInterfaceDependencyMemberInfoModel(JSClass aClass) {
    myClass = aClass;
  }

  public JSClass getJSClass() {
    return myClass;
  }

  @Override
  public void memberInfoChanged(MemberInfoChange<JSMemberInfo> event) {
    myMemberInfos.addAll(event.getChangedMembers());
  }

  @Override
  public int checkForProblems(JSMemberInfo memberInfo) {
    if (memberInfo.isChecked()) return OK;
    if (!(memberInfo.getMember() instanceof JSFunction)) return OK;
    String name = ((JSFunction)memberInfo.getMember()).getName();
    if (name == null) return OK;
    for (JSMemberInfo info : myMemberInfos) {
      if (info.isChecked() && info.getMember() instanceof JSClass && ((JSClass)info.getMember()).findFunctionByName(name) != null) {
        return WARNING;
      }
    }
    return OK;
  }
}
