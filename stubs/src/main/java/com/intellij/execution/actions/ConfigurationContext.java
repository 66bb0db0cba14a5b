package com.intellij.execution.actions;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.execution.actions.ConfigurationContext: where a configuration is made from (an element and its module). */
public class ConfigurationContext {
  private final PsiElement myElement;

  public ConfigurationContext(PsiElement element) {
    myElement = element;
  }

  public Module getModule() {
    return myElement == null ? null : ModuleUtilCore.findModuleForPsiElement(myElement);
  }

  public Project getProject() {
    return myElement == null ? null : myElement.getProject();
  }
}
