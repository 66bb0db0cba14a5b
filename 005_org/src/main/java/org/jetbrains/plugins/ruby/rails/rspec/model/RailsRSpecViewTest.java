/*
 * RailsRSpecViewTest finds the spec of a view template. Unlike the other specs, a view spec keeps
 * the template's full name, extensions included, and only adds "_spec.rb". The lookup mirrors the
 * template's path from the views root onto the view specs root.
 */
package org.jetbrains.plugins.ruby.rails.rspec.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsFileItem;

/** The spec of a view: spec/views/users/index.html.erb_spec.rb for app/views/users/index.html.erb. */
public class RailsRSpecViewTest extends RailsRSpecTest {
  /**
   * The constructor is private, so every instance comes from fromView with a file that has been
   * checked.
   */
  private RailsRSpecViewTest(@NotNull final Module module, @NotNull final VirtualFile file) {
    super(module, file);
  }

  /** The spec file name of the view file viewFileName: "index.html.erb" gives "index.html.erb_spec.rb". */
  @NotNull
  public static String getFileNameBy(@NotNull final String viewFileName) {
    // Nothing is stripped from the name, so both the template engine and the format stay part of
    // the spec name.
    return viewFileName + "_spec.rb";
  }

  /** The spec of view, when its file exists. */
  @Nullable
  public static RailsRSpecViewTest fromView(@Nullable final RailsFileItem view) {
    if (view == null) return null;
    final RailsApp app = view.getApp();
    // Without an app both roots are null, and getSpecTest then returns null; this replaces a
    // separate early return.
    final VirtualFile specsRoot = app != null ? app.getSpecTestsViewsRoot() : null;
    final VirtualFile viewsRoot = app != null ? app.getViewsRoot() : null;
    final VirtualFile spec = org.jetbrains.plugins.ruby.rails.rspec.RailsRSpecUtil.getSpecTest(
      specsRoot, viewsRoot, view.getFile(), getFileNameBy(view.getFile().getName()));
    // A folder with the spec's name is not accepted.
    return spec != null && !spec.isDirectory() ? new RailsRSpecViewTest(view.getModule(), spec) : null;
  }
}
