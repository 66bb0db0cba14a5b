/*
 * Converts an XML class diagram whose root is ClassDiagramm into a JDOM Document rooted at
 * Diagram. convert first requires all five sections, then gathers node coordinates from classes
 * and packages into a map keyed by fqn. It then writes ID, OriginalElement, nodes, notes, edges,
 * settings, an empty SelectedNodes and Categories in that order. checkAndAdd fills Categories from
 * boolean flags on the settings tag. A missing section, node attribute, edge endpoint or point
 * coordinate raises IllegalArgumentException.
 */
package com.intellij.uml.utils;

import com.intellij.openapi.util.NullUtils;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;

public class UmlFileConverter {

    public static Document convert(XmlDocument xml) throws IllegalArgumentException {
        XmlTag root = xml.getRootTag();
        if (root == null) {
            throw new IllegalArgumentException("Can't read xml file");
        }
        if (!"ClassDiagramm".equals(root.getName())) {
            throw new IllegalArgumentException("Unknown format");
        }
        
        final XmlTag classes = root.findFirstSubTag("classes");
        final XmlTag packages = root.findFirstSubTag("packages");
        final XmlTag edgesTag = root.findFirstSubTag("edges");
        final XmlTag settingsTag = root.findFirstSubTag("settings");
        final XmlTag selectedNodes = root.findFirstSubTag("SelectedNodes");
        // All five sub-tags must be present, SelectedNodes included, although its content is never
        // read and the output gets an empty SelectedNodes.
        if (NullUtils.hasNull(new Object[]{classes, packages, edgesTag, settingsTag, selectedNodes})) {
            throw new IllegalArgumentException("Wrong format");
        }

        // node fqn -> (x, y)
        Map<String, Pair<String, String>> nodeObjects = new HashMap<>();

        // Classes and packages share one map, so a duplicate fqn keeps the coordinates of
        // whichever tag comes last and yields a single output node.
        List<XmlTag> nodeTags = new ArrayList<>(Arrays.asList(classes.getSubTags()));
        nodeTags.addAll(Arrays.asList(packages.getSubTags()));
        for (XmlTag node : nodeTags) {
            String fqn = node.getAttributeValue("fqn");
            String x = node.getAttributeValue("x");
            String y = node.getAttributeValue("y");
            // Coordinates stay as strings and are not parsed, so any text in x or y passes through
            // unchanged.
            if (NullUtils.hasNull(new Object[]{x, y, fqn})) {
                throw new IllegalArgumentException("Wrong format: x, y or fqn is missed");
            }
            nodeObjects.put(fqn, Pair.create(x, y));
        }

        Element rootTag = new Element("Diagram");
        Document doc = new Document(rootTag);
        Element id = new Element("ID");
        id.setText("JAVA");
        rootTag.addContent(id);

        Element originalElement = new Element("OriginalElement");
        // HashMap iteration order is unspecified, so this is one node's fqn rather than the first
        // one in the file. With no classes or packages, java.lang.Object is used instead.
        originalElement.setText(nodeObjects.size() == 0 ? "java.lang.Object" : nodeObjects.keySet().iterator().next());
        rootTag.addContent(originalElement);

        Element nodes = new Element("nodes");
        // Nodes are written in the same hash order as the map, not in input order.
        for (String fqn : nodeObjects.keySet()) {
            Element node = new Element("node");
            Pair<String, String> coord = nodeObjects.get(fqn);
            node.setAttribute("x", coord.first);
            node.setAttribute("y", coord.second);
            node.setText(fqn);
            nodes.addContent(node);
        }
        rootTag.addContent(nodes);

        Element notes = new Element("notes");
        rootTag.addContent(notes);

        Element edges = new Element("edges");
        // Source and target are copied as given and are not checked against the collected nodes.
        // Bend points keep their document order within each edge.
        for (XmlTag edgeTag : edgesTag.findSubTags("edge")) {
            String source = edgeTag.getAttributeValue("source");
            String target = edgeTag.getAttributeValue("target");
            if (NullUtils.hasNull(new Object[]{source, target})) {
                throw new IllegalArgumentException("Wrong format. Missing source or target attribute.");
            }
            Element edge = new Element("edge");
            edge.setAttribute("source", source);
            edge.setAttribute("target", target);
            for (XmlTag pointTag : edgeTag.findSubTags("point")) {
                String x = pointTag.getAttributeValue("x");
                String y = pointTag.getAttributeValue("y");
                if (x == null || y == null) {
                    throw new IllegalArgumentException("Wrong format. Point shall have x and y attributes");
                }
                Element point = new Element("point");
                point.setAttribute("x", x);
                point.setAttribute("y", y);
                edge.addContent(point);
            }
            edges.addContent(edge);
        }
        rootTag.addContent(edges);

        Element settings = new Element("settings");
        // These four settings attributes are copied verbatim, without the presence check applied
        // to nodes and edges.
        settings.setAttribute("layout", settingsTag.getAttributeValue("layout"));
        settings.setAttribute("zoom", settingsTag.getAttributeValue("zoom"));
        settings.setAttribute("x", settingsTag.getAttributeValue("x"));
        settings.setAttribute("y", settingsTag.getAttributeValue("y"));
        rootTag.addContent(settings);
        
        rootTag.addContent(new Element("SelectedNodes"));


        Element categories = new Element("Categories");
        // For example, isFieldsVisible="true" and isMethodsVisible="TRUE" produce Fields and
        // Methods categories. isConstructorsVisible="yes", or an absent attribute, produces
        // nothing.
        checkAndAdd(categories, settingsTag, Arrays.asList(
                Pair.create("isFieldsVisible", "Fields"),
                Pair.create("isMethodsVisible", "Methods"),
                Pair.create("isConstructorsVisible", "Constructors"),
                Pair.create("isShowInnerClasses", "Inner Classes"),
                Pair.create("isPropertiesVisible", "Properties")
        ));
        rootTag.addContent(categories);

        return doc;
    }

    // Adds a category for every settings attribute (pair.first) set to true, named by pair.second
    private static void checkAndAdd(Element categories, XmlTag settingsTag, List<Pair<String, String>> pairs) {
        for (Pair<String, String> pair : pairs) {
            // Boolean.parseBoolean ignores case and returns false for null, so only a "true" value
            // in any case adds a category.
            if (Boolean.parseBoolean(settingsTag.getAttributeValue(pair.first))) {
                Element category = new Element("Category");
                category.setText(pair.second);
                categories.addContent(category);
            }
        }
    }


}
