/*
 * Menu action that starts IRB for the module in the current data context. update decides
 * visibility and enablement from the module and its Ruby SDK. doActionPerformed repeats those
 * lookups, then, in a read action, builds a temporary IRB run configuration with a simple prompt,
 * fills in a working directory when none is set, registers it and runs it.
 */
package org.jetbrains.plugins.ruby.console;

import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ArrayUtil;
import com.intellij.util.PlatformUtils;

import icons.RubyIcons;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.console.config.IrbRunConfiguration;
import org.jetbrains.plugins.ruby.console.config.IrbRunConfigurationType;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.actions.RubyScriptAction;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public class RunIRBConsoleAction extends RubyScriptAction implements DumbAware {

    public RunIRBConsoleAction() {
        getTemplatePresentation().setIcon(RubyIcons.Ruby.Configuration.Ruby_script);
    }

    @Override
    public void update(final AnActionEvent event) {
        final Module module = RModuleUtil.getModule(event.getDataContext());
        // The action is shown only with a module; it is enabled only when that module's Ruby SDK
        // provides an IRB executable.
        event.getPresentation().setVisible(module != null);

        final Sdk sdk = module != null ? RubySdkType.findRubySdkForModule(module) : null;

        final boolean irbFound = sdk != null && IrbUtil.getIRBExecutable(sdk) != null;
        event.getPresentation().setEnabled(irbFound);

        // Outside RubyMine a missing IRB hides the action as well as disabling it.
        if (!PlatformUtils.isRubyMine()) {
            event.getPresentation().setVisible(irbFound);
        }
    }

    protected void doActionPerformed(@NotNull final AnActionEvent e) {
        final Module module = RModuleUtil.getModule(e.getDataContext());

        // These asserts rely on update having enabled the action, which needs a module, a Ruby SDK
        // and an IRB executable.
        assert module != null : "Module cannot be null here";
        final Sdk sdk = RubySdkType.findRubySdkForModule(module);
        assert sdk != null : "sdk is null";
        final String irbExecutable = IrbUtil.getIRBExecutable(sdk);
        assert irbExecutable != null : "irb executable not found";

        final List<String> commands = new ArrayList<String>();
        // Passed to IRB as the two arguments "--prompt simple".
        commands.add("--prompt");
        commands.add("simple");
        ApplicationManager.getApplication().runReadAction(new Runnable() {
            public void run() {
                final RunnerAndConfigurationSettings config =
                        IrbRunConfigurationType.getInstance().getFactory()
                                .createConfigurationSettings(module,
                                        getConsoleTitle(), irbExecutable, ArrayUtil.toStringArray(commands), false);

                final IrbRunConfiguration configuration = (IrbRunConfiguration)config.getConfiguration();
                determineAndSetWorkDirectory(module, configuration);
                final RunManagerEx instanceEx = RunManagerEx.getInstanceEx(module.getProject());
                // The settings are stored as the temporary configuration before being executed.
                instanceEx.setTemporaryConfiguration(config);
                RunConfigurationUtil.executeConfiguration(module, instanceEx, config, null);
            }
        });
    }


    private static void determineAndSetWorkDirectory(@NotNull final Module module, @NotNull final IrbRunConfiguration configuration) {
        // An existing non-blank working directory is kept; otherwise the Rails application root is
        // used, falling back to the module's first content root. When neither exists, the
        // directory stays empty.
        if (StringUtil.isEmptyOrSpaces(configuration.getWorkingDirectory())) {
            final VirtualFile workingRoot = getWorkingRootDirectory(module);
            if (workingRoot != null) {
                configuration.setWorkingDirectory(FileUtil.toSystemDependentName(workingRoot.getPath()));
            }
        }
    }

    @Nullable
    private static VirtualFile getWorkingRootDirectory(@Nullable final Module module) {
        if (module == null) {
            return null;
        }

        final RailsApp railsApp = RailsApp.fromModule(module);
        if (railsApp != null) {
            return railsApp.getRailsApplicationRoot();
        }

        return RModuleUtil.getFirstContentRoot(module);
    }


    /**
     * The console title is the localized "irb.console" message.
     */
    private static String getConsoleTitle() {
        return RBundle.message("irb.console");
    }
}
