/*
 * Converts JDOM elements to and from XML streams. serializeElement writes an element tree through
 * an XmlPull serializer, and deserializeElement builds one from an XStream reader that is
 * positioned on an element.
 */
package com.intellij.javaee.module.view.dataSource;

import com.thoughtworks.xstream.io.HierarchicalStreamReader;

import java.io.IOException;

import org.jdom.Attribute;
import org.jdom.CDATA;
import org.jdom.Comment;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.ProcessingInstruction;
import org.jdom.Text;
import org.jetbrains.annotations.NotNull;
import org.xmlpull.v1.XmlSerializer;

public class XmlPPUtil {
  private XmlPPUtil() {
  }

  public static void serializeElement(XmlSerializer serializer, Element element) throws IOException {
    serializer.startTag(null, element.getName());

    for (Object o : element.getAttributes()) {
      Attribute attribute = (Attribute)o;
      serializer.attribute(null, attribute.getName(), attribute.getValue());
    }

    for (Object o : element.getContent()) {
      Content content = (Content)o;
      // CDATA is tested before Text because in JDOM CDATA is a subclass of Text; content of any
      // other kind is dropped.
      if (content instanceof CDATA) {
        serializer.cdsect(((CDATA)content).getText());
      }
      else if (content instanceof Text) {
        serializer.text(((Text)content).getText());
      }
      else if (content instanceof Comment) {
        serializer.comment(((Comment)content).getText());
      }
      else if (content instanceof Element) {
        serializeElement(serializer, (Element)content);
      }
      else if (content instanceof ProcessingInstruction) {
        // Only the instruction's data is written.
        serializer.processingInstruction(((ProcessingInstruction)content).getData());
      }
    }

    serializer.endTag(null, element.getName());
  }

  public static Element deserializeElement(@NotNull HierarchicalStreamReader xmlReader) {
    final Element element = new Element(xmlReader.getNodeName());
    for (int i = 0; i < xmlReader.getAttributeCount(); i++) {
      element.setAttribute(xmlReader.getAttributeName(i), xmlReader.getAttribute(i));
    }

    // The reader's text value is added before any child elements.
    final String value = xmlReader.getValue();
    if (value != null) {
      element.addContent(value);
    }

    // Each child is read recursively between moveDown and moveUp, so the reader ends on the
    // element it started on.
    while (xmlReader.hasMoreChildren()) {
      xmlReader.moveDown();

      element.addContent(deserializeElement(xmlReader));

      xmlReader.moveUp();
    }

    return element;
  }
}
