/*
 * Template for load-path providers rooted at one folder of the application. getLoadPath finds the
 * module's application, asks the subclass for the base folder and looks for its "assets" child.
 * With a group, it returns that group's folder if present. With no group, it returns every
 * subfolder whose name is not a known group. Subclasses supply only the base folder and the shown
 * names, and every descriptor is marked as an application folder, not a gem root.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;

/**
 * Load path of the "assets" folder under a base folder of the application: for a group, its folder "assets/GROUP";
 * for no group, the other folders of "assets" (custom ones, holding assets of any group).
 */
public abstract class BaseRailsAssetsPathProvider extends SprocketAssetsPathProvider {
  public static final String ASSETS_FOLDER = "assets";

  /** The folder holding the "assets" folder, or null. */
  @Nullable
  protected abstract VirtualFile getBaseDir(@NotNull RailsApp app);

  /** The name to show for the load path folder at assetPath ("images") under the "assets" folder of baseFile. */
  @NotNull
  protected abstract String getPresentableName(@NotNull String assetPath, @NotNull VirtualFile baseFile);

  @NotNull
  @Override
  public List<LoadPathDescriptor> getLoadPath(@NotNull final Module module, @Nullable final String group) {
    final RailsApp app = RailsApp.fromModule(module);
    final VirtualFile baseDir = app != null ? getBaseDir(app) : null;
    final VirtualFile assets = baseDir != null ? baseDir.findChild(ASSETS_FOLDER) : null;
    // No Rails application, no base folder, or no assets folder gives an empty load path.
    if (assets == null || !assets.isDirectory()) return Collections.emptyList();

    final List<LoadPathDescriptor> result = new ArrayList<LoadPathDescriptor>();
    if (group != null) {
      final VirtualFile folder = assets.findChild(group);
      if (folder != null && folder.isDirectory()) {
        // The group object is found from the name. A requested name that matches no known group
        // still gets a descriptor, with a null group.
        result.add(new LoadPathDescriptor(folder, getPresentableName(group, baseDir), LoadPathDescriptor.findGroup(group), false));
      }
    }
    else {
      for (VirtualFile child : assets.getChildren()) {
        // For example, given assets/images, assets/javascripts and assets/custom, where images and
        // javascripts are known groups, only custom is returned.
        if (child.isDirectory() && LoadPathDescriptor.findGroup(child.getName()) == null) {
          result.add(new LoadPathDescriptor(child, getPresentableName(child.getName(), baseDir), null, false));
        }
      }
    }
    return result;
  }
}
