/*
 * Combo box with a browse button that lists the configured web servers (optionally only remote
 * ones), an optional empty "none" entry, and a placeholder entry for a selected server that no
 * longer exists. reset rebuilds the model from WebServersConfigManager, and it runs again whenever
 * the application message bus reports a deployment config change, so the current selection is kept
 * by id and name. Choosing an item drops placeholder entries, refreshes the tooltip and notifies
 * change listeners. The button either adds a server, when no real server is listed, or opens the
 * settings of the selected one. The renderer and the button read myProject to look up the
 * project's default server, so it is expected to be set through setProject before they run.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.ComboboxWithBrowseButton;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.ListCellRendererWrapper;
import com.intellij.util.EventDispatcher;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.webDeployment.DeploymentConfigChangeListener;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.WebDeploymentTopics;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;
import com.jetbrains.plugins.webDeployment.ui.config.DeploymentConfigurable;

import icons.WebDeploymentIcons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebServerCombo extends ComboboxWithBrowseButton {
  /**
   * Passed both to getServers when the list is rebuilt and to AddServerDialog.
   */
  private final boolean myRemoteServersOnly;
  /**
   * Settings tab to open when the button edits an existing server; a newly added server always
   * opens on tab 0.
   */
  private final int myEditServerTab;
  /**
   * When true, ITEM_NONE is always in the model and is what a null selection in reset maps to.
   */
  private final boolean myKeepNoneItem;
  /**
   * Not set by the constructor; filled in later through setProject.
   */
  private Project myProject;
  private final EventDispatcher<ChangeListener> myEventDispatcher = EventDispatcher.create(ChangeListener.class);

  public WebServerCombo(boolean remoteServersOnly, final int editServerTab, boolean keepNoneItem) {
    super(new ComboBox());
    myRemoteServersOnly = remoteServersOnly;
    myEditServerTab = editServerTab;
    myKeepNoneItem = keepNoneItem;

    ComboBox comboBox = getComboBox();
    comboBox.setRenderer(new ListCellRendererWrapper<Item>() {
      @Override
      public void customize(JList list, Item item, int index, boolean selected, boolean hasFocus) {
        // A null item is what the renderer receives when nothing is selected, so it shows the same
        // empty-server text as ITEM_NONE.
        if (item == null || item == ITEM_NONE) {
          setText(WDBundle.message("empty.server"));
          setToolTipText(null);
        } else {
          // The project's default server is the one whose id equals the first element of the
          // default id/name pair; it is rendered bold.
          boolean isDefault = item.server != null &&
                              item.server.getId().equals(PublishConfig.getInstance(myProject).getDefaultServerIdAndName().first);
          item.render(this, isDefault);
        }
      }
    });
    // Placeholder entries are removed before the tooltip is computed and listeners are told, so
    // both see the cleaned model.
    comboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        removeInvalidItems();
        updateTooltip();
        fireChanged();
      }
    });

    getButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // No listed item has a real server, so there is nothing to edit and the user is offered to
        // create one.
        if (getSomeValidItem() == null) {
          AddServerDialog d = new AddServerDialog(WebServerCombo.this, myRemoteServersOnly);
          d.show();
          if (d.isOK()) {
            WebServerConfig newServer = d.getResult();
            DeploymentConfigurable.show(newServer, true, myProject, 0);
            // selectServer matches items by identity, so the instance held by the manager is
            // fetched by id rather than using the dialog result; if it is not found, the selection
            // stays as it was.
            WebServerConfig newSelection = WebServersConfigManager.getInstance().findServer(newServer.getId());
            if (newSelection != null) {
              selectServer(newSelection);
            }
            fireChanged();
          }
        }
        else {
          WebServerConfig currentSelection = getSelectedServer();
          DeploymentConfigurable.show(currentSelection, false, myProject, myEditServerTab);
          // The selection was ITEM_NONE or a placeholder, so after editing the default server is
          // picked, or else the last listed server.
          if (currentSelection == null) {
            Item newSelection = getSomeValidItem();
            if (newSelection != null) {
              getComboBox().setSelectedItem(newSelection);
            }
          }
          fireChanged();
        }
      }
    });

    // The connection is bound to this component's disposal, so the subscription ends with the
    // combo.
    ApplicationManager.getApplication().getMessageBus().connect(this).subscribe(WebDeploymentTopics.DEPLOYMENT_CONFIG, new DeploymentConfigChangeListener() {
      public void deploymentConfigChanged() {
        // Passing the current id and name means a server deleted in the settings reappears as a
        // placeholder with its old name instead of silently changing the selection.
        reset(getSelectedIdAndName());
      }
      public void optionsChanged() {
      }
      public void excludedPathsChanged() {
      }
    });
  }

  private void fireChanged() {
    myEventDispatcher.getMulticaster().stateChanged(new ChangeEvent(this));
  }

  private void updateTooltip() {
    Item selectedItem = getSelectedItem();
    // Only an invalid selection gets a tooltip, and it is that item's validation or "not exists"
    // message.
    if (selectedItem != null && !selectedItem.isValid()) {
      getComboBox().setToolTipText(selectedItem.getErrorMessage());
    } else {
      getComboBox().setToolTipText(null);
    }
  }

  public void setProject(Project project) {
    myProject = project;
  }

  public void selectServer(final WebServerConfig select) {
    // The early return avoids a needless setSelectedItem, which would run the action listener and
    // fire a change; a server with no matching item leaves the selection unchanged.
    if (getSelectedServer() == select) return;
    for (int i = 0 ; i < getComboBox().getModel().getSize(); ++i) {
      Item item = (Item) getComboBox().getModel().getElementAt(i);
      if (item.server == select) {
        getComboBox().setSelectedItem(item);
      }
    }
  }

  /**
   * selection holds a server id and a display name. Example: ("id7", "prod") with no server id7
   * and keepNoneItem false gives a placeholder "prod" item, selected and marked invalid.
   */
  public void reset(@Nullable final Pair<String, String> selection) {
    List<Item> items = new ArrayList<Item>();
    if (myKeepNoneItem) {
      items.add(ITEM_NONE);
    }
    Item select = null;

    for (WebServerConfig server : WebServersConfigManager.getInstance().getServers(myRemoteServersOnly)) {
      Item item = new Item(server, true);
      items.add(item);
      if (selection != null && server.getId().equals(selection.first)) {
        select = item;
      }
    }

    // A null selection stands for "none" only when the none item is kept; otherwise the model is
    // built with no selection.
    if (selection == null && myKeepNoneItem) {
      select = ITEM_NONE;
    }

    // An id that matched no server, including the null id of a placeholder, is kept visible by
    // name rather than being dropped.
    if (select == null && selection != null && selection.second != null) {
      items.add(select = new Item(selection.second));
    }

    // Items are ordered by display name with case-sensitive String.compareTo.
    Collections.sort(items);
    // The second argument becomes the model's selected item.
    getComboBox().setModel(new CollectionComboBoxModel(items, select));
    updateTooltip();
  }

  @Nullable
  private Item getSelectedItem() {
    return (Item) getComboBox().getSelectedItem();
  }

  @Nullable
  public WebServerConfig getSelectedServer() {
    Item selectedItem = getSelectedItem();
    return selectedItem != null ? selectedItem.server : null;
  }

  @Nullable
  public Pair<String, String> getSelectedIdAndName() {
    Item selectedItem = getSelectedItem();
    return selectedItem != null ? selectedItem.getIdAndName() : null;
  }

  @Nullable
  public String getSelectedErrorMessage() {
    Item selectedItem = getSelectedItem();
    return selectedItem != null ? selectedItem.getErrorMessage() : null;
  }

  @Nullable
  private Item getSomeValidItem() {
    Item someItem = null;
    for (int i = 0 ; i < getComboBox().getModel().getSize(); ++i) {
      Item item = (Item) getComboBox().getModel().getElementAt(i);
      if (item.server != null) {
        if (Comparing.equal(PublishConfig.getInstance(myProject).getDefaultServerIdAndName().first, item.server.getId())) {
          return item;
        }
        someItem = item;
      }
    }
    return someItem;
  }

  public void addChangeListener(ChangeListener listener) {
    myEventDispatcher.addListener(listener);
  }

  public ComboBox getComboBox() {
    return (ComboBox) super.getComboBox();
  }

  private void removeInvalidItems() {
    Item newSelection = (Item) getComboBox().getSelectedItem();
    // While ITEM_NONE or a placeholder is selected, nothing is removed, so a chosen placeholder
    // stays visible.
    if (newSelection == null || newSelection.server == null) {
      return;
    }

    List<Item> newItems = new ArrayList<Item>();
    for (int i = 0 ; i < getComboBox().getModel().getSize(); ++i) {
      Item item = (Item) getComboBox().getModel().getElementAt(i);
      // Keeps real servers and the none item; only placeholders are dropped.
      if (item.server != null || item == ITEM_NONE) {
        newItems.add(item);
      }
    }

    Collections.sort(newItems);
    getComboBox().setModel(new CollectionComboBoxModel(newItems, newSelection));
  }

  /**
   * Wraps either a configured server or just the name of a server that is missing; the name-only
   * form always carries an error message.
   */
  private static class Item implements Comparable<Item> {
    @Nullable public final WebServerConfig server;
    @Nullable private final String serverName;
    @Nullable private final String errorMessage;

    public Item(@NotNull WebServerConfig server, final boolean validateUrl) {
      this.server = server;
      serverName = null;
      // validateUrl chooses between validating the whole server and only its file transfer
      // settings; the only call in this class passes true.
      errorMessage = validateUrl ? server.validateFast() : server.getFileTransferConfig().validateFast();
    }

    public Item(@NotNull String serverName) {
      this.server = null;
      this.serverName = serverName;
      this.errorMessage = WDBundle.message("server.not.exists", serverName);
    }

    @Nullable
    protected String getErrorMessage() {
      return errorMessage;
    }

    public void render(ListCellRendererWrapper wrapper, final boolean bold) {
      if (bold) {
        // Bold text needs HTML, so the name is escaped first.
        wrapper.setText("<html><b>" + StringUtil.escapeXml(getServerName()) + "</b></html>");
      } else {
        wrapper.setText(getServerName());
      }
      // Placeholders have no transfer type, so they get a generic warning icon.
      if (server == null) {
        wrapper.setIcon(UIUtil.getBalloonWarningIcon());
        wrapper.setToolTipText(getErrorMessage());
        return;
      }
      String msg = getErrorMessage();
      Icon icon = server.getFileTransferConfig().getIcon();
      if (msg != null) {
        // A real server that fails validation keeps its transfer-type icon with a warning overlay.
        icon = new LayeredIcon(icon, WebDeploymentIcons.WarningDecorator);
      }
      wrapper.setIcon(icon);
      wrapper.setToolTipText(msg);
    }

    public String toString() {
      return getServerName();
    }

    public int compareTo(Item o) {
      return getServerName().compareTo(o.getServerName());
    }

    public boolean isValid() {
      return getErrorMessage() == null;
    }

    public Pair<String, String> getIdAndName() {
      // ITEM_NONE reports null so that reset maps it back to the none item; a placeholder reports
      // a null id with its name.
      if (this == ITEM_NONE) return null;
      return Pair.create(server != null ? server.getId() : null, getServerName());
    }

    @NotNull
    public String getServerName() {
      return server != null ? server.getName() : serverName;
    }
  }

  /**
   * Shared sentinel that the code recognises only by identity.
   */
  private static final Item ITEM_NONE = new Item("");
}
