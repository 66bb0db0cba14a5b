/*
 * Supplies the Ruby stack-trace console filter in two ways: a default one built from the project
 * alone, and one for Ruby runs that also gets the working directory.
 */
package org.jetbrains.plugins.ruby.ruby.run.filters;

import com.intellij.execution.filters.ConsoleFilterProvider;
import com.intellij.execution.filters.Filter;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.run.RubyConsoleFilterProvider;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public class RubyStackTraceFilterProvider implements ConsoleFilterProvider, RubyConsoleFilterProvider {

    @Override
    @NotNull
    public Filter[] getDefaultFilters(@NotNull Project project) {
        return new Filter[] {new RStackTraceFilter(project)};
    }

    @Override
    public Filter createFilter(@NotNull Project project, @Nullable String workDir, @Nullable Sdk sdk) {
        // Returns null, so no filter, when the SDK is absent or not a RubySdkType; a null sdk
        // short-circuits before getSdkType is called.
        return sdk == null || !(sdk.getSdkType() instanceof RubySdkType) ? null : new RStackTraceFilter(project, workDir);
    }
}
