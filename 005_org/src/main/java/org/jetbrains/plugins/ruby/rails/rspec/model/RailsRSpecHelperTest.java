/*
 * RailsRSpecHelperTest finds the spec of a helper. It mirrors the helper's path from the helpers
 * root onto the helper specs root through RailsRSpecUtil. It keeps the result only if it is an
 * existing regular file.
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

/** The spec of a helper: spec/helpers/PATH/NAME_spec.rb for app/helpers/PATH/NAME.rb. */
public class RailsRSpecHelperTest extends RailsRSpecTest {
  /**
   * The constructor is private, so every instance comes from fromHelper with a file that has been
   * checked.
   */
  private RailsRSpecHelperTest(@NotNull final Module module, @NotNull final VirtualFile file) {
    super(module, file);
  }

  /** The spec of helper, when its file exists. */
  @Nullable
  public static RailsRSpecHelperTest fromHelper(@Nullable final RailsItem helper) {
    // Items that are not file-based, and null, give null.
    if (!(helper instanceof RailsFileBasedItem)) return null;
    final RailsApp app = helper.getApp();
    if (app == null) return null;
    // Because the spec name is null, users_helper.rb maps to users_helper_spec.rb in the same
    // relative folder.
    final VirtualFile spec = RailsRSpecUtil.getSpecTest(app.getSpecTestsHelpersRoot(), app.getHelpersRoot(), ((RailsFileBasedItem)helper).getFile(), null);
    // A folder with the expected name does not count as a spec.
    return spec != null && !spec.isDirectory() ? new RailsRSpecHelperTest(helper.getModule(), spec) : null;
  }
}
