// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.actions.generators.actions;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class SimpleGeneratorAction {
  protected String getGenerateDialogTitle() { return null; }
  protected String getErrorTitle() { return null; }
  protected PsiElement[] invokeDialog(Module p0, PsiDirectory p1) { return null; }
  protected SimpleGeneratorInputValidator createValidator(Module p0, PsiDirectory p1) { return null; }
  public String getGeneratorName() { return null; }
}
