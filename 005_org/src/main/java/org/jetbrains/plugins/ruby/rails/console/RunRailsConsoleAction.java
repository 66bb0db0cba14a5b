/*
 * Adds an action that starts a Rails console for the module in context, using the IRB run
 * configuration type. update enables the action only when the module has a Ruby SDK with an IRB
 * executable, Rails support and a console script. actionPerformed repeats those checks as
 * assertions, asks for an environment, and builds arguments based on which script was found. It
 * then creates the configuration, registers it as temporary and runs it inside a read action. Both
 * methods locate the script through findScriptConsoleFile, and the assertion assumes the result
 * has not changed between them.
 */
package org.jetbrains.plugins.ruby.rails.console;

import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ArrayUtil;

import icons.RubyIcons;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.console.IrbUtil;
import org.jetbrains.plugins.ruby.console.SelectEnvironmentDialog;
import org.jetbrains.plugins.ruby.console.config.IrbRunConfiguration;
import org.jetbrains.plugins.ruby.console.config.IrbRunConfigurationType;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.actions.RailsActionsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public class RunRailsConsoleAction extends AnAction implements DumbAware {

  public RunRailsConsoleAction() {
    getTemplatePresentation().setIcon(RubyIcons.Ruby.Configuration.Ruby_script);
  }

  @Override
  public void update(AnActionEvent e) {
    // Visibility is left to the shared Rails helper; this method only decides whether the action
    // is enabled.
    RailsActionsUtil.setRailsActionVisibility(e.getDataContext(), e.getPresentation());
    final Module module = RModuleUtil.getModule(e.getDataContext());
    boolean visible = false;
    if (module != null) {
      final Sdk sdk = RubySdkType.findRubySdkForModule(module);
      // The && chain stops at the first failing check, so the file lookup runs last. Each check is
      // a precondition that actionPerformed asserts later.
      visible = sdk != null
                && IrbUtil.getIRBExecutable(sdk) != null
                && RailsUtil.hasRailsSupportInSDKOrModule(sdk, module)
                && findScriptConsoleFile(module) != null;
    }
    e.getPresentation().setEnabled(visible);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    final Module module = RModuleUtil.getModule(e.getDataContext());
    assert module != null : "Module cannot be null here";
    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    assert sdk != null : "sdk is null";
    assert RailsUtil.hasRailsSupportInSDKOrModule(sdk, module) : "No rails support found";

    // The dialog writes the chosen environment into this Ref. If it stays null, no environment
    // argument is passed.
    final Ref<String> environment = new Ref<String>();
    final SelectEnvironmentDialog dialog = new SelectEnvironmentDialog(environment, module);
    dialog.show();
    // Any exit other than OK, such as cancel, aborts before a configuration is created.
    if (dialog.getExitCode() != DialogWrapper.OK_EXIT_CODE) return;
    final String finalEnvironment = environment.get();

    final List<String> parameters = new ArrayList<String>();

    final VirtualFile scriptConsoleVFile = findScriptConsoleFile(module);
    assert scriptConsoleVFile != null : "File must exist here";

    final String path = scriptConsoleVFile.getPath();
    // The script type decides the arguments: script/rails takes the console subcommand, while
    // script/console is given the IRB binary through --irb. An engine's test/dummy/script/rails
    // path also ends with script/rails, so its arguments become console followed by the
    // environment.
    if (path.endsWith("script/rails")) {
      parameters.add("console");
    } else {
      final String irbRealExecutable = IrbUtil.getIrbRealExecutable(sdk);
      assert irbRealExecutable != null : "irb executable not found";
      parameters.add("--irb=" + irbRealExecutable);
    }

    if (finalEnvironment != null) {
      parameters.add(finalEnvironment);
    }

    ApplicationManager.getApplication().runReadAction(new Runnable() {
      @Override
      public void run() {
        RunnerAndConfigurationSettings irbSettings = IrbRunConfigurationType.getInstance().getFactory()
            .createConfigurationSettings(module, RBundle.message("rails.console") + ": " + module.getName(), path,
                                         ArrayUtil.toStringArray(parameters), true);
        IrbRunConfiguration irbRunConfiguration = (IrbRunConfiguration)irbSettings.getConfiguration();
        String applicationHome = RailsFacetUtil.getRailsAppHomeDirPath(module);
        // Engines run from their dummy application, which is the same place findScriptConsoleFile
        // looks for script/rails.
        if (isEngine(module)) {
          applicationHome += "/test/dummy";
        }
        irbRunConfiguration.setWorkingDirectory(applicationHome);

        final RunManagerEx runManager = RunManagerEx.getInstanceEx(module.getProject());
        // Registered as the temporary run configuration before it is executed.
        runManager.setTemporaryConfiguration(irbSettings);
        RunConfigurationUtil.executeConfiguration(module, runManager, irbSettings, null);
      }
    });
  }

  /**
   * Checked first in each content root and never prefixed with test/dummy, even for engines.
   */
  private static final String consoleScript = "script/console";

  @Nullable
  private static VirtualFile findScriptConsoleFile(@NotNull Module module) {
    String relativePath = isEngine(module) ? "test/dummy/" : "";
    relativePath += "script/rails";
    // Content roots are scanned in order and the first valid match wins. Within a root,
    // script/console takes precedence over the rails script, and null means no root has either.
    for (VirtualFile contentRoot : ModuleRootManager.getInstance(module).getContentRoots()) {
      final VirtualFile script = contentRoot.findFileByRelativePath(consoleScript);
      if (script != null && script.isValid()) {
        return script;
      } else {
        final VirtualFile file = contentRoot.findFileByRelativePath(relativePath);
        if (file != null && file.isValid()) {
          return file;
        }
      }
    }
    return null;
  }

  private static boolean isEngine(@NotNull final Module module) {
    RailsApp railsApp = RailsApp.fromModule(module);
    return railsApp != null && railsApp.isEngine();
  }

}
