/*
 * Reads and writes string options kept under a named component in a JDOM element, through
 * SettingsExternalizer; reads use a map built on the first read, while writes go straight to the
 * element.
 */
package org.jetbrains.plugins.ruby.settings;

import java.util.Map;

import org.jdom.Element;

public class ExternalSettings {
    private final Element rootElement;
    private final String componentName;
    /**
     * Stays null until the first readString call fills it.
     */
    private Map<String, String> optionsCache;

    public ExternalSettings(final Element rootElement, final String componentName) {
        this.rootElement = rootElement;
        this.componentName = componentName;
    }

    public String readString(final String key) {
        if (optionsCache == null) {
            optionsCache = SettingsExternalizer.buildOptionsByElement(rootElement, componentName);
        }
        return optionsCache.get(key);
    }

    /**
     * Updates only the element, not optionsCache.
     */
    public void writeString(final String key, final String value) {
        SettingsExternalizer.writeOption(key, value, rootElement, componentName);
    }

}
