/*
 * Recognizes and locates Rack's config.ru file and supplies defaults for launching a Rack server.
 * The isRackConfig overloads compare a file's full name with RACK_CONFIG, and the project overload
 * first resolves the virtual file to PSI. findRackConfig looks near the module file or in the
 * project base directory, and findRackupExecutablePath resolves the rackup script only when the
 * rack gem is present.
 */
package org.jetbrains.plugins.ruby.rack;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

public class RackUtil {
    public static final String RACK_CONFIG = "config.ru";
    public static final String RACK_GEM_NAME = "rack";

    private static final String RACKUP_EXECUTABLE = "rackup";

    public static final int PORT = 9292;
    public static final String WIN_LOCALHOST = "127.0.0.1";
    public static final String NOT_WIN_LOCALHOST = "0.0.0.0";
    public static final String LOCALHOST = SystemInfo.isWindows ? WIN_LOCALHOST : NOT_WIN_LOCALHOST;
    public static final String DEFAULT_ENVIRONMENT = "development";
    public static final String RACK_ENV = "RACK_ENV";

    /**
     * Anything that is not an RFile, including null, fails the instanceof test and gives false.
     */
    public static boolean isRackConfig (PsiFile file) {
        return file instanceof RFile && RACK_CONFIG.equals(((RFile)file).getFullName());
    }

    public static boolean isRackConfig (RFile file) {
        return RACK_CONFIG.equals(file.getFullName());
    }

    /**
     * A virtual file with no PSI counterpart gives false.
     */
    public static boolean isRackConfig(@NotNull Project project, @NotNull VirtualFile virtualFile) {
        final PsiFile file = PsiManager.getInstance(project).findFile(virtualFile);
        if (file != null) {
            return isRackConfig(file);
        }
        return false;
    }

    /**
     * Names come out in enum declaration order, so "default" is first.
     */
    public static String[] getSupportedServers() {
        RackServers[] values = RackServers.values();
        List<String> strings = new ArrayList<String>();
        for (RackServers value : values) {
            strings.add(value.getServerName());
        }
        return ArrayUtil.toStringArray(strings);
    }

    @Nullable
    public static VirtualFile findRackConfig (@NotNull Module module) {
        if (RModuleUtil.hasRubySupport(module)) {
        }
        // With a module file at /p/.idea/m.iml, the lookup climbs two levels to /p and returns
        // /p/config.ru; without a module file, the project base directory is searched; otherwise,
        // or if config.ru is absent, the result is null.
        VirtualFile moduleFile = module.getModuleFile();
        if (moduleFile != null) {
            return moduleFile.getParent().getParent().findFileByRelativePath(RACK_CONFIG);
        } else {
            VirtualFile baseDir = module.getProject().getBaseDir();
            if (baseDir != null) {
              return baseDir.findFileByRelativePath(RACK_CONFIG);
            }
        }
        return null;
    }

    @Nullable
    public static String findRackupExecutablePath (@NotNull Module module, @NotNull Sdk sdk) {
        // Returns null when the module has no rack gem, without calling GemUtil.
        if (GemManager.findGem(module, RACK_GEM_NAME) != null) {
            return GemUtil.getGemExecutableRubyScriptPath(module, sdk, RACK_GEM_NAME, RACKUP_EXECUTABLE);
        }
        return null;
    }

    public static enum RackServers {
        DEFAULT("default"),
        WEBRICK("WEBrick"),
        MONGREL("Mongrel"),
        THIN("Thin");

        private final String serverName;

        private RackServers(String serverName) {
            this.serverName = serverName;
        }

        public String getServerName() {
            return serverName;
        }

        /**
         * Lowercases the display name, so WEBRICK gives "webrick".
         */
        public String getCommandOption() {
            return serverName.toLowerCase();
        }
    }
}
