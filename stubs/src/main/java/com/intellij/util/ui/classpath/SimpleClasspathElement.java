// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.ui.classpath;

/** Stand-in for com.intellij.util.ui.classpath.SimpleClasspathElement: only what this project calls, see stubs/README.md. */
public class SimpleClasspathElement {
}
