package com.intellij.util.ui.classpath;

import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom.Element;

/** Stand-in for com.intellij.util.ui.classpath.SimpleClasspathElementFactory: classpath entries from urls or their stored form. */
public class SimpleClasspathElementFactory {
  private static final String ROOT_ELEMENT = "root";
  private static final String URL_ATTRIBUTE = "url";

  /** One entry per url. */
  public static List<SimpleClasspathElement> createElements(String... urls) {
    List<SimpleClasspathElement> result = new ArrayList<SimpleClasspathElement>();
    if (urls == null) return result;
    for (String url : urls) {
      result.add(new UrlElement(Collections.singletonList(url)));
    }
    return result;
  }

  /** The entries stored in a library element by SimpleClasspathElement.serialize. */
  public static List<SimpleClasspathElement> createElements(Project project, Element element) {
    List<String> urls = new ArrayList<String>();
    for (Object child : element.getChildren(ROOT_ELEMENT)) {
      String url = ((Element)child).getAttributeValue(URL_ATTRIBUTE);
      if (url != null) urls.add(url);
    }
    List<SimpleClasspathElement> result = new ArrayList<SimpleClasspathElement>();
    if (!urls.isEmpty()) result.add(new UrlElement(urls));
    return result;
  }

  private static class UrlElement implements SimpleClasspathElement {
    private final List<String> myUrls;

    UrlElement(List<String> urls) {
      myUrls = urls;
    }

    public String getPresentableName() {
      String url = myUrls.get(0);
      return url.substring(url.lastIndexOf('/') + 1);
    }

    public List<String> getClassesRootUrls() {
      return myUrls;
    }

    public void serialize(Element element) {
      for (String url : myUrls) {
        element.addContent(new Element(ROOT_ELEMENT).setAttribute(URL_ATTRIBUTE, url));
      }
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof UrlElement && myUrls.equals(((UrlElement)o).myUrls);
    }

    @Override
    public int hashCode() {
      return myUrls.hashCode();
    }
  }
  /**
   * Always an empty list here; the platform makes an entry for the library.
   */
  public static List<SimpleClasspathElement> createElements(com.intellij.openapi.roots.libraries.Library library) { return new ArrayList<SimpleClasspathElement>(); }
}
