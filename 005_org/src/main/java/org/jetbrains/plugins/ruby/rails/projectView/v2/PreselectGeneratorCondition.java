/*
 * Accepts a menu action only when it is a SimpleGeneratorAction whose generator name is among
 * those given.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.util.Condition;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorAction;

/** Picks, in a "new" menu, the action running one of the given Rails generators ("model", "rspec_model" ...). */
public class PreselectGeneratorCondition implements Condition<AnAction> {
  @NotNull private final List<String> myGeneratorNames;

  public PreselectGeneratorCondition(@NotNull final String... generatorNames) {
    // Arrays.asList wraps the varargs array; with no names, no action is accepted.
    myGeneratorNames = Arrays.asList(generatorNames);
  }

  @Override
  public boolean value(final AnAction action) {
    final Object generator = action;
    // A null action fails the instanceof test and is rejected.
    return generator instanceof SimpleGeneratorAction && myGeneratorNames.contains(((SimpleGeneratorAction)generator).getGeneratorName());
  }
}
