/*
 * Works out which mocking framework a Ruby module uses and finds the matching RSpec adapter file.
 * getEnabledMockingFramework is the single decision point: it checks the external frameworks and
 * falls back to "rspec", and the module-based public methods build on its answer. Adapter paths
 * have two layouts chosen by whether RSpec 2.0 support is loaded:
 * "rspec/core/mocking/with_<name>.rb" or "spec/adapters/mock_frameworks/<name>.rb".
 */
package org.jetbrains.plugins.ruby.rspec.codeInsight;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;

public class RSpecMockingUtil {
    static final String DEFAULT_MOCKING_FRAMEWORK = "rspec";

    static final String RR_MOCKING_FRAMEWORK = "rr";

    static final String[] EXTERNAL_MOCKING_FRAMEWORKS = {"mocha", "flexmock", RR_MOCKING_FRAMEWORK};

    private RSpecMockingUtil() {
    }

    /**
     * Holds every known name, the external ones plus the default, filled once by the static block
     * below; only checkIfIsMockingFrAdapter reads it.
     */
    private static final List<String> knownFrameworkNames = new ArrayList<String>();

    static {
        Collections.addAll(knownFrameworkNames, EXTERNAL_MOCKING_FRAMEWORKS);
        knownFrameworkNames.add(DEFAULT_MOCKING_FRAMEWORK);
    }

    /**
     * @return adapters file used by specified module.
     */
    @Nullable
    public static VirtualFile determineUsedMockFrameworkAdapter(@NotNull Module module, @NotNull VirtualFile rootSourceDir) {
        final String judgeBy = getEnabledMockingFramework(module);
        // For example, with rr enabled and RSpec 2.0 loaded, this looks up
        // "rspec/core/mocking/with_rr.rb" under rootSourceDir and returns null if no such file
        // exists.
        return rootSourceDir.findFileByRelativePath(adapterPath(judgeBy, RSpecUtil.isRSpec20SupportLoaded(module.getProject())));
    }

    public static boolean checkIfIsMockingFrAdapter(@NotNull Project project, @NotNull VirtualFile virtualFile) {
        final String shortName = virtualFile.getNameWithoutExtension();
        final boolean rspec20 = RSpecUtil.isRSpec20SupportLoaded(project);
        for (String frName : knownFrameworkNames) {
            // The first name whose expected short name matches decides the answer. With RSpec 2.0
            // a file "with_mocha.rb" matches only if its path ends with
            // "rspec/core/mocking/with_mocha.rb"; otherwise it is rejected without trying other
            // names.
            if ((rspec20 ? "with_" + frName : frName).equals(shortName)) {
                return virtualFile.getPath().endsWith(adapterPath(frName, rspec20));
            }
        }
        return false;
    }


    public static boolean isRSpecMockingFrUsed(@NotNull Module module) {
        final String judgeBy = getEnabledMockingFramework(module);
        return DEFAULT_MOCKING_FRAMEWORK.equals(judgeBy);
    }

    private static String adapterPath(@NotNull String frName, boolean newRSpecLibrarySupport) {
        return newRSpecLibrarySupport ? ("rspec/core/mocking/with_" + frName + ".rb") : ("spec/adapters/mock_frameworks/" + frName + ".rb");
    }

    /**
     * @return best guess what mocking framework is set-up for given project. Never returns null
     */
    @NotNull
    private static String getEnabledMockingFramework(@NotNull Module module) {
        // Order matters: if several frameworks are enabled, the first in the array wins (mocha
        // before flexmock before rr).
        for (String frName : EXTERNAL_MOCKING_FRAMEWORKS) {
            if (GemUtil.isGemOrRailsPluginSupportEnabled(module, new String[]{frName}, new String[]{frName})) {
                return frName;
            }
        }
        return DEFAULT_MOCKING_FRAMEWORK;
    }

    public static boolean isRRFrameworkEnabled(@NotNull Module module) {
      return RR_MOCKING_FRAMEWORK.equals(getEnabledMockingFramework(module));
    }
}
