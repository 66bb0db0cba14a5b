/*
 * Chooses which Ruby SDK settings page to create: NewRubyIdeSdkConfigurable when the
 * new.ruby.sdk.configurable registry key is on, otherwise RubyIdeSdkConfigurable, with both given
 * the same project and root manager.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurableProvider;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.registry.Registry;

public class RubyIdeSdkConfigurableProvider extends ConfigurableProvider {

  private final Project project;
  private final ProjectRootManager rootManager;

  public RubyIdeSdkConfigurableProvider(Project project, ProjectRootManager rootManager) {
    this.project = project;
    this.rootManager = rootManager;
  }

  @Override
  public Configurable createConfigurable() {
    // The key is read on each call, so a change applies to the next page created.
    return Registry.is("new.ruby.sdk.configurable") ? new NewRubyIdeSdkConfigurable(project, rootManager) :  new RubyIdeSdkConfigurable(project, rootManager);
  }
}
