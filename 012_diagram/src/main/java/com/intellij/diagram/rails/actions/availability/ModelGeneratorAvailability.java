/*
 * Reports a model generator action as available only when the event's module exists, has Rails
 * support and has a Ruby SDK. The null check comes first, so the later calls never receive a null
 * module.
 */
package com.intellij.diagram.rails.actions.availability;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.module.Module;

import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public class ModelGeneratorAvailability implements Availability {
  public boolean isAvailable(AnActionEvent e) {
    final Module module = RModuleUtil.getModule(e.getDataContext());
    return module != null && RailsFacetUtil.hasRailsSupport(module) && RubySdkType.findRubySdkForModule(module) != null;
  }
}
