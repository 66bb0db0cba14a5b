package com.intellij.util.xml;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/** Stand-in for com.intellij.util.xml.NanoXmlUtil: streams an XML text into a builder (read with the JDK's SAX parser). */
public class NanoXmlUtil {
  /** The location string of the element path, as BaseXmlBuilder.getLocation() reports it. */
  public static String createLocation(String... tagNames) {
    return String.join(".", tagNames);
  }

  /** Feeds the elements, attributes and text of the XML to the builder; malformed XML ends the walk. */
  public static void parse(Reader reader, final BaseXmlBuilder builder) {
    try {
      SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(reader), new DefaultHandler() {
        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
          try {
            // Here nsPrefix and systemID are always null and lineNr is 0, where NanoXML passes
            // real values; the JDK parser is not namespace-aware by default, so uri arrives empty
            // and qName keeps any prefix.
            builder.startElement(qName, null, uri, null, 0);
            for (int i = 0; i < attributes.getLength(); i++) {
              builder.addAttribute(attributes.getQName(i), null, attributes.getURI(i), attributes.getValue(i), attributes.getType(i));
            }
          }
          catch (Exception e) {
            throw new RuntimeException(e);
          }
        }

        @Override
        public void characters(char[] ch, int start, int length) {
          try {
            builder.addPCData(new StringReader(new String(ch, start, length)), null, 0);
          }
          catch (Exception e) {
            throw new RuntimeException(e);
          }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
          try {
            builder.endElement(qName, null, uri);
          }
          catch (Exception e) {
            throw new RuntimeException(e);
          }
        }
      });
    }
    catch (Exception e) {
      // the builder keeps what it got before the error
    }
  }

  /** A builder that tracks the path of open elements. */
  public static class BaseXmlBuilder {
    private final List<String> myLocation = new ArrayList<String>();

    public void startElement(String name, String nsPrefix, String nsURI, String systemID, int lineNr) throws Exception {
      myLocation.add(name);
    }

    public void addAttribute(String key, String nsPrefix, String nsURI, String value, String type) throws Exception {
    }

    public void addPCData(Reader reader, String systemID, int lineNr) throws Exception {
    }

    public void endElement(String name, String nsPrefix, String nsURI) throws Exception {
      if (!myLocation.isEmpty()) myLocation.remove(myLocation.size() - 1);
    }

    /** All the text the reader holds. */
    protected static String readText(Reader reader) throws java.io.IOException {
      StringBuilder text = new StringBuilder();
      char[] buffer = new char[1024];
      for (int n; (n = reader.read(buffer)) > 0; ) text.append(buffer, 0, n);
      return text.toString();
    }

    /** The path of the open elements, joined as createLocation joins it. */
    protected String getLocation() {
      return String.join(".", myLocation);
    }
  }
}
