/*
 * Decides which members a JS refactoring may select by requiring both a uses-dependency model and
 * an interface-dependency model to pass, joined with AND. The uses check is relaxed for functions
 * that the given verifier reports as contained in the checked interfaces. setSuperClass reaches
 * through the delegate to update the uses model, the only one of the two that tracks the super
 * class.
 */
package com.intellij.lang.javascript.refactoring.util;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.refactoring.classMembers.ANDCombinedMemberInfoModel;
import com.intellij.refactoring.classMembers.DelegatingMemberInfoModel;
import com.intellij.refactoring.classMembers.MemberInfoModel;

import org.jetbrains.annotations.NotNull;

public class JSUsesAndInterfacesDependencyMemberInfoModel extends DelegatingMemberInfoModel<JSAttributeListOwner, JSMemberInfo> {
  /**
   * Answers false for every function, so no uses problem is waived.
   */
  public static final JSInterfaceContainmentVerifier DEFAULT_CONTAINMENT_VERIFIER = new JSInterfaceContainmentVerifier() {
    public boolean checkedInterfacesContain(JSFunction fun) {
      return false;
    }
  };

  public JSUsesAndInterfacesDependencyMemberInfoModel(final JSClass aClass,
                                                      final JSClass superClass,
                                                      final boolean recursive,
                                                      @NotNull final JSInterfaceContainmentVerifier interfaceContainmentVerifier) {
    super(new ANDCombinedMemberInfoModel(
      new JSUsesDependencyMemberInfoModel(aClass, superClass, recursive) {
        // OK passes straight through. Any other result becomes OK for a function the verifier
        // accepts, and every other problem code is returned unchanged.
        public int checkForProblems(@NotNull final JSMemberInfo member) {
          final int problem = super.checkForProblems(member);
          if (problem == MemberInfoModel.OK) return MemberInfoModel.OK;
          final JSElement jsMember = (JSElement)member.getMember();
          if (jsMember instanceof JSFunction) {
            if (interfaceContainmentVerifier.checkedInterfacesContain((JSFunction)jsMember)) return MemberInfoModel.OK;
          }
          return problem;
        }
      },
      new JSInterfaceDependencyMemberInfoModel(aClass)
      )
    );
  }

  /**
   * Both casts rely on the constructor having built an ANDCombinedMemberInfoModel whose first
   * model is the uses model. The interface model is left as it was.
   */
  public void setSuperClass(JSClass superClass) {
    final ANDCombinedMemberInfoModel delegatingTarget = (ANDCombinedMemberInfoModel)getDelegatingTarget();
    ((JSUsesDependencyMemberInfoModel)delegatingTarget.getModel1()).setSuperClass(superClass);
  }
}
