// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring.util;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class JSMemberInfoStorage {
  public List<JSMemberInfo> getClassMemberInfos(JSClass p0) { return null; }
  public <R> R getIntermediateMemberInfosList(JSClass p0) { return null; }
  public <R> R getDuplicatedMemberInfos(JSClass p0) { return null; }
  public <R> R getExtending(JSClass p0) { return null; }
}
