/*
 * Holds the project root, test and lib paths for a gem facet and stores them as named fields on a
 * JDOM element. readExternal passes each value through its setter, so stored paths come back
 * normalized exactly as paths set in code. writeExternal uses the same three keys. Those keys must
 * stay unchanged, or earlier saved settings will no longer load.
 */
package org.jetbrains.plugins.ruby.gem.application.facet;

import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.ui.FacetEditorContext;
import com.intellij.facet.ui.FacetEditorTab;
import com.intellij.facet.ui.FacetValidatorsManager;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.JDOMExternalizerUtil;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.util.io.FileUtil;

import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

public class GemFacetConfiguration implements FacetConfiguration {

    /**
     * These strings are the field names in the saved element; renaming one leaves values saved
     * under the old name unread.
     */
    private static final String ROOT_PATH_FIELD = "GEM_APP_ROOT_PATH";
    private static final String TEST_PATH_FIELD = "GEM_APP_TEST_PATH";
    private static final String LIB_PATH_FIELD = "GEM_APP_LIB_PATH";
    private String rootPath;
    private String testPath;
    private String libPath;

    /**
     * An empty array gives the facet no settings page.
     */
    public FacetEditorTab[] createEditorTabs(final FacetEditorContext editorContext, final FacetValidatorsManager validatorsManager) {
        return new FacetEditorTab[0];
    }

    /**
     * Paths are read in the same order and under the same keys that writeExternal writes them.
     */
    public void readExternal(Element element) throws InvalidDataException {
        setProjectRootPath(JDOMExternalizerUtil.readField(element, ROOT_PATH_FIELD));
        setTestPath(JDOMExternalizerUtil.readField(element, TEST_PATH_FIELD));
        setLibPath(JDOMExternalizerUtil.readField(element, LIB_PATH_FIELD));

    }

    public void writeExternal(Element element) throws WriteExternalException {
        JDOMExternalizerUtil.writeField(element, ROOT_PATH_FIELD, rootPath);
        JDOMExternalizerUtil.writeField(element, TEST_PATH_FIELD, testPath);
        JDOMExternalizerUtil.writeField(element, LIB_PATH_FIELD, libPath);
    }

    /**
     * Null stays null. Otherwise backslashes become forward slashes, so "C:\gems\foo" is stored as
     * "C:/gems/foo". The test and lib setters below follow the same rule.
     */
    public void setProjectRootPath(@Nullable String projectRootPath) {
        rootPath = projectRootPath == null ? null : FileUtil.toSystemIndependentName(projectRootPath);
    }

    public void setTestPath(@Nullable String testPath) {
        this.testPath = testPath == null ? null : FileUtil.toSystemIndependentName(testPath);
    }

    @Nullable
    public String getTestPath() {
        return testPath;
    }

    public void setLibPath(@Nullable String libPath) {
        this.libPath = libPath == null ? null : FileUtil.toSystemIndependentName(libPath);
    }

    @Nullable
    public String getLibPath() {
        return libPath;
    }
}
