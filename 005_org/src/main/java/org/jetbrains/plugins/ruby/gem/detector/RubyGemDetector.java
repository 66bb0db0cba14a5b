/*
 * Detects the gems a Ruby file such as a Gemfile or gemspec-using project file depends on by
 * interpreting its PSI. detect runs the interpreter inside a read action with a DetectorCallable,
 * which handles gem, gemspec and require calls and descends into group, platform, env and run
 * blocks. Every result lands in one map keyed by gem name, so a later declaration of a gem
 * replaces an earlier one. Each gem call goes through buildRequirement, which picks either the
 * hash-option parser or the plain version-string parser; both consult the bundler lock reader and
 * drop gems whose groups are all ignored. Rails and bundler may then be added as implicit
 * dependencies.
 */
package org.jetbrains.plugins.ruby.gem.detector;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.PathUtil;
import com.intellij.util.SystemProperties;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemDataContext;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.gem.GemSpecParser;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.gem.GemsDataKeys;
import org.jetbrains.plugins.ruby.gem.bundler.BundlerGitLockReader;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.ruby.interpret.PsiCallable;
import org.jetbrains.plugins.ruby.ruby.interpret.RCallArguments;
import org.jetbrains.plugins.ruby.ruby.interpret.RubyPsiInterpreter;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RFileUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;

public class RubyGemDetector implements GemDetector<RFile> {
  private static final Logger LOG = Logger.getInstance("#org.jetbrains.plugins.ruby.gem.detector.RubyGemDetector");

  private static final @NonNls String GEM_COMMAND = "gem";
  private static final @NonNls String GEMSPEC_COMMAND = "gemspec";

  private static final @NonNls String GROUP_COMMAND = "group";
    private static final @NonNls String RUN_COMMAND = "run";
    private static final @NonNls String ENV_COMMAND = "env";
    private static final @NonNls String PLATFORM_COMMAND = "platform";
    private static final @NonNls String PLATFORMS_COMMAND = "platforms";
  /**
   * Calls with these names that carry a block have their body interpreted with the same callable,
   * so a gem declared inside a group or platforms block is still detected.
   */
  private static final Set<String> BLOCK_COMMANDS = new HashSet<>(Arrays.asList(GROUP_COMMAND, RUN_COMMAND,
                                                                                ENV_COMMAND, PLATFORM_COMMAND,
                                                                                PLATFORMS_COMMAND));

  @Override
  @NotNull
  public Set<GemDependency> detect(@Nullable final Sdk sdk, @Nullable final RFile file) {
    if (file == null) {
      return Collections.emptySet();
    }

    // Keyed by gem name so duplicates collapse to the last declaration; insertion order is lost
    // anyway when the values are copied into a HashSet at the end.
    final Map<String, GemDependency> result = new LinkedHashMap<String, GemDependency>();

    final RubyPsiInterpreter interpreter = new RubyPsiInterpreter(true);

    // runReadAction runs the Runnable synchronously, so the map is fully filled by the time it
    // returns; the callable writes into it during interpretation.
    ApplicationManager.getApplication().runReadAction(new Runnable() {
      public void run() {
          // A disposed project yields an empty map here; only the bundler check below can still
          // add an entry.
          if (file.getProject().isDisposed()) {
              return;
          }
          final List<String> ignoredGroups = getIgnoredGroups(file);

          // read command call arguments and try to interpret it
          interpreter.interpret(file, new DetectorCallable(result, sdk, ignoredGroups));

          // Rails is implied only when no rails gem was declared, the file is the module's
          // environment file, and a Rails version can be found; any missing piece leaves the map
          // unchanged.
          if ("environment.rb".equals(file.getName()) && !result.containsKey("rails")) {
              // add Rails Gem as implicit dependency
              final Module module = ModuleUtil.findModuleForPsiElement(file);
              if (module != null && file == RailsUtil.getEnvironment(module)) {
                  final String version = RailsUtil.getRailsVersion(module);
                  if (version != null) {
                      final GemDependency railsRequirement = GemDependency.create("rails", version);
                      if (railsRequirement != null) {
                          result.put("rails", railsRequirement);
                      }
                  }
              }
          }
      }
    });

    // Bundler is added with no version constraint whenever the file is a bundler Gemfile and does
    // not declare bundler itself.
    if (!result.containsKey("bundler") && BundlerUtil.isBundlerGemfile(file)) {
        result.put("bundler", GemDependency.any("bundler"));
    }

    return new HashSet<GemDependency>(result.values());
  }

  @NotNull
    private static List<String> getIgnoredGroups(final PsiFile file) {
        List<String> result;
        if (BundlerUtil.isBundlerGemfile(file)) {
            final Module module = ModuleUtil.findModuleForPsiElement(file);
            if (module != null) {
                result = BundlerUtil.getIgnoredGroupsFromConfig(module);
            } else {
                result = Collections.emptyList();
            }
        } else {
            result = Collections.emptyList();
        }

        return result;
    }

    /**
     * With explicit platforms the gem is supported if any one of them matches the SDK or OS, and
     * unsupported if none does, including an empty array. For example platforms ["mri_18"] on a
     * 1.9 SDK gives false. Without platforms, a name ending in "19" such as "foo19" needs a 1.9
     * SDK, and any other name is accepted.
     */
    public static boolean isGemSupportedBySdk(@NotNull final String name, @Nullable final GemDependency dependency,
                                              @Nullable final Sdk sdk) {
      final String[] platforms = dependency != null ? dependency.getPlatforms() : null;
      if (platforms != null) {
          for (String platform : platforms) {
              if ("jruby".equals(platform) && JRubySdkType.isJRubySDK(sdk) ||
                  "mswin".equals(platform) && SystemInfo.isWindows ||
                  "mingw".equals(platform) && SystemInfo.isWindows ||
                  platform.endsWith("_19") && RubySdkType.isRuby19(sdk) ||
                  platform.endsWith("_18") && RubySdkType.isRuby18(sdk)) {

                  return true;
              }
          }
          return false;
      }

      // default platform ruby
      return !name.endsWith("19") || RubySdkType.isRuby19(sdk);
  }

  /**
   * Handles gem calls with only positional arguments; commandArguments must be non-empty because
   * its first element locates the module. Returns null without a module or when every enclosing
   * group is ignored.
   */
  @Nullable
  public static GemDependency buildRequirement(final String requirementName, final List<RPsiElement> commandArguments,
                                                  final String[] platforms, final String[] groups,
                                                  final boolean onlyLocked,
                                                  @NotNull final List<String> ignoredGroups) {
        final Module module = ModuleUtil.findModuleForPsiElement(commandArguments.get(0));
        if (module == null) {
            return null;
        }

        if (allInList(groups, ignoredGroups)) {
            return null;
        }

        final BundlerGitLockReader lockReader = BundlerGitLockReader.getInstance(module);
        final GemDependency lockedVersion = lockReader.getDependency(requirementName);
        // In a locked bundler Gemfile the lock decides: with onlyLocked false the locked entry is
        // returned even when it is null, meaning the gem is absent from the lock; with onlyLocked
        // true a missing entry falls through to parsing the call.
        if (lockReader.isLocked() && BundlerUtil.isBundlerGemfile(commandArguments.get(0).getContainingFile())) {
            if (!onlyLocked || lockedVersion != null) {
                return lockedVersion;
            }
        }

        final List<String> versionArguments = new ArrayList<String>();

        // Index 0 is the gem name; only string literals after it count, unquoted. For gem "rake",
        // ">= 0.8", "< 1.0" this yields [">= 0.8", "< 1.0"]; variables or other expressions are
        // skipped.
        for (int i = 1; i < commandArguments.size(); i++) {
            final RPsiElement versionNode = commandArguments.get(i);
            if (versionNode instanceof RStringLiteral) {
                versionArguments.add(TextUtil.removeQuoting(versionNode.getText()));
            }
        }

        return GemDependency.create(requirementName, ArrayUtil.toStringArray(versionArguments), null, null, false, null, true, false, platforms);
    }

    /**
     * True only when every given group is ignored. Null or empty groups, or an empty ignore list,
     * give false. Groups {a, b} with ignored {a} give false, so the gem is kept; with ignored {a,
     * b} it is dropped.
     */
    private static boolean allInList(final String[] strings, final List<String> ignoredGroups) {
        if (strings == null || strings.length == 0 || ignoredGroups.size() == 0) {
            return false;
        }

        boolean b = true;

        for (String o : strings) {
            b &= ignoredGroups.contains(o);
        }

        return b;
    }

    /**
     * Parses a gem call that has hash options; like the plain form it needs a non-empty argument
     * list and a module. Only hash-pair arguments after the name are read here, so a positional
     * version string in the same call is not used.
     */
    @Nullable
  private static GemDependency buildRailsRequirement(final List<RPsiElement> commandArguments, int argsCount, final String gemName,
                                                   String[] platforms, String[] groups, boolean onlyLocked,
                                                     @NotNull final List<String> ignoredGroups) {
        final Module module = ModuleUtil.findModuleForPsiElement(commandArguments.get(0));
        if (module == null) {
            return null;
        }
        BundlerGitLockReader lockReader = null;
        GemDependency lockedVersion = null;
        lockReader = BundlerGitLockReader.getInstance(module);
        lockedVersion = lockReader.getDependency(gemName);

        // Without onlyLocked, a locked bundler Gemfile that lacks this gem in its lock yields no
        // dependency. Otherwise a locked version and ref seed the values below and take precedence
        // over the :version and ref options.
        if (!onlyLocked && lockReader.isLocked() && lockedVersion == null &&
                    BundlerUtil.isBundlerGemfile(commandArguments.get(0).getContainingFile())){
            return null;
        }

        String requirementString = null;
        if (lockedVersion != null){
            requirementString = lockedVersion.getVersionString();
        }
        String requirePathStr = null;
        String requireArgument = null;
        boolean gitRepoAnchor = false;
        boolean pathAnchor = false;
        boolean autoLoadFile = true;
        String refId = lockedVersion != null ? lockedVersion.getRef() : null;

        // the first argument is the gem name
        for (int index = 1; index < argsCount; index++) {
            final RPsiElement psiElement = commandArguments.get(index);

            if (psiElement instanceof RAssoc) {
                final RAssoc assoc = (RAssoc)psiElement;
                final RPsiElement keyElement = assoc.getKey();
                final RPsiElement valueElement = assoc.getValue();
                if (keyElement != null && valueElement != null) {
                    // Symbol keys give their value, such as "version" for :version; any other key
                    // is compared by its raw text.
                    final String key = keyElement instanceof RSymbol ?
                                       ((RSymbol)keyElement).getValue() :
                                       keyElement.getText();

                    if ("version".equals(key)) {
                              // The value keeps its quotes here; removeQuoting strips them when
                              // the dependency is built at the end.
                              requirementString = lockedVersion != null ? lockedVersion.getVersionString() : valueElement.getText();
                          } else if ("source".equals(key)) {
                        // A source value is stored in the same slot as a path but leaves
                        // pathAnchor false.
                        requirePathStr = valueElement.getText();
                    } else if ("path".equals(key)) {
                        // The path is evaluated against the containing file, trailing slashes
                        // trimmed and a leading "~" replaced by the user home. It is first
                        // resolved against the file's directory; failing that it becomes the URL
                        // of its canonical path, or the raw string if no canonical form exists.
                        final VirtualFile file = assoc.getContainingFile().getVirtualFile();
                        String effectivePath = RFileUtil.evaluateRequirement(file, valueElement);
                        effectivePath = TextUtil.trimTrailingSlashes(effectivePath);
                        effectivePath = effectivePath.startsWith("~") ? SystemProperties.getUserHome() + effectivePath.substring(1) : effectivePath;

                        VirtualFile effectivePathFile = file.getParent().findFileByRelativePath(effectivePath);
                        if (effectivePathFile == null) {
                          String absPath = PathUtil.getCanonicalPath(effectivePath);
                          if (absPath != null) {
                            absPath = VfsUtil.pathToUrl(absPath);
                          } else {
                            absPath = effectivePath;
                          }
                          requirePathStr = absPath;
                        } else {
                          requirePathStr = effectivePathFile.getUrl();
                        }

                        pathAnchor = true;
                    } else if ("lib".equals(key) || "require".equals(key) || "require_as".equals(key)) {
                        // A literal false turns autoloading off, a literal true keeps the default,
                        // and any other text, such as "active_support/all" with quotes, becomes
                        // the require argument.
                        String value = valueElement.getText();
                        if ("false".equals(value)) {
                            autoLoadFile = false;
                        } else if (!"true".equals(value)) {
                            requireArgument = value;
                        }
                    } else if ("git".equals(key) || "github".equals(key)) {
                        // Only the presence of a git or github option is recorded; its URL is not
                        // kept.
                        gitRepoAnchor = true;
                    } else if (("ref".equals(key) || "branch".equals(key) || "tag".equals(key))) {
                        // The first ref, branch or tag seen is kept, and a ref from the lock beats
                        // all of them.
                        if (refId == null) {
                            refId = valueElement.getText();
                        }
                    } else if (("platform".equals(key) || "platforms".equals(key))) {
                        // Platform and group options replace the values taken from enclosing
                        // blocks.
                        platforms = getStringValues(valueElement);
                    } else if (("group".equals(key) || "groups".equals(key))) {
                        groups = getStringValues(valueElement);
                    }
                }
            }
        }

        // The ignored-group test runs after the options because a :group option may have replaced
        // the enclosing groups.
        if (allInList(groups, ignoredGroups)) {
            return null;
        }

        // create requirement
        if (requirementString == null) {
            return GemDependency.any(gemName, TextUtil.removeQuoting(requirePathStr), TextUtil.removeQuoting(requireArgument), gitRepoAnchor,
                                        TextUtil.removeQuoting(refId), autoLoadFile, pathAnchor, platforms);
        }

        return GemDependency.create(gemName, new String[]{TextUtil.removeQuoting(requirementString)}, TextUtil.removeQuoting(requirePathStr), TextUtil.removeQuoting(requireArgument), gitRepoAnchor,
                                     TextUtil.removeQuoting(refId), autoLoadFile, pathAnchor, platforms);
    }

    /**
     * Receives each interpreted call and writes detected gems into the map owned by detect. The
     * sdk field filters gem and gemspec results by platform; require detection looks up the
     * module's own SDK instead.
     */
    protected static class DetectorCallable implements PsiCallable {
      private final Map<String, GemDependency> gemDependencies;
      private final Sdk sdk;
        private final List<String> ignoredGroups;

        public DetectorCallable(final Map<String, GemDependency> gemDependencies, @Nullable final Sdk sdk,
                                  List<String> ignoredGroups) {
            this.gemDependencies = gemDependencies;
                this.sdk = sdk;
            this.ignoredGroups = ignoredGroups;
        }

      @Override
      public void processCall(final RCallArguments valuesContainer) {
        final String methodName = valuesContainer.getCommand();
        // A block command without a block matches none of the branches and is ignored.
        if (valuesContainer.hasBlock() && BLOCK_COMMANDS.contains(methodName)){
          valuesContainer.interpretBlockWithGivenSelf(this);
        } else if (GEM_COMMAND.equals(methodName)) {
            // onlyLocked is false here, so in a locked Gemfile the lock is authoritative for each
            // gem.
            GemDependency gemDependency = buildRequirement(valuesContainer, false, ignoredGroups);
          if (gemDependency != null) {
                  if (!isGemSupportedBySdk(gemDependency.getName(), gemDependency, sdk)) {
                      return;
                  }
                  LOG.debug("Detected requirement : " + gemDependency);
            // A gem declared twice keeps the later declaration.
            gemDependencies.put(gemDependency.getName(), gemDependency);
          }
        } else if (GEMSPEC_COMMAND.equals(methodName)) {
            detectFromGemspec(valuesContainer);
        } else if ("require".equals(methodName)) {
            detectFromRequire(valuesContainer);
        }
      }

      /**
       * Applies only to files that are not bundler Gemfiles and belong to a module. The evaluated
       * require path is searched in the lib folder of each gem of the module's SDK, trying path +
       * ".rb", then the path itself, then path + ".so"; the first gem that matches is recorded
       * with no version constraint and the search stops, so gem order decides ties.
       */
      private void detectFromRequire(final RCallArguments valuesContainer) {
          final PsiElement psi= valuesContainer.getRCallElement();
          final VirtualFile file = psi.getContainingFile().getVirtualFile();
          final Module module = ModuleUtil.findModuleForPsiElement(psi);
          if (file != null && !BundlerUtil.isBundlerGemfile(file) && module != null) {
              String requirePath = psi instanceof RCall ? RFileUtil.evaluateRequirePath(file, (RCall)psi) : null;

              if (requirePath == null) {
                  return;
              }

              final Sdk sdk = RubySdkType.findRubySdkForModule(module);
              final java.util.Collection<GemInfo> gems = GemManager.getInstance().getAllGems(sdk);
              for (GemInfo gemInfo : gems) {
                  final VirtualFile libFolder = gemInfo.getLibFolder();
                  if (libFolder != null && libFolder.isValid()) {
                      if (libFolder.findFileByRelativePath(requirePath + RFileUtil.RB_FILE_SUFFIX) != null) {
                          gemDependencies.put(gemInfo.getName(), GemDependency.any(gemInfo.getName()));
                          return;
                      } else if (libFolder.findFileByRelativePath(requirePath) != null) {
                          gemDependencies.put(gemInfo.getName(), GemDependency.any(gemInfo.getName()));
                          return;
                      } else if (libFolder.findFileByRelativePath(requirePath + ".so") != null) {
                          gemDependencies.put(gemInfo.getName(), GemDependency.any(gemInfo.getName()));
                          return;
                      }
                  }
              }
          }
      }

        /**
         * Resolves the gemspec that a gemspec call refers to, relative to the directory of the
         * calling file, and merges its dependencies.
         */
        private void detectFromGemspec(final RCallArguments valuesContainer) {
            PsiElement gemspecNode = valuesContainer.getCallElement();
            final Module module = ModuleUtil.findModuleForPsiElement(gemspecNode);
            final VirtualFile gemFile = gemspecNode.getContainingFile().getVirtualFile();
            final VirtualFile contextRoot = gemFile != null ? gemFile.getParent() : null;
            if (contextRoot == null) {
                return;
            }

            final List<RPsiElement> args = valuesContainer.getArguments();
            String gemName = null;
            String gemPath = null;
            if (args.size() > 0) {
                for (final RPsiElement arg : args) {
                    if (!(arg instanceof RAssoc)) {
                        continue;
                    }
                    final RAssoc assoc = (RAssoc)arg;
                    final RPsiElement keyPsi = assoc.getKey();
                    final RPsiElement valuePsi = assoc.getValue();
                    if (keyPsi == null || valuePsi == null) {
                        continue;
                    }
                    // Keys are compared by raw text, so only the ":name" and ":path" spellings
                    // match.
                    final String key = keyPsi.getText();
                    if (":name".equals(key)) {
                        gemName = TextUtil.removeQuoting(valuePsi.getText());
                    } else if (":path".equals(key)) {
                        gemPath = TextUtil.removeQuoting(valuePsi.getText());
                    }
                }
            }

            // A :path is tried relative to the calling file's directory, then as an absolute path;
            // if both fail the calling file's directory is used.
            VirtualFile pathRoot = contextRoot;
            if (gemPath != null) {
                pathRoot = contextRoot.findFileByRelativePath(gemPath);
                if (pathRoot == null) {
                    pathRoot = VirtualFileManager.getInstance().findFileByUrl(VfsUtil.pathToUrl(gemPath));
                }
                if (pathRoot == null) {
                    pathRoot = contextRoot;
                }
            }

            // Without a :name option the spec file is looked up by GemUtil.getSpecFile in the
            // resolved root; with one, only "<name>.gemspec" directly in that root is tried, with
            // the name value's quotes removed.
            final VirtualFile specFile = gemName == null ? GemUtil.getSpecFile(pathRoot) : pathRoot.findChild(gemName + ".gemspec");
            // The spec is parsed with the calling file's directory as context; a parse that yields
            // no data adds nothing.
            final GemDataContext gemSpec = GemSpecParser.getInstance().getGemSpec(contextRoot, specFile, true);
            final Set<GemDependency> dependencies = gemSpec != null ? GemsDataKeys.DEPENDENCIES.getData(gemSpec) : null;

            if (dependencies != null) {
                for (GemDependency gemDependency : dependencies) {
                    // Dependencies unsupported by the SDK are dropped; for the rest a locked
                    // entry, when the lock has one, replaces the gemspec's declared requirement.
                    if (gemDependency != null && isGemSupportedBySdk(gemDependency.getName(), gemDependency, sdk)) {
                        final GemDependency lockedDependency = BundlerGitLockReader.getInstance(module).getDependency(gemDependency.getName());
                        final GemDependency res = lockedDependency != null ? lockedDependency : gemDependency;
                        LOG.debug("Detected requirement from gemspec: " + res);
                        gemDependencies.put(res.getName(), res);
                    }
                }
            }
        }
    }

    /**
     * An array literal yields the text of each element; any other value yields a one-element array
     * with its text.
     */
    private static String[] getStringValues(final RPsiElement valueElement) {
        if (valueElement instanceof RArray) {
            final RArray array = (RArray)valueElement;
            return ContainerUtil.map2Array(array.getElements(), String.class, new Function<RPsiElement, String>() {

                @Override
                public String fun(final RPsiElement psiElement) {
                    return RubyPsiUtil.getElementText(psiElement);
                }
            });
        }
        return new String[]{RubyPsiUtil.getElementText(valueElement)};
    }

    @Override
    public boolean accepts(@Nullable final Object object) {
    return object instanceof RFile;
  }

    /**
     * @param commandCall call
     * @param ignoredGroups groups to skip, or {@code null} to read them from the bundler config
     * @return requirement meta info or {@code null} if no gem requirement call detected
     */
    @Nullable
  public static GemDependency buildRequirement(final RCallArguments commandCall, final boolean onlyLocked, @Nullable List<String> ignoredGroups) {
    final List<RPsiElement> commandArguments = commandCall.getArguments();
    final int commandArgsCount = commandArguments.size();
    final RPsiElement argumentNode = commandArgsCount > 0 ? commandArguments.get(0) : null;

    final boolean isStringLiteral =
      argumentNode instanceof RStringLiteral && !((RStringLiteral)argumentNode).hasExpressionSubstitutions();

    final String gemName = isStringLiteral ? commandCall.evaluateSimpleStringArgument(0) : null;
    if (StringUtil.isEmpty(gemName) || !GemUtil.NAME_PATTERN.matcher(gemName).matches()) {
      // failed to detect the name
      return null;
    }

    if (ignoredGroups == null) {
        ignoredGroups = getIgnoredGroups(commandCall.getCallElement().getContainingFile());
    }

    // options given as hash arguments (:version, :path, :git, ...)
    boolean isActiveRecordLikeCall = false;
    // A single hash pair anywhere, as in gem "rails", "3.0", :require => false, sends the call to
    // the hash-option parser.
    for (RPsiElement element : commandArguments) {
        isActiveRecordLikeCall |= element instanceof RAssoc;
    }

      final String[] platforms = getEnclosingPlatforms(commandCall.getCallElement());
      final String[] groups = getEnclosingGroups(commandCall.getCallElement());
      if (isActiveRecordLikeCall) {
      return buildRailsRequirement(commandArguments, commandArgsCount, gemName, platforms, groups, onlyLocked, ignoredGroups);
      } else {
          return buildRequirement(gemName, commandArguments, platforms, groups, onlyLocked, ignoredGroups);
    }
  }

    @Nullable
    private static String[] getEnclosingBlockArguments(final PsiElement command, final String mainName, final String otherName) {
        RBlockCall call = PsiTreeUtil.getParentOfType(command, RBlockCall.class);
        while (call != null) {
            final RPossibleCall psiCall = call.getCall();
            if (psiCall instanceof RCall) {
                final RCall rCall = (RCall)psiCall;
                if (mainName.equals(rCall.getCommand()) || otherName.equals(rCall.getCommand())) {
                    return ContainerUtil.map2Array(rCall.getArguments(), String.class, new Function<RPsiElement, String>() {
                        public String fun(final RPsiElement psiElement) {
                            return RubyPsiUtil.getElementText(psiElement);
                        }
                    });
                }
            }
            call = PsiTreeUtil.getParentOfType(call, RBlockCall.class, true);
        }
        return null;
    }

    @Nullable
    private static String[] getEnclosingPlatforms(final PsiElement element) {
        return getEnclosingBlockArguments(element, PLATFORM_COMMAND, PLATFORMS_COMMAND);
    }

    @Nullable
    private static String[] getEnclosingGroups(final PsiElement element) {
        // Both names are "group", so only group blocks match here.
        return getEnclosingBlockArguments(element, GROUP_COMMAND, GROUP_COMMAND);
    }
}
