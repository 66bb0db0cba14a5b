/*
 * Creates the template configuration for remote Ruby debugging and fills it with defaults: host,
 * debug port, dispatcher port, and a local root guessed from the project layout. It also supplies
 * the display name and icon for this configuration kind.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration.remote;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;

import icons.RubyIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;

public class RubyRemoteDebugConfigurationFactory extends ConfigurationFactory {
    public RubyRemoteDebugConfigurationFactory(@NotNull ConfigurationType type) {
        super(type);
    }

    public RunConfiguration createTemplateConfiguration(Project project) {
        // The template starts with an empty name.
        final RubyRemoteDebugConfiguration runConfig = new RubyRemoteDebugConfiguration(project, this, "");
        applyDefaults(project, runConfig);
        return runConfig;
    }

    private static void applyDefaults(Project project, RubyRemoteDebugConfiguration runConfiguration) {
        runConfiguration.setRemoteHost("localhost");
        runConfiguration.setPort(1234);
        // Same value the externalizer uses when no dispatcher port was stored.
        runConfiguration.setDispatcherPort(26162);
        Module[] modules = RModuleUtil.getAllModulesWithRubySupport(project);
        // The local root is filled only when exactly one Ruby module has exactly one source root.
        // For example, a module with two source roots leaves it unset, and so does a project with
        // no Ruby modules. The remote root is never set here.
        if (modules.length == 1) {
            VirtualFile[] roots = ModuleRootManager.getInstance(modules[0]).getSourceRoots();
            if (roots.length == 1) {
                runConfiguration.setLocalRoot(roots[0].getPath());
            }
        }
    }

    public String getName() {
        return RBundle.message("run.configuration.remote.debug.name");
    }

    public Icon getIcon() {
        return RubyIcons.Ruby.Debugger.Ruby_remote;
    }
}
