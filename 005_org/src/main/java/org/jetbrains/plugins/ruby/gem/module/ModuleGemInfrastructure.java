/*
 * Keeps one instance per module, holding the module's gemset as a snapshot that updateModuleGemset
 * refreshes. getModuleRequiredGems adds to that snapshot the SDK gems that match the requirements
 * in GemRequirementsHolder. The missing-gem message then lists the required gems that findGem
 * cannot locate in the SDK by name and version. The instance is removed from the shared map when
 * the module is disposed.
 */
package org.jetbrains.plugins.ruby.gem.module;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Disposer;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;

/** The gems a module requires (its gemset) and which of them its SDK lacks. */
public class ModuleGemInfrastructure {
  /**
   * Weak keys, plus the dispose hook below, so a removed module's entry is not kept.
   */
  private static final Map<Module, ModuleGemInfrastructure> ourInstances = new WeakHashMap<Module, ModuleGemInfrastructure>();

  private final Module myModule;
  private final Set<GemInfo> myRequiredGems = new LinkedHashSet<GemInfo>();

  private ModuleGemInfrastructure(@NotNull Module module) {
    myModule = module;
  }

  @NotNull
  public static ModuleGemInfrastructure getInstance(@NotNull final Module module) {
    // The map lock covers both lookup and creation, so two threads asking at once get the same
    // instance.
    synchronized (ourInstances) {
      ModuleGemInfrastructure instance = ourInstances.get(module);
      if (instance == null) {
        ourInstances.put(module, instance = new ModuleGemInfrastructure(module));
        Disposer.register(module, new Disposable() {
          @Override
          public void dispose() {
            synchronized (ourInstances) {
              ourInstances.remove(module);
            }
          }
        });
      }
      return instance;
    }
  }

  /** The module's gemset: the gems attached to it. */
  public synchronized void updateModuleGemset() {
    myRequiredGems.clear();
    // The gemset changes only here, and it stays empty until this runs.
    myRequiredGems.addAll(GemManager.getAllGems(myModule));
  }

  /** The module's gemset, and the SDK's gems that meet the requirements its files declare (its Gemfile's). */
  @NotNull
  public synchronized Set<GemInfo> getModuleRequiredGems(@Nullable Sdk sdk) {
    final Set<GemInfo> result = new LinkedHashSet<GemInfo>(myRequiredGems);
    // The holder's own lock is taken while this instance's lock is held.
    for (Object requirement : GemRequirementsHolder.getInstance(myModule).getRequirements()) {
      final GemInfo gem = GemSearchUtil.findGem(sdk, (GemDependency)requirement);
      // A requirement with no matching SDK gem adds nothing to the result.
      if (gem != null) result.add(gem);
    }
    return result;
  }

  public boolean hasMissingGems(@Nullable Sdk sdk) {
    // True exactly when the message for that SDK is non-null.
    return getMissingGemMessage(sdk) != null;
  }

  /** The required gems the SDK lacks, as "name (version), ...", or null when none is missing. */
  @Nullable
  public String getMissingGemMessage() {
    return getMissingGemMessage(org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType.findRubySdkForModule(myModule));
  }

  @Nullable
  private String getMissingGemMessage(@Nullable Sdk sdk) {
    final StringBuilder message = new StringBuilder();
    for (GemInfo gem : getModuleRequiredGems(sdk)) {
      // A gem counts as present when the SDK has one with the same name and version.
      if (GemSearchUtil.findGem(sdk, gem.getName(), gem.getVersion()) != null) continue;
      if (message.length() > 0) message.append(", ");
      // Example: missing rake 13.0 and rack 2.2 give "rake (13.0), rack (2.2)".
      message.append(gem.getName()).append(" (").append(gem.getVersion()).append(")");
    }
    return message.length() > 0 ? message.toString() : null;
  }
}
