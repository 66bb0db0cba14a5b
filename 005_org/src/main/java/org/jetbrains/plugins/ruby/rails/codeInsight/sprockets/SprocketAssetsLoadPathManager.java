/*
 * Per-module service that keeps the user's extra asset paths and lazily collects asset load-path
 * roots from every registered SprocketAssetsPathProvider. One pass of collectAssetsRoots fills all
 * five root sets and the descriptor map together, started by whichever set getter runs first while
 * its set is null. Setting new user paths calls clearCache, which drops these results and the
 * resolved user directories so the next access recomputes them. Most methods synchronize on the
 * instance to guard these shared caches.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.sprockets;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths.AppAssetsPathProvider;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths.LoadPathDescriptor;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths.SprocketAssetsPathProvider;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.utils.VirtualFileUtil;

public class SprocketAssetsLoadPathManager {

  private final Module module;

  /**
   * Raw path strings; replaced whole by setUsedDefinedAssetsRootPaths and never edited in place
   * here.
   */
  private List<String> userDefinedPaths = new ArrayList<String>();


  /**
   * Resolved user directories; null means not resolved yet or cleared.
   */
  private List<VirtualFile> cachedVirtualFiles;


  /**
   * Null until collectAssetsRoots runs; all five sets are created in the same pass and cleared
   * together, so they are either all null or all set.
   */
  private Set<VirtualFile> typeDependentAssetsRoots;
  private Set<VirtualFile> typeInDependentAssetsRoots;
  private Set<VirtualFile> assetsRoots;

  private Set<VirtualFile> appTypeAssetsRoots;
  private Set<VirtualFile> notAppTypeAssetsRoots;

  /**
   * Maps each collected root to the descriptor that last reported it; filled only by
   * collectAssetsRoots, so getDescriptor returns null for every file until one of the set getters
   * has run.
   */
  private final Map<VirtualFile, LoadPathDescriptor> descriptors;


  public SprocketAssetsLoadPathManager(Module module) {
    this.module = module;
    descriptors = new HashMap<VirtualFile, LoadPathDescriptor>();
  }

  public synchronized List<String> getUserDefinedAssetsPaths() {
    return userDefinedPaths;
  }

  public synchronized void setUsedDefinedAssetsRootPaths(final List<String> userDefinedPaths) {
    // The list is wrapped read-only and every cache is dropped, so roots and user directories are
    // recomputed on next access.
    this.userDefinedPaths = Collections.unmodifiableList(userDefinedPaths);
    clearCache();
  }

  public synchronized LoadPathDescriptor getDescriptor(@NotNull final VirtualFile virtualFile) {
    return descriptors.get(virtualFile);
  }

  @NotNull
  public final synchronized Set<VirtualFile> getTypeDependentAssetsRoots() {
    // Returns the cached set, or runs the shared collection pass, which also fills the other four
    // sets and the descriptors.
    if (this.typeDependentAssetsRoots != null && this.typeDependentAssetsRoots != null) {
      return this.typeDependentAssetsRoots;
    }
    collectAssetsRoots(module);

    return this.typeDependentAssetsRoots;
  }

  @NotNull
  public final synchronized Set<VirtualFile> getAppTypeAssetsRoots() {
    if (this.appTypeAssetsRoots != null && this.appTypeAssetsRoots != null) {
      return this.appTypeAssetsRoots;
    }
    collectAssetsRoots(module);

    return this.appTypeAssetsRoots;
  }

  @NotNull
  public final synchronized Set<VirtualFile> getNotAppTypeAssetsRoots() {
    if (this.notAppTypeAssetsRoots != null && this.notAppTypeAssetsRoots != null) {
      return this.notAppTypeAssetsRoots;
    }
    collectAssetsRoots(module);

    return this.notAppTypeAssetsRoots;
  }

  @NotNull
  public final synchronized Set<VirtualFile> getAssetsRoots() {
    if (this.assetsRoots != null && this.assetsRoots != null) {
      return this.assetsRoots;
    }
    collectAssetsRoots(module);

    return this.assetsRoots;
  }

  @NotNull
  public final synchronized Set<VirtualFile> getTypeInDependentAssetsRoots() {
    if (this.typeInDependentAssetsRoots != null && this.typeInDependentAssetsRoots != null) {
      return this.typeInDependentAssetsRoots;
    }
    collectAssetsRoots(module);

    return this.typeInDependentAssetsRoots;
  }

  /**
   * Not synchronized itself; it reads and stores the cache through synchronized helpers. Paths are
   * resolved in order, missing ones dropped, and the result stays cached until the user paths are
   * set again, so a directory created later is not picked up before then.
   */
  public List<VirtualFile> getUsedDefinedAssetsDirs() {
    final List<VirtualFile> virtualFiles = getCachedVirtualFiles();
    if (virtualFiles != null) {
      return virtualFiles;
    }

    final List<String> paths = getUserDefinedAssetsPaths();
    final List<VirtualFile> result = new ArrayList<VirtualFile>();
    for (String path : paths) {
      final File assetFolder = new File(path);
      final VirtualFile assetDir = VirtualFileUtil.findFileBy(path);

      // directories that do not exist yet are skipped
      if (null != assetDir) {
        result.add(assetDir);
      }
    }
    setCachedVirtualFiles(result);
    return result;
  }

  private synchronized void clearCache() {
    cachedVirtualFiles = null;
    typeDependentAssetsRoots = null;
    typeInDependentAssetsRoots = null;
    assetsRoots = null;
    appTypeAssetsRoots = null;
    notAppTypeAssetsRoots = null;
    descriptors.clear();
  }

  private synchronized void setCachedVirtualFiles(@NotNull final List<VirtualFile> cachedVirtualFiles) {
    this.cachedVirtualFiles = cachedVirtualFiles;
  }

  private synchronized List<VirtualFile> getCachedVirtualFiles() {
    return cachedVirtualFiles;
  }

  /**
   * Looks up the module-level service for the app's module, so each module keeps its own caches.
   */
  public static SprocketAssetsLoadPathManager getInstance(@NotNull final RailsApp app) {
    return ModuleServiceManager.getService(app.getModule(), SprocketAssetsLoadPathManager.class);
  }


  /**
   * Each provider is asked once with a null group for type-independent roots and once per
   * AssetsGroup for type-dependent roots, the latter split by whether the provider is an
   * AppAssetsPathProvider. assetsRoots is the union of both kinds. A root reported more than once
   * keeps the descriptor from its last report, since put overwrites.
   */
  private void collectAssetsRoots(@NotNull Module module) {
    // Fresh sets replace the old ones, but the descriptor map is not emptied here; entries leave
    // it only through clearCache.
    typeInDependentAssetsRoots = new HashSet<VirtualFile>();
    typeDependentAssetsRoots = new HashSet<VirtualFile>();

    appTypeAssetsRoots = new HashSet<VirtualFile>();
    notAppTypeAssetsRoots = new HashSet<VirtualFile>();

    assetsRoots = new HashSet<VirtualFile>();

    final SprocketAssetsPathProvider[] providers = SprocketAssetsPathProvider.EP_NAME.getExtensions();
    for (SprocketAssetsPathProvider provider : providers) {
      for (LoadPathDescriptor descriptor : provider.getLoadPath(module, null)) {
        final VirtualFile virtualFile = descriptor.getVirtualFile();
        typeInDependentAssetsRoots.add(virtualFile);
        assetsRoots.add(virtualFile);
        descriptors.put(virtualFile, descriptor);
      }

      for (final SprocketsUtil.AssetsGroup assetsGroup : SprocketsUtil.AssetsGroup.values()) {
        List<LoadPathDescriptor> groupAssets = provider.getLoadPath(module, assetsGroup.getName());
        for (LoadPathDescriptor descriptor : groupAssets) {
          final VirtualFile virtualFile = descriptor.getVirtualFile();
          typeDependentAssetsRoots.add(virtualFile);
          assetsRoots.add(virtualFile);

          if (provider instanceof AppAssetsPathProvider) {
            appTypeAssetsRoots.add(virtualFile);
          } else {
            notAppTypeAssetsRoots.add(virtualFile);
          }
          descriptors.put(virtualFile, descriptor);
        }
      }
    }
  }


}
