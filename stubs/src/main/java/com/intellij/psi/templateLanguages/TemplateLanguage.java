// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.templateLanguages;

/** Stand-in for com.intellij.psi.templateLanguages.TemplateLanguage: only what this project calls, see stubs/README.md. */
public interface TemplateLanguage {
}
