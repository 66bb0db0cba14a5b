/*
 * Installs Rails support into the SDK currently chosen on the generator tab. It resolves the
 * project from the tab's main panel and stores the returned status back on the tab. It then
 * re-runs the tab's SDK-change handling and, if one is set, its validator.
 */
package org.jetbrains.plugins.ruby.rails.facet.ui.wizard.ui.tabs;

import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;

import org.jetbrains.plugins.ruby.rails.RailsUtil;

class RailsSupportInstaller implements Runnable {
  final  private RailsProjectGeneratorTab tab;

  RailsSupportInstaller(final RailsProjectGeneratorTab tab) {
    this.tab = tab;
  }

  @Override
  public void run() {
    final Sdk sdk = tab.sdkSettings.getSdk();
    // Without a selected SDK nothing happens, so the status and validation stay as they were.
    if (sdk != null) {
      final Project project = (Project) PlatformDataKeys.PROJECT.getData(DataManager.getInstance().getDataContext(tab.mainPanel));
      // The previous status goes in and the result replaces it.
      tab.railsSupportStatus = RailsUtil.installRailsSupport(sdk, project, tab.railsSupportStatus);

      tab.sdkChanged(sdk);
      if (tab.validator != null)
        tab.validator.validate();
    }
  }
}
