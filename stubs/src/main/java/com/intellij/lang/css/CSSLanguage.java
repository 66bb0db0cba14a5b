// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.css;

/** Stand-in for com.intellij.lang.css.CSSLanguage: only what this project calls, see stubs/README.md. */
public class CSSLanguage {
}
