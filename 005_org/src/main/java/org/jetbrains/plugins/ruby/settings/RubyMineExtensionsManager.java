/*
 * A settings page for extension scripts, backed by the application-wide RubyMineExtensionsSettings
 * service. The pane is built on the first createComponent call and dropped in disposeUIResources,
 * so the next createComponent builds a fresh one. apply and reset do nothing while no pane exists.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SearchableConfigurable;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.settings.ui.RubyMineExtensionsManagerSettingsPane;

public class RubyMineExtensionsManager implements SearchableConfigurable, Configurable.NoScroll {
  private RubyMineExtensionsManagerSettingsPane settingsPane;
  private final RubyMineExtensionsSettings extensionsSettings = RubyMineExtensionsSettings.getInstance();

  public String getDisplayName() {
    return RBundle.message("settings.scripts.title");
  }

  @Nullable
  public String getHelpTopic() {
    return "preferences.RubyMineExtensions";
  }

  public JComponent createComponent() {
    if (settingsPane == null) {
      settingsPane = new RubyMineExtensionsManagerSettingsPane(extensionsSettings);
    }
    return settingsPane.getPane();
  }

  public boolean isModified() {
    // Returns true while no pane exists; otherwise the pane decides.
    return settingsPane == null || settingsPane.isModified();
  }

  public void apply() throws ConfigurationException {
    if (settingsPane != null) settingsPane.apply();
  }

  public void reset() {
    if (settingsPane != null) settingsPane.reset();
  }

  public void disposeUIResources() {
    settingsPane = null;
  }

  @NotNull
  public String getId() {
    // The id is the help topic string, "preferences.RubyMineExtensions".
    return getHelpTopic();
  }

  public Runnable enableSearch(final String s) {
    // Returns null, so no search action is supplied for a search string.
    return null;
  }

}
