// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.options;

/** Stand-in for com.intellij.openapi.options.NonDefaultProjectConfigurable: only what this project calls, see stubs/README.md. */
public interface NonDefaultProjectConfigurable {
}
