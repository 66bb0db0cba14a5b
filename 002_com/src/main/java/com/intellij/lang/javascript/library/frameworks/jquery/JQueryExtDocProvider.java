/*
 * Builds HTML documentation for jQuery methods from a local XML file named by myDocUrl. Each
 * element that JSDocumentationUtils resolves from the original PSI element is matched, if it is a
 * JSQualifiedNamedElement, against method "entry" nodes. The match uses the qualified name first
 * and then the simple name. Every matching entry is rendered by generateDoc into one shared
 * StringBuilder: signatures, short description, parameter tables, then the long description. The
 * XML is parsed again on each call. Any exception is turned into an error string instead of being
 * thrown.
 */
package com.intellij.lang.javascript.library.frameworks.jquery;

import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.library.JSExternalDocumentationProvider;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;

import java.io.File;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathVariableResolver;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JQueryExtDocProvider extends JSExternalDocumentationProvider {
  /**
   * Stripped from myDocUrl so the rest can be opened as a plain file path.
   */
  private static final String FILE_PREFIX = "file://";

  public JQueryExtDocProvider(String docUrl) {
    super(docUrl);
  }

  @Override
  public String fetchExternalDocumentation(Project project, PsiElement original, List<String> docUrls){
    // TODO: process multiple doc urls
    try {
      StringBuilder result = new StringBuilder();
      Document doc = parseDocument();

      List<PsiElement> docElements = JSDocumentationUtils.resolveDocElements(original);
      for (PsiElement element : docElements) {
        if (element instanceof JSQualifiedNamedElement) {
          // The read lock covers only the PSI name lookups and the XPath queries; rendering the
          // found nodes happens after it is released.
          AccessToken readToken = ApplicationManager.getApplication().acquireReadActionLock();
          Pair<XPath, NodeList> selection;
          try {
          JSQualifiedNamedElement qualifiedNamedElement = (JSQualifiedNamedElement)element;
          String qualifiedName = qualifiedNamedElement.getQualifiedName();
          selection = selectNodes(doc, qualifiedName);
          // For example, a qualified name such as "jQuery.ajax" with no entry falls back to the
          // plain name "ajax".
          if (selection.second.getLength() == 0) {
            // try simple name match
            String simpleName = qualifiedNamedElement.getName();
            selection = selectNodes(doc, simpleName);
          }
          }
          finally {
            readToken.finish();
          }

          // Matches are separated by a horizontal rule; they continue the same output as earlier
          // elements without a separator.
          for (int i = 0; i < selection.second.getLength(); i++) {
            if (i > 0) {
              result.append("<br><hr>");
            }
            generateDoc(selection.first, selection.second.item(i), result);
          }
        }
      }

      String docText = result.toString();
      // This message is returned when nothing rendered, e.g. when no resolved element is a
      // JSQualifiedNamedElement or no entry matched.
      return docText.isEmpty() ?  "jQuery documentation not found" : docText;
    }
    catch (Exception e) {
      // Parse, I/O and XPath failures all end up here.
      return "Document parsing error " + e.getMessage();
    }
  }

  private static Pair<XPath, NodeList> selectNodes(Document doc, String name) throws XPathExpressionException {
    // A fresh XPath is built per lookup and returned with the nodes so rendering evaluates its
    // relative paths with it.
    XPathFactory factory = XPathFactory.newInstance();
    XPath xpath = factory.newXPath();
    // pass the name as a variable so it cannot alter the expression
    final String nameValue = String.valueOf(name);
    // The resolver returns the name for any variable; the expression uses only $name.
    // String.valueOf turns a null name into "null".
    xpath.setXPathVariableResolver(new XPathVariableResolver() {
      @Override
      public Object resolveVariable(QName variableName) {
        return nameValue;
      }
    });
    // Matches "entry" elements at any depth whose name attribute equals the name and whose type is
    // "method".
    XPathExpression expr = xpath.compile("//entry[@name=$name and @type='method']");

    Object selectionResult = expr.evaluate(doc, XPathConstants.NODESET);
    return new Pair<XPath, NodeList>(xpath, (NodeList)selectionResult);
  }

  private Document parseDocument() throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    // External entities, external DTDs and entity expansion are turned off, so the parse reads
    // only the named file.
    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    dbf.setExpandEntityReferences(false);
    DocumentBuilder db = dbf.newDocumentBuilder();

    String filePath = myDocUrl.startsWith(FILE_PREFIX) ? myDocUrl.substring(FILE_PREFIX.length()) : myDocUrl;
    return db.parse(new File(filePath));
  }

  private static void generateDoc(XPath xpath, Node entryNode, StringBuilder result) throws XPathExpressionException {
    // Each signature becomes a <pre> block, with "OR" between blocks.
    NodeList signatureList = (NodeList)xpath.evaluate("./signature", entryNode, XPathConstants.NODESET);
    boolean isFirst = true;
    for (int i = 0; i < signatureList.getLength(); i++) {
      if (isFirst) {
        isFirst = false;
      } else {
        result.append("<br><b>OR</b><br>");
      }
      processSignature(xpath, entryNode, signatureList.item(i), result);
    }

    // A STRING result is empty text when there is no desc child, so nothing visible is added then.
    String shortDesc = (String)xpath.evaluate("./desc/text()", entryNode, XPathConstants.STRING);
    if (shortDesc != null) {
      result.append(shortDesc);
    }

    // The heading is written even when the entry has no signatures.
    result.append("<h2>Parameters:</h2>");

    isFirst = true;
    for (int i = 0; i < signatureList.getLength(); i++) {
      if (isFirst) {
        isFirst = false;
      } else {
        result.append("<br><b>OR</b><br>");
      }
      processParameters(xpath, signatureList.item(i), result);
    }

    // A NODE result is null when there is no longdesc, which skips the whole description section.
    Node longDesc = (Node)xpath.evaluate("./longdesc", entryNode, XPathConstants.NODE);
    if (longDesc != null) {
      result.append("<h2>Description:</h2>");
      result.append("<table width='100%'><tr><td width='20'></td><td>");
      processAsHtml(longDesc, result);
      result.append("</td></tr></table>");
    }
  }

  private static void processSignature(XPath xpath, Node entryNode, Node signNode, StringBuilder result) throws XPathExpressionException {
    NamedNodeMap attrs = entryNode.getAttributes();
    StringBuilder typeAndName = new StringBuilder();
    typeAndName.append("<pre>");

    // Return type and name come from the entry and repeat for each signature; only the arguments
    // come from the signature.
    Node returnType = attrs.getNamedItem("return");
    if (returnType != null) {
      typeAndName.append("[ ").append(returnType.getTextContent()).append(" ] ");
    }
    Node name = attrs.getNamedItem("name");
    if (name != null) {
      typeAndName.append("<b>").append(name.getTextContent()).append("</b>");
    }
    typeAndName.append('(');
    // Removes the tags and blanks every character so that later arguments line up after "(". For
    // example, "<pre>[ jQuery ] <b>find</b>(" becomes "[ jQuery ] find(", 16 characters, giving 16
    // spaces.
    String indent = typeAndName.toString().replaceAll("<[a-z/]*>", "").replaceAll(".", " ");

    result.append(typeAndName);
    // Finds argument descendants at any depth inside the signature, not only direct children.
    NodeList argList = (NodeList)xpath.evaluate(".//argument", signNode, XPathConstants.NODESET);
    boolean isFirst = true;
    for (int i = 0; i < argList.getLength(); i++) {
      if (!isFirst) {
        // Inside <pre>, the newline and indent put each further argument on its own aligned line.
        result.append(",\n").append(indent);
      }
      else {
        isFirst = false;
      }
      Node argNode = argList.item(i);
      NamedNodeMap argAttrs = argNode.getAttributes();

      Node argType = argAttrs.getNamedItem("type");
      if (argType != null) {
        result.append("[ ").append(argType.getTextContent()).append(" ] ");
      }
      Node argName = argAttrs.getNamedItem("name");
      if (argName != null) {
        result.append(argName.getTextContent());
      }
    }
    result.append(')');
    result.append("</pre>");
  }

  private static void processParameters(XPath xpath, Node signNode, StringBuilder result) throws XPathExpressionException {
    NodeList argList = (NodeList)xpath.evaluate(".//argument", signNode, XPathConstants.NODESET);

    result.append("<table width='100%'>");
    if (argList.getLength() == 0) {
      // A signature with no arguments still gets one row showing "none".
      addParameter(null, null, null, result);
    }
    for (int i = 0; i < argList.getLength(); i++) {
      Node argNode = argList.item(i);
      NamedNodeMap argAttrs = argNode.getAttributes();

      Node argNameAttr = argAttrs.getNamedItem("name");
      String argName = argNameAttr == null ? null : argNameAttr.getTextContent();

      Node argTypeAttr = argAttrs.getNamedItem("type");
      String argType = argTypeAttr == null ? null : argTypeAttr.getTextContent();

      NodeList argDescList = (NodeList)xpath.evaluate(".//desc", argNode, XPathConstants.NODESET);
      // Only the first desc under the argument is used.
      String argDesc = argDescList.getLength() > 0 ? argDescList.item(0).getTextContent() : null;

      addParameter(argName, argType, argDesc, result);
    }
    result.append("</table>");
  }

  /**
   * Writes one table row: an empty 20-pixel spacer cell, the name in bold (or "none" in italics),
   * the type, then the description.
   */
  private static void addParameter(String argName, String argType, String argDesc, StringBuilder result) {
    result.append("<tr>");
    result.append("<td width='20' valign='top'></td>");
    result.append("<td width='20%' valign='top'>");
    result.append(argName == null ? "<i>none</i>" : "<b>" + argName + "</b>");
    result.append("</td>");
    result.append("<td width='20%' valign='top'>");
    result.append(argType == null ? "" : argType);
    result.append("</td>");
    result.append("<td valign='top'>");
    result.append(argDesc == null ? "" : argDesc);
    result.append("</td>");
    result.append("</tr>");
  }

  /**
   * Copies the element tree as bare HTML tags, dropping attributes, skipping img elements and
   * their content, and recursing into the others. Node types not listed, such as comments, are
   * left out.
   */
  private static void processAsHtml(Node rootNode, StringBuilder result) {
    NodeList children = rootNode.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      Node child = children.item(i);
      switch (child.getNodeType()) {
        case Node.ELEMENT_NODE:
          final String nodeName = child.getNodeName();
          if ("#text".equals(child.getNodeName())) {
            result.append(child.getNodeValue().replace("<", "&lt;").replace(">", "&gt;"));
          } else if (!"img".equals(nodeName)){
            result.append('<').append(child.getNodeName()).append('>');
            processAsHtml(child, result);
            result.append("</").append(child.getNodeName()).append('>');
          }
          break;
        case Node.TEXT_NODE:
          // Only angle brackets are escaped, so text cannot open tags in the output.
          result.append(child.getTextContent().replace("<", "&lt;").replace(">", "&gt;"));
          break;
        case Node.CDATA_SECTION_NODE:
          // CDATA content is written back out wrapped in CDATA markers rather than escaped.
          result.append("<![CDATA[").append(child.getTextContent()).append("]]>");
          break;
      }
    }
  }
}
