/*
 * Recognizes layout files and wraps them as layouts of a Rails application. The fromFile overloads
 * go from a PSI file to its virtual file and module. They then check Rails support, the layouts
 * root and the layout naming, and only then build a layout whose controller is looked up from the
 * folder URL and file name. getController falls back to the application controller at call time
 * when that lookup found none.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.nameConventions.ViewsConventions;

/**
 * A layout file under the layouts root. Its controller is the one named like the layout; a layout
 * named after no controller (such as "application") belongs to the application controller.
 */
public class RailsLayout extends RailsFileItem implements RailsLayoutOrView {
  @Nullable private final RailsController myController;

  public RailsLayout(@NotNull final VirtualFile file, @NotNull final Module module, @Nullable final RailsController controller) {
    super(file, module);
    myController = controller;
  }

  @Nullable
  public static RailsLayout fromFile(@Nullable final PsiFile file) {
    if (file == null) return null;
    // getOriginalFile lets a non-physical copy of a file map to the file on disk; a file held only
    // in memory has no virtual file and yields null.
    final VirtualFile vFile = file.getOriginalFile().getVirtualFile();
    return vFile == null ? null : fromFile(vFile, ModuleUtil.findModuleForPsiElement(file));
  }

  /** Null unless the file is a layout file lying under the layouts root of module's Rails application. */
  @Nullable
  public static RailsLayout fromFile(@NotNull final VirtualFile file, @Nullable final Module module) {
    if (module == null || !RailsFacetUtil.hasRailsSupport(module)) return null;
    final RailsApp app = RailsApp.fromModule(module);
    if (app == null) return null;
    final VirtualFile layoutsRoot = app.getLayoutsRoot();
    final VirtualFile folder = file.getParent();
    // isAncestor with strict set to true rejects the layouts root itself, and a file with no
    // parent is rejected before its folder URL is needed below.
    if (layoutsRoot == null || folder == null || !VfsUtilCore.isAncestor(layoutsRoot, file, true)) return null;
    if (!ViewsConventions.isLayoutFile(file)) return null;
    // fromLayout may find no controller and give null, which getController makes up for later.
    return new RailsLayout(file, module, RailsController.fromLayout(module, folder.getUrl(), file.getName()));
  }

  /** The controller named like the layout, else the application controller (null when there is none). */
  @Override
  @Nullable
  public RailsController getController() {
    // The fallback is not stored, so a changed application controller is seen on the next call.
    if (myController != null) return myController;
    final RailsApp app = getApp();
    return app != null ? app.getApplicationController() : null;
  }

  /**
   * fromFile builds a layout only after RailsApp.fromModule gave an application for the module;
   * this narrowing to not-null relies on that still holding on later calls.
   */
  @NotNull
  @Override
  public RailsApp getApp() {
    //noinspection ConstantConditions
    return super.getApp();
  }
}
