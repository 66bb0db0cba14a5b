/*
 * Finds, among the project's saved run configurations, the one that runs all tests in a given
 * folder, so the caller can start it without choosing between producers. Each saved XML element is
 * rebuilt into a live configuration from its type's first factory. Every registered all-in-folder
 * producer whose configuration class fits it then reports the folder it would run. The first whose
 * normalized path equals the requested one and whose check passes is returned, and nothing is
 * cached between calls.
 */
package start;

import com.intellij.execution.RunManager;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import java.io.File;
import java.lang.reflect.Method;
import org.jdom.Element;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractAllInFolderRunConfigurationProducer;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;

/**
 * --run DIR: a folder runs as the host's context action runs one, through the registered producers of "all tests in a
 * folder" configurations. Several offer one for any folder and the host asks the user; the answer comes from the
 * project's settings: the configuration the project keeps for the folder (a saved configuration in its workspace,
 * RunManager, whose folder is DIR as its type's producer reads it; $PROJECT_DIR$ stands for the project's folder).
 */
final class FolderRuns {
  private FolderRuns() {
  }

  /**
   * Returns the first match in saved order, trying every producer on one configuration before
   * moving on, or null after printing a notice when none matches. folder is null when the file
   * system has no entry for dir, and the module is then left as read.
   */
  static RunConfiguration configurationFor(Host host, File dir) throws Exception {
    Project project = host.getProject();
    VirtualFile folder = LocalFileSystem.getInstance().findFileByIoFile(dir);
    for (Element saved : savedConfigurations(project)) {
      RunConfiguration configuration = configuration(project, saved);
      if (configuration == null) continue;
      for (Extensions.Entry entry : Extensions.getEntries("com.intellij.configurationProducer")) {
        if (!(entry.instance instanceof AbstractAllInFolderRunConfigurationProducer)) continue;
        AbstractAllInFolderRunConfigurationProducer producer = (AbstractAllInFolderRunConfigurationProducer)entry.instance;
        if (!producer.getConfigurationClass().isInstance(configuration)) continue;
        // The producer's folder reading is private, so it is looked up and opened by reflection on
        // each pass; the rebuilt configuration is passed as its params argument.
        Method folderPath = AbstractAllInFolderRunConfigurationProducer.class.getDeclaredMethod("getFolderPath", AbstractRubyTestsRunConfigurationParams.class);
        folderPath.setAccessible(true);
        Object path = folderPath.invoke(producer, configuration);
        // Both sides are normalized, so "a/./b" and "a/b" compare equal; a null path or a failed
        // check moves on to the next producer rather than ending the search.
        if (path != null && new File((String)path).getAbsoluteFile().toPath().normalize().equals(dir.toPath().normalize()) && checks(host, configuration, folder, dir)) return configuration;
      }
    }
    host.getOut().println(dir + ": no run configuration runs this folder");
    return null;
  }

  /** The configuration runs in the folder's module, as the host sets it; it is taken when its check passes. */
  private static boolean checks(Host host, RunConfiguration configuration, VirtualFile folder, File dir) {
    // The module is set before the check so that the check sees the folder's module; the change
    // stays on the configuration even when the check then fails.
    if (configuration instanceof com.intellij.execution.configurations.ModuleBasedConfiguration
        && ((com.intellij.execution.configurations.ModuleBasedConfiguration<?>)configuration).getConfigurationModule() != null
        && folder != null) {
      ((com.intellij.execution.configurations.ModuleBasedConfiguration<?>)configuration).getConfigurationModule()
        .setModule(ModuleUtilCore.findModuleForFile(folder, host.getProject()));
    }
    try {
      configuration.checkConfiguration();
    }
    catch (RuntimeConfigurationException e) {
      // A configuration that fails its own check is skipped, not reported, so another saved one
      // for the same folder can still be chosen.
      return false;
    }
    host.getOut().println("-- run " + configuration.getType().getDisplayName() + ": " + configuration.getName() + " (" + dir.getName() + ")");
    return true;
  }

  /** A configuration of the saved element's type, from the type's template, then read from the element. */
  private static RunConfiguration configuration(Project project, Element saved) throws Exception {
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.configurationType")) {
      if (!(entry.instance instanceof ConfigurationType) || !((ConfigurationType)entry.instance).getId().equals(saved.getAttributeValue("type"))) continue;
      ConfigurationFactory[] factories = ((ConfigurationType)entry.instance).getConfigurationFactories();
      if (factories == null || factories.length == 0) return null;
      // Only the type's first factory is used; the name comes from the element's name attribute,
      // and the template's settings stand until readExternal overwrites them.
      RunConfiguration configuration = RunManager.getInstance(project).createRunConfiguration(saved.getAttributeValue("name"), factories[0]).getConfiguration();
      if (configuration instanceof RunConfigurationBase) ((RunConfigurationBase)configuration).readExternal(saved);
      return configuration;
    }
    // Null when no registered type has the element's type id, and the caller then skips that
    // element.
    return null;
  }

  /** The project's saved run configurations (those that are not a type's template). */
  private static java.util.List<Element> savedConfigurations(Project project) {
    java.util.List<Element> saved = new java.util.ArrayList<Element>();
    for (Element configuration : new ProjectDir(new File(project.getBasePath()).toPath()).runConfigurations()) {
      // Elements without a default attribute, or with any value but "true", are kept.
      if (!"true".equals(configuration.getAttributeValue("default"))) saved.add(configuration);
    }
    return saved;
  }
}
