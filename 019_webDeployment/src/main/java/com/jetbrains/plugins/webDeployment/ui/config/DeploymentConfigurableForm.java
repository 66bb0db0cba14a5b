/*
 * Presents one web server's deployment settings as a tabbed panel. The constructor adds the
 * connection tab, a WebServerConfigForm wrapper, before any other, so it always sits at index 0;
 * addTab appends further tabs. getServerForm relies on that index for the icon, the current edited
 * state, password updates and change events. isModified, applyTo, reset and disposeUIResources
 * walk every tab in the order added. Each tab is registered as a Disposer child of this form, so
 * disposing the form disposes the tabs too.
 */
package com.jetbrains.plugins.webDeployment.ui.config;

import com.intellij.ide.DataManager;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.UnnamedConfigurable;
import com.intellij.openapi.options.newEditor.OptionsEditor;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Iconable;
import com.intellij.ui.TabbedPaneWrapper;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.WebServerConfigForm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DeploymentConfigurableForm implements UnnamedConfigurable, Iconable, Disposable,
        DeploymentConfigurableTabProvider.ServerStateProvider {
    /**
     * The stored configuration. apply writes into it, and getServerId and getServerName read from
     * it rather than from the edited state.
     */
    private final WebServerConfig myServer;

    private TabbedPaneWrapper myTabbedPaneWrapper;
    /**
     * Tabs in the order added. addTab is the only place that fills both this list and the pane, so
     * list index equals pane index, which getPreferredFocusedComponent depends on.
     */
    private final List<DeploymentConfigurableTab> myTabs = new ArrayList<DeploymentConfigurableTab>();

    public DeploymentConfigurableForm(WebServerConfig server) {
        myServer = server;

        // Must exist before the addTab call below, which adds to it. This form is passed as the
        // wrapper's parent disposable.
        myTabbedPaneWrapper = new TabbedPaneWrapper(this);

        addTab(new ServerTab(server));
    }

    public void addTab(DeploymentConfigurableTab tab) {
        myTabs.add(tab);

        // Disposing this form, as disposeUIResources does, then disposes the tab as well.
        Disposer.register(this, tab);

        // The tab's component is created once here and wrapped in a panel with a 5-pixel empty
        // margin.
        myTabbedPaneWrapper.addTab(tab.getTitle(), new TabWrapper(tab.createComponent()));
    }

    public Icon getIcon(int flags) {
        return getServerForm().getIcon(flags);
    }

    @Override
    public JComponent createComponent() {
        return myTabbedPaneWrapper.getComponent();
    }

    /**
     * Returns the connection form's current, possibly unapplied state, not myServer, so tab
     * providers see edits before they are saved.
     */
    @Override
    public WebServerConfig compute() {
        return getServerForm().getCurrentState();
    }

    @Override
    public void updatePassword(WebServerConfig server) {
        getServerForm().updatePassword(server);
    }

    @Override
    public String getServerId() {
        return myServer.getId();
    }

    @Override
    public String getServerName() {
        return myServer.getName();
    }

    @Override
    public void addListener(final ChangeListener changeListener, Disposable parentDisposable) {
        // Adapts the form's listener: each change is passed on as a ChangeEvent whose source is
        // the effective WebServerConfig.
        getServerForm().addListener(new WebServerConfigForm.Listener() {
            @Override
            public void changed(WebServerConfig effective) {
                changeListener.stateChanged(new ChangeEvent(effective));
            }
        }, parentDisposable);
    }

    public void fireChanged() {
        getServerForm().fireChanged();
    }

    @Override
    public boolean isModified() {
        // Returns true at the first modified tab and skips the rest.
        for (final DeploymentConfigurableTab tab : myTabs) {
            if (tab.isModified()) {
                return true;
            }
        }
        return false;
    }

    public void apply() throws ConfigurationException {
        applyTo(myServer);
    }

    /**
     * Writes each tab's values into the given config, connection tab first. apply passes myServer,
     * while other callers can pass a different config to collect the edits without touching the
     * stored one.
     */
    public void applyTo(final WebServerConfig server) throws ConfigurationException {
        for (final DeploymentConfigurableTab tab : myTabs) {
            tab.applyTo(server);
        }
    }

    @Override
    public void reset() {
        for (final DeploymentConfigurableTab tab : myTabs) {
            tab.reset();
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public void disposeUIResources() {
        // Disposes the registered tabs through this form first, then asks each tab to release its
        // UI resources.
        Disposer.dispose(this);
        for (final DeploymentConfigurableTab tab : myTabs) {
            tab.disposeUIResources();
        }
    }

    public void addItemPresentationChangeListener(DeploymentConfigurableTab.ItemPresentationChangeListener listener, Disposable parentDisposable) {
        // Every tab receives the same listener; the connection tab ignores it.
        for (final DeploymentConfigurableTab tab : myTabs) {
            tab.addItemPresentationChangeListener(listener, parentDisposable);
        }
    }

    private WebServerConfigForm getServerForm() {
        // Depends on the constructor having added the ServerTab first; any other type at index 0
        // would fail the cast.
        return ((ServerTab) myTabs.get(0)).getForm();
    }

    public void addTabChangeListener(ChangeListener l) {
        myTabbedPaneWrapper.addChangeListener(l);
    }

    public int getSelectedTabIndex() {
        return myTabbedPaneWrapper.getSelectedIndex();
    }

    public void setSelectedTabIndex(int tabIndex) {
        myTabbedPaneWrapper.setSelectedIndex(tabIndex);
    }

    @Nullable
    public JComponent getPreferredFocusedComponent(int tabIndex) {
        // tabIndex is a pane index, valid here because list and pane order match; an index out of
        // range throws IndexOutOfBoundsException.
        return myTabs.get(tabIndex).getPreferredFocusedComponent();
    }

    private static class TabWrapper extends JPanel {
        public TabWrapper(@NotNull JComponent component) {
            super(new BorderLayout());

            setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            add(component, BorderLayout.CENTER);
        }
    }

    /**
     * The connection tab, with weight 0. Apart from its title and weight, it delegates its work to
     * one WebServerConfigForm.
     */
    private static class ServerTab implements DeploymentConfigurableTab {
        private final WebServerConfigForm myForm;

        public ServerTab(WebServerConfig server) {
            // The form's parent component is the options editor taken from the current data
            // context; a null lookup is passed on as a null component.
            myForm = new WebServerConfigForm(server, (Component) OptionsEditor.KEY.getData(DataManager.getInstance().getDataContext()));
        }

        @Override
        public String getTitle() {
            return WDBundle.message("deployment.configurable.tab.connection");
        }

        @Override
        public int getWeight() {
            return 0;
        }

        @Override
        public JComponent createComponent() {
            return myForm.createComponent();
        }

        @Override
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

        @Override
        public void reset() {
            myForm.reset();
        }

        @Override
        public void disposeUIResources() {
            myForm.disposeUIResources();
        }

        @Override
        public void dispose() {
        }

        public WebServerConfigForm getForm() {
            return myForm;
        }

        @Override
        public void addItemPresentationChangeListener(DeploymentConfigurableTab.ItemPresentationChangeListener listener, Disposable parentDisposable) {
            // do nothing
        }

        @Override
        @Nullable
        public JComponent getPreferredFocusedComponent() {
            return myForm.getPreferredFocusedComponent();
        }
    }
}
