package org.jetbrains.plugins.ruby.rails.actions.generators;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

/**
 * Lists the generators of the project's Rails modules once the project is open, and again for a module whose Ruby SDK
 * is added later, so that their actions are registered.
 */
public class RailsGeneratorsComponent implements ProjectComponent {
  private final Project myProject;
  private final Set<Module> myListed = new HashSet<Module>();

  public RailsGeneratorsComponent(Project project) {
    myProject = project;
  }

  @Override
  public void projectOpened() {
    loadGenerators();
    ApplicationManager.getApplication().getMessageBus().connect(myProject).subscribe(ProjectJdkTable.JDK_TABLE_TOPIC, new ProjectJdkTable.Listener() {
      public void jdkAdded(Sdk jdk) {
        if (!myProject.isDisposed()) loadGenerators();
      }
    });
  }

  /** Each Rails module with a Ruby SDK whose generators were not listed yet gets them listed. */
  private synchronized void loadGenerators() {
    for (Module module : RailsUtil.getAllModulesWithRailsSupport(myProject)) {
      final Sdk sdk = RubySdkType.findRubySdkForModule(module);
      if (sdk != null && myListed.add(module)) GeneratorsModuleCache.getInstance(module).reloadGenerators(true, sdk);
    }
  }
}
