/*
 * Loads a property list file into a Plist, choosing the parser by the first eight bytes: the
 * binary magic sends the file to BinaryReader, anything else goes to the XML DOM parser. Both
 * parsers build the same value tree of strings, Long or Double numbers, Booleans, Dates, byte
 * arrays, lists and LinkedHashMaps. readAnyFormatSafe is the only entry point. It turns any
 * exception into a logged null and accepts the result only when the root is a map.
 */
package com.jetbrains.cidr.xcode.plist;

import com.intellij.openapi.diagnostic.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

/** Reads property list files, in the XML format or the binary ("bplist00") one. */
public class PlistDriver {
  private static final Logger LOG = Logger.getInstance(PlistDriver.class.getName());
  private static final byte[] BINARY_MAGIC = "bplist00".getBytes(StandardCharsets.US_ASCII);
  /** Seconds from 1970-01-01 to 2001-01-01, the epoch of binary plist dates. */
  private static final long BINARY_EPOCH_SECONDS = 978307200L;

  private PlistDriver() {
  }

  /**
   * The property list in the file, whichever of the two formats it is in; null (never an exception) when the file
   * can't be read, is in neither format, or its top value is not a dictionary.
   */
  @Nullable
  public static Plist readAnyFormatSafe(@NotNull File file) {
    try {
      final byte[] bytes = Files.readAllBytes(file.toPath());
      // A file shorter than the magic can't match, so it goes to the XML parser.
      final Object root = startsWith(bytes, BINARY_MAGIC) ? new BinaryReader(bytes).readRoot() : readXml(bytes);
      // An array or scalar root, or an empty plist element, gives null here rather than an empty
      // Plist.
      return root instanceof Map ? new Plist(asStringMap((Map<?, ?>)root)) : null;
    }
    catch (Exception e) {
      LOG.debug("Cannot read property list " + file + ": " + e);
      return null;
    }
  }

  private static boolean startsWith(byte[] bytes, byte[] prefix) {
    if (bytes.length < prefix.length) return false;
    for (int i = 0; i < prefix.length; i++) {
      if (bytes[i] != prefix[i]) return false;
    }
    return true;
  }

  private static Map<String, Object> asStringMap(Map<?, ?> map) {
    final Map<String, Object> result = new LinkedHashMap<String, Object>();
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      // Both readers already produce String keys, so the text is unchanged and only the map's type
      // changes.
      result.put(String.valueOf(entry.getKey()), entry.getValue());
    }
    return result;
  }

  // ---- XML format: <plist><dict><key>..</key><string>..</string>...</dict></plist>

  private static Object readXml(byte[] bytes) throws Exception {
    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // The document type names a DTD on the web: it is never fetched, and no entities are expanded.
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    factory.setExpandEntityReferences(false);
    final DocumentBuilder builder = factory.newDocumentBuilder();
    // Parse errors end up in the exception alone, not on the console.
    builder.setErrorHandler(new DefaultHandler());
    final Element plist = builder.parse(new ByteArrayInputStream(bytes)).getDocumentElement();
    if (!"plist".equals(plist.getTagName())) throw new IOException("not a property list: <" + plist.getTagName() + ">");
    // Only element children count, so whitespace and comments between tags are skipped; a plist
    // element with several values keeps just the first.
    final List<Element> values = childElements(plist);
    return values.isEmpty() ? null : xmlValue(values.get(0));
  }

  private static List<Element> childElements(Element element) {
    final List<Element> result = new ArrayList<Element>();
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) result.add((Element)n);
    }
    return result;
  }

  private static Object xmlValue(Element element) throws IOException {
    final String tag = element.getTagName();
    final String text = element.getTextContent();
    switch (tag) {
      case "string": return text;
      // Numbers are trimmed first, since the XML may indent them; text that isn't a number throws
      // NumberFormatException, which readAnyFormatSafe catches.
      case "integer": return Long.valueOf(text.trim());
      case "real": return Double.valueOf(text.trim());
      case "true": return Boolean.TRUE;
      case "false": return Boolean.FALSE;
      // Dates must be ISO-8601 instants in the form that Instant.parse reads.
      case "date": return Date.from(java.time.Instant.parse(text.trim()));
      // The MIME decoder ignores the line breaks and indentation that split long base64 data.
      case "data": return Base64.getMimeDecoder().decode(text.trim());
      case "array": {
        final List<Object> list = new ArrayList<Object>();
        for (Element child : childElements(element)) list.add(xmlValue(child));
        return list;
      }
      case "dict": {
        final Map<String, Object> map = new LinkedHashMap<String, Object>();
        final List<Element> children = childElements(element);
        // Children are taken in pairs, a key element and then its value. With an odd count the
        // last element is dropped, key text is used untrimmed, and a repeated key keeps the later
        // value.
        for (int i = 0; i + 1 < children.size(); i += 2) {
          if (!"key".equals(children.get(i).getTagName())) throw new IOException("<key> expected in <dict>");
          map.put(children.get(i).getTextContent(), xmlValue(children.get(i + 1)));
        }
        return map;
      }
      default: throw new IOException("unknown property list element <" + tag + ">");
    }
  }

  // ---- binary format: objects, an offset table and a 32-byte trailer

  private static class BinaryReader {
    private final ByteBuffer myBuffer;
    private final int myOffsetSize;
    private final int myRefSize;
    private final int myObjectCount;
    private final int myTopObject;
    private final int myOffsetTable;
    /**
     * Counts the readObject calls now active; it bounds recursion through cyclic or deeply nested
     * references.
     */
    private int myDepth;

    BinaryReader(byte[] bytes) throws IOException {
      if (bytes.length < BINARY_MAGIC.length + 32) throw new IOException("binary property list too short");
      myBuffer = ByteBuffer.wrap(bytes);
      // The trailer is the last 32 bytes. Byte 6 gives the width of offset-table entries and byte
      // 7 the width of object references. Then three big-endian 8-byte numbers give the object
      // count, the top object's index and where the offset table starts.
      final int trailer = bytes.length - 32;
      myOffsetSize = bytes[trailer + 6] & 0xFF;
      myRefSize = bytes[trailer + 7] & 0xFF;
      myObjectCount = (int)myBuffer.getLong(trailer + 8);
      myTopObject = (int)myBuffer.getLong(trailer + 16);
      myOffsetTable = (int)myBuffer.getLong(trailer + 24);
    }

    Object readRoot() throws IOException {
      return readObject(myTopObject);
    }

    private long readUnsigned(int position, int size) {
      long value = 0;
      // A big-endian unsigned read of size bytes: 0x01 0x2C gives 300.
      for (int i = 0; i < size; i++) value = (value << 8) | (myBuffer.get(position + i) & 0xFF);
      return value;
    }

    private Object readObject(int index) throws IOException {
      if (index < 0 || index >= myObjectCount) throw new IOException("bad object reference " + index);
      // The finally block lowers the depth again, so only the current chain of nesting counts, not
      // siblings already read.
      if (++myDepth > 512) throw new IOException("property list nested too deeply");
      try {
        // The entry at index in the offset table gives the object's byte position; with 2-byte
        // entries, index 3 is read at myOffsetTable + 6.
        final int offset = (int)readUnsigned(myOffsetTable + index * myOffsetSize, myOffsetSize);
        final int marker = myBuffer.get(offset) & 0xFF;
        // The high nibble of the marker is the object type, and the low nibble is its size or
        // length.
        final int type = marker >> 4;
        final int info = marker & 0x0F;
        switch (type) {
          case 0x0:
            // Markers 0x08 and 0x09 are false and true; any other singleton reads as null.
            return info == 0x8 ? Boolean.FALSE : info == 0x9 ? Boolean.TRUE : null;
          case 0x1:
            // An integer of 2^info bytes: info 0 reads one byte, and info 3 reads eight.
            return readUnsigned(offset + 1, 1 << info);
          case 0x2:
            // info 2 is a 4-byte float, widened to double; anything else is read as an 8-byte
            // double.
            return info == 2 ? (double)myBuffer.getFloat(offset + 1) : myBuffer.getDouble(offset + 1);
          case 0x3:
            // Dates are seconds from the binary epoch. Adding BINARY_EPOCH_SECONDS and multiplying
            // by 1000 gives Java milliseconds, so 0.0 becomes 978307200000.
            return new Date((long)((myBuffer.getDouble(offset + 1) + BINARY_EPOCH_SECONDS) * 1000));
          default:
            break;
        }
        // The rest carry a length: in the marker, or (when it says 0xF) in an integer object right after it.
        int length = info;
        int start = offset + 1;
        if (info == 0xF) {
          final int intInfo = myBuffer.get(offset + 1) & 0x0F;
          // For the bytes 0x5F 0x10 0x14, the integer marker's low nibble 0 means one length byte,
          // 0x14, so a 20-character string starts at offset + 3.
          length = (int)readUnsigned(offset + 2, 1 << intInfo);
          start = offset + 2 + (1 << intInfo);
        }
        switch (type) {
          case 0x4: {
            final byte[] data = new byte[length];
            myBuffer.get(start, data);
            return data;
          }
          case 0x5:
            return new String(myBuffer.array(), start, length, StandardCharsets.US_ASCII);
          case 0x6:
            // UTF-16 strings count 2-byte units, so the byte length is twice the length.
            return new String(myBuffer.array(), start, length * 2, StandardCharsets.UTF_16BE);
          case 0xA: {
            final List<Object> list = new ArrayList<Object>(length);
            for (int i = 0; i < length; i++) list.add(readObject((int)readUnsigned(start + i * myRefSize, myRefSize)));
            return list;
          }
          case 0xD: {
            final Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (int i = 0; i < length; i++) {
              final Object key = readObject((int)readUnsigned(start + i * myRefSize, myRefSize));
              // A dictionary stores all length key references first and then all value references,
              // so the value for key i sits length references further on.
              final Object value = readObject((int)readUnsigned(start + (length + i) * myRefSize, myRefSize));
              map.put(String.valueOf(key), value);
            }
            return map;
          }
          default:
            throw new IOException("unknown binary property list object type " + Integer.toHexString(marker));
        }
      }
      finally {
        myDepth--;
      }
    }
  }
}
