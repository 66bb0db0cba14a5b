/*
 * Describes one gem and turns it into, or reads it back from, three forms: a parsed gem spec in a
 * gem directory, an XML state element, and a library name. Gem directories are scanned by
 * create(sdk, dir), which goes through collectGems and readSpecContext into create(context, url,
 * readme). getState and create(sdk, Element) save and restore the XML form; the restore is refused
 * once the spec file's timestamp has changed. getLibraryName encodes name, version, git ref and
 * SDK name or path, and LIBRARY_NAME_PATTERN parses that name back. createLibrary and
 * removeLibrary use the name as the library table key. The gem directory and readme are resolved
 * lazily and cached on the instance.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.text.VersionComparatorUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.CDATA;
import org.jdom.Element;
import org.jdom.IllegalDataException;
import org.jdom.Namespace;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents gem info.
 */
public class GemInfo {
  private static final Logger LOG = Logger.getInstance("#org.jetbrains.plugins.ruby.gem.GemInfo");

  // pattern matching library names.
  // The gem name is everything before " ("
  // the gem version is everything of the group 2
  // the SDK name (or the path of a path based gem) is group 3
  @NonNls public static final String GEM_LIBRARY_SUFFIX = "[gem]";
  /**
   * Also serves as the displayed version of a gem that has neither a version nor a ref.
   */
  @NonNls private static final String PATH_MARKER = "[path]";
  @NonNls private static final String PATH_GEM_SUFFIX = PATH_MARKER + GEM_LIBRARY_SUFFIX;

  /**
   * Example: "rake (v10.1.0, ruby-2.0) [gem]" gives group 1 "rake", group 2 "10.1.0" and group 3
   * "ruby-2.0", with group 4 null. "foo (v[path], /home/x) [path][gem]" gives group 3 "/home/x"
   * and group 4 "[path]".
   */
  @NonNls private static final Pattern LIBRARY_NAME_PATTERN = Pattern.compile("(.+) \\(v(.*), (.*)\\) (\\" + PATH_MARKER + ")?\\" + GEM_LIBRARY_SUFFIX);

  /**
   * Matches any character in the range A to z, which includes all ASCII letters, so "1.0.0.rc1"
   * counts as a prerelease version while "1.0.0" does not.
   */
  @NonNls
  private static final Pattern VERSION_LETTER_PATTERN = Pattern.compile("[A-z]");

  @NonNls private static final String TAG_GEM = "gem";
  @NonNls private static final String TAG_URL = "url";
  @NonNls private static final String TAG_VERSION = "version";
  @NonNls private static final String TAG_NAME = "name";
  @NonNls private static final String TAG_TIMESTAMP = "timestamp";
  @NonNls private static final String TAG_README = "readme";

  /**
   * Written as "15" by getState and checked against "15" when state is restored; older state is
   * rejected.
   */
  @NonNls private static final String TAG_PARSER_VERSION = "parser_version";

  @NonNls private static final String TAG_GIT = "git";
  @NonNls private static final String TAG_REF = "ref";
  @NonNls private static final String TAG_SPACE = "space";
  @NonNls private static final String VALUE_PRESERVE = "preserve";

  /**
   * NUL characters are stripped from the name and url before an instance is built from a spec
   * context.
   */
  private static final Pattern NUL_PATTERN = Pattern.compile("\0");

  /**
   * Shared empty array used when no dependency set is given, so getDependencies never returns
   * null.
   */
  private static final GemDependency[] EMPTY_DEPENDENCIES = new GemDependency[0];

  @NotNull private final String name;
  /**
   * Null for git or path gems whose spec gives no version; getVersion then falls back to the ref
   * or the path marker.
   */
  @Nullable private final String realVersion;
  @NotNull private final String url;
  private String readme;
  /**
   * Set after one lookup so that a missing readme file is not searched for on every call.
   */
  private boolean readmeLoaded;
  private final GemAdditionalInfo additionalInfo;
  private final GemDependency[] dependencies;
  private final Sdk sdk;
  private final boolean remote;
  private final boolean prerelease;
  /**
   * Resolved from url on demand and re-resolved whenever the cached file has become invalid.
   */
  private VirtualFile cachedFile;
  private final boolean git;
  private final String ref;
  private final boolean fromPath;

  protected GemInfo(@NotNull String name, @Nullable String version, @NotNull String url, String readme, Set<GemDependency> dependencies,
                    Sdk sdk, boolean remote, GemAdditionalInfo additionalInfo, boolean git, @Nullable String ref, final boolean fromPath) {
    this.name = name;
    realVersion = version;
    this.url = url;
    this.readme = readme;
    this.sdk = sdk;
    this.remote = remote;
    this.git = git;
    this.ref = ref;
    this.fromPath = fromPath;
    // A gem with no real version is always treated as a prerelease.
    prerelease = realVersion == null || VERSION_LETTER_PATTERN.matcher(realVersion).find();
    this.dependencies = dependencies != null ? dependencies.toArray(new GemDependency[dependencies.size()]) : EMPTY_DEPENDENCIES;
    this.additionalInfo = additionalInfo;
    // Every gem must be remote, path based or tied to an SDK, because getLibraryName reads the SDK
    // name for non-path gems.
    assert this.remote || this.fromPath || this.sdk != null;
  }

  /**
   * Gets gem name.
   */
  @NotNull
  public String getName() {
    return name;
  }

  @NotNull
  public String getVersion() {
    // Falls back to the first six characters of the ref, e.g. "a1b2c3d4e5" becomes "a1b2c3", and
    // then to "[path]".
    final String version =
      realVersion != null ? realVersion : (ref != null ? getShortRef() : PATH_MARKER);
    return version;
  }

  private String getShortRef() {
    // Math.min keeps refs shorter than six characters from throwing.
    return ref.substring(0, Math.min(6, ref.length()));
  }

  @Nullable
  public String getRealVersion() {
    return realVersion;
  }

  /**
   * Gets url corresponding to this gem.
   */
  @NotNull
  public String getUrl() {
    return url;
  }

  @Nullable
  public String getReadme() {
    // The readme is only looked up for local gems, and at most once; remote gems keep whatever
    // readme they were created with.
    if (readme == null && !isRemote() && !readmeLoaded) {
      VirtualFile file = getFile();
      readme = file != null ? GemUtil.getGemReadme(file): null;
      readmeLoaded = true;
    }
    return readme;
  }

  @NotNull
  public static List<GemInfo> create(@Nullable Sdk sdk, @NotNull VirtualFile gemsDir) {
    return create(sdk, gemsDir,false);
  }

  @NotNull
  public static List<GemInfo> create(@Nullable Sdk sdk, @NotNull VirtualFile file, final boolean fromPath) {
    List<GemInfo> result = new ArrayList<GemInfo>();
    // Checks the given directory and each of its immediate, non-ignored subdirectories; the scan
    // goes one level deep only.
    collectGems(sdk, file, fromPath, result);

    for (VirtualFile child : file.getChildren()) {
      if (child.isDirectory() && !FileTypeManager.getInstance().isFileIgnored(child)) {
        collectGems(sdk, child, fromPath, result);
      }
    }
    return result;
  }

  private static void collectGems(Sdk sdk, VirtualFile file, boolean fromPath, List<GemInfo> result) {
    final GemDataContext dataContext = readSpecContext(file);
    if (dataContext != null) {
      // SDK and FROM_PATH are put into the context first because create(context, ...) reads both
      // from it.
      dataContext.putData(GemsDataKeys.SDK, sdk);
      dataContext.putData(GemsDataKeys.FROM_PATH, fromPath);
      ContainerUtil.addIfNotNull(result, create(dataContext, file.getUrl(), null));
    }
  }

  /**
   * Indicates if gem is valid (valid means the gem file exists).
   */
  public boolean isValid() {
    return getFile() != null;
  }

  @Nullable
  public VirtualFile getFile() {
    if (cachedFile == null || !cachedFile.isValid()) {
      cachedFile = VirtualFileManager.getInstance().findFileByUrl(url);
    }
    return cachedFile;
  }

  @Nullable
  public VirtualFile getLibFolder() {
    final VirtualFile gemDir = getFile();
    VirtualFile libFolder = gemDir != null ? gemDir.findChild("lib") : null;

    // Falls back from lib to ext and then to the gem directory itself, so the result is null only
    // when the gem directory cannot be found.
    if (libFolder == null && gemDir != null) {
      // fall back to the ext folder when there is no lib folder
      VirtualFile extFolder = gemDir.findChild("ext");
      if (extFolder != null) libFolder = extFolder;
    }
    return libFolder != null ? libFolder : gemDir;
  }

  @NotNull
  public GemDependency asDependency() {
    return GemDependency.exact(this);
  }

  @Nullable
  public static GemInfo create(@Nullable GemDataContext context, @NotNull String url, @Nullable String readme) {
    if (context == null) return null;
    String name = GemsDataKeys.NAME.getData(context);
    String version = GemsDataKeys.VERSION.getData(context);
    GemAdditionalInfo additionalInfo = GemAdditionalInfo.create(context);
    Set<GemDependency> dependencies = GemsDataKeys.DEPENDENCIES.getData(context);
    Sdk sdk = GemsDataKeys.SDK.getData(context);
    Boolean remote = GemsDataKeys.REMOTE.getData(context);
    Boolean git = GemsDataKeys.GIT.getData(context);
    Boolean fromPath = GemsDataKeys.FROM_PATH.getData(context);
    String ref = GemsDataKeys.REF.getData(context);

    boolean path = fromPath != null && fromPath;
    // A usable gem needs a name plus at least one of a version, a ref or the path flag; otherwise
    // null is returned.
    if (name == null || (version == null && ref ==null && !path)) {
      return null;
    }

    // An explicit readme argument takes precedence over the spec's description.
    return new GemInfo(stripNulChars(name), version, stripNulChars(url),
                       readme != null ? readme : GemsDataKeys.DESCRIPTION.getData(context),
                       dependencies, sdk,
                       remote != null && remote, additionalInfo, git != null && git, ref, path);
  }

  @Nullable
  private static GemDataContext readSpecContext(VirtualFile gemHome) {
    final VirtualFile specFile = GemUtil.getSpecFile(gemHome);
    if (specFile == null) {
      return null;
    }
    final GemSpecParser gemSpecParser = GemSpecParser.getInstance();
    return gemSpecParser.getGemSpec(gemHome, specFile);
  }

  public Element getState() {
    final Element result = new Element(TAG_GEM);
    result.setAttribute(TAG_URL, url);
    result.setAttribute(TAG_NAME, name);
    if (realVersion != null) {
      result.setAttribute(TAG_VERSION, realVersion);
    }
    // The spec file's timestamp, or 0 when it is missing, is stored so a later restore can tell
    // whether the spec has changed.
    result.setAttribute(TAG_TIMESTAMP, getSpecTimestamp(getFile()));
    result.setAttribute(TAG_PARSER_VERSION, "15");
    final Element additionalInfoElement = additionalInfo.getState();
    if (additionalInfoElement != null) {
      result.addContent(additionalInfoElement);
    }
    for (GemDependency dependency : dependencies) {
      result.addContent(dependency.getState());
    }
    if (readme != null) {
      try {
        Element readmeElement = new Element(TAG_README);
        // The xml:space="preserve" marker tells create(sdk, Element) that the element text is the
        // verbatim readme.
        readmeElement.setAttribute(TAG_SPACE, VALUE_PRESERVE, Namespace.XML_NAMESPACE);
        readmeElement.addContent(new CDATA(readme));
        result.addContent(readmeElement);
      } catch (IllegalDataException ex) {
        LOG.warn("probably corrupt readme for gem " + getLibraryName());
      }
    }
    result.setAttribute(TAG_GIT, String.valueOf(git));
    if (ref != null) {
      result.setAttribute(TAG_REF, ref);
    }
    return result;
  }

  private static String getSpecTimestamp(VirtualFile dir) {
    final VirtualFile specFile = GemUtil.getSpecFile(dir);
    return String.valueOf(specFile != null ? specFile.getTimeStamp() : 0);
  }

  /**
   * Creates gem by state.
   *
   * @param state state
   * @return gem (or null in case state is invalid or gem file does not exists - that means serialized gem is no more valid)
   */
  @Nullable
  public static GemInfo create(Sdk sdk, Element state) {
    // Returns null for the wrong element name, an unresolvable url or a missing spec file.
    if (Comparing.strEqual(state.getName(), TAG_GEM)) {
      String url = state.getAttributeValue(TAG_URL);
      VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(url);
      if (file != null) {
        final VirtualFile specFile = GemUtil.getSpecFile(file);
        if (specFile == null) {
          return null;
        }

        final String timeStamp = state.getAttributeValue(TAG_TIMESTAMP);
        // A missing timestamp counts as 0, while a non-numeric one makes Long.valueOf throw
        // NumberFormatException.
        final long serializedTimeStamp = timeStamp != null ? Long.valueOf(timeStamp) : 0;
        final String parserVersion = state.getAttributeValue(TAG_PARSER_VERSION);

        // Saved state is used only when the spec file is unchanged and the parser version is at
        // least 15; anything else yields null.
        if (specFile.getTimeStamp() == serializedTimeStamp && VersionComparatorUtil.compare(parserVersion, "15") >= 0) {

          String name = state.getAttributeValue(TAG_NAME);
          String readme;
          String version = state.getAttributeValue(TAG_VERSION);
          final Element readmeState = state.getChild(TAG_README);
          if (readmeState != null) {
            if (VALUE_PRESERVE.equals(readmeState.getAttributeValue(TAG_SPACE, Namespace.XML_NAMESPACE))) {
              readme = readmeState.getText();
            }
            else {
              // A readme element without the preserve marker is ignored and the readme is read
              // again from the gem directory.
              readme = GemUtil.getGemReadme(file);
            }
          }
          else {
            readme = null;
          }
          GemAdditionalInfo additionalInfo = GemAdditionalInfo.create(state.getChild("additional_info"));
          Set<GemDependency> dependencies = new HashSet<GemDependency>();
          for (Object o : state.getChildren("dependency")) {
            Element dependencyState = (Element)o;
            GemDependency dependency = GemDependency.create(dependencyState);
            dependencies.add(dependency);
          }

          String git = state.getAttributeValue(TAG_GIT);
          boolean isGit = git != null && git.equals("true");
          String ref = state.getAttributeValue(TAG_REF);

          // Restored gems are always local and never path based, whatever they were when saved.
          return new GemInfo(name, version, url, readme, dependencies, sdk, false, additionalInfo, isGit, ref, false);
        }
      }
    }
    return null;
  }

  /**
   * Gets library name corresponding to this gem.
   * <p/>
   * For gem named "gem", with version "gem_version", with SDK named "sdk" method returns "gem (vgem_version, sdk) [gem]"
   *
   * @return library name
   */
  @NotNull
  @NonNls
  public String getLibraryName() {
    // Example: path gem "foo" at "/home/x" with no version becomes "foo (v[path], /home/x)
    // [path][gem]".
    if (fromPath) {
      return name + " (v" + getVersion() + ", " + VfsUtil.urlToPath(url) + ") " + PATH_GEM_SUFFIX;
    }

    final String version = getVersion();
    final String shortRef = ref != null ? getShortRef() :null;
    // For git gems the short ref is appended: version "1.2" with ref "abcdef123" gives
    // "1.2@abcdef". With no real version, getVersion already returns the short ref, giving
    // "@abcdef".
    final String fullVersion = isGit() ?
                               (StringUtil.equals(version,shortRef) ? "@" + shortRef : version + "@" + shortRef) :
                               version;
    // Requires a non-null SDK, which the constructor assertion guarantees for gems that are
    // neither remote nor path based.
    return name + " (v" + fullVersion + ", " + sdk.getName() + ")" + " " + GEM_LIBRARY_SUFFIX;
  }

  /**
   * Removes NUL characters from the given value.
   * @param value string value
   * @return filtered string value
   */
  private static String stripNulChars(String value) {
    return NUL_PATTERN.matcher(value).replaceAll("");
  }

  /**
   * Gets name/version pair for library pointing to gem.
   *
   * @param libraryName library name
   * @return name/version pair or null if library is not gem library
   */
  @Nullable
  public static Pair<String, String> getNameAndVersion(String libraryName) {
    if (!isGemLibrary(libraryName)) {
      return null;
    }

    final Matcher matcher = LIBRARY_NAME_PATTERN.matcher(libraryName);
    if (matcher.matches()) {
      String gemName = matcher.group(1);
      String version = matcher.group(2);
      // Example: "1.2@abcdef" splits to ["1.2", "abcdef"] and yields "1.2", while "@abcdef" splits
      // to ["", "abcdef"] and yields "abcdef".
      final String[] split = version.split("@");
      // version can be formatted as
      // version
      // version@ref
      // @ref
      if (split.length == 0) {
        LOG.warn("split.length == 0: " + libraryName);
        return Pair.create(gemName, "");
      }
      return Pair.create(gemName, StringUtil.isEmpty(split[0]) && split.length > 1 ? split[1] : split[0]);
    }
    LOG.warn("error matching gem name: " + libraryName);
    return null;
  }

  @Nullable
  public static String getSdkName(String libraryName) {
    if (!isGemLibrary(libraryName)) {
      return null;
    }

    final Matcher matcher = LIBRARY_NAME_PATTERN.matcher(libraryName);
    if (matcher.matches()) {
      // Group 3 holds the SDK name, or the directory path for a path based gem.
      return matcher.group(3);
    }
    LOG.warn("error matching gem name: " + libraryName);
    return null;
  }

  @Nullable
  public static GemInfo createPathBasedGem(String libraryName) {
    if (!isGemLibrary(libraryName)) {
      return null;
    }

    final Matcher matcher = LIBRARY_NAME_PATTERN.matcher(libraryName);
    if (matcher.matches()) {
      final String url = VfsUtil.pathToUrl(matcher.group(3));
      // Group 4 is set only when the name carries the "[path]" marker, so names without it return
      // null here.
      if (matcher.groupCount() > 3 && matcher.group(4) != null) {
        VirtualFile gemDir = VirtualFileManager.getInstance().findFileByUrl(url);
        // Scans the path directory as a path gem with no SDK and keeps only the first gem found.
        final List<GemInfo> gemInfos = gemDir != null ? create(null, gemDir, true) : null;
        return gemInfos != null && gemInfos.size() > 0 ? gemInfos.get(0) : null;
      }
    }
    else {
      LOG.warn("error matching gem name: " + libraryName);
    }
    return null;
  }

  /**
   * Indicates if specified library is pointing to gem.
   */
  public static boolean isGemLibrary(@Nullable String libraryName) {
    // Path gem names also end in "[gem]", so they pass this check too.
    return libraryName != null && libraryName.endsWith(GEM_LIBRARY_SUFFIX);
  }

  /**
   * Indicates if specified library is pointing to path based gem.
   */
  public static boolean isPathGemLibrary(@Nullable String libraryName) {
    return libraryName != null && libraryName.endsWith(PATH_GEM_SUFFIX);
  }

  @NotNull
  public GemAdditionalInfo getAdditionalInfo() {
    return additionalInfo;
  }

  public GemDependency[] getDependencies() {
    return dependencies;
  }

  public boolean isRemote() {
    return remote;
  }

  public boolean isPrerelease() {
    return prerelease;
  }

  @Override
  public String toString() {
    return getName() + "(" + getVersion() + ")";
  }

  @Nullable
  public Library getLibrary(final LibraryTable.ModifiableModel librariesModel) {
    return librariesModel.getLibraryByName(getLibraryName());
  }

  public String getRef() {
    return ref;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GemInfo)) return false;

    GemInfo gemInfo = (GemInfo)o;

    if (!name.equals(gemInfo.name)) return false;
    if (realVersion != null ? !realVersion.equals(gemInfo.realVersion) : gemInfo.realVersion != null) return false;
    // Two remote gems are equal on name and real version alone; hashCode stops at the same point
    // so equal objects hash alike.
    if (remote && ((GemInfo)o).remote) {
      return true;
    }
    if (!url.equals(gemInfo.url)) return false;
    if (git != gemInfo.git) {
      return false;
    }
    if (ref != null ? !ref.equals(gemInfo.ref) : gemInfo.ref != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + (realVersion != null ? realVersion.hashCode() : 0);
    if (remote) {
      return result;
    }
    result = 31 * result + url.hashCode();
    result = 31 * result + (git ? 1 : 0);
    result = 31 * result + (ref != null ? ref.hashCode() : 0);
    return result;
  }

  public boolean isGit() {
    return git;
  }

  public boolean isFromPath() {
    return fromPath;
  }

  /**
   * Does nothing if a library with this name already exists or the gem directory cannot be found.
   */
  public void createLibrary(final LibraryTable.ModifiableModel librariesModel) {
    String libName = getLibraryName();
    if (librariesModel.getLibraryByName(libName) != null) {
      return;
    }

    // set default classes and sources
    final VirtualFile file = getFile();
    if (file == null || !file.isValid()) return;

    final Library library = librariesModel.createLibrary(libName);
    final Library.ModifiableModel model = library.getModifiableModel();
    int files = 0;
    int children = 0;

    // Every child not filtered out becomes both a classes root and a sources root; files counts
    // all plain files, filtered ones included.
    for (VirtualFile child : file.getChildren()) {
      if (!child.isDirectory()) {
        files++;
      }
      if (GemUtil.isFilteredGemChild(child)) {
        continue;
      }

      final String url = child.getUrl();
      model.addRoot(url, OrderRootType.CLASSES);
      model.addRoot(url, OrderRootType.SOURCES);
      children++;
    }

    // Example: a gem directory holding only files that are all filtered out adds no roots in the
    // loop, so the directory itself is used.
    if (children == 0 && files > 0) {
      // no roots were added but the gem folder contains files: use the gem folder itself
      model.addRoot(file.getUrl(), OrderRootType.CLASSES);
      model.addRoot(file.getUrl(), OrderRootType.SOURCES);
    }

    model.commit();
  }

  public void removeLibrary(final LibraryTable.ModifiableModel librariesModel) {
    // The lookup is by computed name, so only a library whose name still matches this gem's
    // version, ref and SDK is removed.
    final Library library = librariesModel.getLibraryByName(getLibraryName());
    if (library != null) {
      librariesModel.removeLibrary(library);
    }
  }

  public Sdk getSdk() {
    return sdk;
  }
}
