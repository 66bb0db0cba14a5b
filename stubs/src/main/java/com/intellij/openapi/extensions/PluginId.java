package com.intellij.openapi.extensions;

import java.util.Collections;
import java.util.Map;

/** Stand-in for com.intellij.openapi.extensions.PluginId: a plug-in's id. The stand-in host registers no ids. */
public class PluginId {
  private final String myIdString;

  private PluginId(String idString) {
    myIdString = idString;
  }

  public static Map<String, PluginId> getRegisteredIds() {
    return Collections.emptyMap();
  }

}
