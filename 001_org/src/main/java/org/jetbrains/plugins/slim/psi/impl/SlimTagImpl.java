/*
 * HTML tag PSI for Slim. A tag whose inherited name is empty or null is named "div". Attribute
 * lookup by qualified name understands shorthand attributes whose name node is a
 * SlimClassOrIdImpl, comparing them by the attribute's local name.
 */
package org.jetbrains.plugins.slim.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.html.HtmlTag;
import com.intellij.psi.impl.source.tree.SharedImplUtil;
import com.intellij.psi.impl.source.xml.XmlTagImpl;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlChildRole;
import com.intellij.util.CharTable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.slim.psi.SlimElementTypes;

public final class SlimTagImpl extends XmlTagImpl implements HtmlTag {
  public SlimTagImpl() {
    super(SlimElementTypes.SLIM_TAG);
  }

  @NotNull
  @Override
  public String getName() {
    final String name = super.getName();
    return StringUtil.isEmpty(name) ? "div" : name;
  }

  @Override
  public String toString() {
    return "SlimTag:" + getName();
  }

  /**
   * A null qname returns null without scanning any attributes.
   */
  public XmlAttribute getAttribute(String qname) {
    if (qname == null){
      return null;
    }

    // qname and shorthand names are interned through the same char table, so the equality test
    // compares matching character sequences.
    final CharTable charTableByTree = SharedImplUtil.findCharTableByTree(this);
    final XmlAttribute[] attributes = getAttributes();
    final CharSequence token = charTableByTree.intern(qname);
    final boolean caseSensitive = isCaseSensitive();
    for(XmlAttribute attribute:attributes){
      ASTNode t = XmlChildRole.ATTRIBUTE_NAME_FINDER.findChild(attribute.getNode());
      CharSequence name;
      // For a SlimClassOrIdImpl name node, the raw node text is not used. The attribute's local
      // name is used instead, and SlimAttributeImpl maps an empty one to "class" or "id".
      if ((Object) t instanceof SlimClassOrIdImpl) {
        name = charTableByTree.intern(attribute.getLocalName());
      } else {
        name = t != null ? t.getChars() : null;
      }

      // Matching is case-insensitive when the tag is not case sensitive. The first matching
      // attribute wins, and null is returned when none match.
      if(name != null && (caseSensitive ? name.equals(token) : Comparing.equal(name, token, false))) return attribute;
    }

    return null;
  }


}
