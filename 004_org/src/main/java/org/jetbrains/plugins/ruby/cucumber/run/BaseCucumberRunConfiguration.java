/*
 * Combines the Cucumber params and the general Ruby run params into one configuration type.
 */
package org.jetbrains.plugins.ruby.cucumber.run;

import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfigurationParams;

public interface BaseCucumberRunConfiguration extends CucumberRunConfigurationParams, AbstractRubyRunConfigurationParams {
}
