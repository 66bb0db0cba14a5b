/*
 * Holds the one setting of the before-run step, the directory path, and persists it as an XML
 * attribute next to the base task state. After readExternal the path is never null, and an empty
 * string stands for "no directory configured".
 */
package org.bralarex.run.before;

import com.intellij.execution.BeforeRunTask;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public class CoffeeScriptSourceMapsTask extends BeforeRunTask<CoffeeScriptSourceMapsTask> {
    /**
     * This is the attribute name in saved configurations; renaming it would leave previously
     * stored paths unread.
     */
    public static final String PATH_FOR_SOURCE_MAPS = "DIRECTORY_WITH_COFFEE_FILES_PATH";

    private String relativePathToGenerateSourceMaps = "";

    protected CoffeeScriptSourceMapsTask() {
        // This binds the task to its provider's key.
        super(CoffeeScriptSourceMapTaskProvider.ID);
    }

    @Override
    public void writeExternal(Element element) {
        super.writeExternal(element);
        // The attribute is written only for a non-null path, and a missing attribute reads back as
        // empty.
        if (relativePathToGenerateSourceMaps != null) {
            element.setAttribute(PATH_FOR_SOURCE_MAPS, relativePathToGenerateSourceMaps);
        }
    }

    @Override
    public void readExternal(Element element) {
        super.readExternal(element);
        relativePathToGenerateSourceMaps = element.getAttributeValue(PATH_FOR_SOURCE_MAPS);
        if (relativePathToGenerateSourceMaps == null) {
            relativePathToGenerateSourceMaps = ""; // missing attribute means no directory configured
        }
    }

    public String getPathToGenerateSourceMaps() {
        return relativePathToGenerateSourceMaps;
    }

    /**
     * The path is stored as given; the provider passes either the dialog text or an empty string
     * to clear it.
     */
    public void setRelativePathToGenerateSourceMaps(@NotNull String path) {
        this.relativePathToGenerateSourceMaps = path;
    }

}
