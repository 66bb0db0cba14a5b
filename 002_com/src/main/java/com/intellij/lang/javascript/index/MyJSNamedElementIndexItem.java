/*
 * Holds one indexed JavaScript symbol: its source offset, name id, owning index entry, a packed
 * int of flags, and a namespace set after construction. The low four bits of the flags carry the
 * item kind. Higher bits carry deprecation, visibility, getter/setter/constructor/override/static
 * markers, parameter index and guessed-type state, and several of these share bit positions
 * between kinds of item. write and the stream constructor form a matched pair: offset, name id,
 * the flag word with a browser tag merged into bits 5-7, the type string, and for parameters an
 * initializer string. Type, initializer and browser marks are kept in the JSIndexEntry, not in
 * this object.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.util.io.DataInputOutputUtil;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

class MyJSNamedElementIndexItem implements JSNamedElementIndexItem {
  protected final int myOffset;
  private final int myNameId;

  /**
   * Packed kind tag plus attribute bits; only the bits in VALUE_AND_INLINE_ATTRS_MASK survive a
   * write and read.
   */
  private int myFlags;

  protected final JSIndexEntry myJsIndexEntry;

  /**
   * Kind tags 1 to 15 fill the four bits of VALUE_TAG_MASK; 0 is never assigned, so a zero tag
   * makes getType throw.
   */
  private final static int DEFINITION_TAG       = 0x01;
  private final static int FUNCTION_TAG         = 0x02;
  private final static int FUNCTION_EXPRESSION_TAG         = 0x03;
  private final static int FUNCTION_PROPERTY_TAG         = 0x04;
  private final static int PROPERTY_TAG         = 0x05;
  private final static int VARIABLE_TAG         = 0x06;
  private final static int CLASS_TAG            = 0x07;
  private final static int NAMESPACE_TAG        = 0x08;
  private final static int MEMBER_VARIABLE_TAG  = 0x09;
  private final static int MEMBER_FUNCTION_TAG  = 0x0A;
  private final static int IMPLICIT_FUNCTION_TAG  = 0x0B;
  private final static int IMPLICIT_VARIABLE_TAG  = 0x0C;
  private final static int ATTR_VALUE_TAG  = 0x0D;
  private final static int IMPLICIT_NAMESPACE_TAG  = 0x0E;
  private final static int PARAMETER_TAG  = 0x0F;
  private final static int VALUE_TAG_MASK       = 0x0F;

  /**
   * 0x1FF1F keeps bits 0-4 and 8-16 for both writing and reading. Bits 5-7 are kept out of myFlags
   * because the browser tag lives in the JSIndexEntry and is merged in only on the stream.
   */
  private final static int VALUE_AND_INLINE_ATTRS_MASK = 0x1FF1F;
  /**
   * Bits 5-7 hold one of the browser values 1, 2 or 4; for example, an Opera symbol stores 4 << 5
   * = 0x80.
   */
  private final static int BROWSER_TAG_MASK = 7 << 5;
  private final static int BROWSER_TAG_SHIFT = 5;
  
  private final static int IE_SPECIFIC_ITEM_TAG = 1;
  private final static int GECKO_SPECIFIC_ITEM_TAG = 2;
  private final static int OPERA_SPECIFIC_ITEM_TAG = 4;

  /**
   * Deprecation uses bit 4, which the optional-parameter flag below also uses.
   */
  private final static int DEPRECATED_TAG_MASK  = 0x01;
  private final static int DEPRECATED_TAG_SHIFT = 4;

  /**
   * Two bits (8-9) hold an AccessType ordinal, so only ordinals 0 to 3 fit.
   */
  private final static int VISIBILITY_TAG_SHIFT = 8;
  private final static int VISIBILITY_TAG_MASK = 3;

  /**
   * The getter, setter, constructor, override, static and references-arguments flags occupy bits
   * 10 to 15, in that order.
   */
  private final static int GET_PROPERTY_SHIFT = 10;
  private final static int SET_PROPERTY_SHIFT = GET_PROPERTY_SHIFT + 1;
  private final static int CONSTRUCTOR_PROPERTY_SHIFT = SET_PROPERTY_SHIFT + 1;
  private final static int OVERRIDE_PROPERTY_SHIFT = CONSTRUCTOR_PROPERTY_SHIFT + 1;
  private final static int STATIC_PROPERTY_SHIFT = OVERRIDE_PROPERTY_SHIFT + 1;
  private final static int REFERENCES_ARGUMENTS_PROPERTY_SHIFT = STATIC_PROPERTY_SHIFT + 1;

  /**
   * Dynamic and Interface reuse the getter and setter bits, so an item set as Dynamic also reads
   * as GetFunction.
   */
  private final static int DYNAMIC_PROPERTY_SHIFT = GET_PROPERTY_SHIFT;
  private final static int INTERFACE_PROPERTY_SHIFT = SET_PROPERTY_SHIFT;

  private final static int CONST_PROPERTY_SHIFT = CONSTRUCTOR_PROPERTY_SHIFT + 3;

  /**
   * Not serialized; it is set through setNamespace after the item is built or read.
   */
  private JSNamespace myNamespace;

  /**
   * Parameter fields reuse bits that function items use: the index sits in bits 11-15, optional in
   * bit 4, rest in bit 10 and type-guessed in bit 16.
   */
  private final static int PARAMETER_INDEX_SHIFT = 11;
  private final static int OPTIONAL_PARAMETER_TAG_MASK = 1;
  private final static int OPTIONAL_PARAMETER_TAG_SHIFT = DEPRECATED_TAG_SHIFT;
  private final static int REST_PARAMETER_TAG_MASK = 1;
  private final static int REST_PARAMETER_TAG_SHIFT = 10;
  private final static int TYPE_WAS_GUESSED_TAG_SHIFT = PARAMETER_INDEX_SHIFT + 5;

  /**
   * Starts myFlags as just the kind tag, with every other bit clear until setters run; the
   * assertion catches a kind with no tag, such as null.
   */
  MyJSNamedElementIndexItem(JSIndexEntry jsIndexEntry,
                            int offset,
                            int nameId,
                            final JSNamedElementIndexItemBase.NamedItemType type) {
    myJsIndexEntry = jsIndexEntry;
    myOffset = offset;
    myNameId = nameId;
    int valueTag = type == JSNamedElementIndexItemBase.NamedItemType.Definition ? DEFINITION_TAG :
                   type == JSNamedElementIndexItemBase.NamedItemType.Function ? FUNCTION_TAG :
                   type == JSNamedElementIndexItemBase.NamedItemType.FunctionExpression ? FUNCTION_EXPRESSION_TAG :
                   type == JSNamedElementIndexItemBase.NamedItemType.FunctionProperty ? FUNCTION_PROPERTY_TAG :
                   type == JSNamedElementIndexItemBase.NamedItemType.Property ? PROPERTY_TAG :
                   type == JSNamedElementIndexItemBase.NamedItemType.Variable ? VARIABLE_TAG :
                   type == JSNamedElementIndexItemBase.NamedItemType.MemberVariable ? MEMBER_VARIABLE_TAG :
                   type == JSNamedElementIndexItemBase.NamedItemType.MemberFunction ? MEMBER_FUNCTION_TAG :
                   type == JSNamedElementIndexItemBase.NamedItemType.Clazz ? CLASS_TAG :
                   type == JSNamedElementIndexItemBase.NamedItemType.Namespace ? NAMESPACE_TAG :
                   type == JSNamedElementIndexItemBase.NamedItemType.ImplicitFunction ? IMPLICIT_FUNCTION_TAG :
                   type == JSNamedElementIndexItemBase.NamedItemType.ImplicitVariable ? IMPLICIT_VARIABLE_TAG :
                   type == JSNamedElementIndexItemBase.NamedItemType.AttributeValue ? ATTR_VALUE_TAG :
                   type == JSNamedElementIndexItemBase.NamedItemType.ImplicitNamespace ? IMPLICIT_NAMESPACE_TAG :
                   type == JSNamedElementIndexItemBase.NamedItemType.Parameter ? PARAMETER_TAG : -1;
    assert valueTag != -1;
    myFlags = valueTag;
  }

  /**
   * Reads fields in exactly the order write emits them; a change to one side must be matched on
   * the other, or later items in the stream are misread.
   */
  MyJSNamedElementIndexItem(JSIndexEntry jsIndexEntry, DeserializationContext context) throws IOException {
    myJsIndexEntry = jsIndexEntry;
    myOffset = DataInputOutputUtil.readINT(context.inputStream);
    myNameId = context.readNameIndex();

    int attributes = DataInputOutputUtil.readINT(context.inputStream);
    // Keeps only the persisted bits; bits 5-7 are decoded below into browser marks on the entry
    // instead.
    myFlags = attributes & VALUE_AND_INLINE_ATTRS_MASK;

    // Only the exact values 1, 2 or 4 mark a symbol; 0 or any other value leaves it unmarked.
    byte browserSpecific = (byte)((attributes & BROWSER_TAG_MASK) >> BROWSER_TAG_SHIFT);
    if (browserSpecific == IE_SPECIFIC_ITEM_TAG) {
      jsIndexEntry.markIESpecificSymbol(this);
    } else if (browserSpecific == GECKO_SPECIFIC_ITEM_TAG) {
      jsIndexEntry.markGeckoSpecificSymbol(this);
    } else if (browserSpecific == OPERA_SPECIFIC_ITEM_TAG) {
      jsIndexEntry.markOperaSpecificSymbol(this);
    }

    // An empty string is how write encodes a missing type, so it is not recorded on the entry.
    String type = context.readName();
    if (type != null && type.length() > 0) {
      jsIndexEntry.setElementType(this, type);
    }
    // getType works here because myFlags was set above; the initializer string is present in the
    // stream only for parameters.
    if (getType() == JSNamedElementIndexItemBase.NamedItemType.Parameter) {
      String initializer = context.readName();
      if (initializer != null && initializer.length() > 0) {
        jsIndexEntry.setInitializerText(this, initializer);
      }
    }
  }

  /**
   * Identity rests on name id, offset and entry; flags and namespace take no part, so two items
   * that differ only in flags are equal.
   */
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MyJSNamedElementIndexItem)) return false;

    final MyJSNamedElementIndexItem jsNamedElementIndexItem = (MyJSNamedElementIndexItem)o;

    if (myNameId != jsNamedElementIndexItem.myNameId) return false;
    if (myOffset != jsNamedElementIndexItem.myOffset) return false;
    if (!myJsIndexEntry.equals(jsNamedElementIndexItem.myJsIndexEntry)) return false;

    return true;
  }

  public int hashCode() {
    int result;
    result = myOffset;
    result = 31 * result + myNameId;
    result = 31 * result + (myJsIndexEntry != null ? myJsIndexEntry.hashCode() : 0);
    return result;
  }

  /**
   * The flag word written is the masked flags ORed with the browser tag; for a Gecko symbol with
   * flags 0x0402 this is 0x0402 | 0x40 = 0x0442.
   */
  public void write(SerializationContext context) throws IOException {
    DataInputOutputUtil.writeINT(context.outputStream, myOffset);
    context.writeNameId(myNameId);
    int inlineAttrs = myFlags & VALUE_AND_INLINE_ATTRS_MASK;
    // When more than one browser mark is set, Gecko wins over IE and IE over Opera, since only one
    // value fits.
    byte browserSpecific = (byte)(isGeckoSpecificSymbol() ? GECKO_SPECIFIC_ITEM_TAG : isIESpecificSymbol() ? IE_SPECIFIC_ITEM_TAG : (isOperaSpecificSymbol() ? OPERA_SPECIFIC_ITEM_TAG : 0));
    int browserSpecificAttrs = browserSpecific << BROWSER_TAG_SHIFT;
    DataInputOutputUtil.writeINT(context.outputStream, (inlineAttrs | browserSpecificAttrs));
    String elementString = myJsIndexEntry.getElementType(this);
    // Null is written as an empty string, which the reader turns back into no type.
    if (elementString == null) elementString = "";
    context.writeNameIdOfString(elementString);
    if (getType() == JSNamedElementIndexItemBase.NamedItemType.Parameter) {
      String initializer = myJsIndexEntry.getInitializerText(this);
      if (initializer == null) initializer = "";
      context.writeNameIdOfString(initializer);
    }
  }

  /**
   * Adds the same strings that write later emits through the context, in the same order, with null
   * replaced by the empty string.
   */
  public void enumerateNames(SerializationContext context) {
    context.addName(JavaScriptIndex.getStringByIndexStatic(myNameId));
    String str = myJsIndexEntry.getElementType(this);
    context.addName(str != null ? str : "");
    if (getType() == JSNamedElementIndexItemBase.NamedItemType.Parameter) {
      String initializer = myJsIndexEntry.getInitializerText(this);
      context.addName(initializer != null ? initializer : "");
    }
  }

  /**
   * Decodes the low four bits back to the kind; a tag of 0 has no kind and raises
   * NullPointerException.
   */
  public NamedItemType getType() {
    int valueTag = myFlags & VALUE_TAG_MASK;
    final NamedItemType valueType =
      valueTag == DEFINITION_TAG      ? NamedItemType.Definition      :
      valueTag == FUNCTION_TAG        ? NamedItemType.Function        :
      valueTag == FUNCTION_EXPRESSION_TAG        ? NamedItemType.FunctionExpression:
      valueTag == FUNCTION_PROPERTY_TAG        ? NamedItemType.FunctionProperty:
      valueTag == MEMBER_FUNCTION_TAG ? NamedItemType.MemberFunction : 
      valueTag == PROPERTY_TAG        ? NamedItemType.Property        :
      valueTag == VARIABLE_TAG        ? NamedItemType.Variable        :
      valueTag == MEMBER_VARIABLE_TAG ? NamedItemType.MemberVariable  :
      valueTag == CLASS_TAG           ? NamedItemType.Clazz           :
      valueTag == NAMESPACE_TAG       ? NamedItemType.Namespace       :
      valueTag == IMPLICIT_NAMESPACE_TAG       ? NamedItemType.ImplicitNamespace:
      valueTag == IMPLICIT_FUNCTION_TAG       ? NamedItemType.ImplicitFunction:
      valueTag == IMPLICIT_VARIABLE_TAG       ? NamedItemType.ImplicitVariable:
      valueTag == ATTR_VALUE_TAG       ? NamedItemType.AttributeValue:
      valueTag == PARAMETER_TAG        ? NamedItemType.Parameter     : null;
    if (valueType == null) {
      throw new NullPointerException();
    }
    return valueType;
  }

  public JSNamespace getNamespace() {
    return myNamespace;
  }

  public JSIndexEntry getEntry() {
    return myJsIndexEntry;
  }

  public int getNameId() {
    return myNameId;
  }

  /**
   * Reads bit 4; for a parameter item this is the same bit isOptionalParameter reads.
   */
  public boolean isDeprecated() {
    return ((myFlags >> DEPRECATED_TAG_SHIFT) & DEPRECATED_TAG_MASK) != 0;
  }

  /**
   * Bits 8-9 index AccessType.values(); for example, flags 0x0100 give index 1.
   */
  public JSAttributeList.AccessType getAccessType() {
    int accessIndex = (myFlags >> VISIBILITY_TAG_SHIFT) & VISIBILITY_TAG_MASK;
    return types[accessIndex];
  }

  public boolean isGeckoSpecificSymbol() {
    return myJsIndexEntry.isGeckoSpecificSymbol(this);
  }

  public boolean isIESpecificSymbol() {
    return myJsIndexEntry.isIESpecificSymbol(this);
  }
  
  public boolean isOperaSpecificSymbol() {
    return myJsIndexEntry.isOperaSpecificSymbol(this);
  }

  /**
   * Example: Override shifts by 13, so flags 0x2002 yield (0x2002 >> 13) & 1 = 1, which is true.
   */
  public boolean hasProperty(Property property) {
    return ((myFlags >> getPropertyShift(property)) & 1) != 0;
  }

  /**
   * Maps each Property to its bit; an unlisted property, including null, gets
   * IllegalArgumentException.
   */
  private static int getPropertyShift(Property property) {
    int shift = -1;
    if (property == Property.GetFunction) shift = GET_PROPERTY_SHIFT;
    else if (property == Property.SetFunction) shift = SET_PROPERTY_SHIFT;
    else if (property == Property.Constructor) shift = CONSTRUCTOR_PROPERTY_SHIFT;
    else if (property == Property.Override) shift = OVERRIDE_PROPERTY_SHIFT;
    else if (property == Property.Dynamic) shift = DYNAMIC_PROPERTY_SHIFT;
    else if (property == Property.Interface) shift = INTERFACE_PROPERTY_SHIFT;
    else if (property == Property.Constant) shift = CONST_PROPERTY_SHIFT;
    else if (property == Property.Static) shift = STATIC_PROPERTY_SHIFT;
    else if (property == Property.ReferencesArguments) shift = REFERENCES_ARGUMENTS_PROPERTY_SHIFT;

    if (shift == -1) {
      throw new IllegalArgumentException("Illegal property passed:" + property);
    }

    return shift;
  }

  /**
   * Sets or clears a single bit; because of shared positions, setting one property can change what
   * another reads.
   */
  public void setProperty(Property property, boolean value) {
    if (value) {
      myFlags |= (1 << getPropertyShift(property));
    } else {
      myFlags &= ~(1 << getPropertyShift(property));
    }
  }

  public void setDeprecated(boolean deprecated) {
    if (deprecated) {
      myFlags |= (DEPRECATED_TAG_MASK << DEPRECATED_TAG_SHIFT);
    } else {
      myFlags &= ~(DEPRECATED_TAG_MASK << DEPRECATED_TAG_SHIFT);
    }
  }

  /**
   * Clears both visibility bits first so an earlier ordinal cannot leak through; the assertion
   * checks that the ordinal survives the two-bit round trip.
   */
  public void setAccessType(@NotNull JSAttributeList.AccessType accessType) {
    int accessOrdinal = accessType.ordinal();

    myFlags &= ~(VISIBILITY_TAG_MASK << VISIBILITY_TAG_SHIFT);
    myFlags |= (accessOrdinal << VISIBILITY_TAG_SHIFT);

    assert accessType == getAccessType();
  }

  /**
   * Indexed by the stored ordinal in getAccessType.
   */
  private final static JSAttributeList.AccessType[] types = JSAttributeList.AccessType.values();

  public void setNamespace(JSNamespace namespace) {
    myNamespace = namespace;
  }

  /**
   * ORs the index into bits 11 and up without clearing them first, so the stored value is right
   * only while those bits are still zero.
   */
  public void setParameterIndex(int index) {
    myFlags |= (index << PARAMETER_INDEX_SHIFT);
  }

  public String getTypeString() {
    return myJsIndexEntry.getElementType(this);
  }

  /**
   * Bit 16, inside the persisted mask, so the guess survives serialization.
   */
  public boolean isTypeGuessed() {
    return ((myFlags >> TYPE_WAS_GUESSED_TAG_SHIFT) & 1) != 0;
  }

  public void setTypeWasGuessed(boolean typeWasGuessed) {
    if (typeWasGuessed) {
      myFlags |= (1 << TYPE_WAS_GUESSED_TAG_SHIFT);
    } else {
      myFlags &= ~(1 << TYPE_WAS_GUESSED_TAG_SHIFT);
    }
  }

  /**
   * Masks five bits (16 - 11 = 5), giving 0 to 31; for example, flags 0x1800 give 3.
   */
  public int getParameterIndex() {
    return (myFlags >> PARAMETER_INDEX_SHIFT) & ((1 << (TYPE_WAS_GUESSED_TAG_SHIFT - PARAMETER_INDEX_SHIFT)) - 1);
  }

  public String getInitializerText() {
    return myJsIndexEntry.getInitializerText(this);
  }

  /**
   * Bit 4, shared with deprecation.
   */
  public boolean isOptionalParameter() {
    final boolean isOptionalParam = ((myFlags >> OPTIONAL_PARAMETER_TAG_SHIFT) & OPTIONAL_PARAMETER_TAG_MASK) != 0;
    return isOptionalParam;
  }

  public void setOptionalParameter(boolean val) {
    if (val) {
      myFlags |= OPTIONAL_PARAMETER_TAG_MASK << OPTIONAL_PARAMETER_TAG_SHIFT;
    } else {
      myFlags &= ~( OPTIONAL_PARAMETER_TAG_MASK << OPTIONAL_PARAMETER_TAG_SHIFT);
    }
  }

  /**
   * Bit 10, shared with the getter and Dynamic flags.
   */
  public boolean isRestParameter() {
    return ((myFlags >> REST_PARAMETER_TAG_SHIFT) & REST_PARAMETER_TAG_MASK) != 0;
  }
  public void setRestParameter(boolean val) {
    if (val) {
      myFlags |= REST_PARAMETER_TAG_MASK << REST_PARAMETER_TAG_SHIFT;
    } else {
      myFlags &= ~( REST_PARAMETER_TAG_MASK << REST_PARAMETER_TAG_SHIFT);
    }
  }
}
