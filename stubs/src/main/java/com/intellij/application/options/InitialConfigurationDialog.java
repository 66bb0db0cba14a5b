// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.application.options;

/** Stand-in for com.intellij.application.options.InitialConfigurationDialog: only what this project calls, see stubs/README.md. */
public class InitialConfigurationDialog {
}
