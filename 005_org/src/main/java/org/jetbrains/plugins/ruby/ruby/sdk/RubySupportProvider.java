/*
 * Extension point that supplies, per module or order entry, the Ruby SDK, the Ruby settings and
 * whether Ruby support is present. RubySdkUtil.updateSdk notifies every registered provider here
 * after new SDK roots are committed.
 */
package org.jetbrains.plugins.ruby.ruby.sdk;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.OrderEntry;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.settings.RSupportPerModuleSettings;

public interface RubySupportProvider {
  ExtensionPointName<RubySupportProvider> EP_NAME = ExtensionPointName.create("org.jetbrains.plugins.ruby.rubySupportProvider");

  @Nullable
  Sdk findRubySdk(Module module);

  @Nullable
  Sdk findRubySdkFromOrderEntry(OrderEntry entry);

  @Nullable
  RSupportPerModuleSettings findRubySettings(@NotNull Module module);

  /**
   * Called inside a write action with the SDK name and its committed class roots.
   */
  void sdkRootsChanged(String sdkName, VirtualFile[] virtualFiles);

  boolean hasRubySupport(@NotNull Module myModule);

  @Nullable
  Collection<String> getAdditionExtensionsScripts();
}
