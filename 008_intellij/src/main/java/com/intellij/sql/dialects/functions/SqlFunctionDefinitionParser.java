/*
 * Reads an XML catalogue of SQL functions and macros into SqlFunctionDefinition objects, and can
 * write such a list back out as an XML index plus one HTML page per function. A NanoXml callback
 * collects each function's names, extra attributes and prototype texts. When a prototype or macro
 * element closes, its text goes through the shared FunctionLexer and a recursive-descent parser
 * that turns parentheses, brackets, braces, bars, commas and ellipses into nested parameter
 * blocks. Macros are stored by name and expanded inline by later prototypes, so a macro must come
 * before any function that uses it. Most syntax errors are logged with a caret under the offending
 * token, and parsing goes on.
 */
package com.intellij.sql.dialects.functions;

import com.intellij.lang.Language;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.SqlDocumentationProvider;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition.Parameter;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition.ParameterBlock;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition.ParameterBlockType;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition.SyntaxParameter;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.xml.NanoXmlUtil;

import gnu.trove.THashMap;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

import static com.intellij.sql.dialects.functions.FunToken.*;
import static com.intellij.sql.dialects.functions.SqlFunctionDefinition.SIMPLE_TYPES;

public class SqlFunctionDefinitionParser {
    private static final Logger LOG = Logger.getInstance(SqlFunctionDefinitionParser.class.getName());

    /**
     * Text inside a function's name child; each such text adds another alias for the function.
     */
    private static final String NAME_LOCATION = NanoXmlUtil.createLocation("functions", "function", "name");
    /**
     * Attributes placed directly on a function element: name adds an alias, and any other key is
     * kept as a dialect attribute.
     */
    private static final String NAME_ATTR_LOCATION1 = NanoXmlUtil.createLocation("functions", "function");
    /**
     * Attributes on a macro element; only name is used, as the macro's alias.
     */
    private static final String NAME_ATTR_LOCATION2 = NanoXmlUtil.createLocation("functions", "macro");
    /**
     * Text of a prototype child, whose id attribute is also read here.
     */
    private static final String PROTOTYPE_LOCATION = NanoXmlUtil.createLocation("functions", "function", "prototype");
    /**
     * The macro element's own text is its body, parsed like a prototype but with no parentheses
     * and no return type.
     */
    private static final String PROTOTYPE_MACRO_LOCATION = NanoXmlUtil.createLocation("functions", "macro");

    /**
     * One lexer is restarted for every prototype, and all the token helpers below read its current
     * position.
     */
    private final FunctionLexer myLexer;
    /**
     * Macro name to its parsed body; it fills as macros are read and persists across parse calls
     * on this instance.
     */
    private final Map<String, Parameter[]> myCustomMap = new THashMap<String, Parameter[]>();

    public SqlFunctionDefinitionParser() {
        super();
        myLexer = new FunctionLexer();
    }

    /**
     * Returns definitions in document order, with one entry per alias; macros yield no entry but
     * are remembered in myCustomMap.
     */
    public List<SqlFunctionDefinition> parse(String text) {
        return parseXmlFormat(text);
    }

    private List<SqlFunctionDefinition> parseXmlFormat(final String text) {
        final ArrayList<SqlFunctionDefinition> list = new ArrayList<SqlFunctionDefinition>();
        NanoXmlUtil.parse(new StringReader(text), new NanoXmlUtil.BaseXmlBuilder() {
            // Per-function state, reset when each function or macro element opens and consumed
            // when it closes.
            final ArrayList<SqlFunctionDefinition.Prototype> myList = new ArrayList<SqlFunctionDefinition.Prototype>();
            final ArrayList<String> myNames = new ArrayList<String>();
            final HashMap<String, String> myDialectAttrs = new HashMap<String, String>();
            int myPrototypeId = 0;
            String myCurPCDataLocation;
            StringBuilder myCurPCData = new StringBuilder();

            @Override
            public void startElement(String name, String nsPrefix, String nsURI, String systemID, int lineNr) throws Exception {
                super.startElement(name, nsPrefix, nsURI, systemID, lineNr);
                if ("function".equals(name) || "macro".equals(name)) {
                    myList.clear();
                    myNames.clear();
                    myDialectAttrs.clear();
                }
                // Runs for every element, so a prototype without an id gets 0; attributes are
                // reported after startElement, so addAttribute can still overwrite it.
                myPrototypeId = 0;
            }

            @Override
            public void endElement(String name, String nsPrefix, String nsURI) throws Exception {
                boolean macro = false;
                //noinspection unchecked
                String functionName = ContainerUtil.getFirstItem(myNames);
                if (NAME_LOCATION.equals(myCurPCDataLocation)) {
                    myNames.add(myCurPCData.toString());
                } else if (PROTOTYPE_LOCATION.equals(myCurPCDataLocation) || (macro = PROTOTYPE_MACRO_LOCATION.equals(myCurPCDataLocation))) {
                    // Prototype or macro text is complete only at the closing tag, because
                    // addPCData may deliver it in several chunks.
                    myLexer.start(myCurPCData, 0, myCurPCData.length(), 2);

                    if (!macro && !consumeToken(true, LEFT_PAREN)) {
                        error(functionName, "( expected");
                    }

                    Parameter[] params = parseParameterList(functionName, ParameterBlockType.SEQUENCE);
                    // A null list means an error was already logged; the prototype is then dropped
                    // at the check further down.
                    if (params == null) error(functionName, "params not parsed");

                    if (!macro && !consumeToken(true, RIGHT_PAREN)) {
                        error(functionName, ") expected");
                    }

                    SqlFunctionDefinition.Type returnType;
                    // Functions need ":<type>" after the closing parenthesis; a missing or unknown
                    // type is logged and falls back to ANY.
                    if (!macro && consumeToken(true, COLON)) {
                        String typeText = consumeTokenText(true, IDENT);
                        returnType = findType(typeText);
                        if (returnType == null) {
                            error(functionName, typeText + " type not found");
                            returnType = SqlFunctionDefinition.ANY;
                        }
                    } else {
                        if (!macro) {
                            error(functionName, ":<type> expected");
                        }
                        returnType = SqlFunctionDefinition.ANY;
                    }

                    if (params != null) {
                        myList.add(new SqlFunctionDefinition.Prototype(returnType, myPrototypeId, params));
                    }
                }
                // Cleared so the enclosing element's end event does not parse the same text again.
                myCurPCData.setLength(0);
                myCurPCDataLocation = null;
                if (name.equals("function") || (macro = name.equals("macro"))) {
                    SqlFunctionDefinition.Prototype[] prototypes = myList.toArray(new SqlFunctionDefinition.Prototype[myList.size()]);
                    // The map is copied because myDialectAttrs is cleared when the next function
                    // opens; an empty set shares one empty map.
                    Map<String, String> dialectAttrs = myDialectAttrs.isEmpty() ? Collections.<String, String>emptyMap() : new LinkedHashMap<String, String>(myDialectAttrs);
                    // Each alias gets its own definition that shares the prototypes array and
                    // names the first collected name as canonical.
                    for (String alias : myNames) {
                        if (!macro) {
                            list.add(new SqlFunctionDefinition(
                                    alias,
                                    myNames.get(0),
                                    dialectAttrs,
                                    prototypes));
                        } else {
                            // A macro must yield exactly one prototype, its body; otherwise
                            // nothing is stored for it.
                            if (prototypes.length != 1) {
                                error(functionName, "macro body not found");
                            } else {
                                myCustomMap.put(alias, prototypes[0].getParams());
                            }
                        }
                    }
                }
                super.endElement(name, nsPrefix, nsURI);
            }

            @Override
            public void addAttribute(String key, String nsPrefix, String nsURI, String value, String type) throws Exception {
                super.addAttribute(key, nsPrefix, nsURI, value, type);
                String location = getLocation();
                if (PROTOTYPE_LOCATION.equals(location) && "id".equals(key)) {
                    // A non-numeric id makes parseInt throw NumberFormatException out of the
                    // callback.
                    myPrototypeId = Integer.parseInt(value);
                } else if ((NAME_ATTR_LOCATION1.equals(location) || NAME_ATTR_LOCATION2.equals(location)) && "name".equals(key)) {
                    myNames.add(value);
                } else if (NAME_ATTR_LOCATION1.equals(location)) {
                    myDialectAttrs.put(key, value);
                }
            }

            // Text for the same location is appended across chunks; text at a new location
            // replaces the buffer and switches the location.
            public void addPCData(Reader reader, String systemID, int lineNr) throws Exception {
                String location = getLocation();
                String text = readText(reader);
                if (!location.equals(myCurPCDataLocation)) {
                    myCurPCData.setLength(0);
                    myCurPCData.append(text);
                    myCurPCDataLocation = location;
                } else {
                    myCurPCData.append(text);
                }
            }
        });
        return list;
    }

    @Nullable
    private <T> T error(String functionName, @NonNls String message) {
        final CharSequence seq = myLexer.getBufferSequence();
        final int SPACE = 20;
        final int pos = myLexer.getTokenStart();

        // Context spans up to 20 characters on each side of the current token, clamped to the
        // buffer bounds.
        final int offset = Math.max(0, pos - SPACE);
        String context = seq.subSequence(offset, Math.min(myLexer.getTokenEnd() + SPACE, myLexer.getBufferEnd())).toString();

        // The caret line's prefix is 15 characters, as long as "    context = '", so pos - offset
        // underscores put the caret under the token start; with pos 50 and offset 30, 20
        // underscores follow.
        LOG.error(functionName + " [" + pos + "]: " + message +
                "\n" + "    curToken = " + getTokenType() +
                "\n" + "    curTokenText = '" + getTokenText() + "'" +
                "\n" + "    context = '" + context + "'" +
                "\n" + "    ___________" + StringUtil.repeat("_", pos - offset) + "^");
        return null;
    }

    @Nullable
    private Parameter[] parseParameterList(String functionName, ParameterBlockType currentBlockType) {
        ArrayList<Parameter> result = new ArrayList<Parameter>();
        IElementType curType;

        // Choice alternatives are separated by bars; sequences by commas, which also become COMMA
        // markers in the result.
        final IElementType separator = currentBlockType == ParameterBlockType.CHOICE ? BAR : COMMA;
        while (true) {
            curType = getTokenType();
            if (curType == RIGHT_PAREN || curType == RIGHT_BRACKET || curType == RIGHT_BRACE) {
                break;
            }

            // Each alternative is a nested sequence that stops at the next bar; a one-item
            // alternative is added unwrapped.
            if (currentBlockType == ParameterBlockType.CHOICE) {
                Parameter[] parameters = parseParameterList(functionName, ParameterBlockType.SEQUENCE);
                if (parameters == null || parameters.length == 0) return error(functionName, "no parameters");
                if (parameters.length == 1) {
                    result.add(parameters[0]);
                } else {
                    result.add(new SqlFunctionDefinition.ParameterBlock(ParameterBlockType.SEQUENCE, parameters, false));
                }
            } else if (curType == LEFT_PAREN || curType == LEFT_BRACKET || curType == LEFT_BRACE) {
                // ( starts a required sequence, [ an optional one and { a choice; a trailing
                // ellipsis after the closer marks the block repeatable.
                advanceLexer();
                ParameterBlockType parameterBlockType =
                        curType == LEFT_PAREN ? ParameterBlockType.SEQUENCE : curType == LEFT_BRACKET ? ParameterBlockType.OPTIONAL_SEQUENCE : ParameterBlockType.CHOICE;
                Parameter[] parameters = parseParameterList(functionName, parameterBlockType);
                if (parameters == null) return error(functionName, "no parameters");
                final IElementType closingType =
                        curType == LEFT_PAREN ? RIGHT_PAREN : curType == LEFT_BRACKET ? RIGHT_BRACKET : RIGHT_BRACE;
                if (!consumeToken(true, closingType)) return error(functionName, closingType + " expected");
                result.add(new ParameterBlock(parameterBlockType, parameters, consumeToken(true, ELLIPSIS)));
            } else if (curType == COMMA) {
                advanceLexer();
                result.add(SqlFunctionDefinition.COMMA);
            } else if (curType == SYNTAX) {
                final String tokenText = getTokenText();
                assert tokenText != null;
                // A leading backslash is stripped from syntax text.
                result.add(new SyntaxParameter(tokenText.startsWith("\\") ? tokenText.substring(1) : tokenText));
                advanceLexer();
            } else if (curType == IDENT) {
                final String name = consumeTokenText(true, IDENT);
                final boolean colon = consumeToken(true, COLON);

                final String typeName = colon ? consumeTokenText(true, IDENT) : null;
                SqlFunctionDefinition.Type type = findType(typeName);
                if (type == null) {
                    if (colon) {
                        // An unknown type name, or a colon with no identifier after it, is logged
                        // and aborts this list.
                        return error(functionName, typeName + " type not found");
                    } else {
                        final Parameter[] parameters = myCustomMap.get(name);
                        if (parameters != null) {
                            //noinspection unchecked
                            ContainerUtil.addAll(result, parameters);
                        } else {
                            result.add(new SqlFunctionDefinition.Keyword(name));
                        }
                    }
                } else {
                    // A REF type takes "/name"; once the slash is consumed a missing identifier
                    // throws AssertionError rather than being logged.
                    String refTypeName = type == SqlFunctionDefinition.REF && consumeToken(true, SLASH) ? consumeTokenText(false, IDENT) : null;
                    if (consumeToken(true, ELLIPSIS)) {
                        // An ellipsis wraps the type, so REF compared by identity below no longer
                        // matches after it.
                        type = new SqlFunctionDefinition.EllipsisType(type);
                    }
                    if (type == SqlFunctionDefinition.REF && refTypeName == null) {
                        error(functionName, "/refType required");
                    }
                    result.add(refTypeName == null ? new SqlFunctionDefinition.SimpleParameter(name, type) : new SqlFunctionDefinition.ReferenceParameter(name, type, refTypeName));
                }
            } else {
                // Stops on any other token, such as a bar inside a sequence or a null type at the
                // end of input.
                break;
            }

            if (consumeToken(true, separator)) {
                if (separator == COMMA) {
                    result.add(SqlFunctionDefinition.COMMA);
                }
            }
        }
        return result.toArray(new Parameter[result.size()]);
    }

    @Nullable
    private static SqlFunctionDefinition.Type findType(String type) {
        if (type == null) return null;
        for (SqlFunctionDefinition.Type simpleType : SIMPLE_TYPES) {
            if (simpleType.getName().equals(type)) return simpleType;
        }

        if (type.startsWith("P")) {
            String s = type.substring("P".length());
            try {
                return new SqlFunctionDefinition.ParamType(Integer.parseInt(s));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private void advanceLexer() {
        myLexer.advance();
    }

    /**
     * Leaves the lexer on the next token that is neither comment nor white space, or on the end.
     */
    private void skipCommentsAndWhiteSpaces() {
        IElementType type = myLexer.getTokenType();
        while (type == FunToken.COMMENT || type == FunToken.WHITE_SPACE) {
            myLexer.advance();
            type = myLexer.getTokenType();
        }
    }

    @Nullable
    private IElementType getTokenType() {
        skipCommentsAndWhiteSpaces();
        return myLexer.getTokenType();
    }

    @Nullable
    private String getTokenText() {
        if (myLexer.getTokenType() == null) return null;
        return myLexer.getBufferSequence().subSequence(myLexer.getTokenStart(), myLexer.getTokenEnd()).toString();
    }

    /**
     * On a match it advances past the token; otherwise an optional call returns false and a
     * required one throws AssertionError.
     */
    private boolean consumeToken(boolean optional, IElementType type) {
        if (getTokenType() == type) {
            advanceLexer();
            return true;
        }

        if (!optional) {
            throw new AssertionError(type.toString() + " expected");
        } else {
            return false;
        }
    }

    @Nullable
    private String consumeTokenText(boolean optional, IElementType type) {
        if (getTokenType() == type) {
            String result = getTokenText();
            advanceLexer();
            return result;
        }

        if (!optional) {
            throw new AssertionError(type + " expected, found " + getTokenType());
        } else {
            return null;
        }
    }

    /**
     * root is joined to file names with no separator, so it must end in one for index.xml and the
     * reference pages to land in the same tree.
     */
    public static void writeFuncs(List<SqlFunctionDefinition> definitionList, String root, Class<Language> dialectClass) throws IOException {
        new File(root + "/reference").mkdirs();

        PrintWriter indexOut = new PrintWriter(new FileWriter(root + "index.xml"));
        indexOut.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        indexOut.println("<functions>");

        for (SqlFunctionDefinition definition : definitionList) {
            // The relative path is both the documentation ref written in the index and the page
            // file under root.
            String docRef = "reference/" + definition.getName() + ".html";
            indexOut.println("<function>");
            indexOut.print("<name>");
            indexOut.print(definition.getName());
            indexOut.println("</name>");

            indexOut.print("<documentation ref=\"");
            indexOut.print(docRef);
            indexOut.println("\"/>");

            for (SqlFunctionDefinition.Prototype prototype : definition.getPrototypes()) {
                indexOut.print("<prototype>");
                // Each prototype is written using its own toString form.
                indexOut.print(prototype.toString());
                indexOut.println("</prototype>");
            }
            indexOut.println("</function>");

            PrintWriter docOut = new PrintWriter(new FileWriter(root + docRef));
            docOut.println("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\"\n" +
                    "    \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">\n" +
                    "<html lang=\"en\" xml:lang=\"en\" xmlns=\"http://www.w3.org/1999/xhtml\">\n<head>");
            docOut.println("<title>" + definition.getName() + "</title>");
            docOut.println("</head><body>");
            // Page body is the documentation text generated for this definition and dialect class.
            docOut.println(SqlDocumentationProvider.getDocumentation(definition, null, dialectClass));
            docOut.println("</body></html>");
            docOut.close();
        }
        indexOut.println("</functions>");
        indexOut.close();
    }
}
