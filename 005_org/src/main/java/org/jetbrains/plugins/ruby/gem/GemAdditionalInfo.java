/*
 * Holds four descriptive strings about a gem (summary, homepage, email, authors) and builds them
 * either from a GemDataContext filled by GemsDataKeys or from a saved XML element. getState writes
 * them back to XML. The constructor swaps any null for the localized "not available" text, so the
 * getters never return null. EMPTY_INFO is a shared instance with every field set to that text,
 * and getState recognises it by identity.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.openapi.util.JDOMUtil;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;

public class GemAdditionalInfo {
  public static final GemAdditionalInfo EMPTY_INFO =
    new GemAdditionalInfo(RBundle.message("gems.ui.common.not.available"), RBundle.message("gems.ui.common.not.available"),
                          RBundle.message("gems.ui.common.not.available"), RBundle.message("gems.ui.common.not.available"));

  @NonNls public static final String ADDITIONAL_INFO = "additional_info";
  @NonNls private static final String AUTHORS_ATTR = "authors";
  @NonNls private static final String EMAIL_ATTR = "email";
  @NonNls private static final String HOMEPAGE_ATTR = "homepage";
  @NonNls private static final String SUMMARY_ATTR = "summary";

  private final String authors;
  private final String email;
  private final String homepage;
  private final String summary;

  /**
   * Parameter order is summary, homepage, email, authors, which differs from the field order, so
   * callers must pass arguments in this order.
   */
  private GemAdditionalInfo(final String summary, final String homepage, final String email, final String authors) {
    this.summary = summary != null ? summary : RBundle.message("gems.ui.common.not.available");
    this.homepage = homepage != null ? homepage : RBundle.message("gems.ui.common.not.available");
    this.email = email != null ? email : RBundle.message("gems.ui.common.not.available");
    this.authors = authors != null ? authors : RBundle.message("gems.ui.common.not.available");
  }

  public String getAuthors() {
    return authors;
  }

  public String getEmail() {
    return email;
  }

  public String getHomepage() {
    return homepage;
  }

  public String getSummary() {
    return summary;
  }

  /**
   * Returns the shared EMPTY_INFO only when all four keys are absent. If even one key is present,
   * a new instance is built, and the missing fields get the "not available" text.
   */
  public static GemAdditionalInfo create(@NotNull final GemDataContext dataContext) {
    String authors = GemsDataKeys.AUTHORS.getData(dataContext);
    String email = GemsDataKeys.EMAIL.getData(dataContext);
    String homepage = GemsDataKeys.HOMEPAGE.getData(dataContext);
    String summary = GemsDataKeys.SUMMARY.getData(dataContext);
    if (summary != null || homepage != null || authors != null || email != null) {
      return new GemAdditionalInfo(summary, homepage, email, authors);
    }
    return EMPTY_INFO;
  }

  /**
   * A null element gives EMPTY_INFO. A present element always gives a new instance, even if it has
   * no attributes and no summary child, so that instance is not identical to EMPTY_INFO.
   */
  public static GemAdditionalInfo create(@Nullable final Element element) {
    if (element == null) return EMPTY_INFO;

    String authors = element.getAttributeValue(AUTHORS_ATTR);
    String email = element.getAttributeValue(EMAIL_ATTR);
    String homepage = element.getAttributeValue(HOMEPAGE_ATTR);

    Element summaryElement = element.getChild(SUMMARY_ATTR);
    // getTextNormalize trims the text and collapses inner whitespace runs to single spaces, so a
    // multi-line summary comes back as one line.
    String summary = summaryElement != null ? summaryElement.getTextNormalize() : null;

    return new GemAdditionalInfo(summary, homepage, email, authors);
  }

  @Nullable
  public Element getState() {
    // The identity check means only the shared instance is skipped when saving; an equal-looking
    // instance built elsewhere is still written out.
    if (this == EMPTY_INFO) return null;

    Element element = new Element(ADDITIONAL_INFO);
    // legalizeText is applied to the attribute values so they can be stored in the XML attributes.
    if (authors != null) element.setAttribute(AUTHORS_ATTR, JDOMUtil.legalizeText(authors));
    if (email != null) element.setAttribute(EMAIL_ATTR, JDOMUtil.legalizeText(email));
    if (homepage != null) element.setAttribute(HOMEPAGE_ATTR, JDOMUtil.legalizeText(homepage));

    if (summary != null) {
      // The summary is saved as a child element's text rather than an attribute, matching how
      // create(Element) reads it back with getChild.
      element.addContent(new Element(SUMMARY_ATTR).addContent(summary));
    }

    return element;
  }
}
