// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.util.Consumer;

/** Written from its callers in this project: only the members that they use. */
public class CreateClassOrInterfaceFix implements LocalQuickFix {
  public CreateClassOrInterfaceFix() {}
  public CreateClassOrInterfaceFix(String p0, Object p1, JSStubElementImpl p2) {}
  public void setCreatedClassFqnConsumer(Consumer p0) { }
}
