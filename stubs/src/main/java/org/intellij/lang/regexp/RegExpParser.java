// Generated from this project's calls; remove this line before editing by hand.
package org.intellij.lang.regexp;

/** Stand-in for org.intellij.lang.regexp.RegExpParser: only what this project calls, see stubs/README.md. */
public class RegExpParser {
}
