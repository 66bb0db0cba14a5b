/*
 * A placeholder tab that shows only a text label, centered, under a fixed title and weight. It
 * never reports changes, writes nothing on apply or applyTo, resets nothing and offers no
 * component to focus, so it can fill a tab slot without touching any server config.
 */
package com.jetbrains.plugins.webDeployment.ui.config;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.options.ConfigurationException;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jetbrains.annotations.Nullable;

public class DeploymentConfigurableTabStub implements DeploymentConfigurableTab {
    private final String myTitle;
    private final int myWeight;
    private final String myLabel;
    /**
     * Set only by createComponent; each call builds a new panel and replaces the previous
     * reference.
     */
    private JPanel myContentPane;

    public DeploymentConfigurableTabStub(final String title, final int weight, final String label) {
        myTitle = title;
        myWeight = weight;
        myLabel = label;
    }

    @Override
    public String getTitle() {
        return myTitle;
    }

    @Override
    public int getWeight() {
        return myWeight;
    }

    @Override
    public void applyTo(WebServerConfig server) {

    }

    @Override
    public void addItemPresentationChangeListener(ItemPresentationChangeListener listener, Disposable parentDisposable) {

    }

    @Nullable
    @Override
    public JComponent getPreferredFocusedComponent() {
        // No focus target; the @Nullable contract allows this.
        return null;
    }

    @Override
    public JComponent createComponent() {
        // Builds a fresh panel each time, so the label reflects the text given at construction and
        // nothing else.
        myContentPane = new JPanel(new BorderLayout());
        final JLabel label = new JLabel(myLabel);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        myContentPane.add(label, BorderLayout.CENTER);
        return myContentPane;
    }

    @Override
    public boolean isModified() {
        // Always false, so a stub never makes the containing form report unsaved changes.
        return false;
    }

    @Override
    public void dispose() {

    }

    public void apply() throws ConfigurationException {

    }

    @Override
    public void reset() {

    }

    @Override
    public void disposeUIResources() {

    }
}
