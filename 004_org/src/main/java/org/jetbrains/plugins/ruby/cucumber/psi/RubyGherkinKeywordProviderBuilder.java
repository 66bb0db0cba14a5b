/*
 * Chooses where Gherkin keywords come from by searching the gem lib folders of the project's
 * Ruby-enabled modules. Three candidates are tried in a fixed order: the gherkin gem's JSON file,
 * then the cucumber gem's YAML file, then the gherkin gem's YAML file. The first one that resolves
 * to a readable provider wins. Each lookup goes through findLatestAttachedGem, so the gem found
 * for a name decides which file is read.
 */
package org.jetbrains.plugins.ruby.cucumber.psi;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.cucumber.psi.GherkinKeywordProvider;
import org.jetbrains.plugins.cucumber.psi.GherkinKeywordProviderBuilder;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;

public class RubyGherkinKeywordProviderBuilder implements GherkinKeywordProviderBuilder {
  @Nullable
  @Override
  public GherkinKeywordProvider getKeywordProvider(Project project) {
    GherkinKeywordProvider provider;

    // JSON keywords bundled with the gherkin gem
    provider = findJsonKeywordProvider(project, "gherkin", "gherkin/i18n.json");
    if (provider != null) {
      return provider;
    }

    // YAML keywords bundled with the cucumber gem
    provider = findYamlKeywordProvider(project, "cucumber", "cucumber/languages.yml");
    if (provider != null) {
      return provider;
    }

    // YAML keywords bundled with the gherkin gem
    provider = findYamlKeywordProvider(project, "gherkin", "gherkin/i18n.yml");
    // Null here means none of the three candidates was found or loaded, and the caller receives no
    // provider.
    return provider;
  }

  @Nullable
  private static GherkinKeywordProvider findJsonKeywordProvider(@NotNull Project project,
                                                                @NotNull String gemName,
                                                                @NotNull String pathInsideLibFolder) {
    final GemInfo gem = findLatestAttachedGem(project, gemName);

    if (gem != null) {
      final VirtualFile folder = gem.getLibFolder();
      // Both the folder and the file are checked with isValid so that a stale virtual file is
      // never turned into a disk path.
      if (folder != null && folder.isValid()) {
        final VirtualFile file = folder.findFileByRelativePath(pathInsideLibFolder);
        if (file != null && file.isValid()) {
          // The virtual file is converted to a plain java.io.File path, so the provider reads from
          // disk rather than through the virtual file system.
          return new JsonGherkinKeywordProvider(new File(file.getPath()));
        }
      }
    }

    return null;
  }

  @Nullable
  private static YamlGherkinKeywordProvider findYamlKeywordProvider(Project project, String gemName, String pathInsideLibFolder) {
    GemInfo gem = findLatestAttachedGem(project, gemName);

    if (gem != null) {
      final VirtualFile folder = gem.getLibFolder();
      if (folder != null && folder.isValid()) {
        final VirtualFile file = folder.findFileByRelativePath(pathInsideLibFolder);
        if (file != null && file.isValid()) {
          // An IOException while parsing the YAML is swallowed and null is returned, which makes
          // getKeywordProvider fall through to the next candidate.
          try {
            return new YamlGherkinKeywordProvider(new File(file.getPath()));
          } catch (IOException ignored) {}
        }
      }
    }
    return null;
  }

  @Nullable
  private static GemInfo findLatestAttachedGem(Project project, String gemName) {
    // Returns the gem from the first module in the returned array that has one, and later modules
    // are not consulted. No versions are compared here.
    Module[] modules = RModuleUtil.getAllModulesWithRubySupport(project);
    for (Module module : modules) {
      GemInfo gem = GemSearchUtil.findGemEx(module, gemName);
      if (gem != null) {
        return gem;
      }
    }
    return null;
  }
}
