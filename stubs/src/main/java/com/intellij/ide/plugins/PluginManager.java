package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

/** Stand-in for com.intellij.ide.plugins.PluginManager: the loaded plug-ins' descriptors. The stand-in host keeps none. */
public class PluginManager {
  public static IdeaPluginDescriptor getPlugin(PluginId id) {
    return null;
  }
}
