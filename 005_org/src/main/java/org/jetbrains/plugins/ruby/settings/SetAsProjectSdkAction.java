/*
 * A toolbar button that makes the SDK selected in the list the page's project SDK. update enables
 * it only when this would change something.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.ui.AnActionButton;

import javax.swing.Icon;

/** "Set as Project SDK": the SDK selected in the list becomes the page's project SDK (saved on apply). */
class SetAsProjectSdkAction extends AnActionButton {
  private final NewRubyIdeSdkConfigurable configurable;

  SetAsProjectSdkAction(final NewRubyIdeSdkConfigurable configurable, final String text, final Icon icon) {
    super(text, icon);
    this.configurable = configurable;
  }

  @Override
  public void actionPerformed(final AnActionEvent e) {
    final Object value = configurable.sdkList.getSelectedValue();
    if (value instanceof Sdk) {
      // Only the page's field changes here. The list model stays the same, so repaint is needed to
      // redraw rows whose look may depend on the project SDK, and the language level is refreshed
      // for the new SDK.
      configurable.selectedSdk = (Sdk)value;
      configurable.sdkList.repaint();
      configurable.updateLanguageLevel();
    }
  }

  @Override
  public void update(final AnActionEvent e) {
    final Object value = configurable.sdkList.getSelectedValue();
    // Disabled when nothing or a non-SDK value is selected, or when the selection is already the
    // project SDK, compared by identity.
    e.getPresentation().setEnabled(value instanceof Sdk && value != configurable.getSelectedSdk());
  }
}
