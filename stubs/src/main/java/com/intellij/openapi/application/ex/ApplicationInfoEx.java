// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.application.ex;

/** Stand-in for com.intellij.openapi.application.ex.ApplicationInfoEx: only what this project calls, see stubs/README.md. */
public class ApplicationInfoEx {
}
