// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring.util;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.refactoring.classMembers.DelegatingMemberInfoModel;

/** Written from its callers in this project: only the members that they use. */
public class JSInterfaceContainmentVerifier extends DelegatingMemberInfoModel.JSInterfaceContainmentVerifier {
  public boolean checkedInterfacesContain(JSFunction p0) { return false; }
}
