// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.html;

/** Stand-in for com.intellij.psi.html.HtmlTag: only what this project calls, see stubs/README.md. */
public interface HtmlTag {
}
