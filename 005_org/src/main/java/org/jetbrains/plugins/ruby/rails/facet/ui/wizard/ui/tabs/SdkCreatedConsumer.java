/*
 * Receives the outcome of the SDK creation started by SdkCreator and updates the tab that creator
 * holds. A non-null SDK is registered, listed and selected. A null result puts the combo box back
 * on the SDK already in the settings.
 */
package org.jetbrains.plugins.ruby.rails.facet.ui.wizard.ui.tabs;

import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.impl.SdkConfigurationUtil;
import com.intellij.util.NullableConsumer;

import org.jetbrains.annotations.Nullable;

class SdkCreatedConsumer implements NullableConsumer<Sdk> {
  final  private SdkCreator creator;

  SdkCreatedConsumer(final SdkCreator creator) {
    this.creator = creator;
  }

  @Override
  public void consume(@Nullable final Sdk createdSdk) {
    if (createdSdk != null) {
      SdkConfigurationUtil.addSdk(createdSdk);
      // The list is refreshed before selection so the new SDK is already an item of the combo box.
      creator.tab.refreshSdkList();
      creator.tab.sdkComboBox.setSelectedItem(createdSdk);

      creator.tab.sdkChanged(createdSdk);
    } else {
      // The combo box is repainted so it shows the restored selection.
      creator.tab.sdkComboBox.setSelectedItem(creator.tab.sdkSettings.getSdk());
      creator.tab.sdkComboBox.repaint();
    }
  }
}
