/*
 * Presents the path mappings settings as a deployment tab by passing its component, modification
 * check, apply, applyTo, reset, focus and listener calls to one MappingsConfigurableForm built
 * over the provider's SharedDataHolder. The form is created once in the constructor and is given
 * this tab, so every call goes to the same form instance.
 */
package com.jetbrains.plugins.webDeployment.ui.config.mappings;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.config.DeploymentConfigurableTab;
import com.jetbrains.plugins.webDeployment.ui.config.DeploymentConfigurableTabProvider;
import com.jetbrains.plugins.webDeployment.ui.config.SharedDataHolder;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

public class MappingsConfigurableTab implements DeploymentConfigurableTab {
  private final MappingsConfigurableForm myForm;

  /**
   * The provider's stub tab for a null or default project also uses TITLE and INDEX, so it appears
   * under the same title.
   */
  static final String TITLE = WDBundle.message("deployment.configurable.tab.mappings");
  static final int WEIGHT = 1;

  public static final int INDEX = 1;

  public MappingsConfigurableTab(Project project,
                                 DeploymentConfigurableTabProvider.ServerStateProvider serverStateProvider,
                                 SharedDataHolder sharedData) {
    myForm = new MappingsConfigurableForm(project, serverStateProvider, sharedData, this);
  }

  public String getTitle() {
    return TITLE;
  }

  public int getWeight() {
    return WEIGHT;
  }

  public JComponent createComponent() {
    return myForm.getContentPane();
  }

  public boolean isModified() {
    return myForm.isModified();
  }

  public void apply() throws ConfigurationException {
    myForm.apply();
  }

  @Override
  public void applyTo(WebServerConfig server) {
    myForm.applyTo(server);
  }

  public void reset() {
    myForm.reset();
  }

  /**
   * Nothing is released here; neither this method nor dispose calls into the form.
   */
  public void disposeUIResources() {
  }

  public void dispose() {
  }

  @Override
  public void addItemPresentationChangeListener(ItemPresentationChangeListener listener, Disposable parentDisposable) {
    // The listener is registered on the form, not on the tab, together with parentDisposable.
    myForm.addItemPresentationChangeListener(listener, parentDisposable);
  }

  @Nullable
  public JComponent getPreferredFocusedComponent() {
    return myForm.getPreferredFocusedComponent();
  }
}
