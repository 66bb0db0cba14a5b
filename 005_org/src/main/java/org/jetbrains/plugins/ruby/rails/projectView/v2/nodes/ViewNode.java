/*
 * File node for a Rails view's file, built with the fixed base string "CONTROLLERS_SUBTREE" and
 * sorted as VIEW: weight 0, type sort 10, or 9 when sorting by type.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsView;

public class ViewNode extends FileNode {
  public ViewNode(@NotNull Module module, @NotNull RailsView view, ViewSettings settings) {
    super(module, view.getFile(), "CONTROLLERS_SUBTREE", settings);
  }

  @Override
  @NotNull
  public SortInfo getSortInformation() {
    return SortInfo.VIEW;
  }
}
