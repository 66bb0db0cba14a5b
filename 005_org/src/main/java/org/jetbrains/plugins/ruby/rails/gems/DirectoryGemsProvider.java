package org.jetbrains.plugins.ruby.rails.gems;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.module.ModuleGemProvider;

/** A provider of the gems kept in a folder of the module (its vendoring root), cached until that folder changes. */
public abstract class DirectoryGemsProvider implements ModuleGemProvider {
  /** The folder the module's gems are vendored into, or null. */
  @Nullable
  public abstract VirtualFile getVendoringRoot(@NotNull Module module);

  /** Drops what is cached for the changed file; true when something was dropped. */
  public abstract boolean invalidateCaches(@NotNull VirtualFile file);
}
