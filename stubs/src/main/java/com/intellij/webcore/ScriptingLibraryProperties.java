// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.webcore;

/** Stand-in for com.intellij.webcore.ScriptingLibraryProperties: only what this project calls, see stubs/README.md. */
public class ScriptingLibraryProperties {
}
