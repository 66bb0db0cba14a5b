/*
 * Describes one CSS property for the editor, built from a set of per-version property infos. It
 * produces the quick documentation HTML, decides whether the property is a shorthand, expands
 * shorthand declarations, and finds the elements of a shorthand declaration that supply one
 * longhand property. Documentation merges each attribute across versions, so differing values are
 * shown together with the versions that use them. The value model arrives after construction
 * through setValue and must be set before getValue, isShorthandValue or value matching is used,
 * because getValue throws while it is null.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.lang.documentation.DocumentationUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssPropertyInfo;
import com.intellij.psi.css.CssPropertyValue;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.CssDocumentationProvider;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.util.ArrayUtil;
import com.intellij.xml.util.ColorSampleLookupValue;

import gnu.trove.THashMap;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssPropertyDescriptorImpl extends AbstractCssPropertyDescriptor {
  @NonNls private static final String BR = "<br>";
  @NonNls private static final String BASE_EXTERNAL_URL = "http://reference.sitepoint.com/css/";

  /**
   * Only the slash token counts here; a value preceded by a slash is rejected unless its
   * CssPropertyValue declares that prefix.
   */
  @NonNls private static final TokenSet POSSIBLE_VALUE_PREFIXES = TokenSet.create(CssElementTypes.CSS_SLASH);
  private final CssPropertyInfo[] myCssPropertyInfos;
  private final String myPropertyName;
  /**
   * Stays null until setValue is called.
   */
  private CssPropertyValueImpl myValue; 

  /**
   * Fills the css.quick.doc template with five attributes in a fixed order; any of them is null
   * when no info defines that attribute.
   */
  @NotNull
  private String getDocMessage() {
    final String initialValueStr = getDocumentationString("initialValue");
    final String appliedToStr = getDocumentationString("appliesTo");
    final String inheritedStr = getDocumentationString("inherited");
    final String percentagesStr = getDocumentationString("percentage");
    final String mediaGroupStr = getDocumentationString("mediaGroup");

    return CssBundle.message(
      "css.quick.doc",
      initialValueStr,
      appliedToStr,
      inheritedStr,
      percentagesStr,
      mediaGroupStr
    );
  }

  /**
   * Groups the infos by their value of the attribute and collects the versions behind each value.
   * One distinct value is returned alone, and no value gives null. Several values are joined with
   * "; " as "value (versions)", ordered by each group's earliest version: value a from v1 and v2
   * plus value b from v3 gives "a (v1, v2); b (v3)".
   */
  @Nullable
  private String getDocumentationString(@NotNull String attributeName) {
    final Map<String, List<CssPropertyDescriptor.CssVersion>> value2versions = new THashMap<String, List<CssPropertyDescriptor.CssVersion>>();

    for (CssPropertyInfo info : myCssPropertyInfos) {
      final String value = info.getAttributeValue(attributeName);
      if (value != null) {
        List<CssPropertyDescriptor.CssVersion> versions = value2versions.get(value);

        if (versions == null) {
          value2versions.put(value, versions = new ArrayList<CssPropertyDescriptor.CssVersion>());
        }
        versions.add(info.getVersion());
      }
    }

    // Sorting each list first makes get(0) its earliest version, which the comparator below relies
    // on.
    for (List<CssPropertyDescriptor.CssVersion> versionList : value2versions.values()) {
      Collections.sort(versionList);
    }
    if (value2versions.size() == 1) {
      return value2versions.keySet().iterator().next();
    } else if (value2versions.size() > 0) {
      final List<Map.Entry<String, List<CssPropertyDescriptor.CssVersion>>> entries =
          new ArrayList<Map.Entry<String, List<CssPropertyDescriptor.CssVersion>>>(value2versions.entrySet());
      Collections.sort(entries, new Comparator<Map.Entry<String, List<CssPropertyDescriptor.CssVersion>>>() {
        public int compare(Map.Entry<String, List<CssPropertyDescriptor.CssVersion>> entry1, Map.Entry<String, List<CssPropertyDescriptor.CssVersion>> entry2) {
          // No list is empty, since a list is created only when a version is about to be added, so
          // get(0) always has an element.
          return entry1.getValue().get(0).compareTo(entry2.getValue().get(0));
        }
      });

      final StringBuilder builder = new StringBuilder();
      for (Iterator<Map.Entry<String, List<CssPropertyDescriptor.CssVersion>>> it = entries.iterator(); it.hasNext(); ) {
        final Map.Entry<String, List<CssPropertyDescriptor.CssVersion>> entry = it.next();
        final String versionsStr = versionListToString(entry.getValue());

        builder.append(entry.getKey()).append(" (").append(versionsStr).append(')');
        if (it.hasNext()) {
          builder.append("; ");
        }
      }
      return builder.toString();
    }
    return null;
  }

  /**
   * Joins the presentable names with ", " in the collection's iteration order.
   */
  private static String versionListToString(@NotNull Collection<CssPropertyDescriptor.CssVersion> versionList) {
    StringBuilder result = new StringBuilder();

    for (Iterator<CssPropertyDescriptor.CssVersion> it = versionList.iterator(); it.hasNext(); ) {
      final CssPropertyDescriptor.CssVersion cssVersion = it.next();
      result.append(cssVersion.getPresentableName());
      if (it.hasNext()) {
        result.append(", ");
      }
    }
    return result.toString();
  }

  /**
   * Assembles, in order, the name header, the attribute summary and "see also" links when
   * getRefNames is non-null. A color preview follows when the context yields a color, and the
   * footer template closes the text with the W3C links and two external URLs for the property page
   * and its /demo page.
   */
  public String generateDoc(PsiElement context) {
    final StringBuilder buf = new StringBuilder();
    DocumentationUtil.formatEntityName(CssBundle.message("property.name"), myPropertyName, buf);

    buf.append(getDocMessage());

    final String[] refNames = getRefNames();

    if (refNames != null) {
      buf.append(CssBundle.message("see.also"));

      for (String s : refNames) {
        createHyperlink(buf, s, s);
        buf.append("&nbsp;");
      }

      buf.append(BR);
    }
    if (context != null) {
      // The context's last child is checked for a color, falling back to the context itself when
      // it has no children.
      final PsiElement child = context.getLastChild();
      final Color color = CssUtil.getColor(child != null ? child:context);

      if (color != null) {
        ColorSampleLookupValue.addColorPreviewAndCodeToLookup(color, buf);
      }
    }
    final String externalDocStr = getExternalDocLinksString();
    String s = CssBundle.message("css.quickdoc.additional.template", externalDocStr, getExternalUrl(myPropertyName), getExternalUrl(myPropertyName + "/demo"));
    return buf.toString()+s;
  }

  /**
   * One resource gives a single W3C link, several give one link per resource labelled by its name
   * and separated by spaces, and none gives an empty string. Non-empty results end with ", " so
   * they run into the template text that follows.
   */
  @NotNull
  private String getExternalDocLinksString() {
    String s = null;
    final CssDocumentationProvider.WebResourceInfo[] webResourceInfos = CssDocumentationProvider.getDocumentationUrlsFor(this);

    if (webResourceInfos.length == 1) {
      final CssDocumentationProvider.WebResourceInfo webResourceInfo = webResourceInfos[0];
      s = "More info on <a href=\"" + webResourceInfo.getUrl() + "\">W3C website</a>, ";
    }
    else if (webResourceInfos.length > 0) {
      final StringBuilder versionLinksBuilder = new StringBuilder();
      for (int i = 0, n = webResourceInfos.length; i < n; ++i) {
        if (i > 0) versionLinksBuilder.append(' ');

        CssDocumentationProvider.WebResourceInfo webResourceInfo = webResourceInfos[i];
        versionLinksBuilder.append("<a href=\"").append(webResourceInfo.getUrl())
          .append("\">").append(webResourceInfo.getName())
          .append("</a>");
      }
      s = "More info on W3C website: "+versionLinksBuilder.toString()+", ";
    }
    else {
      s = "";
    }
    if (s != null) return s;
    throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/table/CssPropertyDescriptorImpl.getExternalDocLinksString must not return null");
  }

  /**
   * Strips leading dashes only, so "-moz-opacity" becomes "moz-opacity" and "--x" becomes "x".
   */
  private static String getExternalUrl(String propertyName) {
    while(propertyName.startsWith("-")) {
      propertyName = propertyName.substring(1);
    }
    
    return BASE_EXTERNAL_URL + propertyName;
  }

  private static void createHyperlink(StringBuilder buffer, final String refText, String label) {
    buffer.append("<a href=\"").append("psi_element://").append(refText).append("\">").append(label).append("</a>");
  }

  public CssPropertyDescriptorImpl(@NotNull final String propertyName, @NotNull final CssPropertyInfo[] infos) {
    myPropertyName = propertyName;
    myCssPropertyInfos = infos;
  }

  /**
   * The checks run in this order: referenced properties exist, the name is "overflow", the
   * -moz-border-radius family (where only the bare name counts), any other border-radius name, a
   * border image name without a side word, and finally a value that takes four values. For
   * example, "-moz-border-radius-topleft" returns false before the border-radius rule could return
   * true.
   */
  public boolean isShorthandValue() {
    if (getRefNames() != null) return true;
    if ("overflow".equals(getPropertyName())) return true;
    
    final String propertyName = getPropertyName();

    if (propertyName.startsWith("-moz-border-radius"))
    {
      return propertyName.equals("-moz-border-radius");
    }

    if (propertyName.contains("border-radius")) {
      return true;
    }
    if (propertyName.contains("border") && propertyName.contains("image")) {
      final String[] sides = {"left", "right", "bottom", "top"};
      boolean sidePresent = false;

      for (String side : sides) {
        if (propertyName.contains(side))  {
          sidePresent = true;
        }
      }
      if (!sidePresent) {
        return true;
      }
    }
    // Throws IllegalStateException if setValue was never called.
    return getValue().getMaxValuesCount() == 4;
  }

  @Override
  public boolean isValidValue(@NotNull PsiElement element) {
    if (CssElementDescriptorFactory.isVendorSpecificElement(getPropertyName())) return true;

    final String text = element.getText();

    if (text != null && CssElementDescriptorFactory.isVendorSpecificElement(text.toLowerCase())) return true;

    return super.isValidValue(element);
  }

  @NotNull
  public CssPropertyValue getValue() {
    final CssPropertyValueImpl myValue = this.myValue;
    if (myValue != null) return myValue;
    throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/table/CssPropertyDescriptorImpl.getValue must not return null");
  }

  /**
   * Package-private, so only this package can supply the value model after construction.
   */
  void setValue(@NotNull final CssPropertyValueImpl value) {
    myValue = value;
  }
  
  /**
   * Wraps each element of the declaration value in a context whose parent is the previous one. The
   * result therefore holds the last element, and getParent walks back toward the first. Returns
   * null when there are no elements.
   */
  @Nullable
  public static CssCompletionContext buildFullContext(final CssDeclaration decl) {
    final List<PsiElement> psiElements = buildContextPath(decl.getValue(), true);
    CssCompletionContext c = null;

    for(PsiElement each:psiElements) {
      c = CssCompletionContext.createContext(each, c);
    }

    return c;
  }

  @NotNull
  public String[] expand(@NotNull CssDeclaration declaration) {
    String[] ss;
    if (isShorthandValue() && PsiTreeUtil.getChildOfType(declaration.getValue(), CssTerm.class) != null) {
      ss= CssShorthandExpandProcessor.create(this).expand(declaration);
      if (ss != null) return ss;
    } else  {
      ss = ArrayUtil.EMPTY_STRING_ARRAY;
      if (ss != null) return ss;
    }

    throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/table/CssPropertyDescriptorImpl.expand must not return null");
  }

  @Nullable
  public PsiElement[] getShorthandPsiValue(@NotNull CssDeclaration decl, @NotNull String propertyName) {
    CssPropertyValue value = CssShorthandExpandProcessor.create(this).getPropertyValue(decl, propertyName);

    if (value == null) return null;

    // These longhand names join corner words without a dash, so "-moz-border-radius-topright"
    // becomes "-moz-border-radius-top-right" and the corner tests below can match.
    if (myPropertyName.startsWith("-moz-border-radius")) {
      propertyName = propertyName.replace("top","top-");
      propertyName = propertyName.replace("bottom", "bottom-");
    }

    // Corners are mapped by context length, with c holding the last value. With one value it
    // serves every corner. With two, top-right and bottom-left take the last value and the others
    // the first. With three, top-right and bottom-left take the middle, bottom-right the last and
    // top-left the first. With four, the values are top-left, top-right, bottom-right,
    // bottom-left. Other lengths fall through to the checks below.
    if (myPropertyName.contains("border-radius") || (myPropertyName.contains("border") && myPropertyName.contains("image"))) {
      final CssCompletionContext c = buildFullContext(decl);
      assert c != null;

      switch(c.getLength()) {
        case 1: return new PsiElement[] {c.getElement()};
        case 2: {
          if (propertyName.contains("top-right") || propertyName.contains("bottom-left")) return new PsiElement[] {c.getElement()};
          return new PsiElement[] {c.getParent().getElement()};
        }
        case 3: {
          if (propertyName.contains("top-right") || propertyName.contains("bottom-left")) return new PsiElement[] {c.getParent().getElement()};
          if (propertyName.contains("bottom-right")) return new PsiElement[] {c.getElement()};
          return new PsiElement[] {c.getParent().getParent().getElement()};
        }
        case 4: {
          if (propertyName.contains("bottom-left")) return new PsiElement[] {c.getElement()};
          if (propertyName.contains("bottom-right")) return new PsiElement[] {c.getParent().getElement()};
          if (propertyName.contains("top-right")) return new PsiElement[] {c.getParent().getParent().getElement()};
          return new PsiElement[] {c.getParent().getParent().getParent().getElement()};
        }
      }
    }

    // Sides are mapped by context length. With two values, left and right take the last and top
    // and bottom the first. With three, bottom takes the last, top the first and left or right the
    // middle. With four, the values are top, right, bottom, left. Any other length returns null
    // here.
    if (is4ValueProperty() || getPropertyName().contains("border-image")) {
      final CssCompletionContext c = buildFullContext(decl);
      assert c != null;

      switch(c.getLength()) {
        case 1: return new PsiElement[] {c.getElement()};
        case 2: {
          if (propertyName.contains("left") || propertyName.contains("right")) return new PsiElement[] {c.getElement()};
          return new PsiElement[] {c.getParent().getElement()};
        }
        case 3: {
          if (propertyName.contains("bottom")) return new PsiElement[] {c.getElement()};
          if (propertyName.contains("top")) return new PsiElement[] {c.getParent().getParent().getElement()};
          return new PsiElement[] {c.getParent().getElement()};
        }
        case 4: {
          if (propertyName.contains("left")) return new PsiElement[] {c.getElement()};
          if (propertyName.contains("bottom")) return new PsiElement[] {c.getParent().getElement()};
          if (propertyName.contains("right")) return new PsiElement[] {c.getParent().getParent().getElement()};
          return new PsiElement[] {c.getParent().getParent().getParent().getElement()};
        }
      }

      return null;
    }
    // For other shorthands, walks from the last value element back to the first, keeping each
    // element the value model accepts with a matching prefix; addFirst restores source order.
    CssCompletionContext c = buildFullContext(decl);

    // Algorithm-matcher to match given @value to some descriptors based on
    // CssPropertyValue
    LinkedList<PsiElement>  values = new LinkedList<PsiElement>();

    for(;c != null; c = c.getParent()) {
      PsiElement element = c.getElement();
      if (value.isValueBelongs(element) && isPropertyValuePrefixMatch(element, value)) {
        values.addFirst(element);
      }
    }

    return values.isEmpty() ? null : PsiUtilCore.toPsiElementArray(values);
  }

  @NotNull
  public CssPropertyInfo[] getInfos() {
    final CssPropertyInfo[] myCssPropertyInfos = this.myCssPropertyInfos;
    if (myCssPropertyInfos != null) return myCssPropertyInfos;
    throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/table/CssPropertyDescriptorImpl.getInfos must not return null");
  }

  @NotNull
  public String getPropertyName() {
    String myPropertyName = this.myPropertyName;
    if (myPropertyName != null) return myPropertyName;
    throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/table/CssPropertyDescriptorImpl.getPropertyName must not return null");
  }

  /**
   * True as soon as any info says "yes" in any letter case, or exactly "true".
   */
  public boolean getInherited() {
    for (CssPropertyInfo info : myCssPropertyInfos) {
      if ("yes".equalsIgnoreCase(info.getInherited()) ||
          "true".equals(info.getInherited())) return true;
    }
    return false;
  }

  /**
   * Lower-cases with the default locale and does no other normalisation.
   */
  @NotNull
  public String toCannonicalName(@NotNull String propertyName) {
    String s = propertyName.toLowerCase();
    if (s != null) return s;
    throw new IllegalStateException("@NotNull method com/intellij/psi/css/impl/util/table/CssPropertyDescriptorImpl.toCannonicalName must not return null");
  }

  /**
   * With a declared prefix, the element's previous sibling must have exactly that text. Without
   * one, the element must have no previous sibling, or one that is not a slash. For prefix "/",
   * the element right after "/" matches, while a value with no prefix rejects that same element.
   */
  private static boolean isPropertyValuePrefixMatch(@Nullable PsiElement element, CssPropertyValue value) {
    PsiElement elementPrevSibling = element == null ? null : element.getPrevSibling();
    String prefix = value.getPrefix();

    return  prefix != null ? (elementPrevSibling != null && prefix.equals(elementPrevSibling.getText())) :
                             (elementPrevSibling == null || !isPossibleValuePrefix(elementPrevSibling));
  }

  private static boolean isPossibleValuePrefix(@NotNull PsiElement element) {
    return POSSIBLE_VALUE_PREFIXES.contains(element.getNode().getElementType());
  }
}
