package org.jetbrains.plugins.ruby.gem.application.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.application.BuiltGem;
import org.jetbrains.plugins.ruby.gem.application.GemApp;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;

public class PushGemAction extends GemActionBase {
  public PushGemAction() {
    super("push");
  }

  /**
   * Pushes the newest built gem by version, not the most recently modified file.
   */
  @Nullable
  public String getFileName(@NotNull final GemApp app) {
    final BuiltGem builtGem = app.findLastBuiltGem();
    return builtGem != null ? builtGem.getBuiltGemFile().getName() : null;
  }

  public void update(final AnActionEvent e) {
    // The base check runs first; this override then narrows its enabled state whenever the module
    // has a gem facet.
    super.update(e);

    final GemApp gemApp = GemApp.fromModule(RModuleUtil.getModule(e.getDataContext()));
    if (gemApp != null) {
      // Enabling here also requires a built gem to exist, on top of the base SDK and gemspec check.
      e.getPresentation().setEnabled(e.getPresentation().isEnabled() && gemApp.findLastBuiltGem() != null);
    }
  }
}
