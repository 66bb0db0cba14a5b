// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.documentation;

/** Stand-in for com.intellij.codeInsight.documentation.DocumentationComponent: only what this project calls, see stubs/README.md. */
public class DocumentationComponent {
}
