/*
 * Starts a Spork server for the Ruby module in the current context through a reusable run
 * configuration. update disables the action when there is no module or the module has RubyMotion
 * support. checkPrerequisites rejects remote SDKs, a missing spork gem or a missing spork script,
 * each with an error dialog. doActionPerformed saves documents, asks for a test framework and a
 * bootstrap flag, then runSporkScript reuses a matching configuration or creates a temporary one.
 * The configuration is then executed with a callback that refreshes the local file system once the
 * server process terminates.
 */
package org.jetbrains.plugins.ruby.rails.spork;

import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ArrayUtil;

import icons.RubyIcons;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.bundler.BundleExecSettings;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.motion.RubyMotionUtil;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.spork.run.SporkServerRunConfiguration;
import org.jetbrains.plugins.ruby.rails.spork.run.SporkServerRunConfigurationType;
import org.jetbrains.plugins.ruby.remote.RubyRemoteInterpreterManager;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.actions.RubyScriptAction;
import org.jetbrains.plugins.ruby.ruby.module.RubyModuleSettings;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkUtil;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;

/**
 * Run action whose execution depends on checkPrerequisites having passed, since doActionPerformed
 * only asserts the module, SDK and script found there.
 */
public class RunSporkServerScriptAction extends RubyScriptAction {

  public RunSporkServerScriptAction() {
    getTemplatePresentation().setIcon(RubyIcons.Ruby.Configuration.Run_spork_server);
  }

  @Override
  public void update(AnActionEvent e) {
    // The base state is applied first, so this check can only turn the action off, never re-enable
    // it.
    super.update(e);
    final Module module = RModuleUtil.getModule(e.getDataContext());
    if (module == null || RubyMotionUtil.hasRubyMotionSupport(module)) {
      e.getPresentation().setEnabled(false);
    }
  }

  @Override
  protected boolean checkPrerequisites(AnActionEvent e) {
    // The base check runs first, which is why the module and Ruby SDK can be asserted non-null
    // below.
    if (!super.checkPrerequisites(e)) return false;

    final Module module = RModuleUtil.getModule(e.getDataContext());
    assert module != null;

    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    assert sdk != null; // should have been checked

    // Checks run in order: remote SDK, then gem, then script file. The first failure shows its
    // dialog and stops, so at most one error is shown.
    if (RubyRemoteInterpreterManager.getInstance().isRemoteSdk(sdk)) {
      final String message = RBundle.message("spork.run.error.remote.sdk", sdk.getName());
      //noinspection DialogTitleCapitalization
      Messages.showErrorDialog(module.getProject(), message, getErrorTitle());

      return false;
    }


    if (!SporkUtil.isSporkGemInstalled(sdk)) {
      final String message = RBundle.message("spork.run.error.gem.not.installed", sdk.getName());
      //noinspection DialogTitleCapitalization
      Messages.showErrorDialog(module.getProject(), message, getErrorTitle());
      return false;
    }

    // A null result covers both an unknown executable path and a path that is not an existing
    // regular file.
    if (getSporkServerScript(module) == null) {
      final String message = RBundle.message("spork.run.error.bin.script.not.found", sdk.getName());
      //noinspection DialogTitleCapitalization
      Messages.showErrorDialog(module.getProject(), message, getErrorTitle());
      return false;
    }

    return true;
  }

  @Override
  protected void doActionPerformed(@NotNull AnActionEvent event) {
    final Module module = RModuleUtil.getModule(event.getDataContext());
    assert module != null;
    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    assert sdk != null; // should have been checked
    // The script is looked up again here rather than passed on, so it must still exist between the
    // check and the action.
    final File sporkScript = getSporkServerScript(module);
    assert sporkScript != null; // should have been checked

    // Editor changes are written to disk before the server process starts and loads the project
    // files.
    FileDocumentManager.getInstance().saveAllDocuments();
    final SporkLaunchOptionsDialog dialog = new SporkLaunchOptionsDialog(module);
    dialog.pack();
    dialog.show();
    // Cancelling the dialog does nothing. On OK the chosen framework is stored in the module
    // settings as the last one used, then the server is launched.
    if (dialog.isOK()) {
      final SupportedTestFramework selectedFramework = dialog.getSelectedFramework();
      final RubyModuleSettings moduleSettings = RubyModuleSettings.getInstance(module);
      moduleSettings.setSporkLastUsedTestFramework(selectedFramework);
      runSporkScript(module, sporkScript.getPath(), selectedFramework, dialog.shouldPerformBootstrap());
    }
  }

  private static void runSporkScript(@NotNull final Module module, final String scriptPath, final SupportedTestFramework framework,
                                     boolean performBootstrap) {
    // scriptArgsList goes to the spork script and rubyArgsList to the interpreter. The Ruby
    // arguments are only applied when a new configuration is created, so a reused configuration
    // keeps its own.
    final List<String> scriptArgsList = new ArrayList<String>();
    final List<String> rubyArgsList = new ArrayList<String>();

    // Only TEST_UNIT adds an option. It adds -Itest when the module is a Rails app or any content
    // root has a direct child named test. Other frameworks add nothing.
    switch (framework) {
      case TEST_UNIT:
        if (RailsApp.fromModule(module) != null || containsTestsDir(module)) {
          rubyArgsList.add("-Itest");
        }
        break;
    }

    if (performBootstrap) {
      scriptArgsList.add("--bootstrap");
    }
    // For example, with bootstrap requested this is {"--bootstrap"}, and without it an empty
    // array.
    final String[] scriptArgs = ArrayUtil.toStringArray(scriptArgsList);

    final RunManagerEx runManager = RunManagerEx.getInstanceEx(module.getProject());
    // A match needs the same framework, the default name for that framework and the same module.
    final RunnerAndConfigurationSettings existingConf = findExistingSporkRunConfFor(module, framework);
    if (existingConf != null) {
      final SporkServerRunConfiguration sporkConf = (SporkServerRunConfiguration)existingConf.getConfiguration();
      final String scriptArgsString = RunConfigurationUtil.argsToString(scriptArgs);
      // Temporary configurations are overwritten silently. Saved ones change only if their path or
      // arguments differ and the user agrees.
      if (existingConf.isTemporary()) {
        updateSettings(sporkConf, module, scriptPath, scriptArgsString);
      }
      else {
        if (isUpdateSettingsRequired(sporkConf, scriptPath, scriptArgsString)) {
          final String question = RBundle.message(
            "spork.run.settings.needed.to.be.updated", ApplicationInfo.getInstance().getVersionName(), sporkConf.getName());
          final String title = RBundle.message("spork.run.settings.title");
          // 0 is the Yes answer. Any other answer, including closing the dialog, returns without
          // running anything.
          if (Messages.showYesNoDialog(module.getProject(), question, title, Messages.getWarningIcon()) != 0) {
            return;
          }
          updateSettings(sporkConf, module, scriptPath, scriptArgsString);
        }
      }

      final String workingDirectory = sporkConf.getWorkingDirectory();
      // An empty working directory means no refresh callback here, unlike the new-configuration
      // branch, which falls back to the app or content root.
      final String dirToRefresh = StringUtil.isEmpty(workingDirectory) ? null : workingDirectory;
      ApplicationManager.getApplication().runReadAction(new Runnable() {
        @Override
        public void run() {
          RunConfigurationUtil.executeConfiguration(module, runManager, existingConf, createRefreshCallback(dirToRefresh));
        }
      });
    }
    else {
      ApplicationManager.getApplication().runReadAction(new Runnable() {
        @Override
        public void run() {
          final RunnerAndConfigurationSettings sporkServerConf = SporkServerRunConfigurationType.getInstance()
                                                                                                .getFactory()
                                                                                                .createConfigurationSettings(module,
                                                                                                                             getDefaultSporkServerConfName(
                                                                                                                               framework), scriptPath,
                                                                                                                             scriptArgs,
                                                                                                                             framework);
          final SporkServerRunConfiguration conf = (SporkServerRunConfiguration)sporkServerConf.getConfiguration();

          // Fills in a working directory before the configuration is registered and run, so the
          // server starts in the app root when none was set.
          ensureWorkingDirectory(module, conf);

          // With bundler runtime emulation on, the new configuration is marked to run through
          // bundle exec.
          if (BundlerUtil.isBundlerRuntimeEmulationEnabled(module)) {
            BundleExecSettings.putTo(conf, BundleExecSettings.createSettings(true));
          }

          final String prevRubyArgs = conf.getRubyArgs();
          final String rubyArgs = RunConfigurationUtil.argsToString(ArrayUtil.toStringArray(rubyArgsList));
          // Extra interpreter options are appended after any defaults with a space. For example, a
          // previous "-w" plus "-Itest" gives "-w -Itest", and with no previous value the result
          // is just "-Itest".
          if (!StringUtil.isEmpty(rubyArgs)) {
            conf.setRubyArgs(
              StringUtil.isEmpty(prevRubyArgs) ? rubyArgs : prevRubyArgs + ' ' + rubyArgs);
          }

          // The configuration is registered with the run manager as temporary before execution, so
          // a later run can take the silent-update path.
          runManager.setTemporaryConfiguration(sporkServerConf);

          JRubySdkUtil.enableObjectSpaceIfNotOverriddenByUser(conf);

          // Computed after ensureWorkingDirectory, so normally the working directory just set is
          // returned.
          final String dirToRefresh = getDirToRefresh(module, conf);
          RunConfigurationUtil.executeConfiguration(module, runManager, sporkServerConf, createRefreshCallback(dirToRefresh));
        }
      });
    }
  }

  private static boolean isUpdateSettingsRequired(@NotNull final SporkServerRunConfiguration sporkServerRunConf,
                                                  @NotNull final String scriptPath,
                                                  @NotNull final String scriptArgs) {
    // This is exact string comparison, so the same arguments written differently still count as a
    // change and trigger the prompt.
    if (!scriptPath.equals(sporkServerRunConf.getScriptPath())) return true;
    if (!scriptArgs.equals(sporkServerRunConf.getScriptArgs())) return true;
    return false;
  }

  private static void updateSettings(@NotNull final SporkServerRunConfiguration sporkServerRunConf, @NotNull final Module module,
                                     @NotNull final String scriptPath, @NotNull final String scriptArgs) {
    sporkServerRunConf.setScriptPath(scriptPath);
    sporkServerRunConf.setScriptArgs(scriptArgs);
    // Bundle exec is only switched on here when emulation is enabled. An existing enabled flag is
    // never turned off.
    if (BundlerUtil.isBundlerRuntimeEmulationEnabled(module)) {
      final BundleExecSettings bundleExecSettings = BundleExecSettings.getFrom(sporkServerRunConf);
      bundleExecSettings.isBundleExecEnabled = true;
      BundleExecSettings.putTo(sporkServerRunConf, bundleExecSettings);
    }
  }

  @Nullable
  static String getDirToRefresh(@NotNull final Module module, @NotNull final SporkServerRunConfiguration sporkServerRunConf) {
    // Falls back from the configured working directory to the Rails root, then to the first
    // content root, then to null when none exists.
    final String workingDirectory = sporkServerRunConf.getWorkingDirectory();
    if (!StringUtil.isEmpty(workingDirectory)) return workingDirectory;

    final VirtualFile root = getAppOrContentRoot(module);
    return root != null ? root.getPath() : null;
  }

  @Nullable
  private static ProgramRunner.Callback createRefreshCallback(@Nullable final String dirToRefresh) {
    // A null directory yields no callback, so no file system refresh happens after the run.
    if (dirToRefresh == null) return null;
    return new ProgramRunner.Callback() {
      public void processStarted(final RunContentDescriptor descriptor) {
        final ProcessHandler processHandler = descriptor.getProcessHandler();
        // Without a process handler there is nothing to listen to, so no refresh is scheduled.
        if (processHandler == null) return;
        processHandler.addProcessListener(new ProcessAdapter() {
          public void processTerminated(final ProcessEvent event) {
            // refreshes the whole local file system, not only the given dir
            LocalFileSystem.getInstance().refresh(true);
          }
        });
      }
    };
  }

  private static boolean containsTestsDir(@NotNull final Module module) {
    // Only the direct children of each content root are checked; a nested test directory does not
    // count.
    for (VirtualFile file : ModuleRootManager.getInstance(module).getContentRoots()) {
      if (file.findChild("test") != null) return true;
    }
    return false;
  }

  static void ensureWorkingDirectory(final Module module, final SporkServerRunConfiguration sporkServerRunConf) {
    // An existing non-blank value is kept. Otherwise the root path is stored with
    // platform-specific separators, and it stays empty if no root is found.
    if (StringUtil.isEmptyOrSpaces(sporkServerRunConf.getWorkingDirectory())) {
      final VirtualFile appRoot = getAppOrContentRoot(module);
      if (appRoot != null) {
        sporkServerRunConf.setWorkingDirectory(FileUtil.toSystemDependentName(appRoot.getPath()));
      }
    }
  }

  @Nullable
  private static VirtualFile getAppOrContentRoot(@Nullable final Module module) {
    if (module == null) return null;
    // The Rails application root takes precedence over the module's first content root.
    final RailsApp railsApp = RailsApp.fromModule(module);
    if (railsApp != null) return railsApp.getRailsApplicationRoot();
    return RModuleUtil.getFirstContentRoot(module);
  }

  @Nullable
  public static RunnerAndConfigurationSettings findExistingSporkRunConfFor(@NotNull final Module module,
                                                                           @NotNull final SupportedTestFramework framework) {
    final RunnerAndConfigurationSettings[] existingConfs =
      RunManagerEx.getInstanceEx(module.getProject()).getConfigurationSettings(SporkServerRunConfigurationType.getInstance());
    // The cast relies on the run manager returning only settings of the spork server type. The
    // first matching entry wins.
    for (RunnerAndConfigurationSettings conf : existingConfs) {
      final SporkServerRunConfiguration sporkServerRunConf = (SporkServerRunConfiguration)conf.getConfiguration();
      if (sporkServerRunConf.getTestFramework() != framework)
        continue;
      final String name = sporkServerRunConf.getName();
      if (getDefaultSporkServerConfName(framework).equals(name) && module.equals(sporkServerRunConf.getModule())) {
        return conf;
      }
    }
    return null;
  }

  public static String getDefaultSporkServerConfName(@NotNull final SupportedTestFramework framework) {
    // This localized name is also the lookup key in findExistingSporkRunConfFor, so created
    // configurations and lookups must use the same text.
    return RBundle.message("spork.run.drb_server.run.conf.name", framework.getPresentableName());
  }

  @Nullable
  private static File getSporkServerScript(@NotNull final Module module) {
    final String sporkExecutablePath = SporkUtil.getSporkExecutablePath(module);
    if (sporkExecutablePath == null) return null;

    final File file = new File(sporkExecutablePath);
    try {
      // A denied file system check is treated the same as a missing script.
      return (file.exists() && file.isFile()) ? file : null;
    }
    catch (SecurityException ignore) {
      return null;
    }
  }

  /**
   * Modal options dialog whose content comes from SporkServerLaunchSettings. Its getters are only
   * meaningful after init has built the panel.
   */
  private static class SporkLaunchOptionsDialog extends DialogWrapper {

    /**
     * Assigned in createCenterPanel during init, which is why the accessors assert it is non-null.
     */
    private SporkServerLaunchSettings launchSettings;
    private final Module module;

    protected SporkLaunchOptionsDialog(final Module module) {
      super(module.getProject(), true);
      this.module = module;
      setTitle(RBundle.message("spork.run.settings.title"));
      // init is called after module is assigned because it triggers createCenterPanel, which reads
      // module.
      init();
    }

    @NotNull
    public SupportedTestFramework getSelectedFramework() {
      assert launchSettings != null;
      final SupportedTestFramework selectedFramework = launchSettings.getSelectedFramework();
      // A null selection means no framework is available, which is reported as an illegal state
      // instead of being returned.
      if (selectedFramework == null) {
        throw new IllegalStateException(
          "An attempt to get Spork configuration launch settings for a module that does not support any test frameworks. " +
          "This should have been checked earlier.");
      }
      return selectedFramework;
    }

    public boolean shouldPerformBootstrap() {
      assert launchSettings != null;
      return launchSettings.performBootstrap();
    }

    @Nullable
    @Override
    protected JComponent createCenterPanel() {
      launchSettings = new SporkServerLaunchSettings(module);
      return launchSettings.getContentPane();
    }

    @NotNull
    @Override
    protected Action[] createActions() {
      // Only OK, with a custom caption, and Cancel are offered.
      setOKButtonText(RBundle.message("spork.run.settings.button.ok.caption"));
      return new Action[]{getOKAction(), getCancelAction()};
    }

    @Override
    public JComponent getPreferredFocusedComponent() {
      assert launchSettings != null;
      //noinspection ConstantConditions
      return launchSettings.getPrefferedFocusedComponent();
    }
  }
}
