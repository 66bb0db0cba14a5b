/*
 * Load-path provider for gems. For every gem of the module, it checks app/assets, lib/assets and
 * vendor/assets and adds their subfolders that match the requested group. Each added folder is
 * named from the gem and its path and marked as a gem root, so all gems' folders come in gem
 * order.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;

/**
 * Load path of the module's gems (the gems of its SDK it uses and those its providers give, such as its Gemfile.lock's):
 * the "assets" folders under each gem's app, lib and vendor folders, as gem roots.
 */
public class GemsAssetsPathProvider extends SprocketAssetsPathProvider {
  private static final String[] BASE_FOLDERS = {"app", "lib", "vendor"};

  @NotNull
  @Override
  public List<LoadPathDescriptor> getLoadPath(@NotNull final Module module, @Nullable final String group) {
    final List<LoadPathDescriptor> result = new ArrayList<LoadPathDescriptor>();
    for (GemInfo gem : GemManager.getAllGems(module)) {
      final VirtualFile gemDir = gem.getFile();
      // Gems with no folder on disk are skipped.
      if (gemDir == null || !gemDir.isDirectory()) continue;
      for (String base : BASE_FOLDERS) {
        final String assetsPath = base + "/" + BaseRailsAssetsPathProvider.ASSETS_FOLDER;
        final VirtualFile assets = gemDir.findFileByRelativePath(assetsPath);
        if (assets == null || !assets.isDirectory()) continue;
        for (VirtualFile child : assets.getChildren()) {
          // a group's folder for a group; for no group, the folders of no group (as the application's assets folder)
          final boolean matches = group != null ? group.equals(child.getName()) : LoadPathDescriptor.findGroup(child.getName()) == null;
          if (child.isDirectory() && matches) {
            // For example, a gem named g with vendor/assets/images gives the shown name
            // "g/vendor/assets/images".
            result.add(new LoadPathDescriptor(child, gem.getName() + "/" + assetsPath + "/" + child.getName(),
                                              LoadPathDescriptor.findGroup(group), true));
          }
        }
      }
    }
    return result;
  }
}
