/*
 * One shared settings object for the application. Its category flags are keyed by the provider ID
 * and the category name joined with a dot.
 */
package com.intellij.diagram.settings;

import com.intellij.diagram.DiagramProvider;
import java.util.HashMap;
import java.util.Map;

/** Application-wide diagram settings: default scope and which categories start enabled. */
public class DiagramConfiguration {
  private static final DiagramConfiguration ourInstance = new DiagramConfiguration();

  public String defaultScope;
  public final Map<String, Boolean> categories = new HashMap<String, Boolean>();

  public static DiagramConfiguration getConfiguration() { return ourInstance; }

  /** Unless set otherwise, a category is enabled by default. */
  public boolean isEnabledByDefault(DiagramProvider provider, String category) {
    // For example, provider ID java and category Fields give the key java.Fields; a key that is
    // missing counts as enabled.
    Boolean enabled = categories.get(provider.getID() + "." + category);
    return enabled == null || enabled;
  }

  public void setEnabledByDefault(DiagramProvider provider, String category, boolean enabled) {
    // Replaces any earlier value stored under the same key.
    categories.put(provider.getID() + "." + category, enabled);
  }
}
