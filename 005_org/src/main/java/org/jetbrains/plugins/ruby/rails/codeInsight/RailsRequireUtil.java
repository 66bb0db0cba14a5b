/*
 * Static helpers that compute the Rails directories used as load paths and decide whether
 * file-cache invalidation may be skipped. The outer path is the vendor root plus library
 * subdirectories found under the edge-Rails, plugins and vendor roots. The default path lists
 * test, app, services, apis, config and lib roots. The implicit path lists entries directly under
 * lib, the app root and the config root. Null roots are skipped throughout, so missing directories
 * only shorten the lists.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class RailsRequireUtil {
  /**
   * Private constructor: the class is only a holder for static methods.
   */
  private RailsRequireUtil() {
  }

  public static List<VirtualFile> getRailsOuterLoadPath(@NotNull Module module) {
    ArrayList<VirtualFile> result = new ArrayList<VirtualFile>();

    // The vendor root itself goes first; its library subdirectories are added again below with the
    // other runtime roots.
    ContainerUtil.addIfNotNull(result, RailsUtil.getVendorRoot(module));

    addAdditionalLoadPathLibsRoots(result, RailsUtil.getEdgeRailsRoot(module));
    addAdditionalLoadPathLibsRoots(result, RailsUtil.getPluginsRoot(module));
    addAdditionalLoadPathLibsRoots(result, RailsUtil.getVendorRoot(module));

    return result;
  }

  public static List<VirtualFile> getRailsDefaultLoadPath(@NotNull Module module) {
    ArrayList<VirtualFile> result = new ArrayList<VirtualFile>();

    final RailsApp app = RailsApp.fromModule(module);
    // A module without a Rails app gets an empty, still mutable, list.
    if (app == null) return result;

    ContainerUtil.addIfNotNull(result, RailsUtil.getTestsStdUnitRoot(module));
    ContainerUtil.addIfNotNull(result, RailsUtil.getTestMockEnvironmentRoot(module));

    ContainerUtil.addIfNotNull(result, RailsUtil.getAppRoot(module));
    ContainerUtil.addIfNotNull(result, RailsUtil.getServicesRoot(module));
    ContainerUtil.addIfNotNull(result, RailsUtil.getApisRoot(module));
    ContainerUtil.addIfNotNull(result, RailsUtil.getConfigRoot(module));
    ContainerUtil.addIfNotNull(result, RailsUtil.getLibsRoot(module));

    // The app root from RailsApp is added without checking whether RailsUtil already supplied the
    // same directory.
    ContainerUtil.addIfNotNull(result, app.getAppRoot());
    return result;
  }

  public static List<VirtualFile> getRailsImplicitLoadPath(@NotNull Module module){
    List<VirtualFile> result = new ArrayList<VirtualFile>();
    final RailsApp app = RailsApp.fromModule(module);
    // Returns an immutable empty list here, unlike getRailsDefaultLoadPath, so callers must not
    // add to the result.
    if (app == null) return Collections.emptyList();
    // recursive is false for all three roots, so only entries directly under each root are
    // collected.
    addRelativeDirsUnderRoot(result, RailsUtil.getLibsRoot(module), false);
    addRelativeDirsUnderRoot(result, app.getAppRoot(), false);
    addRelativeDirsUnderRoot(result, app.getConfigRoot(), false);
    return result;
  }

  /**
   * A null root is ignored, and null entries from the scanner are dropped by addIfNotNull.
   */
  private static void addRelativeDirsUnderRoot(@NotNull Collection<VirtualFile> result, @Nullable VirtualFile root, boolean recursive) {
    if (root == null) return;

    for (VirtualFile relativeFile : RubyVirtualFileScanner.getRelativeFilesUnderRoot(root, recursive, false, true)) {
      ContainerUtil.addIfNotNull(result, relativeFile);
    }
  }

  private static void addAdditionalLoadPathLibsRoots(@NotNull List<VirtualFile> result, @Nullable VirtualFile runtimeDirectory){
    if (runtimeDirectory == null) return;

    // Only the direct children of the runtime directory are passed to the scanner, which picks out
    // the library subdirectories.
    for(VirtualFile child: RubyVirtualFileScanner.findLibsSubDirectories(runtimeDirectory.getChildren())){
      ContainerUtil.addIfNotNull(result, child);
    }
  }

  /**
   * Returns false for directories, and true when the context is null or not inside an RFile.
   * Otherwise it returns true only if the Ruby file lies under the app root of the module's Rails
   * app. For example, a file under app/models gives true and a file under lib gives false.
   */
  public static boolean suppressFileCacheInvalidation(@Nullable PsiElement context, @Nullable Module module) {
    if (context instanceof PsiDirectory) return false;
    final PsiFile elementTemp = context == null ? null : context.getContainingFile();
    if (!(elementTemp instanceof RFile)) return true;

    // we cannot suppress invalidation if context file is not from application root
    final RailsApp app = RailsApp.fromModule(module);
    final VirtualFile root = app != null ? app.getAppRoot() : null;
    final VirtualFile file = elementTemp.getVirtualFile();
    return root != null && file != null && VfsUtilCore.isAncestor(root, file, false);
  }
}
