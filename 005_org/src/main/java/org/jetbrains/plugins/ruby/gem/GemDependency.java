/*
 * Models one gem requirement: a name, a list of version constraints (each a Bound operator paired
 * with a version string), and source options such as url, lib script, git ref, local path,
 * platforms and whether to require the gem. Instances come from static factories, from operator
 * strings like "~> 2.3", or from a JDOM element written by getState, and the private constructor
 * sorts the constraints into a fixed order. isSatisfied tests an installed GemInfo against the
 * name, source and every constraint. canBeSatisfied and canEat turn constraints into version
 * intervals and intersect them or test one against another.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.text.VersionComparatorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.gems.FrozenGemInfo;

public class GemDependency implements Comparable{

  /**
   * Decimal text of Integer.MAX_VALUE, used as the open upper end of intervals for ">", ">=", "!="
   * and the universal interval.
   */
  private static final String maxVersion=new Integer(Integer.MAX_VALUE).toString();
  
  /**
   * Element and attribute names shared by getState and create(Element), so the two must agree for
   * a saved dependency to load back.
   */
  @NonNls
  public static final String DEPENDENCY = "dependency";
  @NonNls
  public static final String NAME = "name";
  @NonNls
  public static final String VERSION = "version";
  @NonNls
  public static final String URL = "url";
  @NonNls
  public static final String LIB = "lib";
  @NonNls
  public static final String PLATFORM = "platform";
  @NonNls
  public static final String GIT = "git";
  @NonNls
  public static final String FROM_PATH = "path";
  @NonNls
  public static final String REF = "ref";
  @NonNls
  public static final String BOUND = "bound";
  @NonNls
  public static final String DO_REQUIRE = "doRequire";

  /**
   * One or more digits, then any number of dot-separated segments, e.g. "2.3.5" or "1.0.rc1".
   */
  public static final String VERSION_PATTERN = "([0-9]+(\\.[0-9A-z]+)*)";
  /**
   * Group 1 is an optional operator of non-digit, non-space characters, group 2 the version; "~>
   * 2.3" gives "~>" and "2.3", while a bare "2.3" matches with an empty operator.
   */
  @NonNls
  private static final Pattern BOUND_AND_VERSION_PATTERN = Pattern.compile("^\\s*([^0-9\\s]*)\\s*"+VERSION_PATTERN+"\\s*$");
  @NonNls
  private static final Pattern VERSION_ONLY_PATTERN = Pattern.compile("^\\s*"+VERSION_PATTERN+"\\s*$");
  /**
   * Matches a lone operator such as ">=", with no version at all.
   */
  @NonNls
  private static final Pattern OPERATOR_ONLY_PATTERN = Pattern.compile("^\\s*([^0-9\\s]*)\\s*$");

  private final String name;
  /**
   * Kept sorted by the constructor and wrapped unmodifiable; an empty list or a single ">= 0"
   * means any version.
   */
  private final List<Pair<Bound, String>> bounds;
  private final String url;
  @Nullable
  private final String lib;
  private final boolean git;
  private final boolean fromPath;
  /**
   * Null means no platform restriction; it is stored and saved as a comma-joined string.
   */
  @Nullable
  private final String[] platforms;
  private final boolean doRequire;
  private final String ref;



  /**
   * Writes one BOUND child per constraint, holding the enum constant name rather than the operator
   * text; url, lib, ref and platforms are written only when non-null, while the three flags are
   * always written.
   */
  public Element getState() {
    Element dependency = new Element(DEPENDENCY);

    dependency.setAttribute(NAME, name);

    for (Pair<Bound, String> bound : bounds) {
      final Element boundElement = new Element(BOUND);
      boundElement.setAttribute(VERSION, bound.second);
      boundElement.setAttribute(BOUND, bound.first.name());
      dependency.addContent(boundElement);
    }

    if (url != null) {
      dependency.setAttribute(URL, url);
    }

    if (lib != null) {
      dependency.setAttribute(LIB, lib);
    }

    dependency.setAttribute(GIT, Boolean.toString(git));

    dependency.setAttribute(FROM_PATH, Boolean.toString(fromPath));

    if (ref != null) {
      dependency.setAttribute(REF, ref);
    }

    if (platforms != null) {
      dependency.setAttribute(PLATFORM, joinPlatforms());
    }

    dependency.setAttribute(DO_REQUIRE, Boolean.toString(doRequire));

    return dependency;
  }

  private String joinPlatforms() {
    assert platforms != null;
    return StringUtil.join(platforms, ",");
  }

  /**
   * Reverses getState; an absent git or path attribute reads as false, and any value other than
   * "true" is also false.
   */
  public static GemDependency create(Element dependency) {
    final String name = dependency.getAttributeValue(NAME);
    List<Pair<Bound, String>> bounds = new ArrayList<Pair<Bound, String>>();

    for (Object o : dependency.getChildren(BOUND)) {
      Element element = (Element) o;
      final String version = element.getAttributeValue(VERSION);
      // valueOf expects the enum constant name stored by getState (e.g. "LATEST_IN_BRANCH") and
      // throws IllegalArgumentException for anything else, including an operator like "~>".
      final Bound bound = Bound.valueOf(element.getAttributeValue(BOUND));
      assert bound != null;
      bounds.add(Pair.create(bound, version));
    }

    final String url = dependency.getAttributeValue(URL);
    final String lib = dependency.getAttributeValue(LIB);
    final String git = dependency.getAttributeValue(GIT);
    final boolean isGit = git != null && git.equals("true");

    final String fromPath = dependency.getAttributeValue(FROM_PATH);
    final boolean isFromPath = fromPath != null && fromPath.equals("true");

    final String ref = dependency.getAttributeValue(REF);

    final String doRequire = dependency.getAttributeValue(DO_REQUIRE);
    // Unlike the other flags, doRequire defaults to true, so only an explicit "false" turns it
    // off.
    final boolean isDoRequire = doRequire == null || !doRequire.equals("false");

    return new GemDependency(name, bounds, url, lib, isGit, ref, isDoRequire, isFromPath, parsePlatforms(dependency));
  }

  @Nullable
  private static String[] parsePlatforms(Element dependency) {
    final String platform = dependency.getAttributeValue(PLATFORM);
    return platform != null ? platform.split(",") : null;
  }

  /**
   * Gives "name" for an any-version dependency, "name (2.3.5)" for a single exact version, and
   * otherwise operators with versions, e.g. "rails (>= 1.0, < 2.0)".
   */
  public String getDescription() {
    final StringBuilder builder = new StringBuilder();

    builder.append(getName());
    if (!isAny()) {
      builder.append(" (");
      if (!isExact()) {
        for (Pair<Bound, String> bound : bounds) {
          // Reference comparison against the first element so the separator is put only between
          // constraints.
          if (bound != bounds.get(0)) {
            builder.append(", ");
          }
          builder.append(bound.first.getOperator()).append(" ").append(bound.second);
        }
      }
      else {
        builder.append(getBounds().get(0).second);
      }
      builder.append(")");
    }

    return builder.toString();
  }

  public boolean isExact() {
    return (bounds.size() == 1 && (bounds.get(0).first == Bound.EQUAL));
  }

  /**
   * Orders by the text of getVersionString, so ordering is alphabetical on operators and versions,
   * not by version value.
   */
  public int compareTo(Object o) {
    return getVersionString().compareTo(((GemDependency)o).getVersionString());
  }


  /**
   * Declaration order matters: the constructor sorts constraints with equal version strings by
   * this order, e.g. EQUAL before GREATER_OR_EQUAL.
   */
  public static enum Bound {
    EQUAL("="), NOT_EQUAL("!="), LESS("<"), GREATER(">"), LESS_OR_EQUAL("<="), GREATER_OR_EQUAL(">="), LATEST_IN_BRANCH("~>");

    private Bound(String operator) {
      this.operator = operator;
    }

    private final String operator;

    /**
     * Returns null for any text that is not exactly one of the operators, including an empty
     * string; create relies on that null to reject input.
     */
    @Nullable
    public static Bound getBound(String operator) {
      for (Bound bound : values()) {
        if (bound.operator.equals(operator))
          return bound;
      }
      return null;
    }

    public String getOperator() {
      return operator;
    }
  }

  /**
   * Lists of zero or one constraint are left as given; longer lists are sorted in place and then
   * wrapped unmodifiable, so the caller's list must be mutable.
   */
  private GemDependency(@NotNull String name, @NotNull List<Pair<Bound, String>> bounds,
                        @Nullable String url, @Nullable String lib, boolean git, String ref,
                        boolean doRequire, boolean fromPath, @Nullable String[] platforms) {
    this.name = name;
    if (bounds.size() > 1) {
      // Compares version strings as plain text, then by Bound order; so "10.0" sorts before "9.0",
      // and "< 2.0" before ">= 2.0".
      Collections.sort(bounds, new Comparator<Pair<Bound, String>>() {
        public int compare(Pair<Bound, String> o1, Pair<Bound, String> o2) {
          int comp1 = o1.second.compareTo(o2.second);
          return (comp1 != 0) ? comp1 : o1.first.compareTo(o2.first);
        }
      });
    }
    this.bounds = Collections.unmodifiableList(bounds);
    this.url = url;
    this.lib = lib;
    this.git = git;
    this.ref = ref;
    this.doRequire = doRequire;
    this.fromPath = fromPath;
    this.platforms = platforms;
  }

  /**
   * Pins the gem's own version with "="; the url is kept only for remote gems, doRequire is true,
   * and lib, path and platforms are left empty.
   */
  @NotNull
  public static GemDependency exact(@NotNull GemInfo gem) {
    final Pair<Bound, String> bound = Pair.create(Bound.EQUAL, gem.getVersion());
    final GemDependency gemDependency = new GemDependency(gem.getName(), Collections.singletonList(bound),
                                                          gem.isRemote() ? gem.getUrl() : null,
                                                          null,
                                                          gem.isGit(),
                                                          gem.getRef(),
                                                          true,
                                                          false,
                                                          null
    );
    return gemDependency;
  }

  public static GemDependency any(@NonNls @NotNull String name) {
    return any(name, null);
  }

  public static GemDependency any(@NonNls @NotNull String name, @Nullable String[] platforms) {
    return any(name, null, null, false, null, true, false, platforms);
  }

  /**
   * "Any version" is encoded as a single ">= 0" constraint, which isAny recognizes.
   */
  public static GemDependency any(@NonNls @NotNull String name,
                                     @Nullable String url,
                                     @Nullable String lib,
                                     boolean git,
                                     @Nullable String ref,
                                     boolean doRequire,
                                     boolean fromPath,
                                     @Nullable String[] platforms) {
    Pair<Bound, String> bound = Pair.create(Bound.GREATER_OR_EQUAL, "0");
    return new GemDependency(name, Collections.singletonList(bound), url, lib, git, ref, doRequire, fromPath, platforms);
  }

  /**
   * An empty constraint list counts as any too, though no factory builds one.
   */
  public boolean isAny() {
    return (bounds.size() == 0 || (bounds.size() == 1 && isAnyBound(bounds.get(0))));
  }

  private static boolean isAnyBound(Pair<Bound, String> bound) {
    return bound.first == Bound.GREATER_OR_EQUAL && "0".equals(bound.second);
  }

  public static GemDependency equal(@NotNull String name, @Nullable String version) {
    // A null version becomes "0", giving "= 0".
    Pair<Bound, String> bound = Pair.create(Bound.EQUAL, version == null ? "0" : version);
    return new GemDependency(name, Collections.singletonList(bound), null, null, false, null, true, false, null);
  }

  @Nullable
  public static GemDependency create(@NotNull String name, @NotNull String... versions) {
    return create(name, versions, null, null, false, null, true, false, null);
  }

  /**
   * Returns null unless every string yields exactly one constraint; e.g. {">= 1.0", "< 2.0"} gives
   * two constraints, while {"=> 1.0"} gives none and so null.
   */
  @Nullable
  public static GemDependency create(@NotNull String name,
                                     @NotNull String[] versions,
                                     @Nullable String url,
                                     @Nullable String lib,
                                     boolean git,
                                     @Nullable String ref,
                                     boolean doRequire,
                                     boolean fromPath,
                                     @Nullable String[] platforms) {
    List<Pair<Bound, String>> bounds = new ArrayList<Pair<Bound, String>>();

    for (String version : versions) {

      // A string with an operator and a version lands here; an unknown operator, or an empty one
      // as in "1.2", adds nothing at this step.
      final Matcher matcher = BOUND_AND_VERSION_PATTERN.matcher(version);
      if (matcher.matches()) {
        final Bound bound = Bound.getBound(matcher.group(1));
        final String versionNumber = matcher.group(2);
        if (bound != null) {
          bounds.add(Pair.create(bound, versionNumber));
        }
      }

      // A bare version like "1.2" becomes "= 1.2"; it cannot also have produced a constraint
      // above, since that required a non-empty operator.
      final Matcher matcher1 = VERSION_ONLY_PATTERN.matcher(version);
      if (matcher1.matches()) {
        bounds.add(Pair.create(Bound.EQUAL, matcher1.group(1)));
      }

      // A lone operator like ">=" gets version "0", so ">=" alone means ">= 0", i.e. any version.
      final Matcher matcher2 = OPERATOR_ONLY_PATTERN.matcher(version);
      if (matcher2.matches()) {
        final Bound bound = Bound.getBound(matcher2.group(1));
        if (bound != null) {
          bounds.add(Pair.create(bound, "0"));
        }
      }


    }

    // Counting works because each string adds at most one constraint; one unparsable string fails
    // the whole call.
    if (bounds.size() == versions.length) {
      return new GemDependency(name, bounds, url, lib, git, ref, doRequire, fromPath, platforms);
    }

    return null;
  }

  public String getName() {
    return name;
  }

  public List<Pair<Bound, String>> getBounds() {
    return bounds;
  }

  public String getVersionString() {
    final StringBuilder builder = new StringBuilder();
    for (Pair<Bound, String> bound : bounds) {
      if (builder.length() > 0) {
        builder.append(", ");
      }
      builder.append(bound.first.getOperator()).append(" ").append(bound.second);
    }

    return builder.toString();
  }

  @Nullable
  public String[] getPlatforms() {
    return platforms;
  }

  public String getRef() {
    return ref;
  }

  /**
   * A name match is always needed; after that a git dependency with a ref compares only refs, and
   * a path dependency with a url compares only the url prefix, skipping version checks in both
   * cases.
   */
  public boolean isSatisfied(GemInfo gem) {
    if (!Comparing.strEqual(name, gem.getName())) {
      return false;
    }
    if (git && ref != null) {
      return ref.equals(gem.getRef());
    }
    else if (fromPath && url != null) {
      // Path prefixes are compared ignoring case on Mac and Windows and exactly elsewhere.
      if (SystemInfo.isMac || SystemInfo.isWindows) {
        return StringUtil.startsWithIgnoreCase(gem.getUrl(), url);
      } else {
        return StringUtil.startsWith(gem.getUrl(), url);
      }
    }

    final boolean isFrozen = gem instanceof FrozenGemInfo;
    // A gem installed from a path satisfies only a path dependency, unless it is frozen.
    if (!fromPath && gem.isFromPath() && !isFrozen) {
      return false;
    }

    // Frozen gems are checked by their unfrozen version; every constraint must hold, and an empty
    // list accepts any version.
    final String version = isFrozen ? ((FrozenGemInfo)gem).getUnfrozenVersion() : gem.getVersion();
    for (Pair<Bound, String> bound : bounds) {
      if (!compareVersions(version, bound.second, bound.first)) {
        return false;
      }
    }
    return true;
  }

  public boolean isGit() {
    return git;
  }

  public boolean isFromPath() {
    return fromPath;
  }

  public boolean doRequire() {
    return doRequire;
  }

  public String getUrl() {
    return url;
  }

  @Nullable
  public String getLibScript() {
    return lib;
  }

  /**
   * Compares v1 against constraint version v2 with VersionComparatorUtil, so "1.10" is above
   * "1.9"; an unmatched bound gives false.
   */
  static boolean compareVersions(String v1, String v2, Bound bound) {
    switch (bound) {
      case EQUAL:
        return VersionComparatorUtil.compare(v1, v2) == 0;
      case NOT_EQUAL:
        return VersionComparatorUtil.compare(v1, v2) != 0;
      case LESS:
        return VersionComparatorUtil.compare(v1, v2) < 0;
      case GREATER:
        return VersionComparatorUtil.compare(v1, v2) > 0;
      case LESS_OR_EQUAL:
        return VersionComparatorUtil.compare(v1, v2) <= 0;
      case GREATER_OR_EQUAL:
        return VersionComparatorUtil.compare(v1, v2) >= 0;
      case LATEST_IN_BRANCH:
        // "~> v" means at least v and below bump(v): "~> 2.3" accepts 2.3 up to but not including
        // 3, and "~> 2.3.5" accepts 2.3.5 below 2.4.
        String bumped = bump(v2);
        return VersionComparatorUtil.compare(v1, v2) >= 0 && VersionComparatorUtil.compare(v1, bumped) < 0;
    }
    return false;
  }

  // Exclusive upper bound for a "~>" constraint: drops the last numeric component and increments the one before it
  static String bump(String version) {
    final String[] numbers = version.split("\\.");
    final StringBuilder builder = new StringBuilder();
    int oldSize;
    // Skips trailing segments that contain letters, so "1.2.3.rc" is treated like "1.2.3" (oldSize
    // ends at 2) and gives "1.3".
    for (oldSize = numbers.length - 1; oldSize >= 0; oldSize--) {
      if (!containsLetter(numbers[oldSize])) break;
    }


    // With one numeric segment, as in "5", oldSize is 0 and the result is that segment increased,
    // "6"; with two, "2.3", it is "3".
    String newVer = oldSize > 1 ? numbers[oldSize - 1] : numbers[0];
    newVer = succ(newVer);

    for (int i = 0; i < oldSize - 1; i++) {
      builder.append(numbers[i]).append(".");
    }
    builder.append(newVer);

    return builder.toString();
  }

  // Increments the string from its last character, carrying over digits and letters
  static String succ(String version) {
    final StringBuilder builder = new StringBuilder(version.length());
    int carry = 1;
    int num = 49;
    // Walks from the last character adding the carry: digits wrap at 10 and letters at 26 from
    // 'a', while other characters are copied and pass the carry on unchanged, e.g. "19" gives
    // "20".
    for (int i = version.length() - 1; i >= 0; i--) {
      num = version.charAt(i);
      if (Character.isLetter(num)) {
        num += carry - 'a';
        carry = num / 26;
        num = num % 26 + 'a';
      } else if (Character.isDigit(num)) {
        num += carry - '0';
        carry = num / 10;
        num = num % 10 + '0';
      }
      builder.append((char)num);
    }
    // A carry out of the first character adds a new leading '1' or 'a', so "9" becomes "10" and
    // "z" becomes "aa".
    if (carry != 0) {
      builder.append((char)(Character.isLetter(num) ? 'a' : carry + '0'));
    }
    return builder.reverse().toString();

  }

  private static boolean containsLetter(String string) {
    for (int i = 0; i < string.length(); i++) {
      if (Character.isLetter(string.charAt(i))) return true;
    }
    return false;
  }

  /**
   * Compares every field except platforms, so dependencies differing only in platforms are equal;
   * hashCode leaves platforms out too, keeping the two consistent.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final GemDependency that = (GemDependency)o;

    if (doRequire != that.doRequire) return false;
    if (fromPath != that.fromPath) return false;
    if (git != that.git) return false;
    if (bounds != null ? !bounds.equals(that.bounds) : that.bounds != null) return false;
    if (lib != null ? !lib.equals(that.lib) : that.lib != null) return false;
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    if (ref != null ? !ref.equals(that.ref) : that.ref != null) return false;
    if (url != null ? !url.equals(that.url) : that.url != null) return false;

    return true;
  }

  public int hashCode() {
    int result;
    result = (name != null ? name.hashCode() : 0);
    result = 31 * result + (bounds != null ? bounds.hashCode() : 0);
    result = 31 * result + (url != null ? url.hashCode() : 0);
    result = 31 * result + (lib != null ? lib.hashCode() : 0);
    result = 31 * result + (git ? 1 : 0);
    result = 31 * result + (fromPath ? 1 : 0);
    result = 31 * result + (doRequire ? 1 : 0);
    result = 31 * result + (ref != null ? ref.hashCode() : 0);
    return result;
  }


  /**
   * Debug text; platforms are printed as a list because arrays have no readable toString.
   */
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("GemDependency");
    sb.append("{myName='").append(name).append('\'');
    sb.append(", myBounds=").append(bounds);
    sb.append(", myUrl='").append(url).append('\'');
    sb.append(", myLib='").append(lib).append('\'');
    sb.append(", myIsGit=").append(git);
    sb.append(", myFromPath=").append(fromPath);
    sb.append(", myPlatforms=").append(platforms == null ? "null" : Arrays.asList(platforms).toString());
    sb.append(", myDoRequire=").append(doRequire);
    sb.append(", myRef='").append(ref).append('\'');
    sb.append('}');
    return sb.toString();
  }

  /**
   * Starts from every version ("0" inclusive up to maxVersion) and narrows it by each constraint;
   * ">= 2.0" with "< 1.0" gives an empty range and so false.
   */
  public boolean canBeSatisfied() {
    return canBeSatisfiedFrom(Interval.UNIVERSUM, 0);
  }

  /**
   * Intersects from constraint index onward; a "!=" splits the range in two, and this recurses on
   * each half for the remaining constraints, so each "!=" doubles the paths explored.
   */
  private boolean canBeSatisfiedFrom(final Interval currentInterval, final int index) {
    Interval currentInterval1 = currentInterval;
    for (int i = index; i < bounds.size(); i++) {
      Interval[] intervals = toIntervals(bounds.get(i));
      if (intervals.length == 1) {
        currentInterval1 = currentInterval1.intersect(intervals[0]);
      }
      else {
        // True if either side of the excluded version still leaves room for the rest of the
        // constraints.
        return canBeSatisfiedFrom(currentInterval1.intersect(intervals[0]), i + 1)
               ||
               canBeSatisfiedFrom(currentInterval1.intersect(intervals[1]), i + 1);
      }
    }

    return !currentInterval1.isEmpty();
  }

  /**
   * True when every version this dependency allows is also allowed by the given one, i.e. the
   * given one is looser; e.g. "= 1.2" can eat ">= 1.0", but not the other way round.
   */
  public boolean canEat(final GemDependency dependency) {
    if (!getName().equals(dependency.getName())) {
      return false;
    }
    if (dependency.isAny()) {
      return true;
    }
    if (isAny()) {
      return false;
    }
    // Only single-constraint pairs are compared; anything with more constraints is answered false.
    if (getBounds().size() > 1 || dependency.getBounds().size() > 1) {
      return false; //TODO professional implementation
    }
    final Pair<Bound, String> thisBound = getBounds().get(0);
    final Pair<Bound, String> otherBound = dependency.getBounds().get(0);

    final Interval[] thisIntervals = toIntervals(thisBound);
    final Interval[] otherIntervals = toIntervals(otherBound);
    // A "!=" constraint splits into two intervals and is answered false as well.
    if (thisIntervals.length > 1 || otherIntervals.length > 1) {
      return false;
    }

    return thisIntervals[0].isContained(otherIntervals[0]);
  }

  public int size() {
    return bounds.size();
  }

  /**
   * Maps a constraint to the version intervals it allows: one interval for most, two for "!=",
   * with "0" as the lower end for "<" and "<=" and bump as the exclusive upper end for "~>".
   */
  private static Interval[] toIntervals(final Pair<Bound, String> bound) {
    final String boundVersion = bound.second;
    final Bound bd = bound.first;

    switch (bd) {
      case EQUAL:
        return new Interval[]{new Interval(boundVersion, true, boundVersion, true)};
      case NOT_EQUAL:
        return new Interval[]{
          new Interval("0", true, boundVersion, false),
          new Interval(boundVersion, false, maxVersion, false)
        };
      case GREATER:
        return new Interval[]{new Interval(boundVersion, false, maxVersion, false)};
      case GREATER_OR_EQUAL:
        return new Interval[]{new Interval(boundVersion, true, maxVersion, false)};
      case LATEST_IN_BRANCH:
        return new Interval[]{new Interval(boundVersion, true, bump(boundVersion), false)};
      case LESS:
        return new Interval[]{new Interval("0", true, boundVersion, false)};
      case LESS_OR_EQUAL:
        return new Interval[]{new Interval("0", true, boundVersion, true)};
    }

    throw new IllegalArgumentException("unknown bound");
  }

  /**
   * A version range whose ends are compared with VersionComparatorUtil; each end is either
   * inclusive or exclusive.
   */
  private static class Interval {

    /**
     * Starting point for canBeSatisfied: everything from "0" inclusive up to maxVersion exclusive.
     */
    public static final Interval UNIVERSUM = new Interval("0", true, maxVersion, false);

    private String  low;
    private boolean lowInclusive;
    private String  high;
    private boolean highInclusive;


    Interval(String low, boolean lowInclusive, String high, boolean highInclusive) {
      this.low = low;
      this.lowInclusive = lowInclusive;
      this.high = high;
      this.highInclusive = highInclusive;
    }

    /**
     * Empty when low is above high, or when they are equal and either end is exclusive, so [1.0,
     * 1.0] holds one version but [1.0, 1.0) holds none.
     */
    boolean isEmpty() {
      final int compare = VersionComparatorUtil.compare(low, high);
      return compare > 0 || (compare == 0 && (!lowInclusive || !highInclusive));
    }

    /**
     * Takes the higher low and the lower high; each end's inclusiveness comes from the interval
     * that supplied it, e.g. [1.0, 3) with (2.0, 5] gives (2.0, 3).
     */
    Interval intersect(final Interval other) {
      final String newLow = VersionComparatorUtil.max(low, other.low);
      final String newHigh = VersionComparatorUtil.min(high, other.high);
      return new Interval(newLow, isLowInclusive(other, newLow), newHigh, isHighInclusive(other, newHigh));

    }

    /**
     * When both highs are the same text, the end stays inclusive only if both intervals include
     * it.
     */
    private boolean isHighInclusive(final Interval other, String newHigh) {
      if (!high.equals(other.high)) {
        return high.equals(newHigh) ? highInclusive : other.highInclusive;
      }
      else {
        return highInclusive && other.highInclusive;
      }
    }

    private boolean isLowInclusive(final Interval other, String newLow) {
      if (!low.equals(other.low)) {
        return low.equals(newLow) ? lowInclusive : other.lowInclusive;
      }
      else {
        return lowInclusive && other.lowInclusive;
      }
    }

    /**
     * Tests whether this interval lies inside other; where other's end is exclusive but this one's
     * is inclusive, this end must be strictly inside, so [1.0, 2.0] is not within [1.0, 2.0).
     */
    public boolean isContained(final Interval other) {
      return ((other.lowInclusive || other.lowInclusive == lowInclusive) ?
              VersionComparatorUtil.compare(low, other.low) >= 0 :
              VersionComparatorUtil.compare(low, other.low) > 0) &&
             ((other.highInclusive || other.highInclusive == highInclusive) ?
              VersionComparatorUtil.compare(high, other.high) <= 0 :
              VersionComparatorUtil.compare(high, other.high) < 0);

    }
  }
}
