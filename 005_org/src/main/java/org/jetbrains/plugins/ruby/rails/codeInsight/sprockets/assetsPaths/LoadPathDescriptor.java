/*
 * Immutable value describing one load-path folder: the folder, its shown name, its assets group
 * and whether it belongs to a gem. findGroup maps a folder name to a group by comparing it with
 * each group's name. The providers use it both to set a folder's group and to tell group folders
 * from custom ones.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.SprocketsUtil;

/** A folder of the Sprockets load path, with its name to show and the assets group it serves (null for any). */
public class LoadPathDescriptor {
  @NotNull private final VirtualFile myFile;
  @NotNull private final String myPresentableName;
  @Nullable private final SprocketsUtil.AssetsGroup myGroup;
  private final boolean myGemRoot;

  public LoadPathDescriptor(@NotNull final VirtualFile file, @NotNull final String presentableName,
                            @Nullable final SprocketsUtil.AssetsGroup group, final boolean gemRoot) {
    myFile = file;
    myPresentableName = presentableName;
    myGroup = group;
    myGemRoot = gemRoot;
  }

  @NotNull
  public VirtualFile getVirtualFile() {
    return myFile;
  }

  @NotNull
  public String getPresentableName() {
    return myPresentableName;
  }

  @Nullable
  public SprocketsUtil.AssetsGroup getGroup() {
    return myGroup;
  }

  /** The name of the folder's group ("images" ...), or null for a folder of any group. */
  @Nullable
  public String getType() {
    return myGroup != null ? myGroup.getName() : null;
  }

  /** Whether the folder is the assets root of a gem rather than of the application. */
  public boolean isGemRoot() {
    return myGemRoot;
  }

  /** The group named name ("images" ...), or null. */
  @Nullable
  public static SprocketsUtil.AssetsGroup findGroup(@Nullable final String name) {
    for (SprocketsUtil.AssetsGroup group : SprocketsUtil.AssetsGroup.values()) {
      // Comparison is exact and case-sensitive. A null name equals no group name, so
      // findGroup(null) returns null.
      if (group.getName().equals(name)) return group;
    }
    return null;
  }

  @Override
  public String toString() {
    // The text form is the shown name.
    return myPresentableName;
  }
}
