/*
 * Base class for the ways a module gets its gems; each subclass says whether it applies and may
 * override the rest. By default, requirements resolve through a plain GemDependencyResolver, and
 * missing gems are installed with their dependencies, with any failures shown. The missing-gem
 * checks are taken from the module's ModuleGemInfrastructure.
 */
package org.jetbrains.plugins.ruby.gem.module;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemInstallUtil;
import org.jetbrains.plugins.ruby.gem.ui.GemUiUtil;
import org.jetbrains.plugins.ruby.gem.util.GemDependencyResolver;

/**
 * A way a module gets its gems (plain gem requirements, a Gemfile, ...): which gems resolve, how missing ones are
 * installed and reported. The defaults here treat the requirements as plain gem requirements.
 */
public abstract class GemInfrastructure {
  /** Whether the module gets its gems this way. */
  public abstract boolean isApplicable(Module module);

  /** Resolves the requirements among the given SDK gems. */
  public GemDependencyResolver getDependencyResolver(@Nullable Module module, Collection<GemInfo> gems, Set<GemDependency> requires) {
    return new GemDependencyResolver(gems, requires);
  }

  /** Installs the gems into the SDK, shows the failures if any, else runs runAfterInstall (when given). */
  protected void runInstall(Module module, Sdk sdk, Collection<GemDependency> gemsToInstall, @Nullable Runnable runAfterInstall) {
    final Map<GemDependency, String> errors = new HashMap<GemDependency, String>();
    // Fills errors with one message per failed dependency.
    GemInstallUtil.installGemsDependencies(sdk, module, gemsToInstall, true, false, errors);
    // Any failure shows the errors and skips runAfterInstall, so follow-up work runs only after
    // every gem installed.
    if (!errors.isEmpty()) {
      GemUiUtil.showInstallErrors(module.getProject(), errors);
    } else if (runAfterInstall != null) {
      runAfterInstall.run();
    }
  }

  /** Whether some gem the module requires is missing from the SDK; null when unknown. */
  @Nullable
  public Boolean hasMissingGems(Sdk sdk, Module module, boolean synch) {
    // Checks against the SDK the caller passes, unlike getMissingGemMessage below, which looks up
    // the module's own Ruby SDK.
    return ModuleGemInfrastructure.getInstance(module).hasMissingGems(sdk);
  }

  /** The message that names the module's missing gems, or null when none is missing. */
  @Nullable
  public String getMissingGemMessage(Module module) {
    return ModuleGemInfrastructure.getInstance(module).getMissingGemMessage();
  }
}
