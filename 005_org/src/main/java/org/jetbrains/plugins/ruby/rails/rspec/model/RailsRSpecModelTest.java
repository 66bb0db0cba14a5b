/*
 * RailsRSpecModelTest finds the spec of a model. It mirrors the model file's path from the models
 * root onto the model specs root through RailsRSpecUtil. It keeps the result only if it is an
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

/** The spec of a model: spec/models/PATH/NAME_spec.rb for app/models/PATH/NAME.rb. */
public class RailsRSpecModelTest extends RailsRSpecTest {
  /**
   * The constructor is private, so every instance comes from fromModel with a file that has been
   * checked.
   */
  private RailsRSpecModelTest(@NotNull final Module module, @NotNull final VirtualFile file) {
    super(module, file);
  }

  /** The spec of model, when its file exists. */
  @Nullable
  public static RailsRSpecModelTest fromModel(@Nullable final RailsItem model) {
    // Items that are not file-based, and null, give null.
    if (!(model instanceof RailsFileBasedItem)) return null;
    final RailsApp app = model.getApp();
    if (app == null) return null;
    // Because the spec name is null, app/models/user.rb maps to user_spec.rb under the model specs
    // root.
    final VirtualFile spec = RailsRSpecUtil.getSpecTest(app.getSpecTestsModelsRoot(), app.getModelsRoot(), ((RailsFileBasedItem)model).getFile(), null);
    // A folder named like the spec is rejected.
    return spec != null && !spec.isDirectory() ? new RailsRSpecModelTest(model.getModule(), spec) : null;
  }
}
