// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.fileTemplates.actions;

/** Stand-in for com.intellij.ide.fileTemplates.actions.AttributesDefaults: only what this project calls, see stubs/README.md. */
public class AttributesDefaults {
}
