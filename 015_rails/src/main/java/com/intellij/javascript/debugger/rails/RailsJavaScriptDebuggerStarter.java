/*
 * Starts a remote JavaScript debug session for a URL on behalf of a Ruby run configuration. The
 * public entry point defers the work with invokeLater. The deferred step first looks for an
 * existing JavaScript debug configuration with the same file URL. Only if none is found does it
 * create and register a new one. Either way it runs the result with the debug executor. A new
 * configuration maps the Rails app's public root to the URL when the module has one.
 */
package com.intellij.javascript.debugger.rails;

import com.intellij.execution.ProgramRunnerUtil;
import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.javascript.debugger.execution.JavascriptDebugConfigurationType;
import com.intellij.javascript.debugger.execution.RemoteJavaScriptDebugConfiguration;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.run.configuration.RubyJavaScriptDebuggerStarter;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;

public class RailsJavaScriptDebuggerStarter extends RubyJavaScriptDebuggerStarter {

  public void startJavaScriptDebugger(@NotNull @NonNls final String url, @NotNull final AbstractRubyRunConfiguration configuration) {
    // The lookup, creation and launch all run later through the application's invokeLater queue,
    // not inside the caller.
    ApplicationManager.getApplication().invokeLater(new Runnable() {
      public void run() {
        doStartJavaScriptDebugger(url, configuration);
      }
    });
  }

  private static void doStartJavaScriptDebugger(String url, AbstractRubyRunConfiguration configuration) {

    final Project project = configuration.getProject();
    // The project can be disposed between scheduling and running, so in that case nothing is
    // started.
    if (project.isDisposed()) return;

    // Reusing a match keeps repeated starts for the same URL from piling up duplicate
    // configurations.
    RunnerAndConfigurationSettings runSettings = findExistingConfiguration(url, project);
    if (runSettings == null) {
      runSettings = createRunConfiguration(url, configuration, project);
    }
    ProgramRunnerUtil.executeConfiguration(project, runSettings, DefaultDebugExecutor.getDebugExecutorInstance());
  }

  private static RunnerAndConfigurationSettings createRunConfiguration(String url, AbstractRubyRunConfiguration configuration, final Project project) {
    // A Ruby configuration named "Server" yields "Server JavaScript".
    String name = configuration.getName() + " JavaScript";
    JavascriptDebugConfigurationType instance = JavascriptDebugConfigurationType.getTypeInstance();

    ConfigurationFactory factory = instance.getRemoteFactory();
    final RunManagerEx runManager = RunManagerEx.getInstanceEx(project);
    final RunnerAndConfigurationSettings runSettings = runManager.createConfiguration(name, factory);

    // The cast assumes the remote factory produces a RemoteJavaScriptDebugConfiguration.
    RemoteJavaScriptDebugConfiguration.JavaScriptRemoteDebuggerConfigurationSettings remoteConfiguration =
      ((RemoteJavaScriptDebugConfiguration)runSettings.getConfiguration()).getSettings();
    remoteConfiguration.setFileUrl(url);
    List<RemoteJavaScriptDebugConfiguration.RemoteUrlMappingBean> mappings = new ArrayList<RemoteJavaScriptDebugConfiguration.RemoteUrlMappingBean>();
    Module module = configuration.getModule();
    RailsApp rails = RailsApp.fromModule(module);
    // With no Rails app or no public root, the mapping list is still set but stays empty.
    VirtualFile path = rails != null ? rails.getPublicRoot() : null;
    if (path != null) {
      mappings.add(new RemoteJavaScriptDebugConfiguration.RemoteUrlMappingBean(path.getPath(), url));
    }
    remoteConfiguration.setMappings(mappings);
    // Registering it makes the new configuration visible to findExistingConfiguration on later
    // starts.
    runManager.addConfiguration(runSettings, false);
    return runSettings;
  }

  @Nullable
  private static RunnerAndConfigurationSettings findExistingConfiguration(String url, final Project project) {
    final RunManagerEx runManager = RunManagerEx.getInstanceEx(project);
    // Only JavaScript debug configurations are scanned. The first whose file URL exactly equals
    // the given URL wins, and null means no match.
    for (RunnerAndConfigurationSettings settings : runManager.getConfigurationSettings(JavascriptDebugConfigurationType.getTypeInstance())) {
      RunConfiguration configuration = settings.getConfiguration();
      if (configuration instanceof RemoteJavaScriptDebugConfiguration) {
        if (url.equals(((RemoteJavaScriptDebugConfiguration)configuration).getSettings().getFileUrl())) {
          return settings;
        }
      }
    }
    return null;
  }

}
