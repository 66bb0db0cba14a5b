// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.platform;

import com.intellij.ide.util.projectWizard.WizardContext;

/** Stand-in for com.intellij.platform.ProjectTemplatesFactory: only what this project calls, see stubs/README.md. */
public class ProjectTemplatesFactory {
  /**
   * Both methods return null here; in the platform they are abstract.
   */
  public String[] getGroups() { return null; }
  public ProjectTemplate[] createTemplates(String p0, WizardContext p1) { return null; }
}
