/*
 * Run configuration for a Puppet manifest. It keeps one PuppetRunnerParameters, whose file path
 * checkConfiguration validates. writeExternal and readExternal store and restore the parameters as
 * XML, and getState turns them into a PuppetRunningState. At launch, getState checks again that
 * the file exists and also requires that the file belong to a module of the project. Names default
 * to Unnamed, and that exact name marks a name as generated.
 */
package com.intellij.lang.puppet.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationInfoProvider;
import com.intellij.execution.configurations.LocatableConfiguration;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.lang.puppet.PuppetFileType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.JDOMExternalizable;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.util.xmlb.XmlSerializer;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public class PuppetRunConfiguration extends RunConfigurationBase implements LocatableConfiguration {

  /**
   * The same object is handed to every running state that getState creates, so the state reads
   * whatever path is set at the time it starts.
   */
  private PuppetRunnerParameters myRunnerParameters = new PuppetRunnerParameters();

  protected PuppetRunConfiguration(Project project, ConfigurationFactory factory, String name) {
    super(project, factory, name);
  }

  public PuppetRunnerParameters getRunnerParameters() {
    return myRunnerParameters;
  }

  public SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
    return null;
  }

  public JDOMExternalizable createRunnerSettings(ConfigurationInfoProvider provider) {
    return null;
  }

  public SettingsEditor<JDOMExternalizable> getRunnerSettingsEditor(ProgramRunner runner) {
    return null;
  }

  public RunProfileState getState(@NotNull Executor executor, @NotNull ExecutionEnvironment env) throws ExecutionException {
    Project project = env.getProject();
    if (project==null) {
      throw new ExecutionException("Can't find project");
    }
    String path = myRunnerParameters.getFilePath();
    // The plain path is turned into a URL and resolved through the virtual file system. A null
    // path, or one with no virtual file, stops the launch, and the message shows the path as
    // given.
    if (path == null || VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(path)) == null) {
      throw new ExecutionException("Can't find file: " + path);
    }
    // The file is looked up again because the check above discards its result. The assert records
    // that this check has already ruled out null.
    VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(path));
    assert file != null;
    // A file outside every module of the project is rejected, even though the command line needs
    // only the path.
    Module module = ModuleUtilCore.findModuleForFile(file, project);
    if (module == null) {
      throw new ExecutionException("Can't find module for file");
    }
    return new PuppetRunningState(env, myRunnerParameters);
  }

  public void checkConfiguration() throws RuntimeConfigurationException {
    String path = myRunnerParameters.getFilePath();
    if (path == null || VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(path)) == null) {
      throw new RuntimeConfigurationException("Can't find file: " + path);
    }
    // The extension is compared case-insensitively with the Puppet file type's default extension.
    // getState does not repeat this check, so only the existence test runs at launch.
    if (!PuppetFileType.INSTANCE.getDefaultExtension().equalsIgnoreCase(FileUtil.getExtension(path))) {
      throw new RuntimeConfigurationException("Not a Puppet file");
    }
  }

  @Override
  public void writeExternal(Element element) throws WriteExternalException {
    // The base class writes its data first. The parameters' properties are then serialized into
    // the same element, and readExternal restores them in the same order.
    super.writeExternal(element);
    XmlSerializer.serializeInto(myRunnerParameters, element);
  }

  @Override
  public void readExternal(Element element) throws InvalidDataException {
    super.readExternal(element);
    XmlSerializer.deserializeInto(myRunnerParameters, element);
  }

  public boolean isGeneratedName() {
        // A name counts as generated only when it equals the suggested default exactly.
        return "Unnamed".equals(getName());
    }

    public String suggestedName() {
        return "Unnamed";
    }
}
