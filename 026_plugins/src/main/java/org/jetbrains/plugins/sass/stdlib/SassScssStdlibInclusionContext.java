/*
 * Manages the library named "sass-stdlib", which holds a stub stylesheet of Sass functions, and
 * supplies its files to CSS resolution. getContextFiles adds the library's source files as context
 * for Sass and SCSS files. addSassStdlibStubs creates the library and fills it from the stub under
 * the preinstalled plugins path, and deleteSassLibrary removes it. Every lookup goes through the
 * library table model from ModifiableModelsProvider, and every change is committed inside a write
 * action.
 */
package org.jetbrains.plugins.sass.stdlib;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.roots.ModifiableModelsProvider;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.resolve.impl.CssInclusionContext;
import com.intellij.util.Function;
import com.intellij.util.PlatformUtils;
import com.intellij.util.containers.ContainerUtil;

import java.io.File;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.scss.psi.SASSSCSSFile;

public class SassScssStdlibInclusionContext extends CssInclusionContext {
    private static final Logger LOG = Logger.getInstance(SassScssStdlibInclusionContext.class);

    /**
     * This name is used for lookup, creation and deletion of the library.
     */
    @NonNls static final String SASS_STDLIB = "sass-stdlib";
    @NonNls private static final String FUNCTIONS_STUBS_PATH = "sass/lib/stubs/sass_functions.scss";
    /**
     * Computed once, when the class loads. Under RubyMine or IDEA, addSassStdlibStubs acts only
     * when forced.
     */
    private static final boolean HAS_RUBY_SUPPORT = (PlatformUtils.isRubyMine() || PlatformUtils.isIdea());

    /**
     * For a SASSSCSSFile, each source file of the library is mapped to its PSI file through the
     * current file's PsiManager. Other files, or a missing library, get an empty array.
     */
    @Nullable
    public PsiFile[] getContextFiles(@NotNull final PsiFile current) {
        if (current instanceof SASSSCSSFile) {
            final Library library = getSassLibrary();
            if (library != null) {
                final PsiManager psiManager = current.getManager();
                return ContainerUtil.map(library.getFiles(OrderRootType.SOURCES), new Function<VirtualFile, PsiFile>() {
                    @Nullable
                    public PsiFile fun(final VirtualFile file) {
                        return psiManager.findFile(file);
                    }
                }, PsiFile.EMPTY_ARRAY);
            }
        }
        return PsiFile.EMPTY_ARRAY;
    }

    /**
     * Looks the library up by name without creating it and returns null when it is absent.
     */
    @Nullable
    public static Library getSassLibrary() {
        final ModifiableModelsProvider modifiableModelsProvider = ModifiableModelsProvider.SERVICE.getInstance();
        final LibraryTable.ModifiableModel model = modifiableModelsProvider.getLibraryTableModifiableModel();
        return model.getLibraryByName(SASS_STDLIB);
    }

    @Nullable
    public CssStylesheet getStylesheet(@NotNull final PsiFile candidate) {
        // Only CSS files yield a stylesheet; any other candidate gives null.
        return candidate instanceof CssFile ? ((CssFile)candidate).getStylesheet() : null;
    }

    @Nullable
    public static Library addSassStdlibStubs(final boolean force) {
        // Proceeds when forced or when the platform lacks Ruby support; otherwise it returns null
        // without touching the library table.
        if (force || !HAS_RUBY_SUPPORT) {
            final LocalFileSystem localFileSystem = LocalFileSystem.getInstance();
            final VirtualFile functionsFile = getFunctionsStubFile(localFileSystem);
            // When the stub file is missing, getFunctionsStubFile has already logged a warning,
            // the table is left untouched and the method returns null.
            if (functionsFile != null) {
                final ModifiableModelsProvider modifiableModelsProvider = ModifiableModelsProvider.SERVICE.getInstance();
                final LibraryTable.ModifiableModel model = modifiableModelsProvider.getLibraryTableModifiableModel();
                Library library = model.getLibraryByName(SASS_STDLIB);
                // The library is created on first use, so later calls reuse the same one.
                if (library == null) {
                    library = model.createLibrary(SASS_STDLIB);
                }
                final Library.ModifiableModel libModel = library.getModifiableModel();
                final String functionsFileUrl = functionsFile.getUrl();
                final VirtualFile[] files = libModel.getFiles(OrderRootType.SOURCES);
                // The stub root is added only to a library with no source files, so repeated calls
                // do not add it twice. A library that already has sources keeps them and gets no
                // stub.
                if (files.length == 0) {
                    libModel.addRoot(functionsFileUrl, OrderRootType.SOURCES);
                }
                // The library model is committed before the table model, both in one write action,
                // even when nothing changed.
                ApplicationManager.getApplication().runWriteAction(new Runnable() {
                    public void run() {
                        libModel.commit();
                        model.commit();
                    }
                });
                // The same library is returned whether it was found or just created.
                return library;
            }
        }
        return null;
    }

    /**
     * Does nothing when no library has that name. Otherwise it removes the library and commits the
     * table inside a write action.
     */
    public static void deleteSassLibrary() {
        final ModifiableModelsProvider modifiableModelsProvider = ModifiableModelsProvider.SERVICE.getInstance();
        final LibraryTable.ModifiableModel model = modifiableModelsProvider.getLibraryTableModifiableModel();
        final Library library = model.getLibraryByName(SASS_STDLIB);
        if (library != null) {
            model.removeLibrary(library);
            ApplicationManager.getApplication().runWriteAction(new Runnable() {
                public void run() {
                    model.commit();
                }
            });
        }
    }

    @Nullable
    private static VirtualFile getFunctionsStubFile(final LocalFileSystem localFileSystem) {
        final File file = getStubFile();
        if (file.exists()) {
            // refreshAndFindFileByIoFile refreshes the virtual file system first, so a file that
            // exists on disk can be found even if it was not yet known.
            return localFileSystem.refreshAndFindFileByIoFile(file);
        }
        LOG.warn("sass stub functions not found (" + file.getAbsolutePath() + ")");
        return null;
    }

    private static File getStubFile() {
        final String pluginsPath = PathManager.getPreinstalledPluginsPath();
        // The stub path is the preinstalled plugins directory joined with
        // sass/lib/stubs/sass_functions.scss.
        return new File(pluginsPath, FUNCTIONS_STUBS_PATH);
    }
}
