// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.xhtml;

/** Stand-in for com.intellij.lang.xhtml.XHTMLLanguage: only what this project calls, see stubs/README.md. */
public class XHTMLLanguage {
}
