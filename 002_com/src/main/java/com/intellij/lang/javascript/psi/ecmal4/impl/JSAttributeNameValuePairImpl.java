/*
 * PSI element for one name=value pair inside a metadata attribute, read from its stub when one
 * exists and from the syntax tree otherwise. getReferences returns the pair's references, with the
 * reference on the name token last. valueRefs picks the kind of value reference from the pair
 * name, the parent attribute's name and the XML descriptor behind the parent: class names,
 * embedded file paths, property keys, bundle names, or one of a fixed list of values. The class
 * and DefaultProperty branches share one cached reference set that is re-fed the current value
 * text on every call.
 */
package com.intellij.lang.javascript.psi.ecmal4.impl;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.codeInsight.daemon.XmlErrorMessages;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.LocalQuickFixProvider;
import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageNamesValidation;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.properties.JSPropertiesSupport;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.ecmal4.JSAttribute;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeNameValuePair;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.impl.JSReferenceSet;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.lang.javascript.psi.impl.ReferenceSupport;
import com.intellij.lang.javascript.psi.stubs.JSAttributeNameValuePairStub;
import com.intellij.lang.javascript.validation.fixes.CreateClassOrInterfaceFix;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Consumer;
import com.intellij.util.IncorrectOperationException;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.XmlElementDescriptor;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSAttributeNameValuePairImpl extends JSStubElementImpl<JSAttributeNameValuePairStub> implements JSAttributeNameValuePair {
  /**
   * Created lazily by whichever of getClassRefs or the DefaultProperty branch runs first, then
   * reused by both. Only that first creation picks the constructor options and quick-fix provider;
   * later calls just update its text and offset.
   */
  private JSReferenceSet myReferenceSet;
  /**
   * Checked in valueRefs, and also used by ourPropertyInfoProvider to find the sibling pair that
   * names the bundle.
   */
  @NonNls private static final String BUNDLE_ATTR_NAME = "bundle";

  public JSAttributeNameValuePairImpl(ASTNode node) {
     super(node);
   }

  public JSAttributeNameValuePairImpl(final JSAttributeNameValuePairStub stub) {
    super(stub, JSElementTypes.ATTRIBUTE_NAME_VALUE_PAIR);
  }

  /**
   * Both names and both stripped values may be null, and two nulls compare equal, so two unnamed
   * pairs with the same value count as equivalent.
   */
  public static boolean areEquivalent(@NotNull final JSAttributeNameValuePair pair1, @NotNull final JSAttributeNameValuePair pair2) {
    return Comparing.equal(pair1.getName(), pair2.getName()) && Comparing.equal(pair1.getSimpleValue(), pair2.getSimpleValue());
  }

  @Override @NotNull
  public PsiElement getNavigationElement() {
    // When the parent attribute navigates to another attribute, the pair with the same name and
    // value inside that target is returned. The first match wins, and without a match the default
    // navigation element is used.
    final PsiElement parent = getParent();
    if (parent instanceof JSAttribute) {
      final PsiElement navigationElement = parent.getNavigationElement();
      if (navigationElement != parent) {
        // The parent's navigation target is expected to be an attribute as well; the cast below
        // relies on it.
        assert navigationElement instanceof JSAttribute;

        final JSAttribute jsAttribute = (JSAttribute)navigationElement;

        for(JSAttributeNameValuePair pair:jsAttribute.getValues()) {
          if (areEquivalent(this, pair)) return pair;
        }
      }
    }
    return super.getNavigationElement();
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) {
      ((JSElementVisitor)visitor).visitJSAttributeNameValuePair(this);
    }
    else {
      visitor.visitElement(this);
    }
  }

  /**
   * Only a pair named "name" that has a value gets its own presentation. For example,
   * name="change" inside class a.b.C shows "change" located at "a.b.C"; outside any class it shows
   * the file name instead.
   */
  public ItemPresentation getPresentation() {
    final String value = getSimpleValue();

    if (value != null && "name".equals(getName())) {

      final PsiFile file = getContainingFile();
      // The file is captured by the anonymous presentation below, so without a file the default
      // presentation is used.
      if (file == null) return super.getPresentation();

      final JSClass jsClass = PsiTreeUtil.getParentOfType(this, JSClass.class);
      final String qName = jsClass != null ? jsClass.getQualifiedName() : null;

      return new ItemPresentation() {
        public String getPresentableText() {
          return value;
        }

        public String getLocationString() {
          return qName != null ? qName : file.getName();
        }

        public Icon getIcon(boolean open) {
          return JSAttributeNameValuePairImpl.this.getIcon(0);
        }
      };
    }
    return super.getPresentation();
  }

  /**
   * The stub is read first so the tree need not be loaded. The result is null for a positional
   * value that has no name token.
   */
  public String getName() {
    final JSAttributeNameValuePairStub stub = getStub();

    if (stub != null) return stub.getName();

    PsiElement nameIdentifier = getNameIdentifier();
    return nameIdentifier != null ? nameIdentifier.getText() : null;
  }

  /**
   * Renaming a pair is not supported; this always throws.
   */
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    throw new IncorrectOperationException();
  }

  @Nullable
  public ASTNode getValueNode() {
    return findValueNode();
  }

  /**
   * From the stub, or from the value text with surrounding quotes stripped, so "\"foo\"" gives
   * foo. The result is null when there is no value node.
   */
  @Nullable
  public String getSimpleValue() {
    final JSAttributeNameValuePairStub stub = getStub();
    if (stub != null) return stub.getValue();

    final ASTNode expression = findValueNode();
    return expression != null ? StringUtil.stripQuotesAroundValue(expression.getText()):null;
  }

  @Nullable
  private ASTNode findValueNode() {
    final ASTNode node = getNode();
    return JSPsiImplUtils.findAnnotationAttributeValueNode(node);
  }

  @NotNull
  public PsiReference[] getReferences() {
    PsiReference nameRef = null;
    // A name reference exists only when an identifier or the default keyword is present. Value
    // references come first and the name reference is appended after them.
    final ASTNode node = getNode().findChildByType(IDENTIFIER_TOKENS_SET);

    if (node != null) nameRef = new NameReference(node);
    final String name = getName();
    final PsiReference valueRef[] = valueRefs(name);

    if (nameRef != null) {
      return ArrayUtil.append(valueRef, nameRef, PsiReference.class);
    }
    return valueRef;
  }

  /**
   * Resolves the name token to the attribute declaration taken from the descriptor behind the
   * parent attribute.
   */
  private class NameReference implements PsiReference, EmptyResolveMessageProvider {
    private final ASTNode myNode;

    public NameReference(final ASTNode node) {
      myNode = node;
    }

    public PsiElement getElement() {
      return JSAttributeNameValuePairImpl.this;
    }

    public TextRange getRangeInElement() {
      // The range is relative to this pair's text offset, because a reference range is measured
      // inside its element.
      final int offset = myNode.getStartOffset() - JSAttributeNameValuePairImpl.this.getTextOffset();
      return new TextRange(offset, offset + myNode.getTextLength());
    }

    public PsiElement resolve() {
      final String attributeName = getCanonicalText();

      // The name _DEFAULT_ never resolves.
      if ("_DEFAULT_".equals(attributeName)) return null;

      // Assumes the parent is the attribute implementation; any other parent type fails at this
      // cast.
      XmlElementDescriptor descriptor = ((JSAttributeImpl) getParent()).getBackedDescriptor();

      // With a descriptor, an unknown name resolves to null and is reported with the message
      // below. Without a descriptor, the name resolves to the pair itself, so names under unknown
      // attributes are not reported.
      if (descriptor != null) {
        XmlAttributeDescriptor attributeDescriptor = descriptor.getAttributeDescriptor(attributeName, null);

        if (attributeDescriptor != null) {
          return attributeDescriptor.getDeclaration();
        }
        return null;
      }
      return getElement();
    }


    @NotNull
    public String getCanonicalText() {
      return myNode.getText();
    }

    public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
      throw new IncorrectOperationException();
    }

    public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
      throw new IncorrectOperationException();
    }

    /**
     * Holds only when the resolved target is equivalent to the given element.
     */
    public boolean isReferenceTo(PsiElement element) {
      return getElement().getManager().areElementsEquivalent(resolve(), element);
    }

    @NotNull
    public Object[] getVariants() {
      // Completion offers the attributes the descriptor declares, and nothing when there is no
      // descriptor.
      final XmlElementDescriptor elementDescriptor = ((JSAttributeImpl) getParent()).getBackedDescriptor();
      if (elementDescriptor != null) {
        XmlAttributeDescriptor[] descriptors = elementDescriptor.getAttributesDescriptors(null);

        // the default attribute is not offered as a variant
        for(int i = 0; i < descriptors.length; ++i) {
          // Only the first _DEFAULT_ entry is removed, and the loop stops there.
          if ("_DEFAULT_".equals(descriptors[i].getName())) {
            descriptors = ArrayUtil.remove(descriptors, i);
            break;
          }
        }
        return descriptors;
      }

      return ArrayUtil.EMPTY_OBJECT_ARRAY;
    }

    public boolean isSoft() {
      return false;
    }

    public String getUnresolvedMessagePattern() {
      return "Unknown metadata attribute";
    }
  }

  /**
   * Points at the value text and checks it against a fixed list of allowed values. The value and
   * the check result are taken once, when the reference is built, so they describe the tree as it
   * was at that moment.
   */
  private static class EnumeratedAttributeValueReference implements PsiReference, EmptyResolveMessageProvider {
    private final JSAttributeNameValuePairImpl myElement;
    private final String[] myAllowedValues;
    private final String myValue;
    private final TextRange myRange;
    private final boolean myResolveOk;

    public EnumeratedAttributeValueReference(final JSAttributeNameValuePairImpl element, final TextRange range, String[] allowedValues) {
      myElement = element;
      myAllowedValues = allowedValues;
      myRange = range;
      final ASTNode expression = element.getValueNode();
      // A missing value node is treated as the empty string, which is then matched against the
      // allowed values.
      myValue = expression == null ? "":StringUtil.stripQuotesAroundValue(expression.getText());
      myResolveOk = ArrayUtil.contains(myValue, myAllowedValues);
    }

    public PsiElement getElement() {
      return myElement;
    }

    public TextRange getRangeInElement() {
      return myRange;
    }

    public PsiElement resolve() {
      // Resolves only when the value was in the allowed list.
      if (!myResolveOk) return null;

      // valueRefs builds this reference only after the parent's descriptor has yielded an
      // attribute descriptor, so the element descriptor is expected here.
      final XmlElementDescriptor elementDescriptor = ((JSAttributeImpl)myElement.getParent()).getBackedDescriptor();
      final XmlAttributeDescriptor attributeDescriptor = elementDescriptor.getAttributeDescriptor(myElement.getName(), null);
      
      return attributeDescriptor == null ? null:attributeDescriptor.getDeclaration();
    }

    @NotNull
    public String getCanonicalText() {
      return myValue;
    }

    public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
      throw new IncorrectOperationException();
    }

    public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
      throw new IncorrectOperationException();
    }

    public boolean isReferenceTo(PsiElement element) {
      // Never reports itself as a reference to any element.
      return false;
    }

    @NotNull
    public Object[] getVariants() {
      // Completion offers exactly the allowed values.
      return myAllowedValues;
    }

    public boolean isSoft() {
      return false;
    }

    public String getUnresolvedMessagePattern() {
      return XmlErrorMessages.message("wrong.attribute.value");
    }
  }

  /**
   * Adds the default keyword to the identifier tokens, so a pair whose name is that keyword still
   * gets a name identifier and a name reference.
   */
  public static final TokenSet IDENTIFIER_TOKENS_SET = TokenSet.orSet(JSTokenTypes.IDENTIFIER_TOKENS_SET, TokenSet.create(JSTokenTypes.DEFAULT_KEYWORD));

  /**
   * The checks below run in order, so earlier ones win. A descriptor default value is read as a
   * base class name ahead of every name-based case, and "source", "key" and "bundle" count only
   * under the parent names checked in their helpers.
   */
  private PsiReference[] valueRefs(final String name) {
    final JSAttributeImpl attribute = (JSAttributeImpl)getParent();

    final XmlElementDescriptor elementDescriptor = attribute.getBackedDescriptor();
    // An unnamed pair is looked up in the descriptor under _DEFAULT_.
    XmlAttributeDescriptor attributeDescriptor = elementDescriptor == null ? null : elementDescriptor.getAttributeDescriptor(StringUtil.notNullize(name, "_DEFAULT_"), null);

    if (name == null) {
      return getDefaultPropertyRefs(attributeDescriptor);
    }
    final String baseClassFqn = attributeDescriptor == null ? null : attributeDescriptor.getDefaultValue();

    if (baseClassFqn != null) return getClassRefs(baseClassFqn);

    if ("source".equals(name)) return getPathRefsCheckingParent();

    if ("key".equals(name)) return getPropertyRefsCheckingParent();    

    if (BUNDLE_ATTR_NAME.equals(name)) return getBundleRefsCheckingParent();

    if (attributeDescriptor != null && attributeDescriptor.isEnumerated()) {
      final String allowedValues[] = attributeDescriptor.getEnumeratedValues();

      final TextRange textRange = getValueRange(this);

      // An empty allowed list or a missing value range yields no enumerated reference.
      if (allowedValues != null && allowedValues.length > 0 && textRange != null) {
        return new PsiReference[] {
          new EnumeratedAttributeValueReference(this, textRange, allowedValues)
        };
      }
    }
    return PsiReference.EMPTY_ARRAY;
  }

  /**
   * Builds class references over the value text, starting at its offset within the pair. The
   * cached set gets a quick fix offering to create the missing class.
   */
  private PsiReference[] getClassRefs(@NotNull final String baseClassFqn) {
    final String isoControlsValue;
    final ASTNode valueNode = findValueNode();

    if (valueNode != null) {
      final int offset = valueNode.getPsi().getStartOffsetInParent();
      isoControlsValue = valueNode.getText();

      if (myReferenceSet == null) {
        myReferenceSet = new JSReferenceSet(this, "", offset, false, false, true);
        myReferenceSet.setLocalQuickFixProvider(new LocalQuickFixProvider() {
          public LocalQuickFix[] getQuickFixes() {
            final String fqn = JSAttributeNameValuePairImpl.this.getSimpleValue();
            // The fix is offered only when the last dotted part is a valid identifier; for
            // "a.b.MyView" that part is MyView.
            if (fqn != null && LanguageNamesValidation.INSTANCE.forLanguage(JavaScriptSupportLoader.JAVASCRIPT.getLanguage())
                                                               .isIdentifier(StringUtil.getShortName(fqn),null)) {
              CreateClassOrInterfaceFix fix;

              // A base class of "Object" creates the class with no superclass given.
              if ("Object".equals(myReferenceSet.getBaseClassFqn())) {
                fix = new CreateClassOrInterfaceFix(fqn, null, JSAttributeNameValuePairImpl.this);
              } else {
                fix = new CreateClassOrInterfaceFix(fqn, myReferenceSet.getBaseClassFqn(), JSAttributeNameValuePairImpl.this);
              }

              fix.setCreatedClassFqnConsumer(new Consumer<String>() {
                public void consume(String fqn) {
                  // The pair may have been removed by the time the class is created, and then
                  // nothing is changed.
                  if (!isValid()) return;

                  // The value is rewritten only when the created class name differs from it.
                  // Example: with value 'x.Y' and a created class x.Z, the value becomes 'x.Z'.
                  if (!fqn.equals(StringUtil.stripQuotesAroundValue(getValueNode().getText()))) {
                    final ASTNode oldValueNode = getValueNode();
                    final String oldText = oldValueNode.getText();
                    // The old quote character is kept; empty or unquoted text falls back to a
                    // double quote.
                    char quoteChar = oldText.length() > 0 ? oldText.charAt(0):'"';

                    if (quoteChar != '\'' && quoteChar != '"') {
                      quoteChar = '"';
                    }
                    final ASTNode newNode = JSChangeUtil.createExpressionFromText(getProject(),quoteChar + fqn + quoteChar);

                    // The parsed expression's first child is the new literal, and it takes the old
                    // value node's place.
                    getNode().replaceChild(oldValueNode, newNode.getFirstChildNode());
                  }
                }
              });

              return new LocalQuickFix[] {
                fix
              };
            }

            return LocalQuickFix.EMPTY_ARRAY;
          }
        });
      }
      // A base class of "Object" is stored as null.
      myReferenceSet.setBaseClassFqn("Object".equals(baseClassFqn) ? null : baseClassFqn);
      // Because the set is cached, it is given the current value text and offset on every call.
      myReferenceSet.update(isoControlsValue, offset);
      return myReferenceSet.getReferences();
    }
    return PsiReference.EMPTY_ARRAY;
  }

  /**
   * Handles an unnamed value. A descriptor default value again means class references; otherwise
   * the parent attribute's name selects a bundle reference, a file path, or a reference set over
   * the value.
   */
  private PsiReference[] getDefaultPropertyRefs(XmlAttributeDescriptor attributeDescriptor) {
    final String baseClassFqn = attributeDescriptor == null ? null : attributeDescriptor.getDefaultValue();

    if (baseClassFqn != null) return getClassRefs(baseClassFqn);

    final JSAttribute attribute = (JSAttribute)getParent();
    final String name = attribute.getName();

    if ("ResourceBundle".equals(name)) {
      return JSPropertiesSupport.getInstance().getResourceBundleReference(this, ourBundleInfoProvider);
    }

    if ("Embed".equals(name)) return getPathRefs();

    if ("DefaultProperty".equals(name)) {
      final ASTNode defaultPropertyNode = findValueNode();
      if (defaultPropertyNode != null) {
        // Creates the shared set with other options if it does not exist yet; if getClassRefs
        // created it first, that instance is reused as it is.
        if (myReferenceSet==null) {
          myReferenceSet = new JSReferenceSet(this,false);
        }
        myReferenceSet.update(defaultPropertyNode.getText(),defaultPropertyNode.getPsi().getStartOffsetInParent());
        return myReferenceSet.getReferences();
      }
    }
    
    return PsiReference.EMPTY_ARRAY;
  }

  private PsiReference[] getBundleRefsCheckingParent() {
    final JSAttribute attribute = (JSAttribute)getParent();
    final String name = attribute.getName();

    // The bundle name refers to a bundle only inside a Resource attribute.
    if (!"Resource".equals(name)) return PsiReference.EMPTY_ARRAY;

    return JSPropertiesSupport.getInstance().getResourceBundleReference(this, ourBundleInfoProvider);
  }

  private PsiReference[] getPropertyRefsCheckingParent() {
    final JSAttribute attribute = (JSAttribute)getParent();
    final String name = attribute.getName();

    // Property keys are looked up only inside a Resource attribute, in the bundle named by the
    // sibling bundle pair.
    if (!"Resource".equals(name)) return PsiReference.EMPTY_ARRAY;

    return JSPropertiesSupport.getInstance().getPropertyReferences(this, ourPropertyInfoProvider);
  }

  private PsiReference[] getPathRefsCheckingParent() {
    final JSAttribute attribute = (JSAttribute)getParent();
    final String name = attribute.getName();

    // A source path refers to a file only inside an Embed attribute.
    if (!"Embed".equals(name)) return PsiReference.EMPTY_ARRAY;

    return getPathRefs();
  }

  private PsiReference[] getPathRefs() {
    final ASTNode valueNode = findValueNode();

    // Only quoted values get file references. The +1 skips the opening quote, so a value starting
    // at offset 7 has its path start at 8.
    if (valueNode != null && StringUtil.isQuotedString(valueNode.getText())) {
      return ReferenceSupport.getFileRefs(this, valueNode.getPsi(), valueNode.getPsi().getStartOffsetInParent()+1, ReferenceSupport.LookupOptions.EMBEDDED_ASSET);
    }
    return PsiReference.EMPTY_ARRAY;
  }

  /**
   * For example, with key="title" and bundle="main" in one Resource attribute, the key reference
   * covers title and is looked up in bundle main. With no bundle pair, the bundle name is null.
   */
  private static final JSPropertiesSupport.PropertyReferenceInfoProvider<JSAttributeNameValuePairImpl> ourPropertyInfoProvider = new JSPropertiesSupport.PropertyReferenceInfoProvider<JSAttributeNameValuePairImpl>() {
    public TextRange getReferenceRange(JSAttributeNameValuePairImpl element) {
      return getValueRange(element);
    }

    public String getBundleName(JSAttributeNameValuePairImpl element) {
      final JSAttribute parent = (JSAttribute)element.getParent();
      final JSAttributeNameValuePair bundleNameAttr = parent.getValueByName(BUNDLE_ATTR_NAME);
      return bundleNameAttr != null ? bundleNameAttr.getSimpleValue() : null;
    }
    public boolean isSoft(JSAttributeNameValuePairImpl element) {
      return false;
    }
  };

  /**
   * The range is relative to the pair and excludes quotes. Example: the value "abc" at offset 4
   * with length 5 gives (5,8), covering abc, while unquoted abc at offset 4 gives (4,7). Null when
   * there is no value node.
   */
  private static @Nullable TextRange getValueRange(final JSAttributeNameValuePairImpl element) {
    final ASTNode valueNode = element.findValueNode();
    if (valueNode==null) return null;

    final int valueStart = valueNode.getPsi().getStartOffsetInParent();
    final int length = valueNode.getTextLength();

    if (StringUtil.isQuotedString(valueNode.getText())) {
      return new TextRange(valueStart+1,valueStart+length-1);
    } else {
      return new TextRange(valueStart, valueStart + length);
    }
  }

  /**
   * The bundle name reference covers the value text inside its quotes, the same range as property
   * keys.
   */
  private static final JSPropertiesSupport.BundleReferenceInfoProvider<JSAttributeNameValuePairImpl> ourBundleInfoProvider = new JSPropertiesSupport.BundleReferenceInfoProvider<JSAttributeNameValuePairImpl>() {
    public TextRange getReferenceRange(JSAttributeNameValuePairImpl element) {
      return getValueRange(element);
    }
    public boolean isSoft(JSAttributeNameValuePairImpl element) {
      return false;
    }
  };

   public PsiElement getNameIdentifier() {
    // Takes the first child that is an identifier or the default keyword; null means the pair is
    // unnamed.
    final ASTNode node = getNode().findChildByType(IDENTIFIER_TOKENS_SET);
    return node!=null? node.getPsi():null;
  }
}
