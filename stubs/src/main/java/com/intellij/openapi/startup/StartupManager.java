// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.startup;

/** Stand-in for com.intellij.openapi.startup.StartupManager: only what this project calls, see stubs/README.md. */
public class StartupManager {
}
