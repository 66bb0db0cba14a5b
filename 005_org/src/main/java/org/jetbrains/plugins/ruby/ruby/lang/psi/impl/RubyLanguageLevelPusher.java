/*
 * Works out which Ruby LanguageLevel applies to a file or PSI element, and plugs into the IDE's
 * file-property pushing so that directories carry that level. A lookup goes from an element to its
 * virtual file, then to a level stored on directories or light files, then to the SDK of the
 * owning module, and finally to the project's order entries (an SDK entry or a gem library's SDK).
 * A level comes from an SDK's RubySdkAdditionalData, and a missing level falls back to DEFAULT.
 * persistAttribute stores the level's ordinal in a file attribute and, only when that value
 * changes, requests reindexing of the Ruby files directly inside.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkAdditionalData;
import com.intellij.openapi.roots.JdkOrderEntry;
import com.intellij.openapi.roots.LibraryOrderEntry;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.OrderEntry;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.roots.impl.FilePropertyPusher;
import com.intellij.openapi.roots.impl.PushedFilePropertiesUpdater;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.FileAttribute;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.util.containers.WeakHashMap;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.IndexingDataKeys;
import com.intellij.util.io.DataInputOutputUtil;
import com.intellij.util.messages.MessageBus;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.motion.RubyMotionUtil;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkAdditionalData;

public class RubyLanguageLevelPusher implements FilePropertyPusher<LanguageLevel> {

  /**
   * initExtra fills this with each module's SDK at that moment; the weak keys let a disposed
   * Module be collected without being removed by hand.
   */
  private final Map<Module, Sdk> moduleSdks = new WeakHashMap<Module, Sdk>();
  
  /**
   * Runs a full push with a fresh pusher and returns quietly when the project has no updater
   * instance.
   */
  public static void pushLanguageLevel(Project project) {
    final PushedFilePropertiesUpdater updater = PushedFilePropertiesUpdater.getInstance(project);
    if (updater == null) {
      return;
    }
    updater.pushAll(new RubyLanguageLevelPusher());
  }

  /**
   * Records the SDK of every module currently in the project into moduleSdks; the bus and the
   * engine are not used here.
   */
  public void initExtra(Project project, MessageBus bus, Engine engine) {

    for (Module module : ModuleManager.getInstance(project).getModules()) {
      moduleSdks.put(module, ModuleRootManager.getInstance(module).getSdk());
    }
  }
  
  @Override
  public void afterRootsChanged(Project project) {
  }

  @NotNull
  public Key<LanguageLevel> getFileDataKey() {
    return LanguageLevel.KEY;
  }

  public boolean pushDirectoriesOnly() {
    return true;
  }

  @NotNull
  public LanguageLevel getDefaultValue() {
    return LanguageLevel.DEFAULT;
  }

  /**
   * Delegates to the static lookup, so the system-property override and the stored-value shortcut
   * also apply when the pusher computes a value.
   */
  public LanguageLevel getImmediateValue(Project project, final VirtualFile file) {
    return getLanguageLevelByFile(project, file);
  }

  @Nullable
  public static LanguageLevel getLanguageLevelByElement(PsiElement element) {
    // When the system property force.ruby.19.support is "true", this returns RUBY19 before any
    // other rule runs.
    if ("true".equals(System.getProperty("force.ruby.19.support"))) return LanguageLevel.RUBY19;

    // A code fragment is resolved through its context element, so the level comes from the file
    // the fragment belongs to.
    if (element instanceof RubyExpressionCodeFragmentImpl) {
      element = element.getContext();
    }
    if (element == null) {
      return null;
    }
    final PsiFile psiFile = element.getContainingFile();
    if (psiFile == null) {
      return null;
    }
    // A file being indexed may have no virtual file of its own, so the one kept under
    // IndexingDataKeys.VIRTUAL_FILE is used instead; that one may still be null.
    VirtualFile virtualFile = psiFile.getVirtualFile();
    if (virtualFile == null) {
      virtualFile = psiFile.getUserData(IndexingDataKeys.VIRTUAL_FILE);
    }
    return getLanguageLevelByFile(element.getProject(), virtualFile);
  }

  @Nullable
  public static LanguageLevel getLanguageLevelByFile(Project project, VirtualFile file) {
    if ("true".equals(System.getProperty("force.ruby.19.support"))) return LanguageLevel.RUBY19;

    // The stored value is checked before the project null check, so a directory or light file with
    // a pushed level resolves even without a project.
    LanguageLevel languageLevel = getStoredLanguageLevel(file);
    if (languageLevel != null) return languageLevel;

    if (project == null) {
      return null;
    }
    // Null and in-memory files have no module, so the first module with Ruby support decides. For
    // example, a LightVirtualFile in a project whose Ruby module's SDK is set to RUBY19 gets
    // RUBY19; with no such module the result is DEFAULT.
    if (file == null || file instanceof LightVirtualFile) {
      Module rubyModule = RModuleUtil.getModuleWithRubySupport(project);
      return rubyModule != null ? getLanguageLevelByModule(rubyModule) : LanguageLevel.DEFAULT;
    }

    Module module = ModuleUtilCore.findModuleForFile(file, project);
    if (module != null) {
      return getLanguageLevelByModule(module);
    }
    // Files outside every module are matched through the project's order entries, and this can
    // return null.
    return getLanguageLevelFromOrderEntries(project, file);
  }

  @Nullable
  private static LanguageLevel getStoredLanguageLevel(VirtualFile file) {
    if (file == null) {
      return null;
    }
    // Only light files and directories carry a pushed level in user data.
    if (file instanceof LightVirtualFile  || file.isDirectory()) {
      return file.getUserData(LanguageLevel.KEY);
    }

    final String path = file.getPath();
    // Any other file returns RUBY19 when its path starts with the RubyMotionUtil path, and null
    // otherwise.
    if (path != null && path.startsWith(RubyMotionUtil.getRubyMotionPath())) return LanguageLevel.RUBY19;
    return null;
  }

  @NotNull
  public static LanguageLevel getEffectiveLanguageLevel(@Nullable Sdk sdk) {
    // A null SDK, non-Ruby additional data or a Ruby SDK with no level all give DEFAULT, so the
    // result is never null.
    if (sdk == null) {
      return LanguageLevel.DEFAULT;
    } else {
      final SdkAdditionalData data = sdk.getSdkAdditionalData();
      if (data instanceof RubySdkAdditionalData && ((RubySdkAdditionalData)data).getLanguageLevel() != null) {
        return ((RubySdkAdditionalData)data).getLanguageLevel();
      }
      return LanguageLevel.DEFAULT;
    }
  }
  
  public static void setEffectiveLanguageLevel(@NotNull Sdk sdk, LanguageLevel level) {
    final SdkAdditionalData data = sdk.getSdkAdditionalData();
    // Does nothing for SDKs whose additional data is not RubySdkAdditionalData.
    if (data instanceof RubySdkAdditionalData) {
      ((RubySdkAdditionalData)data).setLanguageLevel(level);
    }
  }
  
  @Nullable
  private static LanguageLevel getLanguageLevelFromOrderEntries(Project project, @Nullable VirtualFile file) {
    if (file != null) {
      List<OrderEntry> list = ProjectRootManager.getInstance(project).getFileIndex().getOrderEntriesForFile(file);
      // The first entry that decides wins. An SDK entry returns its level at once. A library entry
      // decides only if it is a path gem library (RUBY19) or if it names an SDK that is found in
      // the SDK table. All other entries are skipped, and when none matches the result is null.
      for (OrderEntry orderEntry : list) {
        if (orderEntry instanceof JdkOrderEntry) {
          return getEffectiveLanguageLevel(((JdkOrderEntry)orderEntry).getJdk());
        }

        if (orderEntry instanceof LibraryOrderEntry) {
          final String libraryName = (((LibraryOrderEntry)orderEntry).getLibraryName());
          if (GemInfo.isPathGemLibrary(libraryName)) return LanguageLevel.RUBY19;

          final String sdkName = GemInfo.getSdkName(libraryName);
          if (sdkName != null) {
            Sdk sdk = ProjectJdkTable.getInstance().findJdk(sdkName);
            if (sdk != null) {
              return getEffectiveLanguageLevel(sdk);
            }
          }
        }
      }
    }
    return null;
  }

  public LanguageLevel getImmediateValue(Module project) {
    return getLanguageLevelByModule(project);
  }

  public static LanguageLevel getLanguageLevelByModule(Module module) {
    // A module's level is the effective level of its SDK, so a module without an SDK gets DEFAULT.
    return getEffectiveLanguageLevel(ModuleRootManager.getInstance(module).getSdk());
  }

  /**
   * With pushDirectoriesOnly returning true, no individual file accepts a pushed value;
   * getStoredLanguageLevel reads the value back from a directory's user data.
   */
  public boolean acceptsFile(VirtualFile file) {
    return false;
  }

  /**
   * Stores one int per file or directory: the level's ordinal, under this attribute name and
   * version.
   */
  private static final FileAttribute languageLevelAttribute = new FileAttribute("ruby_language_level_persistence", 2, true);

  public void persistAttribute(final VirtualFile fileOrDir, @NotNull LanguageLevel level) throws IOException {
    // Reading first lets an unchanged level return early, skipping the write and the reindex; the
    // finally block closes the stream even when the read throws.
    DataInputStream iStream = languageLevelAttribute.readAttribute(fileOrDir);
    if (iStream != null) {
      try {
        int storedLevel = DataInputOutputUtil.readINT(iStream);
        if (storedLevel == level.ordinal()) {
          return;
        }
      }
      finally {
        iStream.close();
      }
    }
    DataOutputStream oStream = languageLevelAttribute.writeAttribute(fileOrDir);
    // The ordinal is stored, so reordering the LanguageLevel constants would change the meaning of
    // attributes already written.
    DataInputOutputUtil.writeINT(oStream, level.ordinal());
    oStream.close();

    // Only direct children are visited, and only those that are not directories and are of the
    // Ruby file type get a reindex request, so their indexed data reflects the new level.
    VirtualFile[] kids = fileOrDir.getChildren();
    for (VirtualFile kid : kids) {
      if (!kid.isDirectory() && RubyFileType.RUBY.equals(kid.getFileType())) {
        FileBasedIndex.getInstance().requestReindex(kid);
      }
    }
  }
}
