// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.css;

import com.intellij.lang.PsiParser;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.lang.css.CSSParserDefinition: only what this project calls, see stubs/README.md. */
public class CSSParserDefinition {
  public PsiParser createParser(Project p0) { return null; }
}
