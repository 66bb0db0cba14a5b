// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.graph.settings;

/** Stand-in for com.intellij.openapi.graph.settings.GraphSettingsProvider: only what this project calls, see stubs/README.md. */
public class GraphSettingsProvider {
}
