/*
 * Reads a gem's specification file into a GemDataContext and keeps one result per spec file path
 * for as long as the service lives. getGemSpec checks the cache and, on a miss, parseGemSpec loads
 * the text under a read action, records the spec name and any git ref, then tries the text as YAML
 * and falls back to interpreting it as Ruby when the YAML pass throws. After parsing it merges or
 * strips development dependencies, resolves a version given as a constant from the gem's lib
 * folder, and clears versions that fail VERSION_PATTERN. A file listener drops cache entries on
 * delete or move, and dispose detaches that listener and the watch roots added after cache misses.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileAdapter;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileListener;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.VirtualFileMoveEvent;
import com.intellij.psi.PsiElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.RubyUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.interpret.PsiCallable;
import org.jetbrains.plugins.ruby.ruby.interpret.RCallArguments;
import org.jetbrains.plugins.ruby.ruby.interpret.RubyPsiInterpreter;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.utils.NamingConventions;
import org.jruby.embed.io.ReaderInputStream;
import org.jruby.util.ByteList;
import org.jvyamlb.PrivateType;
import org.jvyamlb.YAML;

/**
 * Parses and caches gem descriptions from gemspec files
 */
public class GemSpecParser implements Disposable {

    static final Logger LOG = Logger.getInstance("#org.jetbrains.plugins.ruby.gem.GemSpecParser");
    static final String PARSER_VERSION = "15";

    /**
     * These attribute strings also name the DataKeys in GemsDataKeys, so changing one here renames
     * the matching key.
     */
    @NonNls static final String NAME_ATTRIBUTE = "name";
    @NonNls static final String VERSION_ATTRIBUTE = "version";
    @NonNls static final String AUTHORS_ATTRIBUTE = "authors";
    @NonNls static final String EMAIL_ATTRIBUTE = "email";
    @NonNls static final String HOMEPAGE_ATTRIBUTE = "homepage";
    @NonNls static final String SUMMARY_ATTRIBUTE = "summary";
    @NonNls static final String DESCRIPTION_ATTRIBUTE = "description";

    /**
     * Ruby spec method names that processCall treats as dependency declarations;
     * DEPENDENCIES_ATTRIBUTE also names the runtime dependency key.
     */
    @NonNls static final String DEPENDENCIES_ATTRIBUTE = "add_dependency";
    @NonNls static final String RUNTIME_DEPENDENCIES_ATTRIBUTE = "add_runtime_dependency";
    @NonNls static final String DEVELOPMENT_DEPENDENCIES_ATTRIBUTE = "add_development_dependency";
    @NonNls static final String GIT_ATTRIBUTE = "git";
    @NonNls static final String REF_ATTRIBUTE = "ref";

    /**
     * Added to the VirtualFileManager in the constructor and removed again in dispose.
     */
    private final VirtualFileListener fileListener;
    /**
     * Keyed by spec file path; a value may be null when reading failed, and containsKey in
     * getGemSpec is what tells a cached null from a missing entry.
     */
    private final Map<String, GemDataContext> gemDataCache = new HashMap<String, GemDataContext>();
    /**
     * Keyed by the gem folder path so each folder is watched at most once; dispose hands every
     * stored request back to LocalFileSystem.
     */
    final Map<String, LocalFileSystem.WatchRequest> watchRequests = new HashMap<String, LocalFileSystem.WatchRequest>();

    /**
     * One or more dot-separated segments after a leading number: "1.2.3" and "2.0.beta1" match,
     * while "~> 1.0" or "1.0-rc" do not and are cleared after parsing.
     */
    @NonNls static final Pattern VERSION_PATTERN = Pattern.compile("([0-9]+(\\.[0-9A-z]+)*)");

    public GemSpecParser() {
        fileListener = new VirtualFileAdapter() {
          @Override
          public void fileDeleted(VirtualFileEvent event) {
            // The entry is removed only when the event file's path equals a cached key exactly.
            gemDataCache.remove(event.getFile().getPath());
          }

            @Override
            public void beforeFileMovement(VirtualFileMoveEvent event) {
                // Runs before the move, so getPath still returns the old path the entry was stored
                // under.
                gemDataCache.remove(event.getFile().getPath());
            }
        };

        VirtualFileManager.getInstance().addVirtualFileListener(fileListener);
        // Ties dispose to application shutdown, which removes the listener and watch roots.
        Disposer.register(ApplicationManager.getApplication(), this);
    }

    public static GemSpecParser getInstance() {
        return ServiceManager.getService(GemSpecParser.class);
    }

    /**
     * Return gem description from gemspec file {@code specFile}. Development dependencies are not included.
     *
     * @param gemDirectory             directory of extracted gem
     * @param specFile                 specification file
     *
     * @return data context with gem's description information
     */
    @Nullable
    public GemDataContext getGemSpec(@Nullable VirtualFile gemDirectory, @Nullable VirtualFile specFile) {
      // Passing false sends the call through the cache.
      return getGemSpec(gemDirectory, specFile, false);
    }

    /**
     * Return gem description from gemspec file {@code specFile}
     *
     * @param gemDirectory             directory of extracted gem
     * @param specFile                 specification file
     * @param includeDevelopmentDepens include development dependencies in result
     *
     * @return data context with gem's description information
     */
    @Nullable
    public GemDataContext getGemSpec(@Nullable VirtualFile gemDirectory,
                                     @Nullable VirtualFile specFile,
                                     boolean includeDevelopmentDepens) {
        // Returns before touching the cache, so null arguments never create an entry.
        if (specFile == null || gemDirectory == null) {
            return null;
        }

        final String path = specFile.getPath();
        // Entries are keyed by spec file path and never expire on change, only on delete or move.
        // A request with development dependencies always reparses and is not cached, so a
        // later plain call still gets the runtime set only.
        if (includeDevelopmentDepens) {
            return parseGemSpec(gemDirectory, specFile, true);
        }
        // A null result is cached too, so a spec that failed to read is not retried until it is
        // deleted or moved, and the watch root is scheduled only on this first miss.
        if (!gemDataCache.containsKey(path)) {
            gemDataCache.put(path, parseGemSpec(gemDirectory, specFile, includeDevelopmentDepens));
            scheduleWatchRoot(specFile);
        }

        return gemDataCache.get(path);
    }

    @Nullable
    private static GemDataContext parseGemSpec(@NotNull final VirtualFile gemDirectory,
                                               @NotNull final VirtualFile specFile,
                                               boolean includeDevelopmentDepens) {
      // The Runnable cannot assign a local, so the result travels through a Ref; it stays null
      // when loading the text throws IOException.
      final Ref<GemDataContext> ref = new Ref<GemDataContext>();

      // runReadAction runs synchronously, so ref is filled before the method returns.
      ApplicationManager.getApplication().runReadAction(new Runnable() {
        public void run() {
          try {
            // Removing carriage returns makes CRLF specs parse like LF ones for both the YAML
            // loader and the Ruby parser.
            final String text = VfsUtilCore.loadText(specFile).replace("\r", "");

            final GemDataContext context = new GemDataContext();
            // Stored first because the Ruby pass falls back to it when the name is not a string
            // literal.
            context.putData(GemsDataKeys.SPEC_NAME, specFile.getNameWithoutExtension());

            detectGitRef(specFile, context);

            // Any exception from the YAML pass, such as the PrivateType cast failing on Ruby
            // source, moves on to the Ruby pass; values put before the failure remain and may be
            // overwritten.
            try {
              parseYamlSpec(text, context);
            }
            catch (Exception e) {
              parseRubySpec(text, context);
            }

            // Example: runtime {rack, rake} and development {rake, rspec} give {rack, rake, rspec}
            // when development dependencies are included and {rack} when they are not, so a gem
            // listed in both is dropped from the plain result.
            Set<GemDependency> developmentDepens = GemsDataKeys.DEVELOPMENT_DEPENDENCIES.getData(context);
            Set<GemDependency> runtimeDepens = GemsDataKeys.DEPENDENCIES.getData(context);
            if (developmentDepens != null) {
              if (includeDevelopmentDepens) {
                if (runtimeDepens != null) {
                  runtimeDepens.addAll(developmentDepens);
                }
                else {
                  // With no runtime set, the development set itself is stored under DEPENDENCIES,
                  // so both keys then share one set.
                  context.putData(GemsDataKeys.DEPENDENCIES, developmentDepens);
                }
              }
              else
              if (runtimeDepens != null) {
                runtimeDepens.removeAll(developmentDepens);
              }
            }

            // Must run before the pattern check, since a constant such as Foo::VERSION would fail
            // VERSION_PATTERN before its value is read from lib.
            resolveVersionFromLib(gemDirectory, context);
            String version = GemsDataKeys.VERSION.getData(context);
            if (version != null && !VERSION_PATTERN.matcher(version).matches()) {
              context.putData(GemsDataKeys.VERSION, null);
            }

            ref.set(context);
          }
          catch (IOException e) {
            // The warning is the only trace; ref stays null and getGemSpec caches that null.
            LOG.warn("Failed to read description", e);
          }
        }
      });

      return ref.get();
    }

    /**
     * Reads only name, version, email and homepage; the top-level document must load as a
     * PrivateType, otherwise the cast throws and the caller switches to the Ruby pass.
     */
    private static void parseYamlSpec(String text, GemDataContext context) throws Exception {
      StringReader reader = new StringReader(text);
      Map<ByteList, Object> map = null;
      try {
        final InputStream inputStream = new ReaderInputStream(reader);
        try {
          map = RubyUtil.getFromYamlPrivateType((PrivateType)YAML.load(inputStream));
        }
        finally {
          inputStream.close();
        }
      }
      catch (IOException e) {
        // An IOException is logged and swallowed, leaving map null, so nothing is stored and the
        // Ruby fallback is not tried.
        LOG.error(e);
      }

      if (map != null) {
        // JRuby's YAML loader yields ByteList keys, so lookups must wrap attribute names the same
        // way.
        final Object name = map.get(ByteList.create(NAME_ATTRIBUTE));
        context.putData(GemsDataKeys.NAME, (name != null) ? name.toString() : null);

        // In YAML specs the version is a nested object whose own "version" entry holds the string;
        // if that nested value is missing or not a PrivateType, the exception sends the caller to
        // the Ruby pass.
        final Object yamlVersion = map.get(ByteList.create("version"));
        final Object ver = RubyUtil.getFromYamlPrivateType((PrivateType)yamlVersion).get(ByteList.create("version"));
        context.putData(GemsDataKeys.VERSION, (ver != null) ? ver.toString() : null);

        final Object email = map.get(ByteList.create(EMAIL_ATTRIBUTE));
        context.putData(GemsDataKeys.EMAIL, (email != null) ? email.toString() : null);

        final Object homepage = map.get(ByteList.create(HOMEPAGE_ATTRIBUTE));
        context.putData(GemsDataKeys.HOMEPAGE, (homepage != null) ? homepage.toString() : null);
      }
    }

    static void parseRubySpec(String text, GemDataContext context) {
      // The spec text is parsed into a PSI file in the default project without touching disk; a
      // null file leaves the context as it is.
      final RFile file = RubyElementFactory.createRubyFile(ProjectManager.getInstance().getDefaultProject(), text);
      if (file == null) return;

      final RubyPsiInterpreter interpreter = new RubyPsiInterpreter(true);
      final PsiCallable callable = new GemSpecCallable(context);

      // Calls under Gem::Specification have their block interpreted with GemSpecCallable, so each
      // statement in that block reaches processCall.
      interpreter.registerCallable(new PsiCallable() {
        public void processCall(RCallArguments call) {
          call.interpretBlock(callable);
        }
      }, "Gem::Specification");

      interpreter.interpret(file, null);
    }

    private static void resolveVersionFromLib(VirtualFile gemDirectory, GemDataContext context) {
      String version = GemsDataKeys.VERSION.getData(context);

      // Plain versions such as "1.0" contain no delimiter and are left as they are.
      if (version == null || !version.contains(SymbolUtil.SYMBOL_DELIMITER)) return;

    // version is a constant reference, try to extract its value from the file
      VirtualFile libFolder = gemDirectory.findChild("lib");

      // A constant that cannot be looked up is not a usable version, so VERSION is cleared, not
      // left holding the constant's name.
      if (libFolder == null) {
        context.putData(GemsDataKeys.VERSION, null);
        return;
      }

      // Example: for Foo::Bar::VERSION the first file tried is the underscore form of the whole
      // name plus ".rb", the second that of Foo::Bar plus ".rb", and region becomes VERSION.
      int delimiterIndex = version.lastIndexOf(SymbolUtil.SYMBOL_DELIMITER);
      String versionFileName = NamingConventions.toUnderscoreCase(version, false) + ".rb";
      String region = version.substring(delimiterIndex + 2); // delimiter = /::/
      VirtualFile versionFile = libFolder.findFileByRelativePath(versionFileName);

      if (versionFile == null) {
        // try the file named after the constant's enclosing module
        versionFile = libFolder.findFileByRelativePath(
                NamingConventions.toUnderscoreCase(version.substring(0, delimiterIndex), false) + ".rb"
        );
      }

      if (versionFile == null) {
        context.putData(GemsDataKeys.VERSION, null);
        return;
      }

      try {
        String versionFileContent = VfsUtilCore.loadText(versionFile);
        // Looks for the first line assigning the constant to a quoted string, e.g. VERSION =
        // "1.2.3" yields 1.2.3; the last name segment is quoted so it is matched literally.
        Matcher matcher = Pattern.compile(
                "^\\s*" + Pattern.quote(region) + "\\s*=\\s*['\"](.*)['\"].*$",
                Pattern.MULTILINE).matcher(versionFileContent);

        if (matcher.find() && matcher.groupCount() > 0) {
          String regionValue = matcher.group(1);
          context.putData(GemsDataKeys.VERSION, TextUtil.removeQuoting(regionValue));
        }
        else context.putData(GemsDataKeys.VERSION, null);
      }
      catch (IOException e) {
        // A read failure clears the version as well, so the constant name is never kept as the
        // version.
        context.putData(GemsDataKeys.VERSION, null);
        LOG.warn("Failed to read version file", e);
      }
    }

  /**
   * Walks up from the spec's directory to the nearest ancestor holding a .git entry; the text
   * after that directory's last '-' becomes REF and GIT is set, e.g. a directory named
   * mygem-1a2b3c gives REF 1a2b3c. Nothing is set if no such directory exists or its name has no
   * '-'.
   */
  static void detectGitRef(VirtualFile file, GemDataContext context) {
    VirtualFile directory = file.getParent();
    while (directory != null && directory.findChild(".git") == null) {
      directory = directory.getParent();
    }

    if (directory == null) return;

    final String name = directory.getName();
    int index = name.lastIndexOf('-');
    if (index == -1) return;

    final String ref = name.substring(index + 1);
    context.putData(GemsDataKeys.GIT, true);
    context.putData(GemsDataKeys.REF, ref);
  }

  private void scheduleWatchRoot(final VirtualFile specFile) {
    // invokeLater defers the watch to a later event-dispatch pass, outside the caller's read
    // action; the map check then runs there, so repeated misses for one folder add a single
    // request.
    ApplicationManager.getApplication().invokeLater(new Runnable() {
      public void run() {
        ApplicationManager.getApplication().runReadAction(new Runnable() {
          public void run() {
            VirtualFile folder = specFile.getParent();
            String gemFolder = folder != null ? folder.getPath() : null;

            if (gemFolder != null && !watchRequests.containsKey(gemFolder)) {
              // The recursive watch covers the whole gem folder, so the file system reports
              // deletes and moves beneath it and the listener can evict entries.
              LocalFileSystem.WatchRequest request = LocalFileSystem.getInstance().addRootToWatch(VfsUtil.urlToPath(gemFolder), true);
              if (request != null) {
                watchRequests.put(gemFolder, request);
              }
            }
          }
        });
      }
    });
  }

  /**
   * Cached entries are left in place; only the listener and watch roots are released.
   */
  public void dispose() {
    VirtualFileManager.getInstance().removeVirtualFileListener(fileListener);
    LocalFileSystem.getInstance().removeWatchedRoots(watchRequests.values());
  }

    /**
     * Handles each call inside the specification block: assignments like s.version = "1.0" set one
     * attribute, and bare add_*dependency calls add to a dependency set.
     */
    private static class GemSpecCallable implements PsiCallable {
        private final GemDataContext context;

        public GemSpecCallable(GemDataContext context) {
            this.context = context;
        }

        public void processCall(RCallArguments call) {
            // An assignment's left part is the call, so a non-null result means an attribute
            // setter and its right side is the value.
            RAssignmentExpression attributeAssignment = RAssignmentExpressionNavigator.getAssignmentByLeftPart(call.getCallElement());
            String command = call.getCommand();
            RPsiElement param = (attributeAssignment != null) ?
                attributeAssignment.getValue() :
                null;

            if (param == null) { // not an attribute assignment
              if (isDependencyCommand(command)) {
                addDependencies(call);
              }
              return;
            }

            if (Comparing.strEqual(NAME_ATTRIBUTE, command)) {
              final String name;

              // a frozen string ("rack".freeze, as RubyGems writes installed specs) names the gem as the string does
              if (!(param instanceof RStringLiteral) && param.getFirstChild() instanceof RStringLiteral && param.getText().endsWith(".freeze")) {
                param = (RPsiElement)param.getFirstChild();
              }
              if (param instanceof RStringLiteral) {
                name = TextUtil.removeQuoting(param.getText());
              }
              else {
                // A name given by a variable or expression cannot be read statically, so the spec
                // file's name is used instead.
                name = GemsDataKeys.SPEC_NAME.getData(context);
              }

              context.putData(GemsDataKeys.NAME, name);
            }
            else if (Comparing.strEqual(VERSION_ATTRIBUTE, command)) {
                // A constant such as Foo::VERSION is kept as text here and later replaced by
                // resolveVersionFromLib.
                context.putData(GemsDataKeys.VERSION, TextUtil.removeQuoting(param.getText()));
            }
            else if (Comparing.strEqual(EMAIL_ATTRIBUTE, command)) {
                if (param instanceof RArray) {
                    context.putData(GemsDataKeys.EMAIL, TextUtil.arrayToString((RArray) param));
                }
                else {
                    context.putData(GemsDataKeys.EMAIL, TextUtil.removeQuoting(param.getText()));
                }
            }
            else if (Comparing.strEqual(HOMEPAGE_ATTRIBUTE, command)) {
                context.putData(GemsDataKeys.HOMEPAGE, TextUtil.removeQuoting(param.getText()));
            }
            else if (Comparing.strEqual(SUMMARY_ATTRIBUTE, command)) {
                context.putData(GemsDataKeys.SUMMARY, TextUtil.removeQuoting(param.getText()));
            }
            else if (Comparing.strEqual(AUTHORS_ATTRIBUTE, command) && param instanceof RArray) {
                context.putData(GemsDataKeys.AUTHORS, TextUtil.arrayToString((RArray) param));
            }
        }

        private void addDependencies(RCallArguments call) {
            // add_dependency and add_runtime_dependency both go to DEPENDENCIES; only
            // add_development_dependency selects the development set.
            final boolean developmentDepens = DEVELOPMENT_DEPENDENCIES_ATTRIBUTE.equals(call.getCommand());

            Set<GemDependency> deps = developmentDepens ?
                GemsDataKeys.DEVELOPMENT_DEPENDENCIES.getData(context) :
                GemsDataKeys.DEPENDENCIES.getData(context);

            // logic of initializing dependencies collection
            if (deps == null) {
                // LinkedHashSet keeps dependencies in declaration order; the set is created even
                // when the call has no arguments.
                deps = new LinkedHashSet<GemDependency>();
                context.putData(developmentDepens ? GemsDataKeys.DEVELOPMENT_DEPENDENCIES : GemsDataKeys.DEPENDENCIES, deps);
            }

            List<RPsiElement> arguments = call.getArguments();
            if (arguments.size() > 0) {
                collectDependency(TextUtil.removeQuoting(arguments.get(0).getText()), arguments, deps);
            }
        }

        /**
         * Accepts two shapes: "rake", [">= 1", "< 2"] and "rake", ">= 1", "< 2" both give versions
         * [">= 1", "< 2"]. In the list form non-string arguments such as option hashes are
         * skipped, and an empty or unexpected array gives an unconstrained dependency.
         */
        private static void collectDependency(String name, List<RPsiElement> arguments, Set<GemDependency> deps) {
            List<String> versions = new ArrayList<String>();
            if (arguments.size() == 2 && arguments.get(1) instanceof RArray) { // array of versions
                RArray versionsArray = (RArray) arguments.get(1);
                PsiElement[] children = versionsArray.getChildren();
                if (children.length == 0 || !(children[0] instanceof RListOfExpressions)) {
                    deps.add(GemDependency.any(name));
                    return;
                }

                for (RPsiElement element : ((RListOfExpressions) children[0]).getElements()) {
                    versions.add(TextUtil.removeQuoting(element.getText()));
                }
            }
            else { // list of versions
                for (int i = 1; i < arguments.size(); i++) {
                    RPsiElement element = arguments.get(i);
                    if (element instanceof RStringLiteral) {
                        versions.add(TextUtil.removeQuoting(element.getText()));
                    }
                }
            }

            GemDependency dependency = (versions.size() == 0) ?
                    GemDependency.any(name) :
                    GemDependency.create(name, versions.toArray(new String[versions.size()]));
            // create can return null, in which case the declaration is dropped.
            if (dependency != null) {
                deps.add(dependency);
            }
        }

        private static boolean isDependencyCommand(String command) {
            return Comparing.strEqual(command, DEPENDENCIES_ATTRIBUTE)
                    || Comparing.strEqual(command, RUNTIME_DEPENDENCIES_ATTRIBUTE)
                    || Comparing.strEqual(command, DEVELOPMENT_DEPENDENCIES_ATTRIBUTE);
        }
    }

}
