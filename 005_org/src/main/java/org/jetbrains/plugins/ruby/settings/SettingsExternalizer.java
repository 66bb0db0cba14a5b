/*
 * A base for settings stored as JDOM option elements. Each option is a child element named by
 * getID(), carrying NAME and VALUE attributes. writeOption appends one such element, and
 * buildOptionsByElement reads the direct children with that name back into a name-to-value map.
 * Null names and values are written as empty strings, so they read back as "" rather than null.
 * The static getState and loadState use a separate flat format on one element: a "number" count
 * attribute plus "string0" through "stringN-1".
 */
package org.jetbrains.plugins.ruby.settings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SettingsExternalizer {
    @NotNull
    public abstract String getID();

    @NonNls public static final String NAME = "NAME";
    @NonNls public static final String VALUE = "VALUE";
    @NonNls public static final String SETTINGS_VERSION_KEY = "SETTINGS_VERSION";

    protected void writeCurrentVersion(@NotNull Element root, @NotNull String version) {
        // The version is stored as an ordinary option named SETTINGS_VERSION, so it shows up in
        // the map that buildOptionsByElement builds.
        writeOption(SETTINGS_VERSION_KEY, version, root);
    }

    protected static Map<String, String> buildOptionsByElement(@NotNull Element root, @NotNull final String ID) {
        // Only direct children with this exact name are collected.
        List<Element> optionElements = root.getChildren(ID);
        // collect all the options saved in xml file
        return buildOptionsByName(optionElements);
    }

    protected Map<String, String> buildOptionsByElement(@NotNull Element root) {
        return buildOptionsByElement(root, getID());
    }

    protected static Map<String, String> buildOptionsByName(List<Element> optionElements) {
        Map<String, String> map = new HashMap<String, String>();
        for (Element optionElement : optionElements) {
            // An element without NAME or VALUE makes getAttribute return null, which throws here.
            // For duplicate names the later element wins: "a"="1" followed by "a"="2" gives a→"2".
            String attributeName = optionElement.getAttribute(NAME).getValue();
            String attributeValue = optionElement.getAttribute(VALUE).getValue();
            map.put(attributeName, attributeValue);
        }
        return map;
    }

    @NotNull
    protected String getAttributeFromElement(@NotNull String attributeName, @NotNull Element ruby) {
        final Attribute attribute = ruby.getAttribute(attributeName);
        // A missing attribute reads as "".
        return attribute != null ? attribute.getValue() : "";
    }

    protected void storeAttributeInElement(@NotNull String attributeName, @Nullable String attributeValue, @NotNull Element ruby) {
        ruby.setAttribute(attributeName, attributeValue != null ? attributeValue : "");
    }

    public void writeOption(@Nullable String option, @Nullable String value, @NotNull Element root) {
        writeOption(option, value, root, getID());
    }

    public static void writeOption(@Nullable String option, @Nullable String value, @NotNull Element root, @NotNull String ID) {
        final Element element = new Element(ID);
        element.setAttribute(NAME, option != null ? option : "");
        element.setAttribute(VALUE, value != null ? value : "");

        // The new element is appended and does not replace an existing one, so writing the same
        // option twice leaves two children, and reading keeps the last.
        root.addContent(element);
    }

    public static void getState(@NotNull Element component, List<String> myDisabledScriptPaths) {
        int size = myDisabledScriptPaths.size();

        // Example: the list ["x","y"] gives number="2", string0="x" and string1="y".
        component.setAttribute("number", String.valueOf(size));
        for (int i = 0; i < size; i++) {
            component.setAttribute("string" + i, myDisabledScriptPaths.get(i));
        }
    }

    public static void loadState(@Nullable Element component, List<String> myDisabledScriptPaths) {
        // The list is cleared first, so a null component leaves it empty.
        myDisabledScriptPaths.clear();
        if (component == null) return;
        try {
            // A missing or non-numeric count throws, the exception is swallowed, and the list
            // stays empty. A missing "stringN" adds null to the list.
            Integer size = Integer.valueOf(component.getAttributeValue("number"));
            for (int i = 0; i < size; i++) {
                myDisabledScriptPaths.add(component.getAttributeValue("string" + i));
            }
        } catch (Exception ignore) {
        }
    }
}
