package org.jetbrains.plugins.ruby.jruby.warbler.model;

import org.jetbrains.plugins.ruby.jruby.warbler.model.validation.WarblerConfigProblem;
import org.jetbrains.plugins.ruby.jruby.warbler.model.validation.WarblerEnvironmentProblem;

/** Told whenever the problems of a {@link WarblerActionModel} are set (null when a problem was cleared). */
public interface WarblerActionModelChangeListener {
  void environmentProblemChanged(WarblerEnvironmentProblem environmentProblem);

  void configProblemChanged(WarblerConfigProblem configProblem);
}
