/*
 * Writes a diagram data model out as indented XML through a SAX transformer handler: a root
 * umlModel element holds one node element per diagram node, each with a nested element entry for
 * each of its members, followed by one edge element per edge. Nodes and edges are copied and
 * sorted with the supplied comparators before writing, so their order depends only on those
 * comparators. By default that order comes from qualified names. The static entry points build an
 * instance, whose constructor prepares the handler, and then call dump once. Attributes with null
 * or empty values are left out whenever an element is started.
 */
package com.intellij.diagram.util;

import com.intellij.diagram.DiagramCategory;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.DiagramRelationshipInfo;
import com.intellij.diagram.DiagramVisibilityManager;
import com.intellij.openapi.util.ClassLoaderUtil;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.io.BufferExposingByteArrayOutputStream;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.SimpleColoredText;
import com.intellij.util.ThrowableRunnable;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class UmlDataModelDumper<T> {
  /**
   * Not final because it is assigned inside the runnable that the constructor hands to
   * ClassLoaderUtil; every start and end event goes through it.
   */
  private TransformerHandler myHandler;
  private final DiagramProvider<T> myProvider;
  private final DiagramDataModel<T> myModel;
  private final Comparator<DiagramNode> myNodeComparator;
  private final Comparator<DiagramEdge> myEdgeComparator;
  /**
   * Resource name that the temporary class loader in the constructor intercepts, serving
   * XML_ENTITIES_CONTENT (entity names lt, gt, quot, amp with their character codes) in its place.
   */
  private static final String XML_ENTITIES_URL = "com.sun.org.apache.xml.internal.serializer.XMLEntities";
  private static final String XML_ENTITIES_CONTENT = "lt 60\ngt 62\nquot 34\namp 38";
  /**
   * Read once in the constructor; dumpElement tests each element against these in array order.
   */
  private final DiagramCategory[] myContentCategories;

  /**
   * Serializes into an in-memory buffer and decodes it as UTF-8, the default encoding for XML
   * output; any failure, checked or not, is rethrown wrapped in a RuntimeException.
   */
  public static <T> String dumpToString(DiagramProvider<T> provider, DiagramDataModel<T> umlDataModel) {
    try {
        BufferExposingByteArrayOutputStream s = new BufferExposingByteArrayOutputStream();
        new UmlDataModelDumper<T>(new StreamResult(s), provider, umlDataModel, new NodesIdComparator(provider), new EdgesIdComparator(provider)).dump();
      // The internal buffer can be longer than what was written, so only the first size() bytes
      // are decoded.
      return new String(s.getInternalBuffer(), 0, s.size(), "UTF-8");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public static <T> void dump(Result result, DiagramProvider<T> provider, DiagramDataModel<T> umlDataModel, Comparator<DiagramNode> nodeComparator, Comparator<DiagramEdge> edgeComparator) throws Exception {
    new UmlDataModelDumper<T>(result, provider, umlDataModel, nodeComparator, edgeComparator).dump();
  }

  /**
   * Uses the default ordering: nodes by qualified name, and edges by source, target, relationship
   * and label.
   */
  public static <T> void dump(Result result, DiagramProvider<T> provider, DiagramDataModel<T> umlDataModel) throws Exception {
    dump(result, provider, umlDataModel, new NodesIdComparator(provider), new EdgesIdComparator(provider)) ;
  }

  private UmlDataModelDumper(Result handler, DiagramProvider<T> provider, DiagramDataModel<T> umlDataModel, Comparator<DiagramNode> nodeComparator, Comparator<DiagramEdge> edgeComparator) throws Exception {
    myProvider = provider;
    myModel = umlDataModel;
    myNodeComparator = nodeComparator;
    myEdgeComparator = edgeComparator;
    myContentCategories = myProvider.getNodeContentManager().getContentCategories();

    // While the transformer is created, the context loader answers a request for XML_ENTITIES_URL
    // with the inline table and passes every other name to the current context loader.
    ClassLoaderUtil.runWithClassLoader(new URLClassLoader(new URL[0], Thread.currentThread().getContextClassLoader()) {
      public InputStream getResourceAsStream(String name) {
        if (XML_ENTITIES_URL.equals(name)) {
          try {
            return new ByteArrayInputStream(XML_ENTITIES_CONTENT.getBytes("UTF-8"));
          }
          catch (UnsupportedEncodingException e) {
            //unexpected error
          }
        }
        // Every other name, and the entity name if the encoding call failed, goes to the normal
        // lookup.
        return super.getResourceAsStream(name);
      }
    },
      new ThrowableRunnable<Exception>() {
      public void run() throws Exception {
        SAXTransformerFactory transformerFactory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
        transformerFactory.setAttribute("indent-number", new Integer(2));
        myHandler = transformerFactory.newTransformerHandler();
        Transformer serializer = myHandler.getTransformer();
        // Turns on indentation; the factory attribute and the xalan indent-amount property above
        // and below both set its width.
        serializer.setOutputProperty(OutputKeys.INDENT,"yes");
        serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
        // The result is bound here, so dump writes straight into the stream or other target the
        // caller supplied.
        myHandler.setResult(handler);
      }
    });
  }

  /**
   * Must run once per instance; endDocument completes the output, and all nodes are written before
   * any edge.
   */
  private void dump() throws SAXException {
    myHandler.startDocument();
    startElement("umlModel");

    // Sorting a copy leaves the model's own collections in their original order.
    List<DiagramNode<T>> nodes = new ArrayList<DiagramNode<T>>(myModel.getNodes());
    Collections.sort(nodes, myNodeComparator);
    for (DiagramNode<T> node : nodes) {
      dumpNode(node);
    }
    List<DiagramEdge<T>> edges = new ArrayList<DiagramEdge<T>>(myModel.getEdges());
    Collections.sort(edges, myEdgeComparator);
    for (DiagramEdge<T> edge : edges) {
      dumpEdge(edge);
    }

    endElement("umlModel");
    myHandler.endDocument();
  }

  private void dumpNode(DiagramNode<T> node) throws SAXException {
    List<Pair<String, String>> attrs = new ArrayList<Pair<String, String>>();
    // Null or empty values here, such as a node without a qualified name, are dropped by
    // startElement rather than written as empty attributes.
    attrs.add(Pair.create("id", myProvider.getVfsResolver().getQualifiedName(node.getIdentifyingElement())));
    attrs.add(Pair.create("nodeName", myModel.getNodeName(node)));
    attrs.add(Pair.create("name", node.getName()));
    startElement("node", attrs);
    // Each member the element manager reports for the node becomes an empty child element inside
    // this node.
    for (Object element : myProvider.getElementManager().getNodeElements(node.getIdentifyingElement())) {
      dumpElement(element);
    }
    endElement("node");
  }

  private void dumpEdge(DiagramEdge<T> edge) throws SAXException {
    List<Pair<String, String>> attrs = new ArrayList<Pair<String, String>>();
    attrs.add(Pair.create("from", myProvider.getVfsResolver().getQualifiedName(edge.getSource().getIdentifyingElement())));
    attrs.add(Pair.create("to", myProvider.getVfsResolver().getQualifiedName(edge.getTarget().getIdentifyingElement())));
    attrs.add(Pair.create("name", myModel.getEdgeName(edge)));
    attrs.add(Pair.create("idElement", myProvider.getVfsResolver().getQualifiedName(edge.getIdentifyingElement())));
    attrs.add(Pair.create("tooltip", edge.getName()));
    // The relationship is written by its toString; a null or empty label leaves relshipLabel out.
    attrs.add(Pair.create("relship", edge.getRelationship().toString()));
    attrs.add(Pair.create("relshipLabel", edge.getRelationship().getLabel()));
    writeElement("edge", attrs);
  }

  private void dumpElement(final Object element) throws SAXException {
    List<Pair<String, String>> elementAttrs = new ArrayList<Pair<String, String>>();

    final SimpleColoredText presentableName = myProvider.getElementManager().getPresentableName(element, myModel.getBuilder().getPresentation());
    if (presentableName != null) {
      elementAttrs.add(Pair.create("name", presentableName.toString()));
    }
    SimpleColoredText presentableType = myProvider.getElementManager().getPresentableType(element);
    if (presentableType != null) {
      elementAttrs.add(Pair.create("type", presentableType.toString()));
    }
    // Only the first matching category is recorded, so an element in several categories gets the
    // one that comes first in myContentCategories.
    for (DiagramCategory category : myContentCategories) {
      if (myProvider.getNodeContentManager().isInCategory(element, category, myModel.getBuilder().getPresentation())) {
        elementAttrs.add(Pair.create("category", category.getName()));
        break;
      }
    }
    final DiagramVisibilityManager visibilityManager = myModel.getVisibilityManager();
    // Always added, unlike name, type and category, which depend on the managers returning
    // something.
    elementAttrs.add(Pair.create("visibility", visibilityManager.getVisibilityLevel(element).getName()));

    writeElement("element", elementAttrs);
  }

  private void startElement(String name) throws SAXException {
    startElement(name, Collections.<Pair<String, String>>emptyList());
  }

  private void startElement(String name, List<Pair<String, String>> attributes) throws SAXException {
    AttributesImpl attrs = new AttributesImpl();
    for (Pair<String, String> attr : attributes) {
      // isNotEmpty rejects both null and "", so a pair ("type", "") produces no attribute at all.
      if (StringUtil.isNotEmpty(attr.second)) {
        attrs.addAttribute("", "", attr.first, "string", attr.second);
      }
    }
    myHandler.startElement("", "", name, attrs);
  }

  private void endElement(String name) throws SAXException {
    myHandler.endElement("", "", name);
  }

  /**
   * Emits an element with no children, as an immediate start and end event pair.
   */
  public void writeElement(String name, List<Pair<String, String>> attributes) throws SAXException {
    startElement(name, attributes);
    endElement(name);
  }

  /**
   * Orders nodes by the String order of their qualified names; both names must be non-null for
   * compareTo.
   */
  public static class NodesIdComparator<T> implements Comparator<DiagramNode<T>> {
    private final DiagramProvider<T> myProvider;

    public NodesIdComparator(DiagramProvider<T> provider) {
      myProvider = provider;
    }

    public int compare(DiagramNode<T> o1, DiagramNode<T> o2) {
      final String id1 = myProvider.getVfsResolver().getQualifiedName(o1.getIdentifyingElement());
      final String id2 = myProvider.getVfsResolver().getQualifiedName(o2.getIdentifyingElement());
      return id1.compareTo(id2);
    }
  }

  public static class EdgesIdComparator<T> implements Comparator<DiagramEdge<T>> {
    private final DiagramProvider<T> myProvider;

    public EdgesIdComparator(DiagramProvider<T> provider) {
      myProvider = provider;
    }

    /**
     * Compares source qualified name, then target name, then relationship toString, then the
     * label; each later key matters only when all earlier ones are equal.
     */
    public int compare(DiagramEdge<T> o1, DiagramEdge<T> o2) {
      String fromId1 = myProvider.getVfsResolver().getQualifiedName(o1.getSource().getIdentifyingElement());
      String fromId2 = myProvider.getVfsResolver().getQualifiedName(o2.getSource().getIdentifyingElement());
      int result = fromId1.compareTo(fromId2);
      if (result != 0) return result;

      String toId1 = myProvider.getVfsResolver().getQualifiedName(o1.getTarget().getIdentifyingElement());
      String toId2 = myProvider.getVfsResolver().getQualifiedName(o2.getTarget().getIdentifyingElement());
      result = toId1.compareTo(toId2);
      if (result != 0) return result;

      DiagramRelationshipInfo r1 = o1.getRelationship();
      DiagramRelationshipInfo r2 = o2.getRelationship();
      result = r1.toString().compareTo(r2.toString());
      if (result != 0) return result;
      String label1 = r1.getLabel();
      String label2 = r2.getLabel();
      if (label1 != null && label2 != null) {
        return label1.compareTo(label2);
      }
      if (label1 == null && label2 == null) return 0;
      // A null label sorts first: null against "extends" gives -1, and "extends" against null
      // gives 1.
      return label1 == null ? -1 : 1;
    }
  
}
}
