// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.extensions;

/** Stand-in for com.intellij.openapi.extensions.PluginId: only what this project calls, see stubs/README.md. */
public class PluginId {
}
