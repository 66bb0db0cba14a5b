/*
 * The model generator's panel type: it keeps the layout and behaviour of SimpleGeneratorPanel and
 * is the panel GenerateModelAction creates.
 */
package org.jetbrains.plugins.ruby.rails.actions.generators.actions.special;

import com.intellij.openapi.project.Project;

import org.jetbrains.plugins.ruby.rails.actions.generators.SimpleGeneratorPanel;

/** The model generator's part of the generate dialog: the model's name and fields, then the common options. */
public class GenerateModelPanel extends SimpleGeneratorPanel {
  public GenerateModelPanel(Project project) {
    super(project);
  }
}
