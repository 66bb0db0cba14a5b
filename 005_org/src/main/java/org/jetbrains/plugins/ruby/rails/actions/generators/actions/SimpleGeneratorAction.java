package org.jetbrains.plugins.ruby.rails.actions.generators.actions;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;

import javax.swing.Icon;

/** An action that runs one Rails generator, named by its generator name. */
public class SimpleGeneratorAction {
  private String myGeneratorName;
  private String myActionName;
  private String myDescription;
  private Icon myIcon;

  public SimpleGeneratorAction() {}

  public SimpleGeneratorAction(String generatorName, String actionName, String description, Icon icon) {
    myGeneratorName = generatorName;
    myActionName = actionName;
    myDescription = description;
    myIcon = icon;
  }

  protected String getGenerateDialogTitle() { return myActionName; }
  protected String getErrorTitle() { return null; }
  protected PsiElement[] invokeDialog(Module p0, PsiDirectory p1) { return null; }
  protected SimpleGeneratorInputValidator createValidator(Module module, PsiDirectory destinationDirectory) {
    return new SimpleGeneratorInputValidator(this, module, destinationDirectory);
  }
  public String getGeneratorName() { return myGeneratorName; }
  public String getActionName() { return myActionName; }
  public String getDescription() { return myDescription; }
  public Icon getIcon() { return myIcon; }
}
