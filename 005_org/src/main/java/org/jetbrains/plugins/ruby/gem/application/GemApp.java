/*
 * Binds a module that has a gem facet to the files at the top of its content roots: the gemspec,
 * found once when the object is built, and any .gem files, listed afresh on each call. Instances
 * come only from fromModule, which returns null when there is no facet. findLastBuiltGem sorts the
 * listed gems by the version in their file names to pick the newest.
 */
package org.jetbrains.plugins.ruby.gem.application;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.application.facet.GemFacet;

public class GemApp {
  private final Module module;
  private final GemFacet facet;
  private final VirtualFile gemspecFile;

  private GemApp(@NotNull final Module module, GemFacet facet) {
    this.module = module;
    this.facet = facet;
    // Resolved once here, so a gemspec added later is not seen by this instance.
    this.gemspecFile = findGemspecFile();
  }

  /**
   * Checks only the direct children of each content root and returns the first .gemspec found, in
   * root order; returns null when there is none.
   */
  @Nullable
  private VirtualFile findGemspecFile() {
    final ModuleRootManager moduleRootManager = ModuleRootManager.getInstance(module);
    for (VirtualFile root : moduleRootManager.getContentRoots()) {
      for (VirtualFile child : root.getChildren()) {
        final String ext = child.getExtension();
        if (ext != null && "gemspec".equals(ext)) {
          return child;
        }
      }
    }

    return null;
  }

  @Nullable
  public BuiltGem findLastBuiltGem() {
    final List<BuiltGem> builtGems = findBuiltGems();
    if (!builtGems.isEmpty()) {
      // Sorts in ascending version order, so the last element is the highest version, e.g. 0.9
      // comes before 0.10.
      Collections.sort(builtGems);
      return builtGems.get(builtGems.size() - 1);
    }
    return null;
  }

  public List<BuiltGem> findBuiltGems() {
    final List<BuiltGem> builtGems = new ArrayList<BuiltGem>();
    final ModuleRootManager moduleRootManager = ModuleRootManager.getInstance(module);
    for (VirtualFile root : moduleRootManager.getContentRoots()) {
      for (VirtualFile child : root.getChildren()) {
        if ("gem".equals(child.getExtension())) {
          builtGems.add(new BuiltGem(child));
        }
      }
    }
    return builtGems;
  }

  @Nullable
  public VirtualFile getGemspecFile() {
    return gemspecFile;
  }

  @Nullable
  public static GemApp fromModule(@Nullable final Module module) {
    if (module != null) {
      final GemFacet facet = GemFacet.getInstance(module);
      return facet != null ? new GemApp(module, facet) : null;
    }
    return null;
  }

  public GemFacet getFacet() {
    return facet;
  }
}
