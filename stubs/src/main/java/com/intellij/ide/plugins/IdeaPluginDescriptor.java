// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.plugins;

/** Stand-in for com.intellij.ide.plugins.IdeaPluginDescriptor: only what this project calls, see stubs/README.md. */
public class IdeaPluginDescriptor {
}
