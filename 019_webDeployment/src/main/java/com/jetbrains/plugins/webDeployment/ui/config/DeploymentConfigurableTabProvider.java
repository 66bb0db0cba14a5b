/*
 * Extension point through which plugins add tabs to each server's deployment settings and take
 * part in their project-level lifecycle: copying and comparing per-server data, tracking changes,
 * resetting and applying, reacting to servers being created or deleted, contributing actions and
 * choosing bold display. createTab may return null to add no tab.
 */
package com.jetbrains.plugins.webDeployment.ui.config;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.Nullable;

public interface DeploymentConfigurableTabProvider {
    /**
     * Implementations are registered under this extension point id.
     */
    ExtensionPointName<DeploymentConfigurableTabProvider> EP_NAME =
            ExtensionPointName.create("com.jetbrains.plugins.webDeployment.deploymentConfigurableTabProvider");

    @Nullable
    DeploymentConfigurableTab createTab(@Nullable final Project project, DeploymentConfigurableTabProvider.ServerStateProvider stateProvider);

    void copyData(Project project, WebServerConfig source, WebServerConfig target);

    boolean dataIsEqual(Project project, WebServerConfig source, WebServerConfig target);

    boolean isModified(Project project);

    void reset(Project project);

    void apply(Project project);

    void onItemCreated(Project project, WebServerConfig server, List<WebServerConfig> all);
	void onItemDeleted(Project project, WebServerConfig server, List<WebServerConfig> all);

    void createActions(boolean addSupported, Project project, ArrayList<AnAction> result, Computable<WebServerConfig> serverComputable, Runnable refreshIfNew);

    boolean isDisplayInBold(Project project, WebServerConfig server);

    /**
     * Live view of the server being edited. compute returns its current, possibly unsaved state,
     * and listeners hear of each change. DeploymentConfigurableForm implements it by delegating to
     * its connection form.
     */
    public interface ServerStateProvider extends Computable<WebServerConfig> {
        void addListener(ChangeListener changeListener, Disposable parentDisposable);
        String getServerId();
        String getServerName();
        void updatePassword(WebServerConfig server);
    }
}
