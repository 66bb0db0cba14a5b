/*
 * Finds modules that need the Sass stdlib among newly detected files. detect groups the new files
 * by owning module, skips modules whose stdlib entry is already in place, and returns one
 * SassScssFrameworkDescription per remaining module. Subclasses pick the file type through
 * getFileType; the content pattern adds no further condition. The detector and its framework type
 * share the id "sass-stdlib".
 */
package org.jetbrains.plugins.sass.stdlib;

import com.google.common.collect.Lists;
import com.intellij.framework.FrameworkType;
import com.intellij.framework.detection.DetectedFrameworkDescription;
import com.intellij.framework.detection.FileContentPattern;
import com.intellij.framework.detection.FrameworkDetectionContext;
import com.intellij.framework.detection.FrameworkDetector;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.patterns.ElementPattern;
import com.intellij.util.containers.MultiMapBasedOnSet;
import com.intellij.util.indexing.FileContent;

import icons.SassIcons;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public abstract class SassScssFrameworkDetector extends FrameworkDetector {
    /**
     * The detector and SassFrameworkType both pass this id to their superclasses, so they are
     * registered under the same id.
     */
    @NonNls public static final String SASS_STDLIB_FRAMEWORK_ID = "sass-stdlib";

    protected SassScssFrameworkDetector() {
        super(SASS_STDLIB_FRAMEWORK_ID);
    }

    @NotNull
    public ElementPattern<FileContent> createSuitableFilePattern() {
        return FileContentPattern.fileContent();
    }

    public List<? extends DetectedFrameworkDescription> detect(@NotNull final Collection<VirtualFile> newFiles, @NotNull final FrameworkDetectionContext context) {
        // Set-based values mean a file reported twice is kept once for its module.
        final MultiMapBasedOnSet<Module, VirtualFile> filesByModule = new MultiMapBasedOnSet<Module, VirtualFile>();

        final Project project = context.getProject();
        // Without a project no module can be found, so an empty list is returned.
        if (project != null) {
            for (VirtualFile file : newFiles) {
                final Module module = ModuleUtilCore.findModuleForFile(file, project);
                // Files that belong to no module are dropped.
                if (module != null) {
                    filesByModule.putValue(module, file);
                }
            }

            final List<DetectedFrameworkDescription> result = Lists.newLinkedList();
            for (Map.Entry<Module, Collection<VirtualFile>> entry : filesByModule.entrySet()) {
                // The library is looked up before the watcher is asked. When it does not exist
                // yet, the module is always reported, and isModuleAlreadyHandled(true), which
                // would create the library, is not called.
                final Library sassLibrary = SassScssStdlibInclusionContext.getSassLibrary();
                if (sassLibrary != null && SassFileWatcher.getInstance(entry.getKey()).isModuleAlreadyHandled(true)) {
                    continue;
                }
                // Example: new files a.sass and b.sass in module M and c.sass in module N, with no
                // library, give two descriptions: M with two files and N with one.
                result.add(new SassScssFrameworkDescription(this, entry.getKey(), entry.getValue()));
            }
            return result;
        }
        return Collections.emptyList();
    }

    @Override
    public FrameworkType getFrameworkType() {
        // Each call returns a new framework type object with the same id, name and icon.
        return new SassFrameworkType();
    }

    private static class SassFrameworkType extends FrameworkType {

        public SassFrameworkType() {
            super(SASS_STDLIB_FRAMEWORK_ID);
        }

        @NotNull
        @Override
        public String getPresentableName() {
            return "Sass stdlib";
        }

        @NotNull
        @Override
        public Icon getIcon() {
            return SassIcons.Sass;
        }
    }
}
