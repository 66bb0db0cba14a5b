/*
 * An abstract per-module service that reports the gem commands available for an SDK. Callers get
 * the module's registered implementation through getInstance and then query it per SDK.
 */
package org.jetbrains.plugins.ruby.command.run.cache;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;
import com.intellij.openapi.projectRoots.Sdk;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class GemCommandsCache {

  public static GemCommandsCache getInstance(@NotNull Module module) {
    return ModuleServiceManager.getService(module, GemCommandsCache.class);
  }

  abstract public Set<GemCommand> getGemCommands(@NotNull Sdk sdk);
}
