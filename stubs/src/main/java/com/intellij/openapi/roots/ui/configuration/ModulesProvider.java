// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.roots.ui.configuration;

/** Stand-in for com.intellij.openapi.roots.ui.configuration.ModulesProvider: only what this project calls, see stubs/README.md. */
public class ModulesProvider {
}
