// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.actions.generators.actions;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiDirectory;

/** Written from its callers in this project: only the members that they use. */
public class SimpleGeneratorInputValidator {
  public SimpleGeneratorInputValidator() {}
  public SimpleGeneratorInputValidator(SimpleGeneratorAction p0, Module p1, PsiDirectory p2) {}
  public boolean checkInput(String p0) { return false; }
  public <R> R getCreatedElements() { return null; }
}
