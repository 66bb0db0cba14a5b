/*
 * Joins the task parameters and the trace option parameters into one type, used by copyParams and
 * the Thor configuration.
 */
package org.jetbrains.plugins.ruby.tasks.thor.run;

import org.jetbrains.plugins.ruby.tasks.OptionTraceConfigurationParams;
import org.jetbrains.plugins.ruby.tasks.TaskRunConfigurationParams;

public interface ThorRunConfigurationParams extends TaskRunConfigurationParams, OptionTraceConfigurationParams {
}
