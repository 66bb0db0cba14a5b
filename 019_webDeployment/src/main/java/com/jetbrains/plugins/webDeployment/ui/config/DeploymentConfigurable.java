/*
 * Builds a panel with the server list on the west and the selected server's form in the centre.
 * myServers, myForms and myListModel are filled together in reset and stay aligned by index, which
 * the list's selection listener and getSelectedForm rely on. Edits reach only clones, so nothing
 * touches the server manager until apply. apply runs every form, then every provider, then
 * replaces the whole server list and publishes a configuration change on the message bus.
 */
package com.jetbrains.plugins.webDeployment.ui.config;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.ex.SingleConfigurableEditor;
import com.intellij.openapi.project.Project;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.WebDeploymentTopics;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jetbrains.annotations.Nullable;

/**
 * The deployment settings of the servers: the list of servers, and the selected one's settings (a
 * DeploymentConfigurableForm: its connection tab and the tabs of the registered tab providers). The servers are
 * edited as copies; applying saves them as the server list keeps them, and each provider its own data.
 */
public class DeploymentConfigurable implements Configurable {
  private final Project myProject;
  /**
   * Non-null only when the settings were opened for an unsaved server; every reset adds a clone of
   * it unless a copy with its id is already listed.
   */
  @Nullable private final WebServerConfig myNewServer;
  /**
   * The server id and tab to show; select updates both, so a later reset returns to the same
   * server and tab.
   */
  private String mySelectedId;
  private int mySelectedTab;
  private final List<WebServerConfig> myServers = new ArrayList<WebServerConfig>();
  private final List<DeploymentConfigurableForm> myForms = new ArrayList<DeploymentConfigurableForm>();
  private final DefaultListModel myListModel = new DefaultListModel();
  private final JList myList = new JList(myListModel);
  private final JPanel myFormPanel = new JPanel(new BorderLayout());
  /**
   * Built once by createComponent; repeat calls return the same panel.
   */
  private JPanel myPanel;

  /** The settings with the server selected at the tab; a new server (not yet in the server list) is added to them. */
  public DeploymentConfigurable(Project project, @Nullable WebServerConfig server, boolean isNew, int tab) {
    myProject = project;
    myNewServer = isNew ? server : null;
    mySelectedId = server != null ? server.getId() : null;
    mySelectedTab = tab;
  }

  public static void show(WebServerConfig server, boolean isNew, Project project, int tab) {
    // Wraps a new instance in the platform's single-configurable editor and shows it.
    new SingleConfigurableEditor(project, new DeploymentConfigurable(project, server, isNew, tab)).show();
  }

  private static DeploymentConfigurableTabProvider[] getProviders() {
    // Looked up again on every call, so each loop sees the providers registered at that moment.
    return Extensions.getExtensions(DeploymentConfigurableTabProvider.EP_NAME);
  }

  public String getDisplayName() {
    return WDBundle.message("deployment.configurable.display.name");
  }

  public JComponent createComponent() {
    if (myPanel == null) {
      myList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      myList.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          int index = myList.getSelectedIndex();
          // Switching servers opens the tab that the target server's own form has selected, not
          // the tab of the server left.
          if (index >= 0) select(myServers.get(index).getId(), myForms.get(index).getSelectedTabIndex());
        }
      });
      myPanel = new JPanel(new BorderLayout(5, 0));
      myPanel.add(myList, BorderLayout.WEST);
      myPanel.add(myFormPanel, BorderLayout.CENTER);
    }
    return myPanel;
  }

  /** The servers of the server list (and the new one) as copies, each with its form; the selected one shown. */
  public void reset() {
    // The previous forms are released first, so each reset starts from fresh forms.
    disposeForms();
    myServers.clear();
    // Providers reload their own data before any tab is created below.
    for (DeploymentConfigurableTabProvider provider : getProviders()) {
      provider.reset(myProject);
    }
    for (WebServerConfig server : WebServersConfigManager.getInstance().getServers(false)) {
      // Clones, so editing a form changes only this copy until apply.
      myServers.add(server.clone());
    }
    // The id check keeps the new server from being added twice, and providers hear onItemCreated
    // only when it really is added.
    if (myNewServer != null && !containsId(myNewServer.getId())) {
      for (DeploymentConfigurableTabProvider provider : getProviders()) {
        // Providers get a read-only snapshot of the existing copies, taken before the new server
        // is appended.
        provider.onItemCreated(myProject, myNewServer, Collections.unmodifiableList(new ArrayList<WebServerConfig>(myServers)));
      }
      myServers.add(myNewServer.clone());
    }
    myListModel.clear();
    for (WebServerConfig server : myServers) {
      // One form per server, so index i in myForms, myServers and the list model always refers to
      // the same server.
      DeploymentConfigurableForm form = new DeploymentConfigurableForm(server);
      List<DeploymentConfigurableTab> tabs = new ArrayList<DeploymentConfigurableTab>();
      for (DeploymentConfigurableTabProvider provider : getProviders()) {
        DeploymentConfigurableTab tab = provider.createTab(myProject, form);
        // A provider that returns null adds no tab to this form.
        if (tab != null) tabs.add(tab);
      }
      // Tabs run by ascending weight, e.g. weights 20 and 10 put the weight-10 tab first.
      Collections.sort(tabs, new Comparator<DeploymentConfigurableTab>() {
        public int compare(DeploymentConfigurableTab o1, DeploymentConfigurableTab o2) {
          return o1.getWeight() - o2.getWeight();
        }
      });
      for (DeploymentConfigurableTab tab : tabs) {
        form.addTab(tab);
      }
      // Reset runs only after every tab is added, so it reaches all of them.
      form.reset();
      myForms.add(form);
      myListModel.addElement(server.getName());
    }
    // A null id or one matching no copy leaves the form area empty.
    select(mySelectedId, mySelectedTab);
  }

  private boolean containsId(String id) {
    for (WebServerConfig server : myServers) {
      if (server.getId().equals(id)) return true;
    }
    return false;
  }

  private void select(@Nullable String id, int tab) {
    // The form area is cleared first, so at most the matching form is shown afterwards.
    myFormPanel.removeAll();
    for (int i = 0; i < myServers.size(); i++) {
      if (myServers.get(i).getId().equals(id)) {
        mySelectedId = id;
        mySelectedTab = tab;
        // The list selection is set only when it differs: setting it fires the selection listener,
        // which calls select again, and that second call finds the index already set and stops.
        if (myList.getSelectedIndex() != i) myList.setSelectedIndex(i);
        myForms.get(i).setSelectedTabIndex(tab);
        myFormPanel.add(myForms.get(i).createComponent(), BorderLayout.CENTER);
      }
    }
    // Lays out the swapped-in form.
    myFormPanel.revalidate();
  }

  /** The form of the selected server. */
  @Nullable
  public DeploymentConfigurableForm getSelectedForm() {
    // Relies on the list index matching myForms; gives null before reset or with nothing selected.
    int index = myList.getSelectedIndex();
    return index >= 0 ? myForms.get(index) : null;
  }

  public JComponent getPreferredFocusedComponent() {
    DeploymentConfigurableForm form = getSelectedForm();
    // With no selected form, focus goes to the server list.
    return form != null ? form.getPreferredFocusedComponent(mySelectedTab) : myList;
  }

  /**
   * Forms are checked first, then providers, then the copies are compared with the saved servers
   * by equals; a pending new server makes the lists differ in length, so it alone reports a
   * change.
   */
  public boolean isModified() {
    for (DeploymentConfigurableForm form : myForms) {
      if (form.isModified()) return true;
    }
    for (DeploymentConfigurableTabProvider provider : getProviders()) {
      if (provider.isModified(myProject)) return true;
    }
    return !myServers.equals(WebServersConfigManager.getInstance().getServers(false));
  }

  public void apply() throws ConfigurationException {
    // Forms apply before the list is saved, so whatever they write into their server copies is
    // included.
    for (DeploymentConfigurableForm form : myForms) {
      form.apply();
    }
    for (DeploymentConfigurableTabProvider provider : getProviders()) {
      provider.apply(myProject);
    }
    // A new ArrayList is passed, so the manager does not share this list, though it does receive
    // the same server copies.
    WebServersConfigManager.getInstance().setServers(new ArrayList<WebServerConfig>(myServers));
    // Sent after the servers are saved, so listeners find the new list.
    ApplicationManager.getApplication().getMessageBus().syncPublisher(WebDeploymentTopics.DEPLOYMENT_CONFIG).deploymentConfigChanged();
  }

  public void disposeUIResources() {
    disposeForms();
  }

  /**
   * Also called from reset; clearing myForms keeps it in step with myServers, which reset clears
   * too.
   */
  private void disposeForms() {
    for (DeploymentConfigurableForm form : myForms) {
      form.disposeUIResources();
    }
    myForms.clear();
  }
}
