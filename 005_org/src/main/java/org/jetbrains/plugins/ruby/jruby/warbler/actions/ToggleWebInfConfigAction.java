/*
 * Presets the generic file-list toggle with the WEB-INF config label and the Warbler web-root
 * icon, so the selected tree files are toggled in the given model.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.actions;

import com.intellij.ui.treeStructure.Tree;

import icons.RubyIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.jruby.warbler.model.toggle.ToggleFileListModel;

public class ToggleWebInfConfigAction extends ToggleFileListAction {
  public ToggleWebInfConfigAction(@NotNull final Tree tree, @NotNull final ToggleFileListModel model) {
    super(tree, model, RBundle.message("warbler.dialog.toggle.web.inf.config"), RubyIcons.Warbler.WebRoot);
  }
}
