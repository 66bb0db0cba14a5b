/*
 * Describes one detected stdlib setup candidate: the detector that found it, the module, and the
 * files that triggered detection. When setup is accepted, setupFramework asks the module's
 * SassFileWatcher to attach the stdlib with forced inclusion and does not use the providers passed
 * in. Two descriptions are equal when their modules and file collections are equal; the detector
 * is not compared.
 */
package org.jetbrains.plugins.sass.stdlib;

import com.intellij.framework.detection.DetectedFrameworkDescription;
import com.intellij.framework.detection.FrameworkDetector;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ModifiableModelsProvider;
import com.intellij.openapi.roots.ui.configuration.ModulesProvider;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.sass.SASSBundle;

public class SassScssFrameworkDescription extends DetectedFrameworkDescription {
    private final FrameworkDetector myDetector;
    private final Module myModule;
    private final Collection<VirtualFile> myFiles;

    public SassScssFrameworkDescription(final FrameworkDetector frameworkDetector, final Module module, final Collection<VirtualFile> files) {
        myDetector = frameworkDetector;
        myModule = module;
        myFiles = files;
    }

    @NotNull
    public Collection<? extends VirtualFile> getRelatedFiles() {
        return myFiles;
    }

    @NotNull
    public String getSetupText() {
        // Fills the module name into the setup message from the bundle.
        return SASSBundle.message("sass.stdlib.framework.setup.text", myModule.getName());
    }

    @NotNull
    public FrameworkDetector getDetector() {
        return myDetector;
    }

    public void setupFramework(@NotNull final ModifiableModelsProvider modifiableModelsProvider, @NotNull final ModulesProvider modulesProvider) {
        // Passing true makes addSassStdlibStubs create and fill the library even on platforms with
        // Ruby support.
        SassFileWatcher.getInstance(myModule).attachStdlibToModule(true);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SassScssFrameworkDescription)) {
            return false;
        }
        final SassScssFrameworkDescription description = (SassScssFrameworkDescription)obj;
        return myModule.equals(description.myModule) && myFiles.equals(description.myFiles);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal descriptions get equal hash
        // codes.
        return myModule.hashCode() + 31 * myFiles.hashCode();
    }
}
