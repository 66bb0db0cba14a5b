/*
 * Loads and stores a Warbler configuration script, `config/warble.rb` under the module's first
 * content root, as a `WarblerConfigModel`. To read it, the code finds the script's `do` block and
 * maps each dotted assignment target name to its assignment. It then turns each supported
 * right-hand side (word arrays, `FileList[...]`-style indexing, strings) into model entries; when
 * no script exists, a default model is built. To save, `prepareConfigFile` first makes sure a
 * script with a block exists, writing a template if needed. `getNewConfigValues` then renders the
 * model as new assignment elements, which `saveConfig` swaps in for matching assignments or
 * appends to the block before reformatting it. PSI lookups done through `getConfigFile` and the
 * assignment map run inside read actions, and every file or PSI change runs inside a write action.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.helpers;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.util.containers.HashMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.jruby.warbler.WarblerConstants;
import org.jetbrains.plugins.ruby.jruby.warbler.model.config.WarblerConfigModel;
import org.jetbrains.plugins.ruby.jruby.warbler.settings.WarblerSettings;
import org.jetbrains.plugins.ruby.jruby.warbler.utils.WarblerPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RBaseString;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArrayIndexing;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.words.RAbstractWords;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RDotReference;

public class WarblerConfigHelper {
  /**
   * Used by `createWarblerConfig` to report failures to create or fill the script.
   */
  static final Logger LOG = Logger.getInstance(WarblerConfigHelper.class.getName());

  /**
   * In `String.format` the doubled percent becomes a literal `%`, so enabling executable and
   * gemjar renders `config.features = %w(executable gemjar)`.
   */
  private static final String FEATURES_FORMAT = "config.features = %%w(%s)";
  private static final String DIRS_FORMAT = "config.dirs = %%w(%s)";
  /**
   * The argument is a comma-separated list of quoted paths built by `getConfigFileListValues`, for
   * example `config.includes = FileList["lib/tasks", "Rakefile"]`.
   */
  private static final String INCLUDES_FORMAT = "config.includes = FileList[%s]";
  private static final String EXCLUDES_FORMAT = "config.excludes = FileList[%s]";
  private static final String WEBINF_FILES_FORMAT = "config.webinf_files = FileList[%s]";
  /**
   * Module name "shop" renders a comment line followed by `config.war_name = "shop"`.
   */
  private static final String WAR_NAME_FORMAT = "#Warbler output file name\nconfig.war_name = \"%s\"";
  /**
   * Reserved map key whose value is the block's statement list, not an assignment;
   * `parseWarbleConfig` skips it and `saveConfig` appends new assignments to it.
   */
  private static final String ASSIGNMENTS_CONTAINER_KEY = "assignmentsContainer";
  /**
   * Both `%%w()` turn into empty `%w()` arrays and the single `%s` receives the module name, so a
   * freshly written script already has a block for `saveConfig` to fill.
   */
  private static final String DEFAULT_CONFIG_TEMPLATE = "Warbler::Config.new do |config|\n" +
                                                        "  config.features = %%w()\n\n" +
                                                        "  config.dirs = %%w()\n\n" +
                                                        "  config.includes = FileList[]\n" +
                                                        "  config.excludes = FileList[]\n\n" +
                                                        "  config.webinf_files += FileList[]\n\n" +
                                                        "  config.war_name = \"%s\"\n" +
                                                        "end";
  /**
   * Only static helpers; the private constructor blocks instantiation.
   */
  private WarblerConfigHelper(){}

  /**
   * Parses the existing script when there is one, otherwise starts from `getDefaultModel`. If the
   * script sets no war name, the name falls back to the module name. The trace flag always comes
   * from the module's Warbler settings, not from the script.
   */
  @NotNull
  public static WarblerConfigModel readConfig(@NotNull Module module) {
    RFile existedConfigFile = getConfigFile(module);
    WarblerConfigModel configModel;

    if (existedConfigFile != null) {
      configModel = new WarblerConfigModel();
      parseWarbleConfig(module, configModel, existedConfigFile);
    } else {
      configModel = getDefaultModel(module);
    }

    if (configModel.getFileName() == null) configModel.setFileName(module.getName());
    configModel.setTrace(WarblerSettings.getInstance(module).myWarblerTraceMode);

    return configModel;
  }

  /**
   * Writes the model into the script. The order is: make sure a script with a block exists,
   * collect its current assignments, render the model as new elements, then replace or append them
   * in one write action. Throws `IOException` when the block's statement list still cannot be
   * found.
   */
  public static void saveConfig(@NotNull final Module module, @NotNull WarblerConfigModel configModel) throws IOException {
    final Map<String, PsiElement> configAssignments = new HashMap<String, PsiElement>();

    final PsiElement existedWarbleConfigFile = prepareConfigFile(module);
    ApplicationManager.getApplication().runReadAction(new Runnable() {
      @Override
      public void run() {
        // The result is copied into a final map because the anonymous `Runnable` cannot assign a
        // local variable of the enclosing method.
        Map<String, PsiElement> map =  getConfigAssignments(existedWarbleConfigFile); 
        configAssignments.putAll(map);
      }
    });

    // A null container means the script has no `do` block with statements, so there is nowhere to
    // insert assignments.
    if (configAssignments.get(ASSIGNMENTS_CONTAINER_KEY) == null) {
      throw new IOException(RBundle.message("warbler.error.cant.write.to.config"));
    }

    // The elements are created against the script so they parse in its Ruby context; their keys
    // match those produced by `getConfigAssignments`.
    final Map<String, PsiElement> newConfigValues = getNewConfigValues(module, configModel, existedWarbleConfigFile);
    ApplicationManager.getApplication().runWriteAction(new Runnable() {
      @Override 
      public void run() {
        for (Map.Entry<String, PsiElement> entry : newConfigValues.entrySet()) {
          // Every non-container value in this map comes from `getConfigAssignments`, which stores
          // only assignment expressions, so the cast holds.
          RAssignmentExpression expression = (RAssignmentExpression) configAssignments.get(entry.getKey());
          if (expression != null) {
            // Replacing keeps an existing assignment where it is; keys with no current assignment
            // are appended to the end of the block.
            expression.replace(entry.getValue());
          } else {
            configAssignments
              .get(ASSIGNMENTS_CONTAINER_KEY)
              .add(entry.getValue());
          }
        }
        // Reformatting the whole block gives appended and replaced statements the block's
        // indentation.
        CodeStyleManager.getInstance(module.getProject()).reformat(configAssignments.get(ASSIGNMENTS_CONTAINER_KEY));
      }
    });
  }

  @NotNull
  private static PsiElement prepareConfigFile(@NotNull final Module module) throws IOException {
    PsiElement existedWarbleConfigFile = getConfigFile(module);
    final Map<String, PsiElement> configAssignments = new HashMap<String, PsiElement>();

    if (existedWarbleConfigFile == null) {
      existedWarbleConfigFile = createWarblerConfig(module);
    }
    else { 
      final PsiElement configFile = existedWarbleConfigFile;
      ApplicationManager.getApplication().runReadAction(new Runnable() {
        @Override
        public void run() {
          configAssignments.putAll(getConfigAssignments(configFile));
        }
      });

      // existing config has no config block to write into, so it is recreated
      if (configAssignments.get(ASSIGNMENTS_CONTAINER_KEY) == null) {
        existedWarbleConfigFile = createWarblerConfig(module);
      }
    }

    return existedWarbleConfigFile;
  }

  /**
   * Names the WAR after the module and includes each entry of `WarblerConstants.DEFAULT_DIRS` that
   * exists under the module directory; entries that are missing are skipped.
   */
  @NotNull
  public static WarblerConfigModel getDefaultModel(@NotNull Module module) {
    WarblerConfigModel configModel = new WarblerConfigModel();
    VirtualFile moduleDir = getModuleDir(module);

    configModel.setFileName(module.getName());
    for (String fileName : WarblerConstants.DEFAULT_DIRS) {
      VirtualFile warDir = moduleDir.findFileByRelativePath(fileName);
      if (warDir != null) {
        configModel.getIncludeModel().addFile(warDir);
      }
    }
    return configModel;
  }

  /**
   * Dispatches on the assignment target name. Feature words are matched case-insensitively and
   * unknown ones are ignored. `config.dirs` entries are looked up as direct children of the module
   * directory. The war name takes the first value. Other keys resolve each value as a relative
   * path, and a path that does not resolve is dropped. Keys outside the include, exclude and
   * WEB-INF lists add nothing.
   */
  private static void putValueIntoConfigModel(@NotNull Module module, @NotNull WarblerConfigModel configModel, @NotNull String key, @NotNull String[] values) {
    if (key.equals("config.features")) {
      for (String value : values) {
        if (value.equalsIgnoreCase("executable")) {
          configModel.setExecutable(true);
        } else if (value.equalsIgnoreCase("precompiled")) {
          configModel.setPrecompiled(true);
        } else if (value.equalsIgnoreCase("gemjar")) {
          configModel.setGemJar(true);
        }
      }
    } else if (key.equals("config.dirs")) {
      for (String value : values) {
        VirtualFile dir = getModuleDir(module).findChild(value);
        if (dir != null) {
          configModel.getIncludeModel().addFile(dir);
        }
      }
    } else if (key.equals("config.war_name")) {
      configModel.setFileName(values[0]);
    } else {
      for (String value : values) {
        VirtualFile dir = getModuleDir(module).findFileByRelativePath(value);
        if (dir != null) {
          if (key.equals("config.includes")) {
            configModel.getIncludeModel().addFile(dir);
          } else if (key.equals("config.excludes")) {
            configModel.getExcludeModel().addFile(dir);
          } else if (key.equals("config.webinf_files")) {
            configModel.getWebInfConfigModel().addFile(dir);
          }
        }
      }
    }
  }

  @NotNull
  public static VirtualFile getModuleDir(@NotNull Module module) {
    return ModuleRootManager.getInstance(module).getContentRoots()[0]; //assuming, that warble.rb is in content roots
  }

  @NotNull
  private static Map<String, PsiElement> getConfigAssignments(@NotNull PsiElement existedConfigFile) {
    Map<String, PsiElement> configAssignments = new HashMap<String, PsiElement>();
    PsiElement block = WarblerPsiUtil.findElementInPsiTree(existedConfigFile, RDoCodeBlock.class);

    if (block != null) {
      PsiElement blockStatements = WarblerPsiUtil.findElementInPsiTree(block, RCompoundStatement.class);
      configAssignments.put(ASSIGNMENTS_CONTAINER_KEY, blockStatements);
      if (blockStatements != null) {
        for (PsiElement element : blockStatements.getChildren()) {
          if (element instanceof RAssignmentExpression) {
            RPsiElement object = ((RAssignmentExpression) element).getObject();
            if (object instanceof RDotReference) {
              configAssignments
                .put(
                  WarblerPsiUtil.getSimpleDotReferenceName((RDotReference) object),
                  element);
            }
          }
        }
      }
    }
    return configAssignments;
  }

  /**
   * Handles only assignments to a dot reference with one of three value kinds: a word array, an
   * indexing expression such as `FileList[...]`, or a plain string whose content becomes a
   * one-element array. Any other value leaves the model unchanged.
   */
  private static void parseConfigAssignment(@NotNull Module module, @NotNull WarblerConfigModel configModel, @NotNull RAssignmentExpression assignment) {
    RPsiElement object = assignment.getObject();
    RPsiElement value = assignment.getValue();
    if (object instanceof RDotReference && value != null) {
      String name = WarblerPsiUtil.getSimpleDotReferenceName((RDotReference) object);
      String[] values = null;
      if (assignment.getValue() instanceof RAbstractWords) {
        RAbstractWords abstractWords = (RAbstractWords) value;
        values = WarblerPsiUtil.parseStringArray(abstractWords);
      } else
      if (assignment.getValue() instanceof RArrayIndexing) {
        RArrayIndexing arrayIndexing = (RArrayIndexing) value;
        values = WarblerPsiUtil.parseStringArray(arrayIndexing);
      } else
      if (assignment.getValue() instanceof RBaseString) {
        RBaseString baseString = (RBaseString) value;
        values = new String[] {baseString.getContent()};
      }

      if (values != null) {
        putValueIntoConfigModel(module, configModel, name, values);
      }
    }
  }

  /**
   * Applies every recorded assignment to the model. If none of them produced an included file, the
   * include list is filled from the defaults.
   */
  private static void parseWarbleConfig(@NotNull Module module, @NotNull WarblerConfigModel configModel, @NotNull RFile existedConfigFile) {
    Map<String, PsiElement> configAssignments = getConfigAssignments(existedConfigFile);

    for (Map.Entry<String, PsiElement> entry : configAssignments.entrySet()) {
      if (!entry.getKey().equals("assignmentsContainer")) {
        parseConfigAssignment(module, configModel, (RAssignmentExpression) entry.getValue());
      }
    }
    // For example, a script that lists only excludes still ends up including each existing entry
    // of the default directories.
    WarblerConfigModel defaultModel = WarblerConfigHelper.getDefaultModel(module);
    if (configModel.getIncludeModel().getFileList().length == 0) {
      for (VirtualFile virtualFile : defaultModel.getIncludeModel().getFileList()) {
        configModel.getIncludeModel().addFile(virtualFile);
      }
    }
  }

  @Nullable
  private static VirtualFile getVirtualConfigFile(@NotNull Module module) {
    return getModuleDir(module).findFileByRelativePath("config/warble.rb");
  }

  @Nullable
  private static RFile getConfigFile(@NotNull final Module module) {
    final Ref<RFile> configPsiFile = new Ref<RFile>();
    final VirtualFile configFile = getVirtualConfigFile(module);
    if (configFile != null && !configFile.isDirectory()) {
      ApplicationManager.getApplication().runReadAction(new Runnable() {
        @Override
        public void run() {
          configPsiFile.set((RFile) PsiManager.getInstance(module.getProject()).findFile(configFile));
        }
      });
    }

    return configPsiFile.get();
  }

  @NotNull
  private static String getConfigFeaturesAssignments(@NotNull WarblerConfigModel configModel) {
    List<String> features = new ArrayList<String>();
    if (configModel.isExecutable()) {
      features.add("executable");
    }
    if (configModel.isPrecompiled()) {
      features.add("precompiled");
    }
    if (configModel.isGemJar()) {
      features.add("gemjar");
    }
    return String.format(FEATURES_FORMAT, StringUtil.join(features, " "));
  }

  @NotNull
  private static String getConfigDirsValue(@NotNull Module module, @NotNull WarblerConfigModel configModel) {
    VirtualFile warbleConfigDir = getModuleDir(module);
    List<String> dirNames = new ArrayList<String>();
    for (VirtualFile dir : configModel.getIncludeModel().getFileList()) {
      if (dir.isDirectory() && dir.getParent().equals(warbleConfigDir)) {
        dirNames.add(dir.getName());
      }
    }

    return String.format(DIRS_FORMAT, StringUtil.join(dirNames, " "));
  }

  @NotNull
  private static String getConfigFileListValues(@NotNull VirtualFile root,
                                                @NotNull VirtualFile[] files,
                                                @NotNull FileFilter fileFilter,
                                                @NotNull String format
  ) {
    List<String> fileNames = new ArrayList<String>();
    for (VirtualFile file : files) {
      if (fileFilter.accept(file)) {
        StringBuilder sb = new StringBuilder();
        sb.append('"');
        sb.append(VfsUtil.getPath(root, file, '/'));
        sb.append('"');
        fileNames.add(sb.toString());
      }
    }
    return String.format(format, StringUtil.join(fileNames, ", "));
  }

  @NotNull
  private static String getConfigWarFileNameValue(@NotNull WarblerConfigModel configModel) {
    String warName = configModel.getFileName();
    return String.format(WAR_NAME_FORMAT, warName);
  }

  @NotNull
  private static Map<String, PsiElement> getNewConfigValues(@NotNull Module module,
                                                            @NotNull WarblerConfigModel configModel,
                                                            PsiElement existedWarbleConfigFile) {
    Map<String, PsiElement> configValues = new HashMap<String, PsiElement>();

    configValues.put("config.features", RubyElementFactory.createElementFromText(existedWarbleConfigFile, getConfigFeaturesAssignments(configModel)));
    configValues.put("config.dirs", RubyElementFactory.createElementFromText(existedWarbleConfigFile, getConfigDirsValue(module, configModel)));

    VirtualFile moduleDir = getModuleDir(module);
    ConfigIncludesFileFilter includeFilters = new ConfigIncludesFileFilter(moduleDir);
    configValues.put(
      "config.includes",
      RubyElementFactory.createElementFromText(
        existedWarbleConfigFile,
        getConfigFileListValues(moduleDir, configModel.getIncludeModel().getFileList(), includeFilters, INCLUDES_FORMAT))
    );
    FileFilter defaultFileFilter = new FileFilter();
    configValues.put(
        "config.excludes",
        RubyElementFactory.createElementFromText(
          existedWarbleConfigFile,
          getConfigFileListValues(moduleDir, configModel.getExcludeModel().getFileList(), defaultFileFilter, EXCLUDES_FORMAT))
    );
    configValues.put(
        "config.webinf_files",
        RubyElementFactory.createElementFromText(
          existedWarbleConfigFile,
          getConfigFileListValues(moduleDir, configModel.getWebInfConfigModel().getFileList(), defaultFileFilter, WEBINF_FILES_FORMAT))
    );
    configValues.put("config.war_name", RubyElementFactory.createElementFromText(existedWarbleConfigFile, getConfigWarFileNameValue(configModel)));
    return configValues;
  }

  @NotNull
  private static PsiElement createWarblerConfig(@NotNull final Module module) throws IOException {
    VirtualFile configDir = getModuleDir(module).findFileByRelativePath("config");
    if (configDir == null) {
      final Ref<VirtualFile> createdDir = new Ref<VirtualFile>();
      // The write-action `Runnable` cannot throw a checked exception, so the failure is stored
      // here and rethrown after the action finishes.
      final Ref<IOException> createError = new Ref<IOException>();
      ApplicationManager.getApplication().runWriteAction(new Runnable() {
        @Override
        public void run() {
          try {
            createdDir.set(getModuleDir(module).createChildDirectory(module, "config"));
          } catch (IOException e) {
            createError.set(e);
          }
        }
      });
      if (!createError.isNull()) {
        throw createError.get();
      }
      configDir = createdDir.get();
    }
    final VirtualFile configDirectory = configDir;
    VirtualFile warblerConfigFile = getVirtualConfigFile(module);
    if (warblerConfigFile == null) {
      ApplicationManager.getApplication().runWriteAction(new Runnable() {
        @Override
        public void run() {
          try {
            configDirectory.createChildData(module, "warble.rb");
          } catch (IOException e) {
            LOG.error(e);
          }
        }
      });
    }
    // Looked up again because the file may have been created just above; if it still cannot be
    // found, saving cannot proceed.
    final VirtualFile warbleConfigVirtualFile = getVirtualConfigFile(module);
    if (warbleConfigVirtualFile == null) {
      String errorMessage = RBundle.message("warbler.error.cant.write.to.config");
      LOG.error(errorMessage);
      throw new IOException(errorMessage);
    }

    // The content is written through `java.io`. The synchronous, non-recursive refresh below makes
    // the VFS see the new text before `getConfigFile` reads the PSI.
    final File warbleConfigFile = new File(warbleConfigVirtualFile.getPath());
    final String content = String.format(DEFAULT_CONFIG_TEMPLATE, module.getName());

    ApplicationManager.getApplication().runWriteAction(new Runnable() {
      @Override
      public void run() {
        try {
          FileUtil.writeToFile(warbleConfigFile, content);
          warbleConfigVirtualFile.refresh(false, false);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    return getConfigFile(module);
  }

  /**
   * Drops directories directly under the module directory from the include list, since
   * `getConfigDirsValue` already writes them to `config.dirs`.
   */
  private static class ConfigIncludesFileFilter extends FileFilter {
    private final VirtualFile moduleDir;


    private ConfigIncludesFileFilter(@NotNull VirtualFile moduleDir) {
      super();
      this.moduleDir = moduleDir;
    }

    @Override
    public boolean accept(@NotNull VirtualFile file) {
      return !(file.isDirectory() && file.getParent().equals(moduleDir));
    }
  }

  /**
   * Base filter that accepts every file; subclasses narrow it.
   */
  private static class FileFilter {
    public boolean accept(@NotNull VirtualFile file) {
      return true;
    }
  }

}
