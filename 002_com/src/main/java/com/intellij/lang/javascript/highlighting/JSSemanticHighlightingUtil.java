/*
 * Assigns semantic editor colors to JavaScript elements by creating info annotations on an
 * AnnotationHolder. Each public highlight overload picks a TextAttributesKey, usually passed
 * through the highlighter's getMappedKey, plus a short label. It then hands both to lineMarker,
 * which chooses the node to mark, or straight to justLineMarker. For reference expressions every
 * resolve result is examined and its kind folded into flags before one key is chosen, while
 * variables and classes end the walk early. Class, instance member and some variable keys come
 * from a per-language JSTextAttributeKeysProvider, and labels become annotation messages only in
 * unit test mode.
 */
package com.intellij.lang.javascript.highlighting;

import com.intellij.lang.ASTNode;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.index.JSNamedElementIndexItem;
import com.intellij.lang.javascript.index.JSNamedElementIndexItemBase;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.index.JSNamespace;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSEmbeddedContent;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSLocalVariable;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature;
import com.intellij.lang.javascript.psi.ecmal4.JSAttribute;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.ImplicitJSVariableImpl;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class JSSemanticHighlightingUtil
{
	/**
	 * Labels shared by several paths; they are shown as annotation messages only when debug is
	 * true.
	 */
	@NonNls
	public static final String INSTANCE_FIELD = "instance field";
	@NonNls
	public static final String INSTANCE_METHOD = "instance method";
	@NonNls
	public static final String PARAMETER_MESSAGE = "parameter";

	private JSSemanticHighlightingUtil()
	{
	}

	/**
	 * Counts a JSClass as a class body, and also a JSFile whose getContext() is non-null; callers
	 * pass a member's parent or grandparent here to decide whether it is a class member.
	 */
	private static boolean isClass(final PsiElement element)
	{
		if(element instanceof JSClass) return true;
		if(element instanceof JSFile && element.getContext() != null) return true;
		return false;
	}

	/**
	 * Finds the nearest PsiFile or JSEmbeddedContent, the element itself included, and asks the
	 * language extension for a provider for that container's language. A null element, no
	 * container or no registered provider all yield the default provider.
	 */
	private static JSTextAttributeKeysProvider getTextAttributeKeysProvider(final PsiElement element)
	{
		JSTextAttributeKeysProvider result = DefaultJSTextAttributeKeysProvider.getInstance();
		if(element != null)
		{
			final PsiElement container = PsiTreeUtil.getNonStrictParentOfType(element, PsiFile.class, JSEmbeddedContent.class);

			if(container != null)
			{
				final JSTextAttributeKeysProvider attributeKeysProvider =
					JSTextAttributeKeysProvider.INSTANCE.forLanguage(container.getLanguage());
				if(attributeKeysProvider != null) result = attributeKeysProvider;
			}
		}
		return result;
	}

	/**
	 * Resolves with multiResolve(false) and walks every candidate, OR-ing the kind flags so that
	 * across several results the final choice follows the priority method, function, variable,
	 * field. A type set inside the loop (attribute value or constructor keyword) survives only if
	 * no flag ends up set; if nothing is set, type stays null and lineMarker adds nothing.
	 */
	public static void highlight(JSReferenceExpression node,
								 JSHighlighter highlighter,
								 AnnotationHolder holder)
	{
		ResolveResult[] results = node.multiResolve(false);

		boolean isStatic = false;
		boolean isMethod = false;
		boolean isFunction = false;
		boolean isVariable = false;
		boolean isField = false;
		TextAttributesKey type = null;
		String text = null;

		for(ResolveResult r : results)
		{
			PsiElement resolve = r.getElement();

			if(resolve instanceof JSNamedElementProxy)
			{
				JSNamedElementIndexItem elementProxy = ((JSNamedElementProxy) resolve).getIndexItem();
				JSNamedElementIndexItemBase.NamedItemType namedItemType = elementProxy.getType();

				// Attribute values get the instance member variable key directly, but any flag set
				// by another result later replaces this type.
				if(namedItemType == JSNamedElementIndexItemBase.NamedItemType.AttributeValue)
				{
					type = highlighter.getMappedKey(JSHighlighter.JS_INSTANCE_MEMBER_VARIABLE);
					text = "field";
				}
				else
				{
					// Static is accumulated over all results, so one static candidate makes the
					// whole reference static.
					isStatic |= elementProxy.hasProperty(JSNamedElementIndexItem.Property.Static);
					isMethod |= namedItemType == JSNamedElementIndexItemBase.NamedItemType.MemberFunction ||
							namedItemType == JSNamedElementIndexItemBase.NamedItemType.FunctionProperty;
					isFunction |= namedItemType == JSNamedElementIndexItemBase.NamedItemType.Function;
					isVariable |= namedItemType == JSNamedElementIndexItemBase.NamedItemType.Variable;
					isField |= namedItemType == JSNamedElementIndexItemBase.NamedItemType.Definition ||
							namedItemType == JSNamedElementIndexItemBase.NamedItemType.Property;

					// A function expression becomes a global function when its namespace name id
					// is -1 and a method otherwise.
					if(namedItemType == JSNamedElementIndexItemBase.NamedItemType.FunctionExpression)
					{
						JSNamespace namespace = elementProxy.getNamespace();

						if(namespace.getNameId() == -1)
							isFunction = true;
						else
							isMethod = true;
					}
				}
			}
			else if(resolve instanceof JSAttributeListOwner)
			{
				if(resolve instanceof JSVariable)
				{
					// The first variable result decides everything: its marker is placed on the
					// reference node and the remaining results are ignored.
					buildHighlightForVariable(resolve, node, highlighter, holder);
					return;
				}
				else if(resolve instanceof JSClass)
				{
					boolean anInterface = ((JSClass)resolve).isInterface();
					// With a generic signature child present, only the reference name element is
					// colored, keeping the signature out of the marked range.
					final ASTNode genericSignature = node.getNode().findChildByType(JSElementTypes.GENERIC_SIGNATURE);
					justLineMarker(
						genericSignature == null ? node : node.getReferenceNameElement(),
						anInterface ?
						highlighter.getMappedKey(JSHighlighter.JS_INTERFACE):
						highlighter.getMappedKey(getTextAttributeKeysProvider(resolve).getTextAttributesKeyForClass()),
						anInterface?"interface":"class",
						holder
					);
					return;
				}

				JSAttributeList attributeList = ((JSAttributeListOwner) resolve).getAttributeList();

				if(attributeList != null) isStatic |= attributeList.hasModifier(JSAttributeList.ModifierType.STATIC);
				// Unlike the other flags, isMethod is assigned here rather than OR-ed, so this
				// result overwrites what earlier results set.
				isMethod = (resolve instanceof JSFunction) && !((JSFunction)resolve).isConstructor();
				// A non-constructor function whose parent is not a class body is shown as a global
				// function instead of a method.
				if (isMethod && !isClass(resolve.getParent())) {
					isMethod = false;
					isFunction = true;
				}
				// A reference named "constructor" whose direct parent is the constructor itself
				// gets the keyword color; constructors set no method flag, so this type stands
				// unless another result sets a flag.
				if ((resolve instanceof JSFunction) && (((JSFunction)resolve).isConstructor()) &&
					node.getParent() == resolve &&
					"constructor".equals(node.getReferencedName())
				) {
					type = highlighter.getMappedKey(JSHighlighter.JS_KEYWORD);
					text = "constructor";
				}
			}
			else if(resolve instanceof JSDefinitionExpression)
			{
				// Only definitions that are the target of an assignment are classified: a function
				// expression on the right makes a method, any other operand a field, and other
				// definitions add no flag.
				PsiElement parent = resolve.getParent();
				if(parent instanceof JSAssignmentExpression)
				{
					JSExpression jsExpression = ((JSAssignmentExpression) parent).getROperand();
					if(jsExpression instanceof JSFunctionExpression)
					{
						isMethod = true;
					}
					else
					{
						isField = true;
					}
				}
			}
			else if(resolve instanceof JSProperty)
			{
				JSExpression expression = ((JSProperty) resolve).getValue();

				if(expression instanceof JSFunctionExpression)
				{
					isMethod = true;
				}
				else
				{
					isField = true;
				}
			}
		}

		// Priority when several flags are set: method (static or instance), then global function,
		// then global variable, then instance field.
		if(isMethod)
		{
			if(isStatic)
			{
				type = highlighter.getMappedKey(JSHighlighter.JS_STATIC_MEMBER_FUNCTION);
				text = "static method";
			}
			else
			{
				// Instance method and field keys come from the provider for the reference's own
				// language.
				type = highlighter.getMappedKey(getTextAttributeKeysProvider(node).getTextAttributesKeyForInstanceMethod());
				text = INSTANCE_METHOD;
			}
		}
		else if(isFunction)
		{
			type = highlighter.getMappedKey(JSHighlighter.JS_GLOBAL_FUNCTION);
			text = "global function";
		}
		else if(isVariable)
		{
			type = highlighter.getMappedKey(JSHighlighter.JS_GLOBAL_VARIABLE);
			text = "global variable";
		}
		else if(isField)
		{
			type = highlighter.getMappedKey(getTextAttributeKeysProvider(node).getTextAttributesKeyForInstanceField());
			text = INSTANCE_FIELD;
		}

		lineMarker(node, type, text, holder);
	}

	/**
	 * Chooses a key for a variable in this order: parameter, class member (judged by the
	 * variable's grandparent being a class body), then local versus global. The element needs a
	 * parent, since its grandparent is read without a null check. The marker goes on markerAddTo,
	 * which is the reference when called from the reference path and the declaration otherwise.
	 */
	private static void buildHighlightForVariable(@NotNull PsiElement element,
												  @NotNull PsiElement markerAddTo,
												  JSHighlighter highlighter,
												  AnnotationHolder holder)
	{
		JSTextAttributeKeysProvider attributesKeyProvider = getTextAttributeKeysProvider(element);

		TextAttributesKey type;
		String text;

		if(element instanceof JSParameter)
		{
			type = highlighter.getMappedKey(JSHighlighter.JS_PARAMETER);
			text = PARAMETER_MESSAGE;
		}
		else if(isClass(element.getParent().getParent()))
		{
			JSAttributeList attributeList = ((JSAttributeListOwner) element).getAttributeList();
			boolean isStatic = attributeList != null && attributeList.hasModifier(JSAttributeList.ModifierType.STATIC);
			type = isStatic ? highlighter.getMappedKey(JSHighlighter.JS_STATIC_MEMBER_VARIABLE) :
					highlighter.getMappedKey(JSHighlighter.JS_INSTANCE_MEMBER_VARIABLE);
			text = (isStatic ? "static " : "") + "field";
		}
		else
		{
			boolean localVariable = false;

			if(element instanceof JSLocalVariable)
			{
				localVariable = true;
			}
			else if(element instanceof ImplicitJSVariableImpl)
			{
				ImplicitJSVariableImpl implicitVariable = (ImplicitJSVariableImpl) element;
				// Implicit variables count as local only when their type string is "Arguments";
				// every other implicit variable is colored as global.
				if("Arguments".equals(implicitVariable.getTypeString())) localVariable = true;
			}

			if(localVariable)
			{
				// Local and global keys come from the provider of the variable's own language, not
				// the reference's.
				type = highlighter.getMappedKey(attributesKeyProvider.getAttributesKeyForLocalVariable());
				text = "local variable";
			}
			else
			{
				type = highlighter.getMappedKey(attributesKeyProvider.getAttributesKeyForGlobalVariable());
				text = "global variable";
			}
		}
		lineMarker(markerAddTo, type, text, holder);
	}


	public static void highlight(final JSAttribute attribute,
								 final AnnotationHolder holder)
	{
		// Metadata attributes use a fixed key that is not passed through getMappedKey, and
		// lineMarker marks the whole attribute.
		lineMarker(attribute, ECMAL4Highlighter.ECMAL4_METADATA, "attribute", holder);
	}

	public static void highlightKeyword(final ASTNode keyword, final AnnotationHolder holder)
	{
		// Keywords get JS_KEYWORD without mapping and never carry a message, even in unit test
		// mode.
		final Annotation anno = holder.createInfoAnnotation(keyword, null);
		anno.setTextAttributes(JSHighlighter.JS_KEYWORD);
	}

	/**
	 * Read once when the class loads; when true, each annotation made by justLineMarker carries
	 * its label as the message.
	 */
	private static boolean debug = ApplicationManager.getApplication().isUnitTestMode();

	/**
	 * Marks the element's last child by default; named elements are marked at their name
	 * identifier when one exists, and attributes as a whole. A null key, or nothing left to mark,
	 * adds no annotation.
	 */
	private static void lineMarker(PsiElement element, TextAttributesKey attrKey, String debugName, final AnnotationHolder holder)
	{
		if(attrKey == null) return;

		PsiElement markedNode = element.getLastChild();
		if(element instanceof JSNamedElement)
		{
			final ASTNode nameNode = ((JSNamedElement) element).findNameIdentifier();
			if(nameNode != null) markedNode = nameNode.getPsi();
		}
		else if(element instanceof JSAttribute)
		{
			markedNode = element;
		}
		if(markedNode == null) return;

		justLineMarker(markedNode, attrKey, debugName, holder);
	}

	private static void justLineMarker(final PsiElement markedNode, final TextAttributesKey attrKey, final String debugName, final AnnotationHolder holder)
    {
		final Annotation anno = holder.createInfoAnnotation(markedNode, debug ? debugName : null);
		anno.setTextAttributes(attrKey);
	}

	public static void highlight(JSProperty node, JSHighlighter highlighter, final AnnotationHolder holder)
	{
		// A property with no value counts as a field; the provider lookup then receives null and
		// falls back to the default provider.
		JSExpression expression = node.getValue();
		TextAttributesKey type;
		String text;

		if(expression instanceof JSFunctionExpression)
		{
			type = highlighter.getMappedKey(getTextAttributeKeysProvider(expression).getTextAttributesKeyForInstanceMethod());
			text = INSTANCE_METHOD;
		}
		else
		{
			type = highlighter.getMappedKey(getTextAttributeKeysProvider(expression).getTextAttributesKeyForInstanceField());
			text = INSTANCE_FIELD;
		}

		lineMarker(node, type, text, holder);
	}

	public static void highlight(JSVariable node, JSHighlighter highlighter, final AnnotationHolder holder)
	{
		// Declarations other than parameters are skipped when they have no name identifier or when
		// that name is itself a reference expression; parameters always reach
		// buildHighlightForVariable.
		if(!(node instanceof JSParameter))
		{
			ASTNode nameIdentifier = node.findNameIdentifier();

			if(nameIdentifier == null ||
				nameIdentifier.getPsi() instanceof JSReferenceExpression)
			{
				return;
			}
		}

		buildHighlightForVariable(node, node, highlighter, holder);
	}

	/**
	 * TypeScript property signatures always get the instance member variable key, regardless of
	 * static modifiers.
	 */
	public static void highlight(TypeScriptPropertySignature signature, JSHighlighter highlighter, AnnotationHolder holder) {
		lineMarker(
			signature,
			highlighter.getMappedKey(JSHighlighter.JS_INSTANCE_MEMBER_VARIABLE),
			"TypeScript property signature",
			holder);
	}

	/**
	 * TypeScript function signatures always get the instance member function key.
	 */
	public static void highlight(TypeScriptFunctionSignature functionSignature, JSHighlighter highlighter, final AnnotationHolder holder)
	{
		lineMarker(
			functionSignature,
			highlighter.getMappedKey(JSHighlighter.JS_INSTANCE_MEMBER_FUNCTION),
			"TypeScript function signature",
			holder);
	}
}
