/*
 * Action for configuring RSpec support in a project. It is built on the shared configure-support
 * base action with a localized RSpec display name and the RSpec test icon.
 */
package org.jetbrains.plugins.ruby.rspec.actions.generators;

import icons.RubyIcons;

import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.BaseConfigureSupportAction;

public class ConfigureRSpecSupportAction extends BaseConfigureSupportAction {

  /**
   * Used when only the context path is known; the project name is passed on as null.
   */
  public ConfigureRSpecSupportAction(String contextAbsolutePath) {
    this(null, contextAbsolutePath);
  }

  public ConfigureRSpecSupportAction(String projectName, String contextAbsolutePath) {
    super(projectName, contextAbsolutePath, RBundle.message("new.generate.rspec.name"), RubyIcons.Rspec.Rspec_Test);
  }
}
