/*
 * Rebuilds the gem list when the SDK list's selection settles on an SDK.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.projectRoots.Sdk;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** The SDK list's selection listener: the gems shown are those of the SDK selected in the list. */
class SdkListSelectionListener implements ListSelectionListener {
  private final NewRubyIdeSdkConfigurable configurable;

  SdkListSelectionListener(final NewRubyIdeSdkConfigurable configurable) {
    this.configurable = configurable;
  }

  public void valueChanged(final ListSelectionEvent e) {
    // Events that are still adjusting, such as during a mouse drag, are skipped so the list is
    // rebuilt once. Non-SDK values, null included, leave the gems as they are.
    if (!e.getValueIsAdjusting() && configurable.sdkList.getSelectedValue() instanceof Sdk) {
      configurable.updateGemsList();
    }
  }
}
