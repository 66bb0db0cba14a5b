/*
 * Handles changes in the language level combo. It acts only on the SELECTED event, compares the
 * level now in effect for the project SDK with the level chosen in the page, and on a difference
 * pushes an undo command before updating the SDK.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.projectRoots.Sdk;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.settings.commands.ChangeLanguageLevelCommand;

/**
 * The language level combo: the project SDK takes the chosen level at once; the level it had is kept on the undo
 * stack, so reset puts it back.
 */
class LanguageLevelComboListener implements ItemListener {
  private final NewRubyIdeSdkConfigurable configurable;

  LanguageLevelComboListener(final NewRubyIdeSdkConfigurable configurable) {
    this.configurable = configurable;
  }

  public void itemStateChanged(final ItemEvent e) {
    // Changing the combo fires DESELECTED for the old item and SELECTED for the new one; handling
    // only the second applies each change once.
    if (e.getStateChange() != ItemEvent.SELECTED) {
      return;
    }
    final Sdk sdk = configurable.getSelectedSdk();
    if (sdk == null) {
      return;
    }
    final LanguageLevel before = RubyLanguageLevelPusher.getEffectiveLanguageLevel(sdk);
    final LanguageLevel after = configurable.getLanguageLevel();
    // The comparison is with the effective level, so choosing the level already in force pushes no
    // undo entry and leaves the SDK untouched.
    if (before != after) {
      configurable.undoStack.push(new ChangeLanguageLevelCommand(sdk, before));
      RubySdkUtil.updateSdk(sdk, after, configurable.getProject());
    }
  }
}
