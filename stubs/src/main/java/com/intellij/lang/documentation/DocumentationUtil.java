// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.documentation;

/** Stand-in for com.intellij.lang.documentation.DocumentationUtil: only what this project calls, see stubs/README.md. */
public class DocumentationUtil {
}
