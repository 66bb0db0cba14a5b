/*
 * Settings page that edits the project's PublishConfig through an embedded
 * PublishOptionsConfigForm. isModified, apply and reset each fetch the config from
 * PublishConfig.getInstance on every call instead of holding it. After writing the form into the
 * config, apply announces the change on the project's deployment config topic so that subscribers
 * can react.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.project.Project;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.jetbrains.plugins.webDeployment.DeploymentConfigChangeListener;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.WebDeploymentTopics;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;

import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class PublishOptionsConfigurable implements SearchableConfigurable {
  private JPanel myContentPane;
  private PublishOptionsConfigForm myForm;

  private final Project myProject;

  public PublishOptionsConfigurable(Project project) {
    myProject = project;
    $$$setupUI$$$();
    // The form's message is enabled for real projects and disabled for the default project's
    // settings.
    myForm.setShowMessage(!project.isDefault());
  }

  public JComponent createComponent() {
    return myContentPane;
  }

  public boolean isModified() {
    return myForm.isModified(PublishConfig.getInstance(myProject));
  }

  public void apply() throws ConfigurationException {
    myForm.applyTo(PublishConfig.getInstance(myProject));

    // syncPublisher delivers optionsChanged to subscribers synchronously, so they see the config
    // that applyTo has just updated.
    DeploymentConfigChangeListener publisher = myProject.getMessageBus().syncPublisher(WebDeploymentTopics.DEPLOYMENT_CONFIG);
    publisher.optionsChanged();
  }

  public void reset() {
    myForm.resetFrom(PublishConfig.getInstance(myProject));
  }

  public void disposeUIResources() {}

  /**
   * Returning null offers no option-specific search action.
   */
  public Runnable enableSearch(String option) {
    return null;
  }

  @Nls
  public String getDisplayName() {
    return WDBundle.message("publish.options.configurable.name");
  }

  @NotNull
  public String getHelpTopic() {
    return "reference.settings.deploy.options";
  }

  /**
   * The settings id reuses the help topic string, so the two must change together.
   */
  @NotNull
  public String getId() {
    //noinspection ConstantConditions
    return getHelpTopic();
  }

  /**
   * Builds a one-cell grid whose panel holds the form's root component, free to shrink and grow in
   * both directions.
   */
  private void $$$setupUI$$$() {
    myContentPane = new JPanel();
    myContentPane.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myForm = new PublishOptionsConfigForm();
    myContentPane.add(myForm.$$$getRootComponent$$$(), new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return myContentPane;
  }
}
