/*
 * Selects the project SDK in the page's SDK list, so the list starts on a selected row.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.ui.ListScrollingUtil;

/** Run once the page is shown: the project SDK is selected in the list (else the first SDK). */
class SelectProjectSdkRunnable implements Runnable {
  private final NewRubyIdeSdkConfigurable configurable;

  SelectProjectSdkRunnable(final NewRubyIdeSdkConfigurable configurable) {
    this.configurable = configurable;
  }

  public void run() {
    if (configurable.getSelectedSdk() != null) {
      // Passing true scrolls the row into view. If the SDK is not in the list nothing is selected,
      // and ensureSelectionExists then selects a row.
      configurable.sdkList.setSelectedValue(configurable.getSelectedSdk(), true);
    }
    ListScrollingUtil.ensureSelectionExists(configurable.sdkList);
  }
}
