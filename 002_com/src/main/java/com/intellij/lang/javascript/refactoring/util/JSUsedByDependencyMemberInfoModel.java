package com.intellij.lang.javascript.refactoring.util;

import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.refactoring.classMembers.DependencyMemberInfoModel;
import com.intellij.refactoring.classMembers.MemberInfoChange;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Flags, with an error, a member that stays in the class while it uses a member that is moved
 * away (checked and not kept abstract).
 */
public class JSUsedByDependencyMemberInfoModel extends DependencyMemberInfoModel<JSAttributeListOwner, JSMemberInfo> {
  private final JSClass myClass;
  private final Set<JSMemberInfo> myMemberInfos = new LinkedHashSet<JSMemberInfo>();

  public JSUsedByDependencyMemberInfoModel(JSClass aClass) {
    myClass = aClass;
  }

  @Override
  public void memberInfoChanged(MemberInfoChange<JSMemberInfo> event) {
    myMemberInfos.addAll(event.getChangedMembers());
  }

  @Override
  public int checkForProblems(JSMemberInfo memberInfo) {
    if (memberInfo.isChecked()) return OK;
    final Set<JSAttributeListOwner> moved = new LinkedHashSet<JSAttributeListOwner>();
    for (JSMemberInfo info : myMemberInfos) {
      if (info.isChecked() && !info.isToAbstract()) moved.add(info.getMember());
    }
    if (moved.isEmpty()) return OK;
    final boolean[] usesMoved = {false};
    memberInfo.getMember().accept(new JSClassMemberReferencesVisitor(myClass) {
      protected void visitMemberReference(JSAttributeListOwner member, JSReferenceExpression expression) {
        if (moved.contains(member)) usesMoved[0] = true;
      }
    });
    return usesMoved[0] ? ERROR : OK;
  }
}
