/*
 * Add-element action for Rails diagrams, with its own localized text. Its class chooser is a
 * RailsGotoModelClassModel, so only Ruby classes recognized as Rails models are offered.
 */
package com.intellij.diagram.rails;

import com.intellij.diagram.actions.DiagramDefaultAddElementAction;
import com.intellij.ide.util.gotoByName.GotoClassModel2;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;

public class RailsAddElementAction extends DiagramDefaultAddElementAction {
  public String getText() {
    return RBundle.message("diagrams.rails.add.new.model");
  }

  protected GotoClassModel2 createModel(@NotNull Project project) {
    return new RailsGotoModelClassModel(project);
  }
}
