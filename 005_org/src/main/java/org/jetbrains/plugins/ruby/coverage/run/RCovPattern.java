/*
 * Holds one coverage filter, a regexps string plus a flag saying whether matching files are
 * included or excluded. Equality and hashing use both fields. readExternal and writeExternal
 * persist the filter to and from a JDOM Element as a PATTERN child that has REGEXPS and INCLUDED
 * attributes.
 */
package org.jetbrains.plugins.ruby.coverage.run;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public class RCovPattern {
  private static final String PATTERN_TAG = "PATTERN";
  private static final String REGEXPS_ATTR = "REGEXPS";
  private static final String INCLUDED_ATTR = "INCLUDED";
  private String regexps;
  private boolean included;

  public RCovPattern(@NotNull final String regexps, final boolean included) {
    this.regexps = regexps;
    this.included = included;
  }

  public RCovPattern() {
    // Empty, excluded pattern; the add dialog starts from this value.
    this("", false);
  }

  public String getRegexps() {
    return regexps;
  }

  public void setRegexps(@NotNull final String regexps) {
    this.regexps = regexps;
  }

  public boolean isIncluded() {
    return included;
  }

  public void setIsIncluded(final boolean included) {
    this.included = included;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RCovPattern)) return false;

    final RCovPattern pattern = (RCovPattern) o;

    if (included != pattern.included) return false;
    if (regexps != null ? !regexps.equals(pattern.regexps) : pattern.regexps != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = regexps != null ? regexps.hashCode() : 0;
    // Standard 31-multiplier combination of both fields that equals compares.
    result = 31 * result + (included ? 1 : 0);
    return result;
  }

  public void readExternal(final Element element) {
    // Reads only the first PATTERN child; when there is none, patternTag is null and the next line
    // throws a NullPointerException.
    final Element patternTag = element.getChild(PATTERN_TAG);
    setRegexps(patternTag.getAttributeValue(REGEXPS_ATTR));
    // Boolean.valueOf yields true only for "true", ignoring case; a missing attribute or any other
    // text gives false.
    setIsIncluded(Boolean.valueOf(patternTag.getAttributeValue(INCLUDED_ATTR)));
  }

  public void writeExternal(final Element element) {
    final Element patternTag = new Element(PATTERN_TAG);
    patternTag.setAttribute(REGEXPS_ATTR, regexps);
    patternTag.setAttribute(INCLUDED_ATTR, String.valueOf(included));
    // Each call appends a new PATTERN child, so writing twice into one element leaves two, of
    // which readExternal reads the first.
    element.addContent(patternTag);
  }
}
