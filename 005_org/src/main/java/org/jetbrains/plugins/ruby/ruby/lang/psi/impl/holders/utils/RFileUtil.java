/*
 * Resolves the path argument of Ruby require and autoload calls to files, and supports completion
 * and renaming of those paths. evaluateRequirePath and getRequirePath turn a call into a path
 * string. They use the stub's evaluated argument strings when a stub exists and the PSI arguments
 * through RequireArgumentsEvaluator otherwise. An autoload without a path argument gets a path
 * built from its enclosing class or module and an enclosing AUTOLOAD_UNDER_CALL block.
 * findFilesForName maps the string to VirtualFiles by trying it as a full path, then relative to
 * the current file's directory, then under the load path through FileRequireCache. getNameRange
 * and rename locate and replace the bare file name inside a quoted literal.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.Trinity;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.JarFileSystem;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Consumer;
import com.intellij.util.Processor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RubyVMOptions;
import org.jetbrains.plugins.ruby.rails.codeInsight.cache.FileRequireCache;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall.RCallImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RBlockCallStub;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RCallStub;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;
import org.jetbrains.plugins.ruby.utils.NamingConventions;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class RFileUtil {
  private static final Logger logger = Logger.getInstance(RFileUtil.class.getName());

  @NonNls
  public static final String RB_FILE_SUFFIX = "." + RubyFileType.RUBY.getDefaultExtension();
  @NonNls
  public static final String SO_FILE_SUFFIX = ".so";
  @NonNls
  public static final String DLL_FILE_SUFFIX = ".dll";
  @NonNls
  public static final String BUNDLE_FILE_SUFFIX = ".bundle";
  @NonNls
  public static final String FILE_EXPAND_PATH = "File.expand_path";
  @NonNls
  public static final String FILE_ABSOLUTE_PATH = "File.absolute_path";
  @NonNls
  public static final String FILE_JOIN = "File.join";
  @NonNls
  public static final String FILE_DIRNAME = "File.dirname(__FILE__)";

  /**
   * Every member is static, so the private constructor keeps the class from being instantiated.
   */
  private RFileUtil() { }

  @NotNull
  public static Collection<VirtualFile> getFilesByRPsiElement(@NotNull RFile currentFile, boolean relativeOnly,
                                                              @NotNull RPsiElement element, @Nullable String errorMessagePrefixOrNull) {
    // The file's own virtual file is the evaluation context, and the name is resolved against that
    // file's load path; a null evaluation result yields an empty collection.
    VirtualFile self = currentFile.getVirtualFile();
    String name = evaluateRequirement(self, element);
    return findFilesForName(currentFile.getProject(), currentFile.getLoadPath(), name, self, relativeOnly, errorMessagePrefixOrNull);
  }

  /**
   * Holds the source file path, the evaluated path and the evaluated call arguments on an RCall;
   * getRequirePath reuses the path only while the first and third still match.
   */
  private final static Key<Trinity<String, String, List<String>>> requirePathKey = Key.create("ruby.file.require.path.key");

  /**
   * Main External API method for evaluation of file system path for 'require' or 'autoload'
   * This method evaluates ANY element as a require argument expression. It can be used in Intentions
   * and refactorings to evaluate file to require/autoload(under).
   *
   * @param vfile   file from which the evaluation occurs. It is important for evaluating depending constants and __FILE__ uses.
   * @param element require argument expression
   * @return evaluated (relative) path
   */
  @Nullable
  public static String evaluateRequirement(@Nullable VirtualFile vfile, @Nullable PsiElement element) {
    // A StackOverflowError from the evaluator is logged with the file path and argument text and
    // becomes a null result instead of propagating to the caller.
    try {
      return RequireArgumentsEvaluator.evaluateRequireArg(vfile, element);
    } catch (StackOverflowError e) {
      String dump =  "SOE during requirement evaluation. Diagnostic info:\n" +
                     "File: " + vfile.getPath() + "\n" +
                     "Require argument:\n" + element.getText();
      logger.error(dump, e);
    }
    return null;
  }

  @NotNull
  public static Collection<VirtualFile> findFilesForName(Project project,
                                                         Collection<VirtualFile> loadPath,
                                                         @Nullable String name,
                                                         @Nullable VirtualFile currentFile,
                                                         boolean relativeOnly, @Nullable String errorMessagePrefixOrNull) {
    // A null name yields an empty list, so callers need no separate check for unevaluable
    // arguments.
    if (name == null) return Collections.emptyList();

    // The prefix is a path prefix of the call type (require_rspec: "rspec/"), not a message.
    if (errorMessagePrefixOrNull != null) {
      name = errorMessagePrefixOrNull + name;
    }

    final ArrayList<VirtualFile> files = new ArrayList<VirtualFile>();
    // Null when there is no current file; findFileRelativeTo then returns null for it, so the
    // relative lookups add nothing.
    final VirtualFile contextDirectory = currentFile != null ? currentFile.getParent() : null;

    if (relativeOnly) {
      // skip for paths like /full/path/to/required/file. It is bad style code
      if (name.indexOf('/') == 0) {
        name = name.substring(1); // try to treat it as a relative path
      }

      // In relative mode this is the only lookup, so neither the full path nor the load path is
      // consulted.
      addRelativeFile(contextDirectory, name, files);
    } else {
      if (name.startsWith("../")) {
        // One leading "../" is stripped and the rest is looked up in the current directory, e.g.
        // "../helper" from /a/b tries /a/b/helper.rb; the lookups below still run afterwards.
        addRelativeFile(contextDirectory, name.substring("../".length()), files);
      }

      // Treats the name as a full path on the current file's file system, or the local one when
      // there is no current file; the relative and load-path lookups run only if nothing was found
      // this way.
      if (!findAndAddRequiredFile(name, files, currentFile != null ? currentFile.getFileSystem() : LocalFileSystem.getInstance())) {
        // The relative lookup is skipped when there is no context directory or when it is the
        // project base directory.
        if (contextDirectory != null && !contextDirectory.equals(project.getBaseDir())) {
          addRelativeFile(contextDirectory, name, files);
        }

        // The load path is searched only when there is a current file and the name contains no
        // "../".
        if (currentFile != null && !name.contains("../")) {
          // name is reassigned above, so a final copy is needed for the anonymous Computable to
          // capture it.
          final String finalName = name;
          final Collection<VirtualFile> rubyFiles = FileRequireCache.getInstance(project).
                                                                     findFilesUnderLoadPath(loadPath, name, new Computable<Collection<VirtualFile>>() {
          @Override
          public Collection<VirtualFile> compute() {
            return RFileUtil.findFilesRelativeTo(loadPath, finalName);
          }
        });

          files.addAll(rubyFiles);
        }
      }
    }

    return files;
  }

  /**
   * Adds at most one file per load-path entry, in load-path order; a null entry contributes
   * nothing because findFileRelativeTo rejects a null base.
   */
  private static Collection<VirtualFile> findFilesRelativeTo(Collection<VirtualFile> loadPath, String path) {
    final ArrayList<VirtualFile> result = new ArrayList<VirtualFile>();
    for (VirtualFile loadPathElement : loadPath) {
      final VirtualFile file = findFileRelativeTo(loadPathElement, path);
      if (file != null) {
        result.add(file);
      }
    }
    return result;
  }

  /**
   * Adds at most one file, and nothing when the base directory is null, invalid or not a
   * directory.
   */
  private static void addRelativeFile(VirtualFile baseDirectory, String relativeName, ArrayList<VirtualFile> files) {
    final VirtualFile file = findFileRelativeTo(baseDirectory, relativeName);
    if (file != null) {
      files.add(file);
    }
  }

  @Nullable
  public static VirtualFile findFileRelativeTo(@Nullable VirtualFile baseDirectory, @NotNull String relativeName) {
    if (baseDirectory == null || !baseDirectory.isValid() || !baseDirectory.isDirectory()) {
      return null;
    }
    VirtualFile foundFile;
    // A name that already carries one of the four suffixes is looked up exactly as written, with
    // no suffix added.
    if (relativeName.endsWith(RB_FILE_SUFFIX) || relativeName.endsWith(SO_FILE_SUFFIX) || relativeName.endsWith(DLL_FILE_SUFFIX) || relativeName.endsWith(BUNDLE_FILE_SUFFIX)) {
      foundFile = findRegularFile(baseDirectory, relativeName);
    } else {
      // The first regular file wins in the order .rb, bare name, .so, .dll, .bundle; with bar.rb
      // and bar.so both present, "foo/bar" resolves to bar.rb.
      foundFile = findRegularFile(baseDirectory, relativeName + RB_FILE_SUFFIX);
      foundFile = foundFile == null ? findRegularFile(baseDirectory, relativeName) : foundFile;
      foundFile = foundFile == null ? findRegularFile(baseDirectory, relativeName + SO_FILE_SUFFIX) : foundFile;
      foundFile = foundFile == null ? findRegularFile(baseDirectory, relativeName + DLL_FILE_SUFFIX) : foundFile;
      foundFile = foundFile == null ? findRegularFile(baseDirectory, relativeName + BUNDLE_FILE_SUFFIX) : foundFile;
    }
    return foundFile;
  }

  @Nullable
  private static VirtualFile findRegularFile(VirtualFile baseDirectory, String relativeName) {
    VirtualFile file = baseDirectory.findFileByRelativePath(relativeName);
    // Directories are rejected, so a directory named like the target, e.g. "foo", cannot win over
    // foo.so, which is tried later.
    if (file != null && !file.isDirectory()) {
      return file;
    }
    return null;
  }

  private static boolean findAndAddRequiredFile(String name, ArrayList<VirtualFile> files, VirtualFileSystem fileSystem) {
    // On a jar file system no full-path lookup is made; returning false lets the caller fall back
    // to relative and load-path lookups.
    if (fileSystem instanceof JarFileSystem) return false;

    // Uses the same suffix order as findFileRelativeTo, but resolves the name as a full path on
    // the file system and stops at the first hit.
    if (name.endsWith(RB_FILE_SUFFIX) || name.endsWith(SO_FILE_SUFFIX) || name.endsWith(DLL_FILE_SUFFIX) || name.endsWith(BUNDLE_FILE_SUFFIX)) {
      return addFileByPath(name, files, fileSystem);
    } else {
      if (addFileByPath(name + RB_FILE_SUFFIX, files, fileSystem)) return true;
      if (addFileByPath(name, files, fileSystem)) return true;
      if (addFileByPath(name + SO_FILE_SUFFIX, files, fileSystem)) return true;
      if (addFileByPath(name + DLL_FILE_SUFFIX, files, fileSystem)) return true;
      if (addFileByPath(name + BUNDLE_FILE_SUFFIX, files, fileSystem)) return true;
    }

    return false;
  }

  private static boolean addFileByPath(String name, ArrayList<VirtualFile> files, VirtualFileSystem fileSystem) {
    // Adds the file and returns true only when the path names an existing non-directory.
    final VirtualFile file = fileSystem.findFileByPath(name);
    if (file != null && !file.isDirectory()) {
      files.add(file);
      return true;
    }
    return false;
  }

  @NotNull
  public static List<String> getAvailableRequiresUrls(@NotNull RFile currentFile, @NotNull VirtualFile sourceFile, boolean completeRequirePath, boolean isAutoLoad) {
    final List<String> result = new ArrayList<String>();

    final ProjectFileIndex fileIndex = ProjectRootManager.getInstance(currentFile.getProject()).getFileIndex();
    final VirtualFile contextDirectory = sourceFile.getParent();

    // Without completeRequirePath, candidates come from every load-path entry plus the source
    // file's directory within the project.
    if (!completeRequirePath) {
      final Collection<VirtualFile> loadPath = currentFile.getLoadPath();
      for (VirtualFile vf : loadPath) {
        if (vf != null) {
          result.addAll(RubyVirtualFileScanner.getRelativeUrls(vf));
        } else {
          // A null load-path entry is logged as an error and skipped, so the remaining entries are
          // still scanned.
          logger.error("Null value as a loadpath found for file: " + currentFile.getVirtualFile().getPath());
        }
      }

      if (contextDirectory != null) {
        result.addAll(RubyVirtualFileScanner.getRelativeUrlsInProject(fileIndex, contextDirectory));
      }
    } else if (contextDirectory != null) {
      for (String url : RubyVirtualFileScanner.getRelativeUrlsInProject(fileIndex, contextDirectory)) {
        // Require candidates get a leading slash and autoload candidates do not, e.g. "lib/foo"
        // becomes "/lib/foo" for a require.
        result.add(isAutoLoad? url : '/' + url);
      }
    }

    return result;
  }

  @Nullable
  public static String getFileName(@NotNull String name) {
    final Pair<String, TextRange> pair = getNameRange(name);
    // Returns only the bare name from getNameRange, or null when the literal has nothing inside
    // its quotes.
    return pair != null ? pair.first : null;
  }

  @Nullable
  public static Pair<String,TextRange> getNameRange(@NotNull String name) {
    int startPos = 0;
    int endPos = name.length();
    // For %q and %Q literals the content starts after the opening delimiter at index 3; the end
    // shrinks only if the text ends with the matching close delimiter from TextUtil.getCloseDelim.
    if (name.startsWith("%q") || name.startsWith("%Q")) {
      if (name.length() > 2) {
        final char c1 = name.charAt(2);
        startPos = 3;
        char c2 = TextUtil.getCloseDelim(c1);
        if (name.endsWith(String.valueOf(c2))) {
          endPos--;
        }
      }
    } else {
      // One double quote and one single quote are each stripped independently at either end, so
      // mixed quoting is trimmed as well.
      if (name.startsWith("\"")) {
        startPos++;
      }
      if (name.endsWith("\"")) {
        endPos--;
      }
      if (name.startsWith("'")) {
        startPos++;
      }
      if (name.endsWith("'")) {
        endPos--;
      }
    }
    // Empty content such as "''" gives startPos 1 and endPos 1, and a lone "'" gives 1 and 0; both
    // return null.
    if (startPos >= endPos) {
      return null;
    }
    name = name.substring(startPos, endPos);
    // The range stays in offsets of the original quoted text, so callers can use it to replace the
    // name in place.
    TextRange range = new TextRange(startPos, endPos);
    TextRange oldRange = range;
    // The loop repeats until a pass changes nothing, so every directory part and every extension
    // is removed. For "'lib/foo.rb'" the first pass goes (1,11), then (5,11) after the slash, then
    // (5,8) after the dot; the second pass changes nothing, giving ("foo", (5,8)).
    while (true) {
      int slashIdx = name.lastIndexOf('/');
      if (slashIdx != -1) {
        name = name.substring(slashIdx + 1);
        range = new TextRange(range.getStartOffset() + slashIdx + 1, range.getEndOffset());
      }
      slashIdx = name.lastIndexOf('\\');
      if (slashIdx != -1) {
        name = name.substring(slashIdx + 1);
        range = new TextRange(range.getStartOffset() + slashIdx + 1, range.getEndOffset());
      }
      slashIdx = name.lastIndexOf('.');
      if (slashIdx != -1) {
        name = name.substring(0, slashIdx);
        range = new TextRange(range.getStartOffset(), range.getStartOffset() + slashIdx);
      }
      // Reference comparison works because range is reassigned only when something was stripped.
      if (range == oldRange) {
        break;
      }
      oldRange = range;
    }
    return new Pair<String,TextRange>(name, range);
  }

  @Nullable
  public static PsiElement rename(@NotNull RPsiElement element, @NotNull TextRange range, @NotNull String newName) {
    // getNameRange excludes the extension, so a trailing .rb on the new name is dropped and the
    // literal keeps its own extension. For 'lib/foo.rb' and newName "bar.rb" the result is
    // 'lib/bar.rb'.
    if (newName.endsWith(RB_FILE_SUFFIX)) {
      newName = newName.substring(0, newName.length() - RB_FILE_SUFFIX.length());
    }
    final String text = element.getText();
    // range marks the literal inside the element's text, and range2 marks the bare name inside
    // that literal.
    String oldName = range.substring(text);
    final Pair<String,TextRange> pair = getNameRange(oldName);
    if (pair == null) {
      return null;
    }
    TextRange range2 = pair.second;
    oldName = range2.replace(oldName, newName);
    String newText = text.substring(0, range.getStartOffset()) + oldName + text.substring(range.getEndOffset());
    // The whole element text is reparsed, and its first top-level element replaces the old element
    // in its parent.
    final List<?> psiElements = RubyElementFactory.getTopLevelElements(element, newText);
    RPsiElement resultElement = (RPsiElement)psiElements.get(0);
    // Checks that the first parsed element covers the full new text, so nothing was split off or
    // lost in the reparse.
    assert newText.equals(resultElement.getText());
    RubyPsiUtil.replaceInParent(element, resultElement);
    return resultElement;
  }

  @Nullable
  public static String getRequirePath(@NotNull VirtualFile sourceFile, @NotNull RCall requireCall) {
    final Trinity<String, String, List<String>> requirePath = requireCall.getUserData(requirePathKey);
    final String filePath = sourceFile.getPath();
    // The cached value is reused only for the same source path and an equal evaluated-argument
    // list.
    if (requirePath != null && filePath.equals(requirePath.first) && requireCall.getEvaluatedCallArguments().equals(requirePath.third)) {
      return requirePath.second;
    } else {
      final String requirement = evaluateRequirePath(sourceFile, requireCall);
      // Only non-null results are cached, so an unresolvable call is evaluated again on every
      // request.
      if (requirement != null) {
        requireCall.putUserData(requirePathKey, Trinity.create(filePath, requirement, requireCall.getEvaluatedCallArguments()));
      }
      return requirement;
    }
  }

  /**
   * API method for evaluation of file system path for 'require' or 'autoload'
   * Main entrance point for resolving 'require', 'require_dependency' and 'autoload' calls
   *
   * @param sourceFile  file from which the evaluation occurs. It is important for evaluating depending constants and __FILE__ uses.
   * @param requireCall the call where file path is to be evaluated
   * @return evaluated (relative) path
   */
  @Nullable
  public static String evaluateRequirePath(@NotNull VirtualFile sourceFile, @NotNull RCall requireCall) {
    // The cast requires the RCallImpl implementation to reach the stub.
    final RCallImpl stub = (RCallImpl)requireCall;
    final RCallStub callStub = stub.getStub();
    final boolean isAutolload = requireCall.getCallType() == RubyCallTypes.AUTOLOAD_CALL;
    // For autoload the path is the second argument (the first names the constant); for the other
    // calls it is the first.
    final int argNumber = isAutolload ? 1 : 0;
    if (callStub != null) {
      final Project project = requireCall.getProject();
      final List<String> arguments = requireCall.getEvaluatedCallArguments();
      if (argNumber < arguments.size()) {
        final String str = arguments.get(argNumber);
        // A null evaluated argument means the stub could not evaluate it, and the call yields no
        // path.
        if (str == null) {
          return null;
        }
        return evaluateRequireString(sourceFile, requireCall, isAutolload, argNumber, project, str, "require");
      } else {
        // An autoload with no path argument falls back to a path derived from the constant and its
        // enclosing namespaces; other calls give null.
        return isAutolload ? evaluateAutoloadStubPath(project, sourceFile, callStub, arguments) : null;
      }
    } else {
      // Without a stub, the PSI argument at the same index is evaluated.
      return evaluateArgumentAt(sourceFile, requireCall.getArguments(), argNumber, isAutolload);
    }
  }

  @Nullable
  private static String evaluateRequireString(VirtualFile sourceFile, Object callOrStubWrapper, boolean isAutolload, int argNumber, Project project, String str, String keyword) {
    if ((str.startsWith("\"") && str.endsWith("\""))) {
      // it is a specified constant string like "foo_string"
      if (str.indexOf("#{") >= 0 && (RubyVMOptions.evaluateAllRequires() || ProjectRootManager.getInstance(project).getFileIndex().isInSourceContent(sourceFile))) {
        // we have expression substitution, with unsafe expressions in path like "#{@path_expr}/path/to/file"
        return evaluateArgumentAt(sourceFile, getCallArguments(callOrStubWrapper), argNumber, isAutolload);
      }
      if (str.indexOf('+') < 0) {
        // A plain double-quoted literal, e.g. "\"foo/bar\"", yields foo/bar.
        return str.substring(1, str.length() - 1);
      }
    } else if (str.length() > 1 && str.startsWith("'") && str.endsWith("'") && str.indexOf('+') < 0) {
      // it is a specified constant string like 'foo_string'
      return str.substring(1, str.length() - 1);
    }

    // Any other text, such as "'a' + 'b'", is reparsed as keyword(str) at the default language
    // level, and the first argument of the resulting call is evaluated.
    final List<RPsiElement> requireArgs = ((RCall)RubyElementFactory.getTopLevelElements(project, keyword + '(' + str + ')', LanguageLevel.DEFAULT).get(0)).getArguments();

    return evaluateRequirement(sourceFile, requireArgs.get(0));
  }

  /**
   * Unwraps a block call to its call and a stub to its PSI, recursively; any other object yields
   * an empty list.
   */
  private static List<RPsiElement> getCallArguments(Object callWrapper) {
    if (callWrapper instanceof RCall) {
      return ((RCall)callWrapper).getArguments();
    } else if (callWrapper instanceof RBlockCall) {
      return getCallArguments(((RBlockCall)callWrapper).getCall());
    } else if (callWrapper instanceof StubElement) {
      return getCallArguments(((StubElement)callWrapper).getPsi());
    }
    return Collections.emptyList();
  }

  /*
   * Looks up for the parent blocks of autoload call, calculates the longest namespace containing the call,
   * also finds "_under" dependency outside and adds it to the path if exists
   */
  @Nullable
  private static String evaluateAutoloadStubPath(Project project, VirtualFile sourceFile, RCallStub callStub, List<String> arguments) {
    if (arguments.size() < 1) return null;
    final String arg = arguments.get(0);
    // A leading ':' is stripped, so symbol text ":Foo" becomes "Foo".
    final String path = arg.charAt(0) == ':' ? arg.substring(1) : arg;
    // Note we can find only ModuleStubs, we assume BlockCalls with Modules like Class.new {} are not stubs
    final RContainer module = (RContainer)callStub.getParentStubOfType(RModule.class);
    // A module ancestor stub takes precedence over a class ancestor stub; with neither, no
    // namespace prefix is used.
    final RContainer classContainer = module != null ? module : (RContainer)callStub.getParentStubOfType(RClass.class);
    final String containerName = classContainer != null ? classContainer.getFullName() : null;
    String underPath = null;
    final StubElement parentStub = callStub.getParentStub();
    // We just have to have a BlockCall holding up us and _under parent call as a underPath

    if (parentStub instanceof RBlockCallStub) {
      final RBlockCallStub underBlock = (RBlockCallStub)parentStub;
      final List<String> parentArgs = underBlock.getEvaluatedArguments();
      if (underBlock.getCallType() == RubyCallTypes.AUTOLOAD_UNDER_CALL && parentArgs.size() == 1) {
        // we have call to autoload under the _under call,
        // we can only look for the literal argument here
        underPath = parentArgs.get(0);
      }
    }
    return buildUnderscoredPath(containerName, underPath, path);
  }

  /*
   * Evaluate path of some element, algorithm is described in #evaluateAutoloadStubPath(Project, VirtualFile, RCallStub, List)
   */
  @Nullable
  private static String evaluateAutoloadUnderPath(VirtualFile sourceFile, List<RPsiElement> arguments) {
    if (arguments.size() < 1) return null;
    final RPsiElement arg = arguments.get(0);
    final String path = RubyPsiUtil.getElementText(arg);
    final RContainer container = RubyPsiUtil.getContainingRClassOrModule(arg);
    // Unlike the stub path, the nearest enclosing block call at any depth is taken, and its call
    // must be an AUTOLOAD_UNDER_CALL with one argument.
    final RBlockCall underBlockCall = (RBlockCall)PsiTreeUtil.getParentOfType(arg, RBlockCall.class);
    String underPath = null;
    if (underBlockCall != null) {
      final RPossibleCall underCall = underBlockCall.getCall();
      if (underCall instanceof RCall) {
        final RCall rCall = (RCall)underCall;
        final List<RPsiElement> underArgs = rCall.getArguments();
        if (rCall.getCallType() == RubyCallTypes.AUTOLOAD_UNDER_CALL && underArgs.size() == 1) {
          // we have call to autoload under the _under call,
          // can be a little more complex expression then a String literal
          final RPsiElement underNameArgument =  underArgs.get(0);
          // A simple string argument is taken as text; anything else goes through full requirement
          // evaluation, which can return null.
          underPath = RequireArgumentsEvaluator.isSimpleString(underNameArgument) ? RubyPsiUtil.getElementText(underNameArgument) : evaluateRequirement(sourceFile, underNameArgument);
        }
      }
    }
    final String name = container != null ? container.getFullName() : null;
    return buildUnderscoredPath(name, underPath, path);
  }

  @SuppressWarnings({"ConstantConditions"})
  private static String buildUnderscoredPath(String... parts) {
    final StringBuilder sb = new StringBuilder();
    for (String part : parts) {
      if (part != null) {
        if (sb.length() > 0) sb.append("::");
        sb.append(part);
      }
    }
    return NamingConventions.toUnderscoreCase(sb.toString());
  }

  @Nullable
  private static String evaluateArgumentAt(VirtualFile sourceFile, List<RPsiElement> callArguments, int argNumber, boolean isAutolload) {
    // The argument at the index is evaluated directly; an autoload that has only its constant
    // argument gets the derived namespace path instead.
    if (argNumber < callArguments.size()) {
      final RPsiElement element = callArguments.get(argNumber);
      return evaluateRequirement(sourceFile, element);
    } else if (isAutolload && callArguments.size() > 0) {
      return evaluateAutoloadUnderPath(sourceFile, callArguments);
    }
    return null;
  }

  public static void processFilesRecursively(String dir, final Consumer<String> consumer) {
    final File file = new File(dir);
    // A missing path or a non-directory processes nothing.
    if (file.exists() && file.isDirectory()) {
      FileUtil.processFilesRecursively(file, new Processor<File>() {
        @Override
        public boolean process(File file) {
          // Every regular file whose path ends in ".rb" is passed to the consumer; returning true
          // on every call keeps the walk going over the whole tree.
          if (!file.isDirectory()) {
            final String path = file.getPath();
            if (path.endsWith(".rb")) {
              consumer.consume(path);
            }
          }
          return true;
        }
      });
    }
  }
}
