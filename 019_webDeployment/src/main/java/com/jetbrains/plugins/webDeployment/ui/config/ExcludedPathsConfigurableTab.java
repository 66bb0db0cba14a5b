/*
 * Presents the excluded-paths form as one deployment settings tab, using a fixed title and weight
 * 2. Each lifecycle call (createComponent, isModified, apply, reset, applyTo, focus and
 * presentation listeners) is passed straight to the form, which holds all the state.
 */
package com.jetbrains.plugins.webDeployment.ui.config;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import javax.swing.JComponent;

public class ExcludedPathsConfigurableTab implements DeploymentConfigurableTab {
  private final ExcludedPathsConfigurableForm myForm;
  final static String TITLE = WDBundle.message("excluded.paths.title");
  /**
   * Value returned by getWeight(), used to place this tab among the other deployment tabs.
   */
  final static int WEIGHT = 2;

  public ExcludedPathsConfigurableTab(Project project, DeploymentConfigurableTabProvider.ServerStateProvider serverStateProvider, SharedDataHolder sharedData) {
    // Passes the tab as the form's parent disposable, so the form and the server listener it
    // registers are disposed along with this tab.
    myForm = new ExcludedPathsConfigurableForm(project, serverStateProvider, sharedData, this);
  }

  @Override
  public String getTitle() {
    return TITLE;
  }

  @Override
  public int getWeight() {
    return WEIGHT;
  }

  @Override
  public void applyTo(WebServerConfig server) {
    myForm.applyTo(server);
  }

  @Override
  public void addItemPresentationChangeListener(ItemPresentationChangeListener listener, Disposable parentDisposable) {
    myForm.addItemPresentationChangeListener(listener, parentDisposable);
  }

  @Override
  public JComponent getPreferredFocusedComponent() {
    return myForm.getPreferredFocusedComponent();
  }

  @Override
  public void dispose() { }

  @Override
  public JComponent createComponent() {
    return myForm.getContentPane();
  }

  @Override
  public boolean isModified() {
    return myForm.isModified();
  }

  @Override
  public void apply() throws ConfigurationException {
    myForm.apply();
  }

  @Override
  public void reset() {
    myForm.reset();
  }

  @Override
  public void disposeUIResources() { }
}
