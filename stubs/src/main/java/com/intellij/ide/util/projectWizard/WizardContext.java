// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.util.projectWizard;

/** Stand-in for com.intellij.ide.util.projectWizard.WizardContext: only what this project calls, see stubs/README.md. */
public class WizardContext {
}
