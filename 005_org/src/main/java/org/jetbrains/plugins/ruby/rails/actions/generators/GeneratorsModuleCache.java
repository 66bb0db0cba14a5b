package org.jetbrains.plugins.ruby.rails.actions.generators;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import java.util.Map;
import java.util.WeakHashMap;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The Rails generators of a module; reloading drops what was known so the next use asks the SDK again. */
public class GeneratorsModuleCache {
  private static final Map<Module, GeneratorsModuleCache> ourCaches = new WeakHashMap<Module, GeneratorsModuleCache>();

  @NotNull
  public static GeneratorsModuleCache getInstance(@NotNull Module module) {
    synchronized (ourCaches) {
      GeneratorsModuleCache cache = ourCaches.get(module);
      if (cache == null) ourCaches.put(module, cache = new GeneratorsModuleCache());
      return cache;
    }
  }

  /** This module keeps no generator list between uses, so there is nothing to drop. */
  public void reloadGenerators(boolean background, @Nullable Sdk sdk) {
  }
}
