/*
 * Registers project templates under one wizard group; createTemplates ignores its group and
 * context arguments and returns the same three generators for any group.
 */
package com.intellij.lang.javascript.boilerplate;

import com.intellij.ide.util.projectWizard.WizardContext;
import com.intellij.platform.ProjectTemplate;
import com.intellij.platform.ProjectTemplatesFactory;

import org.jetbrains.annotations.NotNull;

public class JavascriptTemplatesFactory extends ProjectTemplatesFactory {
  @Override
  @NotNull
  public String[] getGroups() {
    return new String[] {"Static Web"};
  }

  @Override
  @NotNull
  public ProjectTemplate[] createTemplates(String group, WizardContext context) {
    // Builds new generator objects on every call, so no instance is shared between wizard runs.
    return new ProjectTemplate[] {new Html5BoilerplateProjectGenerator(), new FoundationProjectGenerator(),
      new TwitterBootstrapProjectGenerator()
    };
  }
}
