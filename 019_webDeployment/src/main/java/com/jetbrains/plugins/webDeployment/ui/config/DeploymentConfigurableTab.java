/*
 * Contract for one tab of the server settings form: a title and a weight, writing its values into
 * a given server config, and reporting presentation changes whose validity may be null.
 */
package com.jetbrains.plugins.webDeployment.ui.config;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.options.UnnamedConfigurable;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

public interface DeploymentConfigurableTab extends UnnamedConfigurable, Disposable {
    String getTitle();
    int getWeight();
    void applyTo(WebServerConfig server);

    void addItemPresentationChangeListener(ItemPresentationChangeListener listener, Disposable parentDisposable);

    @Nullable
    JComponent getPreferredFocusedComponent();

    interface ItemPresentationChangeListener {
        void presentationChanged(@Nullable Boolean valid);
    }
}
