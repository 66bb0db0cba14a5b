/*
 * When a directory is opened as a project, looks at the first module and, if it is a gem module,
 * gives it a gem facet configured from the base directory. configureGemFacet reuses an existing
 * facet. Otherwise it builds a default facet configuration and records the project root, an
 * optional "test" folder and an optional "lib" folder in it. The test folder is also registered as
 * a test source root. The facet model is then committed inside a write action, as the platform
 * requires for model changes.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.facet.FacetManager;
import com.intellij.facet.ModifiableFacetModel;
import com.intellij.facet.ProjectFacetManager;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentEntry;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.platform.DirectoryProjectConfigurator;
import com.intellij.util.ActionRunner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.application.facet.GemFacet;
import org.jetbrains.plugins.ruby.gem.application.facet.GemFacetConfiguration;
import org.jetbrains.plugins.ruby.gem.application.facet.GemFacetType;
import org.jetbrains.plugins.ruby.utils.IdeaInternalUtil;

public class GemFacetConfigurator implements DirectoryProjectConfigurator {
  private static final Logger LOG = Logger.getInstance(GemFacetConfigurator.class.getName());

  @Override
  public void configureProject(Project project, @NotNull VirtualFile baseDir, Ref<Module> moduleRef) {
    final Module[] modules = ModuleManager.getInstance(project).getModules();
    // With no modules there is nothing to attach the facet to; the logged message says this
    // configurator depends on an earlier configurator having already created a module.
    if (modules.length == 0) {
      LOG.error("GemFacetConfigurator must run after PlatformProjectConfigurator");
      return;
    }

    // Only the first module is examined; any further modules are left untouched.
    final Module module = modules[0];
    if (GemUtil.isGemModule(module)) {
      configureGemFacet(baseDir, module);
    }
  }

  public static GemFacet configureGemFacet(final VirtualFile baseDir, final Module module) {
    // Returning the existing facet keeps repeated calls from adding a second gem facet to the same
    // module.
    final GemFacet existingFacet = GemFacet.getInstance(module);
    if (existingFacet != null) {
      return existingFacet;
    }

    final FacetManager facetManager = FacetManager.getInstance(module);
    final ModifiableFacetModel model = facetManager.createModifiableModel();
    final GemFacetType facetType = GemFacetType.getInstance();
    // The cast relies on the default configuration for the gem facet type being a
    // GemFacetConfiguration.
    GemFacetConfiguration configuration =
        (GemFacetConfiguration)ProjectFacetManager.getInstance(module.getProject()).createDefaultConfiguration(facetType);
    configuration.setProjectRootPath(baseDir.getPath());
    final VirtualFile testsFolder = baseDir.findChild("test");
    if (testsFolder != null) {
      configuration.setTestPath(testsFolder.getPath());
      // The test folder goes into the module root model as well as the facet configuration; that
      // root model is committed on its own, before the facet model.
      addTestSourceRoot(testsFolder, module);
    }
    final VirtualFile libFolder = baseDir.findChild("lib");
    if (libFolder != null) {
      configuration.setLibPath(libFolder.getPath());
    }
    final GemFacet rubyElement = facetManager.createFacet(facetType, facetType.getDefaultFacetName(), configuration, null);
    model.addFacet(rubyElement);
    // The new facet only becomes part of the module once the model is committed, and that commit
    // has to happen under a write action.
    new WriteAction() {
      @Override
      protected void run(Result result) throws Throwable {
        model.commit();
      }
    }.execute();
    return rubyElement;
  }

  private static void addTestSourceRoot(final VirtualFile folder, Module module) {
    final ModifiableRootModel modifiableModel = ModuleRootManager.getInstance(module).getModifiableModel();
    final ContentEntry[] contentEntries = modifiableModel.getContentEntries();
    // The test root is added to the first content entry only; with no content entries nothing is
    // added, but the unchanged model is still committed.
    if (contentEntries.length > 0) {
      ContentEntry contentEntry = contentEntries[0];
      if (folder != null) {
        // The true flag marks the folder as a test source root rather than a production one.
        contentEntry.addSourceFolder(folder.getUrl(), true);
      }
    }
    IdeaInternalUtil.runInsideWriteAction(new ActionRunner.InterruptibleRunnable() {
      @Override
      public void run() throws Exception {
        modifiableModel.commit();
      }
    });
  }
}
