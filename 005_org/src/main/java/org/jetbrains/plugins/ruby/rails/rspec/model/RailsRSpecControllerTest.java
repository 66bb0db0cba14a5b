/*
 * RailsRSpecControllerTest finds the spec of a controller. It gets the controller's app roots and
 * asks RailsRSpecUtil for the matching file under the controller specs root. It wraps that file
 * only if it exists and is a regular file.
 */
package org.jetbrains.plugins.ruby.rails.rspec.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsFileBasedItem;
import org.jetbrains.plugins.ruby.rails.model.RailsItem;
import org.jetbrains.plugins.ruby.rails.rspec.RailsRSpecUtil;

/** The spec of a controller: spec/controllers/PATH/NAME_spec.rb for app/controllers/PATH/NAME.rb. */
public class RailsRSpecControllerTest extends RailsRSpecTest {
  /**
   * The constructor is private, so instances come only from fromController, which checks that the
   * file exists.
   */
  private RailsRSpecControllerTest(@NotNull final Module module, @NotNull final VirtualFile file) {
    super(module, file);
  }

  /** The spec of controller, when its file exists. */
  @Nullable
  public static RailsRSpecControllerTest fromController(@Nullable final RailsItem controller) {
    // Only items backed by a file have a path to mirror; any other item, or null, gives no spec.
    if (!(controller instanceof RailsFileBasedItem)) return null;
    final RailsApp app = controller.getApp();
    if (app == null) return null;
    // A null spec name makes the lookup use NAME_spec.rb; for example
    // app/controllers/admin/users_controller.rb gives
    // spec/controllers/admin/users_controller_spec.rb.
    final VirtualFile spec = RailsRSpecUtil.getSpecTest(app.getSpecTestsControllersRoot(), app.getControllersRoot(), ((RailsFileBasedItem)controller).getFile(), null);
    // A folder that happens to have the spec's name is rejected.
    return spec != null && !spec.isDirectory() ? new RailsRSpecControllerTest(controller.getModule(), spec) : null;
  }
}
