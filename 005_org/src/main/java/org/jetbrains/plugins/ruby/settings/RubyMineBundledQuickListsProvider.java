/*
 * Tells the platform where to find the quick lists bundled as resources; only one path is
 * registered.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.actionSystem.impl.BundledQuickListsProvider;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class RubyMineBundledQuickListsProvider implements BundledQuickListsProvider {
  @NonNls private static final String[] bundledListsPaths = {
    "/quickLists/Refactor_this"
  };

  @NotNull
  public String[] getBundledListsRelativePaths() {
    // Returns the shared static array itself, so a caller that writes into it changes the result
    // of every later call.
    return bundledListsPaths;  
  }
}
