/*
 * Attaches the shared Sass stdlib library to one module. This happens either when the first Sass
 * or SCSS file is created or when the code asks for it directly. start registers a single virtual
 * file listener unless the module is disposed, and stop unregisters it. The handled flag is shared
 * by the listener and isModuleAlreadyHandled, so the listener schedules attachment at most once.
 * Instances are module services obtained through getInstance; attachStdlibToModule adds the
 * library entry with PROVIDED scope and commits later in a write action.
 */
package org.jetbrains.plugins.sass.stdlib;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;
import com.intellij.openapi.roots.DependencyScope;
import com.intellij.openapi.roots.LibraryOrderEntry;
import com.intellij.openapi.roots.ModifiableModelsProvider;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileAdapter;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileListener;
import com.intellij.openapi.vfs.VirtualFileManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.plugins.sass.SASSFileType;
import org.jetbrains.plugins.scss.SCSSFileType;

public class SassFileWatcher {
    /**
     * Once true, it stays true. The listener only sets it to true, and isModuleAlreadyHandled
     * writes its lookup result only while the flag is still false.
     */
    private final AtomicBoolean handled;
    /**
     * Holds the registered listener, or null when none is registered. compareAndSet in
     * enableWatchers stops a second registration, and getAndSet in stop removes exactly the
     * listener that was added.
     */
    private final AtomicReference<VirtualFileListener> fileCreatedListener;
    private final Module myModule;
    private final ModuleRootManager myModuleRootManager;
    private final VirtualFileManager myVirtualFileManager;

    public SassFileWatcher(final Module module,
                           final ModuleRootManager moduleRootManager,
                           final VirtualFileManager virtualFileManager) {
        handled = new AtomicBoolean(false);
        fileCreatedListener = new AtomicReference<VirtualFileListener>();
        myModule = module;
        myModuleRootManager = moduleRootManager;
        myVirtualFileManager = virtualFileManager;
    }

    public static SassFileWatcher getInstance(final Module module) {
        return ModuleServiceManager.getService(module, SassFileWatcher.class);
    }

    public void start() {
        // A disposed module gets no listener, so the call does nothing.
        if (myModule.isDisposed()) {
            return;
        }

        enableWatchers();
    }

    public void stop() {
        // getAndSet clears the reference atomically. Two stop calls therefore cannot both remove
        // the listener, and a later start can register a new one.
        final VirtualFileListener currentListener = fileCreatedListener.getAndSet(null);
        if (currentListener != null) {
            myVirtualFileManager.removeVirtualFileListener(currentListener);
        }
    }

    private void enableWatchers() {
        final VirtualFileListener createdFileWatcher = new VirtualFileAdapter() {
            @Override
            public void fileCreated(VirtualFileEvent event) {
                if (event == null) {
                    return;
                }
                // attach the stdlib only once, on the first Sass/SCSS file created
                if (isSassFileAdded(event) && !handled.getAndSet(true)) {
                    // The attachment runs in a later event rather than inside the file event
                    // callback. Because it passes false, a library is only produced where
                    // addSassStdlibStubs accepts inclusion without forcing.
                    ApplicationManager.getApplication().invokeLater(new Runnable() {
                        public void run() {
                            attachStdlibToModule(false);
                        }
                    });
                }
            }
        };
        // If a listener is already stored, the new one is dropped without being registered, so
        // repeated start calls leave just one listener.
        if (fileCreatedListener.compareAndSet(null, createdFileWatcher)) {
            myVirtualFileManager.addVirtualFileListener(createdFileWatcher);
        }
    }

    /**
     * Returns true at once when handled is set. Otherwise it calls addSassStdlibStubs, which may
     * create or fill the library, and reports whether the module already has an order entry for
     * that library; a true result is cached in handled. It returns false when no library is
     * produced, for example on an unforced call under Ruby support or when the stub file is
     * missing.
     */
    public boolean isModuleAlreadyHandled(boolean forceStdlibInclusion) {
        if (handled.get()) {
            return true;
        }
        final Library sassLibrary = SassScssStdlibInclusionContext.addSassStdlibStubs(forceStdlibInclusion);
        if (sassLibrary != null) {
            final ModifiableModelsProvider modifiableModelsProvider = ModifiableModelsProvider.SERVICE.getInstance();
            // The modifiable model is only read here, so it is disposed rather than committed.
            final ModifiableRootModel moduleModifiableModel = myModuleRootManager.getModifiableModel();
            final boolean result = moduleModifiableModel.findLibraryOrderEntry(sassLibrary) != null;
            modifiableModelsProvider.disposeModuleModifiableModel(moduleModifiableModel);
            handled.set(result);
            return result;
        }
        return false;
    }

    public void attachStdlibToModule(boolean forceStdlibInclusion) {
        final Library sassLibrary = SassScssStdlibInclusionContext.addSassStdlibStubs(forceStdlibInclusion);
        if (sassLibrary != null) {
            final ModifiableModelsProvider modifiableModelsProvider = ModifiableModelsProvider.SERVICE.getInstance();
            final ModifiableRootModel moduleModifiableModel = myModuleRootManager.getModifiableModel();
            final LibraryOrderEntry existingEntry = moduleModifiableModel.findLibraryOrderEntry(sassLibrary);
            // A module that does not yet reference the library gets a new entry with PROVIDED
            // scope; a module that already has one is left as it is.
            if (existingEntry == null) {
                final LibraryOrderEntry orderEntry = moduleModifiableModel.addLibraryEntry(sassLibrary);
                orderEntry.setScope(DependencyScope.PROVIDED);
                // The commit is deferred to a later event and wrapped in a write action. The
                // modifiable model stays open until that action runs.
                ApplicationManager.getApplication().invokeLater(new Runnable() {
                    public void run() {
                        ApplicationManager.getApplication().runWriteAction(new Runnable() {
                            public void run() {
                                modifiableModelsProvider.commitModuleModifiableModel(moduleModifiableModel);
                            }
                        });
                    }
                });
            }
            else {
                // There is nothing to add, so the unused model is disposed.
                modifiableModelsProvider.disposeModuleModifiableModel(moduleModifiableModel);
            }
        }
    }

    /**
     * Compares file type identity with SASS and SCSS only. Any other created file, from any
     * location the virtual file manager reports, is ignored.
     */
    private static boolean isSassFileAdded(final VirtualFileEvent event) {
        final VirtualFile file = event.getFile();
        return SASSFileType.SASS == file.getFileType() || SCSSFileType.SCSS == file.getFileType();
    }
}
