/*
 * Handles clicks on the ignore-global-gemset check box. It compares the box with the flag the
 * project SDK has now and, only when they differ, pushes an undo command, updates the SDK and then
 * refreshes the language level.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.projectRoots.Sdk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.jetbrains.plugins.ruby.rvm.RVMSupportUtil;
import org.jetbrains.plugins.ruby.settings.commands.ChangeIgnoreGlobalGemsetCommand;

/**
 * The "ignore global gemset" check box: the project SDK takes the new flag at once; the old flag is kept on the undo
 * stack, so reset puts it back.
 */
class IgnoreGlobalGempathListener implements ActionListener {
  private final NewRubyIdeSdkConfigurable configurable;

  IgnoreGlobalGempathListener(final NewRubyIdeSdkConfigurable configurable) {
    this.configurable = configurable;
  }

  public void actionPerformed(final ActionEvent e) {
    final Sdk sdk = configurable.getSelectedSdk();
    // With no project SDK chosen the click changes nothing and pushes no undo command.
    if (sdk == null) {
      return;
    }
    final boolean wasIgnored = RVMSupportUtil.isGlobalGempathIgnored(sdk);
    final boolean ignored = configurable.ignoreGlobalGempathCheckBox.isSelected();
    // Repeated events for a state the SDK already has push no entry. The old flag is pushed before
    // updateSdk, and updateLanguageLevel runs only after the SDK holds the new flag.
    if (wasIgnored != ignored) {
      configurable.undoStack.push(new ChangeIgnoreGlobalGemsetCommand(sdk, wasIgnored));
      RVMSupportUtil.updateSdk(sdk, ignored);
      configurable.updateLanguageLevel();
    }
  }
}
