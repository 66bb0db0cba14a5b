/*
 * Starts a SassFileWatcher for every module when a project opens and stops them when it closes.
 * This happens only on platforms other than RubyMine and IDEA; on those two, both hooks do
 * nothing. The module list is read at each event, so a module added while the project is open gets
 * no watcher from this component.
 */
package org.jetbrains.plugins.sass.stdlib;

import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.util.PlatformUtils;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SassScssStdlibProvidingProjectComponent implements ProjectComponent {
    @NonNls private static final String NAME = "SassStdlibProvidingComponent";
    @NotNull private final Project myProject;

    public SassScssStdlibProvidingProjectComponent(@NotNull final Project project) {
        myProject = project;
    }

    public void initComponent() {
    }

    public void projectOpened() {
        // This is the same platform test as HAS_RUBY_SUPPORT, so watchers run only where
        // addSassStdlibStubs acts without being forced.
        if (!PlatformUtils.isRubyMine() && !PlatformUtils.isIdea()) {
            for (Module module : ModuleManager.getInstance(myProject).getModules()) {
                SassFileWatcher.getInstance(module).start();
            }
        }
    }

    public void projectClosed() {
        if (!PlatformUtils.isRubyMine() && !PlatformUtils.isIdea()) {
            for (Module module : ModuleManager.getInstance(myProject).getModules()) {
                SassFileWatcher.getInstance(module).stop();
            }
        }
    }

    public void disposeComponent() {
    }

    @NotNull
    public String getComponentName() {
        return NAME;
    }
}
