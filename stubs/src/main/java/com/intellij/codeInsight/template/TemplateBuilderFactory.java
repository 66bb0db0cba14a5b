// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.template;

/** Stand-in for com.intellij.codeInsight.template.TemplateBuilderFactory: only what this project calls, see stubs/README.md. */
public class TemplateBuilderFactory {
  public static TemplateBuilderFactory getInstance() { return null; }
}
