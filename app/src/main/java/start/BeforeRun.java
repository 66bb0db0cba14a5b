/*
 * Runs the before-run steps stored in a configuration's settings element, one option element at a
 * time. Each option is handed to every registered provider whose ID matches its name attribute. A
 * matching provider creates a fresh task, loads it from the option, and runs it only if it is
 * enabled and can execute. With no settings or no method element, nothing runs.
 */
package start;

import com.intellij.execution.BeforeRunTask;
import com.intellij.execution.BeforeRunTaskProvider;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.extensions.Extensions;
import org.jdom.Element;

/**
 * The steps before a run, as the host takes them before it starts a configuration: the configuration's settings (its
 * template in the project's workspace) hold them as {@code <method><option name="PROVIDER ID" enabled="true" .../></method>};
 * the registered provider (stepsBeforeRunProvider) of that ID makes the task, which reads its option ($PROJECT_DIR$ in
 * its values made the project's folder as the template is read), and runs it where it can.
 */
final class BeforeRun {
  private BeforeRun() {
  }

  @SuppressWarnings("unchecked")
  static void run(Host host, RunConfiguration configuration, Element settings) {
    Element method = settings == null ? null : settings.getChild("method");
    for (Object child : method == null ? java.util.Collections.emptyList() : method.getChildren("option")) {
      Element option = (Element)child;
      for (Extensions.Entry entry : Extensions.getEntries("com.intellij.stepsBeforeRunProvider")) {
        BeforeRunTaskProvider<BeforeRunTask> provider = (BeforeRunTaskProvider<BeforeRunTask>)entry.instance;
        // Providers without an ID never match; IDs are compared by their string form against the
        // name attribute.
        if (provider.getId() == null || !provider.getId().toString().equals(option.getAttributeValue("name"))) continue;
        BeforeRunTask task = provider.createTask(configuration);
        // A provider may make no task for this configuration; it is then skipped.
        if (task == null) continue;
        task.readExternal(option);
        // The enabled flag comes from the option read just above, so disabled steps are skipped
        // without output.
        if (!task.isEnabled()) continue;
        if (!provider.canExecuteTask(configuration, task)) {
          host.getOut().println("-- before run: " + provider.getName() + ": cannot run here");
          continue;
        }
        host.getOut().println("-- before run: " + provider.getDescription(task));
        // Executes with no data context and a fresh environment for the project.
        provider.executeTask(null, configuration, new ExecutionEnvironment(host.getProject()), task);
      }
    }
  }
}
