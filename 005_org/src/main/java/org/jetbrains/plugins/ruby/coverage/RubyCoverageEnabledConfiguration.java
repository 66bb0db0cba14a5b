/*
 * Holds the Ruby coverage settings of one run configuration: an ordered list of RCov patterns,
 * each paired with an enabled flag, and a flag to ignore rcovrt. These settings are saved to and
 * loaded from a JDOM element alongside the settings of the base class. Both the constructor and
 * readExternal set the coverage runner to the shared RCovRunner instance. writeExternal emits one
 * COVERAGE_PATTERN child per pair, and readExternal rebuilds the pairs from those children.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.coverage.CoverageRunner;
import com.intellij.execution.configurations.ModuleBasedConfiguration;
import com.intellij.execution.configurations.coverage.CoverageEnabledConfiguration;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.WriteExternalException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.coverage.run.RCovPattern;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;

public class RubyCoverageEnabledConfiguration extends CoverageEnabledConfiguration {
  private static final String ignoreRcovrtAttr = "IGNORE_RCOVRT";
  private static final String coveragePatternElement = "COVERAGE_PATTERN";
  private static final String enabledAttr = "ENABLED";

  /**
   * Starts as the shared immutable empty list, so it must be replaced rather than mutated. The
   * getter hands out this same reference, and the setter stores the caller's list as given.
   */
  private List<Pair<RCovPattern, Boolean>> allPatterns = Collections.emptyList();
  private boolean ignoreRcovrt;

  public RubyCoverageEnabledConfiguration(AbstractRubyRunConfiguration configuration) {
    super(configuration);
    setCoverageRunner(CoverageRunner.getInstance(RCovRunner.class));
  }

  public AbstractRubyRunConfiguration getConfiguration() {
    return (AbstractRubyRunConfiguration)super.getConfiguration();
  }

  @Nullable
  public static RubyCoverageEnabledConfiguration getFrom(final ModuleBasedConfiguration configuration) {
    final CoverageEnabledConfiguration config = CoverageEnabledConfiguration.getOrCreate(configuration);
    // getOrCreate can return a configuration that belongs to another coverage engine, and in that
    // case the result is null rather than a failed cast.
    return config instanceof RubyCoverageEnabledConfiguration ? (RubyCoverageEnabledConfiguration)config : null;
  }

  @NotNull
  public List<Pair<RCovPattern, Boolean>> getAllPatterns() {
    return allPatterns;
  }

  public void setAllPatterns(@NotNull final List<Pair<RCovPattern, Boolean>> allPatterns) {
    this.allPatterns = allPatterns;
  }

  public boolean shouldIgnoreRCovrt() {
    return ignoreRcovrt;
  }

  public void setShouldIgnoreRCovrt(final boolean ignoreRcovrt) {
    this.ignoreRcovrt = ignoreRcovrt;
  }

  public void writeExternal(Element element) throws WriteExternalException {
    super.writeExternal(element);

    // The attribute is written only when the flag is true; readExternal treats a missing attribute
    // as false, so both states round-trip.
    if (ignoreRcovrt) {
      element.setAttribute(ignoreRcovrtAttr, String.valueOf(ignoreRcovrt));
    }

    for (Pair<RCovPattern, Boolean> pattern : allPatterns) {
      final Element e = new Element(coveragePatternElement);
      // The enabled flag and the pattern's own data share one child element, for example
      // <COVERAGE_PATTERN ENABLED="true" .../>.
      e.setAttribute(enabledAttr, String.valueOf(pattern.second));
      pattern.first.writeExternal(e);
      element.addContent(e);
    }
  }

  public void readExternal(Element element) throws InvalidDataException {
    super.readExternal(element);
    // ensure we are customized RCov runner
    setCoverageRunner(CoverageRunner.getInstance(RCovRunner.class));

    final String rcovrtAttr = element.getAttributeValue(ignoreRcovrtAttr);
    // Boolean.valueOf is true only for "true" in any letter case, so a value such as "yes" reads
    // as false.
    ignoreRcovrt = rcovrtAttr != null && Boolean.valueOf(rcovrtAttr);

    final List patterns = element.getChildren(coveragePatternElement);
    // With no COVERAGE_PATTERN children, allPatterns keeps whatever it held before this call
    // instead of being cleared.
    if (patterns.size() > 0) {
      allPatterns = new ArrayList<Pair<RCovPattern, Boolean>>(patterns.size());
      for (Object pattern : patterns) {
        final Element e = (Element)pattern;

        final String enabledAttrValue = e.getAttributeValue(enabledAttr);
        // A pattern element with no ENABLED attribute is loaded as disabled.
        final boolean enabled = enabledAttrValue != null && Boolean.valueOf(enabledAttrValue);

        final RCovPattern p = new RCovPattern();
        p.readExternal(e);

        allPatterns.add(new Pair<RCovPattern, Boolean>(p, enabled));
      }
    }
  }

  /**
   * The base class uses this separator when it builds names for coverage data files.
   */
  protected String coverageFileNameSeparator() {
    return "@";
  }
}
