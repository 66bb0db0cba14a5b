/*
 * Starts the platform's SDK creation flow on behalf of the generator tab, offering only Ruby and
 * JRuby SDK types. Every SDK already in the table is passed in for comparison. The result goes to
 * an SdkCreatedConsumer, which reaches the tab through this object.
 */
package org.jetbrains.plugins.ruby.rails.facet.ui.wizard.ui.tabs;

import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.impl.SdkConfigurationUtil;

import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;

class SdkCreator implements Runnable {
  /**
   * This field is package-visible because SdkCreatedConsumer reads the tab through it.
   */
  final  RailsProjectGeneratorTab tab;

  SdkCreator(final RailsProjectGeneratorTab tab) {
    this.tab = tab;
  }

  @Override
  public void run() {
    // The project comes from the data context of the tab's main panel.
    final Project project = (Project) PlatformDataKeys.PROJECT.getData(DataManager.getInstance().getDataContext(tab.mainPanel));
    SdkCreatedConsumer consumer = new SdkCreatedConsumer(this);
    SdkConfigurationUtil.createSdk(project, ProjectJdkTable.getInstance().getAllJdks(), consumer, RubySdkType.getInstance(), JRubySdkType.getInstance());
  }
}
