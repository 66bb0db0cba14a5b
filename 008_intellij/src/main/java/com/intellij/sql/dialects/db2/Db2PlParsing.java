/*
 * Parses DB2 procedural SQL with the IntelliJ PsiBuilder: block, loop, IF, CASE and other control
 * statements, DECLARE forms, and the DDL for functions, procedures, methods, user types and type
 * and function mappings. Each rule is a static boolean method that takes the shared builder and a
 * nesting level. It either leaves its tokens consumed (wrapped in a node via Marker.done, or kept
 * flat via drop) or rolls the builder back to its marker and returns false. Callers pass level_ +
 * 1 so recursion_guard_ can refuse overly deep nesting. Statements nested in blocks are parsed
 * through Db2GeneratedParser.statement, and types, queries and expressions come from
 * Db2DdlParsing, Db2Ddl2Parsing, Db2DmlParsing and SqlGeneratedParserUtil. Pinned rules commit
 * after a key token: they then build their node and return true even when later parts fail.
 */
package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.LighterASTNode;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeIdentifier;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeTokens;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.empty_element_parsed_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.enterErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.exitErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.nextTokenIs;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseIdentifier;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseReference;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseSimpleExpression;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseString;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.report_error_;
import static com.intellij.sql.dialects.db2.Db2Ddl2Parsing.argument_type_list;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.or_replace;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.type_element;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_CONDITION_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_FUNCTION_MAPPING_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_TYPE_MAPPING_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.with_options_clause;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_ADD;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CASE_WHEN_CLAUSE;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CASE_WHEN_THEN_CLAUSE;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_COLUMN_DEFINITION;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CONDITION;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CONDITION_DEFINITION;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CREATE;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CREATE_FUNCTION_MAPPING_STATEMENT;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CREATE_FUNCTION_STATEMENT;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CREATE_PROCEDURE_STATEMENT;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CREATE_TYPE_MAPPING_STATEMENT;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_FOR;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_FUNCTION;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_INFIX;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_MAPPING;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_PROCEDURE;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_SPECIFIC;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_SQLSTATE;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_TYPE;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_VALUE;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_WHEN;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_WITH;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.for_bit_data;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.type_element_built_in;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_REFERENCE;

/**
 * DB2 procedural-language parsing rules.
 */
public class Db2PlParsing {
/*
 * DB2 PL parser rules for external and SQL procedure options, field and loop-variable definitions,
 * FOR loops and their cursor targets, FROM/TO tokens, and the tail of a function definition.
 *
 * Members used here but declared in other sections of the class:
 *   static boolean SQL_function_body(PsiBuilder builder_, int level_)
 *   static boolean block_statement_list(PsiBuilder builder_, int level_)
 *   static boolean function_option(PsiBuilder builder_, int level_)
 *   public static boolean function_parameter_list(PsiBuilder builder_, int level_)
 *   public static boolean returns_ex_clause(PsiBuilder builder_, int level_)
 */

// Parser rules for DB2 procedural SQL: function options, function parameter definitions and
// parameter lists, and general condition values.








  static final GeneratedParserUtilBase.Parser pl_statement_with_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    // Adapter that lets block_statement_list hand the rule pl_statement_with_separator to
    // parseAsTree as a Parser object. It forwards the builder and adds one to the nesting level,
    // as every nested rule call in this class does.
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return pl_statement_with_separator(builder_, level_ + 1);
    }
  };
  
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.db2.Db2PlParsing");

  /**
   * Function body, which is either a RETURN statement or a BEGIN ... END block. The nextTokenIs
   * test rejects any other token before a marker is made. The marker here is only dropped or
   * rolled back, so this rule adds no node of its own; the node built by the matching statement
   * rule is what appears under the function.
   */
  static boolean SQL_function_body(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "SQL_function_body")) return false;
    // Both alternatives begin with one of these two keywords, so anything else can be refused
    // before any marker work.
    if (!nextTokenIs(builder_, Db2Types.DB2_BEGIN) && !nextTokenIs(builder_, Db2Types.DB2_RETURN)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = return_statement(builder_, level_ + 1);
    // return_statement and block_statement each check their own first keyword, so for a given
    // token at most one of them can succeed and the order decides nothing beyond which is tried
    // first.
    if (!result_) result_ = block_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Parses ANCHOR [DATA TYPE] [TO] followed by ROW [OF] table or by a variable name, for example
   * ANCHOR DATA TYPE TO v1 or ANCHOR ROW OF emp. The ANCHOR test lets callers such as
   * type_definition_tail_1_2 and type_definition_tail_2_1_0 try it cheaply. On any later failure
   * the marker rolls back ANCHOR too, so the caller gets the input untouched. No node is created;
   * the tokens stay flat under the caller's node.
   */
  static boolean anchored_row_data_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "anchored_row_data_type")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_ANCHOR)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_ANCHOR);
    result_ = result_ && anchored_row_data_type_1(builder_, level_ + 1);
    result_ = result_ && anchored_row_data_type_2(builder_, level_ + 1);
    result_ = result_ && anchored_row_data_type_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional DATA TYPE pair. The nested call may fail and roll back, but this wrapper returns true
   * once past the recursion guard, so the sequence continues.
   */
  private static boolean anchored_row_data_type_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "anchored_row_data_type_1")) return false;
    anchored_row_data_type_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * DATA and TYPE must both be present. With DATA alone the marker rolls back, so DATA is left for
   * the following items, and they will then fail on it.
   */
  private static boolean anchored_row_data_type_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "anchored_row_data_type_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_DATA, Db2Types.DB2_TYPE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional TO; the result of consumeToken is ignored, so ANCHOR DATA TYPE v1 and ANCHOR DATA
   * TYPE TO v1 both pass this step.
   */
  private static boolean anchored_row_data_type_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "anchored_row_data_type_2")) return false;
    consumeToken(builder_, Db2Types.DB2_TO);
    return true;
  }

  /**
   * Chooses the anchor target. The ROW form is tried first. If it fails, for example ROW followed
   * by something that is not a table name, its own marker has already restored ROW, and the same
   * input is then tried as a variable reference. If both fail, this marker restores the input and
   * the whole ANCHOR clause fails.
   */
  private static boolean anchored_row_data_type_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "anchored_row_data_type_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = anchored_row_data_type_3_0(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * ROW, optional OF, then a mandatory table reference. ROW OF with no table name rolls back both
   * words.
   */
  private static boolean anchored_row_data_type_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "anchored_row_data_type_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_ROW);
    result_ = result_ && anchored_row_data_type_3_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional OF; ANCHOR ROW emp and ANCHOR ROW OF emp are both accepted.
   */
  private static boolean anchored_row_data_type_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "anchored_row_data_type_3_0_1")) return false;
    consumeToken(builder_, Db2Types.DB2_OF);
    return true;
  }

  /**
   * One CALL argument: an optional named prefix followed by a simple expression, for example p1 =>
   * 10 or just 10. If the expression fails, the rollback undoes the name prefix as well, so the
   * comma loop in call_statement_2_0_2 ends with the builder back before the comma.
   */
  static boolean argument(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = argument_0(builder_, level_ + 1);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional name prefix; returns true once past the recursion guard, whether or not a prefix was
   * read.
   */
  private static boolean argument_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_0")) return false;
    argument_0_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Named-argument prefix. The arrow is matched as DB2_OP_EQ followed by a token whose text is >,
   * so x => 1 is read as name, arrow, value. When the identifier is not followed by that arrow, as
   * in CALL p(x + 1), the rollback restores x so the expression parser in argument sees the whole
   * x + 1.
   */
  private static boolean argument_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_OP_EQ);
    // The second half of the arrow is matched by token text rather than by an element type.
    result_ = result_ && consumeToken(builder_, ">");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Attribute of a structured type: name, data type, then any number of LOB options. The result is
   * a DB2_COLUMN_DEFINITION node, the same type that column_intype_definition produces. The rule
   * is not pinned: if the name or type fails, the marker rolls back and false is returned, which
   * ends the comma loop in type_definition_tail_4_1_0_3. The final value comes from
   * exitErrorRecordingSection, which receives result_ and a false pin.
   */
  public static boolean attribute_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<attribute definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && attribute_definition_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(Db2Types.DB2_COLUMN_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * Zero or more LOB options from Db2DdlParsing.lob_option. After each success the builder offset
   * is compared with the previous one. If an option succeeded without moving the builder,
   * empty_element_parsed_guard_ is called and the loop stops, which prevents an endless loop on a
   * zero-width match. The method returns true whether zero or many options were read. The same
   * offset guard appears in every repetition loop in this class.
   */
  private static boolean attribute_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_definition_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!Db2DdlParsing.lob_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "attribute_definition_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * BEGIN DECLARE SECTION, all three keywords required. pinned_ is never set to true here, so the
   * result_ || pinned_ tests reduce to result_. The DB2_BEGIN_DECLARE_SECTION_STATEMENT node is
   * made only when all three keywords match. Otherwise BEGIN is restored, and general_pl_statement
   * can go on to BEGIN COMPOUND or a plain block.
   */
  public static boolean begin_declare_section_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "begin_declare_section_statement")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_BEGIN, Db2Types.DB2_DECLARE, Db2Types.DB2_SECTION);
    if (result_ || pinned_) {
      marker_.done(Db2Types.DB2_BEGIN_DECLARE_SECTION_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * BEGIN [[NOT] ATOMIC] statements END [label], built as DB2_BLOCK_STATEMENT. The rule is pinned
   * on BEGIN. After that, each step is written as pinned_ && step && result_, with the step before
   * result_, so every step still runs after an earlier one has failed. A block with a malformed
   * statement list still has its END and label looked for. Because pinned_ is true, the node is
   * made and true is returned even if END is missing.
   */
  public static boolean block_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_BEGIN);
    // From here on the rule is committed; a bare BEGIN already yields a block node.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, block_statement_1(builder_, level_ + 1));
    // block_statement_list is evaluated even if the atomic part had failed, because result_ is
    // tested after the call, not before it.
    result_ = pinned_ && report_error_(builder_, block_statement_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, Db2Types.DB2_END)) && result_;
    // The label step is the only one not passed through report_error_; block_statement_4 returns
    // true once past the recursion guard, so a missing label has no effect on the result.
    result_ = pinned_ && block_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(Db2Types.DB2_BLOCK_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional atomicity keywords; the result of the inner group is ignored.
   */
  private static boolean block_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_1")) return false;
    block_statement_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * [NOT] ATOMIC. For BEGIN NOT x, NOT is consumed, ATOMIC fails, and the rollback returns NOT to
   * the input so the statement list sees it.
   */
  private static boolean block_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = block_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_ATOMIC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional NOT before ATOMIC; its result is ignored.
   */
  private static boolean block_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_1_0_0")) return false;
    consumeToken(builder_, Db2Types.DB2_NOT);
    return true;
  }

  /**
   * Optional label after END, read as an SQL_LABEL_REFERENCE; the result is ignored, so END
   * without a label closes the block just as well.
   */
  private static boolean block_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_4")) return false;
    parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    return true;
  }

  /**
   * One statement inside a block, optionally preceded by a label of the form name:. The label is
   * tried first. If the statement then fails, the rollback also undoes the label node, so the
   * caller sees no input consumed. The statement is parsed by delegating to
   * Db2GeneratedParser.statement.
   */
  static boolean block_statement_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = block_statement_item_0(builder_, level_ + 1);
    result_ = result_ && Db2GeneratedParser.statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional label; label_definition rolls itself back when the name is not followed by a colon.
   */
  private static boolean block_statement_item_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_item_0")) return false;
    label_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * Statement list used by blocks, THEN and ELSE branches and loop bodies. It passes the
   * pl_statement_with_separator_parser_ adapter to parseAsTree and ignores what parseAsTree
   * returns. The method returns true once past the recursion guard, so an empty list, as in BEGIN
   * END, is accepted.
   */
  static boolean block_statement_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_list")) return false;
    parseAsTree(builder_, level_ + 1, pl_statement_with_separator_parser_);
    return true;
  }

  /**
   * CALL procedure [(arguments)], built as DB2_CALL_STATEMENT. The pin is set only after both CALL
   * and the procedure reference succeed, so CALL with no valid name rolls back and fails. The
   * argument group is optional, so once pinned the rule succeeds. Example: in CALL p(1, 2) the
   * group consumes (1, 2). In CALL p() the group needs at least one argument, so it rolls back and
   * the parentheses stay unconsumed for the caller.
   */
  public static boolean call_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_statement")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_CALL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_CALL);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    // Pin point: CALL plus a procedure name commits the statement.
    pinned_ = result_;
    result_ = result_ && call_statement_2(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(Db2Types.DB2_CALL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional argument group; it returns true once past the recursion guard, whatever
   * call_statement_2_0 did.
   */
  private static boolean call_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_statement_2")) return false;
    call_statement_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Parenthesised argument list with at least one argument. Every part must match, or the whole
   * group rolls back, including arguments already parsed. For CALL p(1,) the comma item fails, the
   * loop stops, RIGHT_PAREN then fails on the comma, and the whole group is given back.
   */
  private static boolean call_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    result_ = result_ && argument(builder_, level_ + 1);
    result_ = result_ && call_statement_2_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Repeats comma-argument pairs, with the offset guard against items that consume nothing.
   */
  private static boolean call_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_statement_2_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!call_statement_2_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "call_statement_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * A comma and an argument. A comma with no parseable argument after it is given back by the
   * rollback, which ends the loop.
   */
  private static boolean call_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_statement_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && argument(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * CASE [selector] WHEN ... THEN ... [ELSE ...] END CASE, built as DB2_CASE_STATEMENT and pinned
   * on CASE. Once pinned, the node is made and true is returned even if the body or END CASE is
   * missing.
   */
  public static boolean case_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_statement")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_CASE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_CASE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, case_statement_1(builder_, level_ + 1));
    // END CASE is looked for whenever the rule is pinned, even if case_statement_1 failed, because
    // result_ is tested only after the consumeTokens call; -1 is passed as the pin argument.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, Db2Types.DB2_END, Db2Types.DB2_CASE)) && result_;
    if (result_ || pinned_) {
      marker_.done(Db2Types.DB2_CASE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Body of the CASE: optional selector, at least one WHEN/THEN pair, optional ELSE. Only the WHEN
   * part can fail. If it does, the selector is rolled back too, and case_statement then reports
   * through report_error_.
   */
  private static boolean case_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = case_statement_1_0(builder_, level_ + 1);
    result_ = result_ && case_statement_1_1(builder_, level_ + 1);
    result_ = result_ && case_statement_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional selector for a simple CASE; returns true once past the recursion guard whether or not
   * a selector was read.
   */
  private static boolean case_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_statement_1_0")) return false;
    case_statement_1_0_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Selector expression of a simple CASE. The negative lookahead first checks that the next token
   * is not WHEN. In CASE WHEN a > 1 THEN ... there is no selector, and the check keeps the
   * expression parser from being tried on WHEN. In CASE x WHEN 1 THEN ... the check passes and x
   * is parsed as the selector.
   */
  private static boolean case_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_statement_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = case_statement_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Negative lookahead: succeeds only when the next token is not WHEN, consuming nothing.
  private static boolean case_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_statement_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The marker is rolled back on the next line whatever this returns, so WHEN is never consumed
    // here; only the inverted answer is kept.
    result_ = !consumeToken(builder_, Db2Types.DB2_WHEN);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /**
   * Adapter passed to with_options_clause, so the options parser can read each item of a CREATE
   * FUNCTION MAPPING options list with create_function_mapping_statement_6_0_0, which reads ADD?,
   * a key and a string value. Like the other adapter, it adds one to the nesting level.
   */
  static final GeneratedParserUtilBase.Parser create_function_mapping_statement_6_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return Db2PlParsing.create_function_mapping_statement_6_0_0(builder_, level_ + 1);
    }
  };

  // <case when then clause>+
  private static boolean case_statement_1_1(PsiBuilder builder_, int level_) {
    // One or more WHEN/THEN pairs. The first call decides success; the loop runs only while
    // result_ is true and stops on a failed pair or on a pair that consumed nothing. Since
    // case_when_then_clause is pinned on its WHEN clause, a WHEN with a broken THEN still counts,
    // and the loop goes on to the next WHEN.
    if (!recursion_guard_(builder_, level_, "case_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = case_when_then_clause(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      // A failed pair has already rolled itself back, so breaking here leaves the builder at the
      // token after the last good pair, usually ELSE or END.
      if (!case_when_then_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "case_statement_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <else clause>?
  private static boolean case_statement_1_2(PsiBuilder builder_, int level_) {
    // Optional ELSE. else_clause checks for ELSE itself, so with END next it fails without side
    // effects and this wrapper still returns true.
    if (!recursion_guard_(builder_, level_, "case_statement_1_2")) return false;
    else_clause(builder_, level_ + 1);
    return true;
  }

  // WHEN <expression>
  public static boolean case_when_clause(PsiBuilder builder_, int level_) {
    // Builds DB2_CASE_WHEN_CLAUSE, pinned on WHEN. WHEN with no parseable expression still yields
    // the node and returns true. The rollback branch needs both result_ and pinned_ false, which
    // can only happen if consumeToken fails right after nextTokenIs saw WHEN.
    if (!recursion_guard_(builder_, level_, "case_when_clause")) return false;
    if (!nextTokenIs(builder_, DB2_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_WHEN);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    // Pinned rules in this class use this form: roll back only when nothing was committed,
    // otherwise close the node even if result_ is false.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DB2_CASE_WHEN_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // <case when clause> <then clause>
  public static boolean case_when_then_clause(PsiBuilder builder_, int level_) {
    // Pair node DB2_CASE_WHEN_THEN_CLAUSE holding the WHEN node and the THEN node. It is pinned
    // once the WHEN clause returns true, so a missing THEN still closes the pair and lets
    // case_statement_1_1 continue. Example: WHEN 1 THEN SET a = 2; gives a pair whose THEN node
    // holds the statement list.
    if (!recursion_guard_(builder_, level_, "case_when_then_clause")) return false;
    if (!nextTokenIs(builder_, DB2_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = case_when_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && then_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DB2_CASE_WHEN_THEN_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // identifier <type element>
  public static boolean column_intype_definition(PsiBuilder builder_, int level_) {
    // Column of a ROW or TABLE return type: a name and a data type, built as
    // DB2_COLUMN_DEFINITION. Unlike attribute_definition it reads no LOB options. The AS LOCATOR
    // that may follow a column is read by table_type_element and sits outside this node. Not
    // pinned, so a bad column rolls back.
    if (!recursion_guard_(builder_, level_, "column_intype_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column intype definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_COLUMN_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // <condition reference> condition for (SQLSTATE value?)? <string literal>
  public static boolean condition_definition(PsiBuilder builder_, int level_) {
    // name CONDITION FOR [SQLSTATE [VALUE]] 'string', built as DB2_CONDITION_DEFINITION. The pin
    // is set only after CONDITION FOR, so a name followed by other words rolls back, and
    // declare_statement_1 can try its remaining alternatives. Once pinned, the string is still
    // parsed after the optional SQLSTATE part, and the node is made even if the string is missing.
    // Example: c1 CONDITION FOR SQLSTATE '02000'.
    if (!recursion_guard_(builder_, level_, "condition_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<condition definition>");
    result_ = parseReference(builder_, level_ + 1, DB2_CONDITION_REFERENCE);
    // consumeTokens is given 1 as its pin argument; either way, the enclosing rollback undoes any
    // partial match of the two keywords when the pin is not reached.
    result_ = result_ && consumeTokens(builder_, 1, DB2_CONDITION, DB2_FOR);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, condition_definition_3(builder_, level_ + 1));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DB2_CONDITION_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (SQLSTATE value?)?
  private static boolean condition_definition_3(PsiBuilder builder_, int level_) {
    // Optional SQLSTATE part. It returns true once past the recursion guard, so c1 CONDITION FOR
    // '02000' reaches parseString directly.
    if (!recursion_guard_(builder_, level_, "condition_definition_3")) return false;
    condition_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // (SQLSTATE value?)
  private static boolean condition_definition_3_0(PsiBuilder builder_, int level_) {
    // SQLSTATE must come first, and VALUE after it is optional, so both SQLSTATE '...' and
    // SQLSTATE VALUE '...' pass; VALUE alone without SQLSTATE is not accepted here.
    if (!recursion_guard_(builder_, level_, "condition_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SQLSTATE);
    result_ = result_ && condition_definition_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // value?
  private static boolean condition_definition_3_0_1(PsiBuilder builder_, int level_) {
    // Optional VALUE; the result is ignored.
    if (!recursion_guard_(builder_, level_, "condition_definition_3_0_1")) return false;
    consumeToken(builder_, DB2_VALUE);
    return true;
  }

  // CREATE FUNCTION MAPPING (!FOR <function mapping reference>)?
  //           FOR (SPECIFIC <function reference> | <function reference> <argument type list>)
  //           <remote server> <with options clause>? ( WITH INFIX )?
  public static boolean create_function_mapping_statement(PsiBuilder builder_, int level_) {
    // Whole mapping statement, built as DB2_CREATE_FUNCTION_MAPPING_STATEMENT. pinned_ stays false
    // throughout, so every required part must succeed: CREATE, FUNCTION MAPPING, FOR, the function
    // target and the SERVER clause. Any failure rolls back to before CREATE, so callers can try
    // other CREATE rules on the same tokens. Example: CREATE FUNCTION MAPPING m1 FOR f1(INT)
    // SERVER s1.
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement")) return false;
    if (!nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && create_function_mapping_statement_1(builder_, level_ + 1);
    result_ = result_ && create_function_mapping_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FOR);
    result_ = result_ && create_function_mapping_statement_4(builder_, level_ + 1);
    result_ = result_ && remote_server(builder_, level_ + 1);
    result_ = result_ && create_function_mapping_statement_6(builder_, level_ + 1);
    result_ = result_ && create_function_mapping_statement_7(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DB2_CREATE_FUNCTION_MAPPING_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FUNCTION MAPPING
  private static boolean create_function_mapping_statement_1(PsiBuilder builder_, int level_) {
    // FUNCTION and MAPPING as one pair. A CREATE FUNCTION without MAPPING fails here, and the
    // whole statement rolls back.
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_FUNCTION, DB2_MAPPING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (!FOR <function mapping reference>)?
  private static boolean create_function_mapping_statement_2(PsiBuilder builder_, int level_) {
    // Optional mapping name; returns true once past the recursion guard, so an unnamed mapping
    // goes straight to FOR.
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_2")) return false;
    create_function_mapping_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // !FOR <function mapping reference>
  private static boolean create_function_mapping_statement_2_0(PsiBuilder builder_, int level_) {
    // The mapping name is read only when the next token is not FOR. CREATE FUNCTION MAPPING FOR f1
    // ... therefore does not take FOR as the name. With no name given, FOR stays for the required
    // consumeToken in the statement rule.
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_function_mapping_statement_2_0_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_FUNCTION_MAPPING_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !FOR
  private static boolean create_function_mapping_statement_2_0_0(PsiBuilder builder_, int level_) {
    // The probe's marker is always rolled back, so it consumes nothing whichever way it answers.
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !consumeToken(builder_, DB2_FOR);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // SPECIFIC <function reference> | <function reference> <argument type list>
  private static boolean create_function_mapping_statement_4(PsiBuilder builder_, int level_) {
    // The SPECIFIC form is tried first. If SPECIFIC is absent, the plain function reference must
    // be followed by an argument type list. A bare function name with no types therefore fails
    // this step, and with it the whole statement.
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_function_mapping_statement_4_0(builder_, level_ + 1);
    if (!result_) result_ = create_function_mapping_statement_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SPECIFIC <function reference>
  private static boolean create_function_mapping_statement_4_0(PsiBuilder builder_, int level_) {
    // SPECIFIC and a function reference; SPECIFIC with no name rolls back so the second
    // alternative starts from SPECIFIC again, where parseReference decides.
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SPECIFIC);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <function reference> <argument type list>
  private static boolean create_function_mapping_statement_4_1(PsiBuilder builder_, int level_) {
    // Both parts required; the types come from Db2Ddl2Parsing.argument_type_list. A name without a
    // type list is rolled back.
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    result_ = result_ && argument_type_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <with options clause>?
  private static boolean create_function_mapping_statement_6(PsiBuilder builder_, int level_) {
    // Optional options list. The item rule is handed over as
    // create_function_mapping_statement_6_0_0_parser_, and the result of with_options_clause is
    // ignored.
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_6")) return false;
    with_options_clause(builder_, level_ + 1, create_function_mapping_statement_6_0_0_parser_);
    return true;
  }

  // ADD? <setting key> <setting value>
  private static boolean create_function_mapping_statement_6_0_0(PsiBuilder builder_, int level_) {
    // One option item, for example ADD key1 'value' or key1 'value'. The key is read with
    // consumeIdentifier, and the value must be a string literal. A non-string value rolls back the
    // whole item, including ADD.
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_function_mapping_statement_6_0_0_0(builder_, level_ + 1);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD?
  private static boolean create_function_mapping_statement_6_0_0_0(PsiBuilder builder_, int level_) {
    // Optional ADD; the result is ignored.
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_6_0_0_0")) return false;
    consumeToken(builder_, DB2_ADD);
    return true;
  }

  // ( WITH INFIX )?
  private static boolean create_function_mapping_statement_7(PsiBuilder builder_, int level_) {
    // Optional WITH INFIX suffix; the wrapper returns true once past the recursion guard.
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_7")) return false;
    create_function_mapping_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // WITH INFIX
  private static boolean create_function_mapping_statement_7_0(PsiBuilder builder_, int level_) {
    // WITH must be followed by INFIX; otherwise WITH is returned to the input.
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_WITH, DB2_INFIX);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE <or replace> function <function name>
  //            <function definition tail>
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    // CREATE [OR REPLACE] FUNCTION name followed by the definition tail, built as
    // DB2_CREATE_FUNCTION_STATEMENT. The pin is the function reference. Before it, a mismatch such
    // as CREATE TABLE rolls everything back. After it, the node is made and true is returned even
    // if function_definition_tail fails.
    if (!recursion_guard_(builder_, level_, "create_function_statement")) return false;
    if (!nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    // From here the statement is committed; CREATE FUNCTION f1 with no parameter list still
    // produces a create-function node.
    pinned_ = result_;
    result_ = result_ && function_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DB2_CREATE_FUNCTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CREATE <or replace> procedure <procedure reference>
  //              <procedure definition tail>
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    // CREATE [OR REPLACE] PROCEDURE name followed by the definition tail, built as
    // DB2_CREATE_PROCEDURE_STATEMENT and pinned on the procedure reference.
    // procedure_definition_tail succeeds even with nothing after the name, because its second form
    // is made only of optional parts. So CREATE PROCEDURE p1 alone already returns a complete
    // node.
    if (!recursion_guard_(builder_, level_, "create_procedure_statement")) return false;
    if (!nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_PROCEDURE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    // Pin point after the procedure name; from here a node is always closed.
    pinned_ = result_;
    result_ = result_ && procedure_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DB2_CREATE_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CREATE TYPE MAPPING !<from to> <type mapping reference> <type mapping definition tail>
  public static boolean create_type_mapping_statement(PsiBuilder builder_, int level_) {
    // Named form: CREATE TYPE MAPPING name FROM|TO .... The negative lookahead rejects input where
    // FROM or TO directly follows MAPPING, that is, where no name is given;
    // nodef_create_type_mapping_statement parses that unnamed form. The pin is the mapping
    // reference, so once a name is read, the DB2_CREATE_TYPE_MAPPING_STATEMENT node is made even
    // if the tail fails.
    if (!recursion_guard_(builder_, level_, "create_type_mapping_statement")) return false;
    if (!nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DB2_CREATE, DB2_TYPE, DB2_MAPPING);
    // Fails when the next token is FROM or TO; the three keywords are then rolled back by this
    // rule's marker.
    result_ = result_ && create_type_mapping_statement_3(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_TYPE_MAPPING_REFERENCE);
    // The pin needs CREATE TYPE MAPPING, the lookahead and the name; only then is the statement
    // committed.
    pinned_ = result_;
    result_ = result_ && type_mapping_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DB2_CREATE_TYPE_MAPPING_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !<from to>
  private static boolean create_type_mapping_statement_3(PsiBuilder builder_, int level_) {
    // Uses from_to as the probe, and the rollback undoes whatever it consumed, so only the
    // inverted answer is kept.
    if (!recursion_guard_(builder_, level_, "create_type_mapping_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !from_to(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /**
   * CREATE [OR REPLACE] TYPE name followed by one of the type_definition_tail forms, built as
   * DB2_CREATE_TYPE_STATEMENT once the name is read. type_definition_tail can succeed without
   * consuming anything, because its last alternative is made only of optional parts. CREATE TYPE
   * t1 alone therefore also yields a complete node with result_ true.
   */
  public static boolean create_type_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);

    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && Db2DdlParsing.or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TYPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    pinned_ = result_;// pin = 4
    result_ = result_ && type_definition_tail(builder_, level_ + 1);

    if (result_ || pinned_) marker_.done(DB2_CREATE_TYPE_STATEMENT);
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Cursor declaration after DECLARE: cursor name, optional ASENSITIVE or INSENSITIVE, then CURSOR
   * ... FOR query, built as DB2_CURSOR_DEFINITION. It has no pin of its own.
   * cursor_definition_tail is pinned on FOR, so once c1 CURSOR FOR has been read, the whole
   * definition succeeds even if the query is bad. A name not followed by CURSOR makes the tail
   * fail, this rule rolls back, and declare_statement_1 tries its next alternative.
   */
  public static boolean cursor_definition(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<cursor definition>");

    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    result_ = result_ && cursor_definition_1(builder_, level_ + 1);
    result_ = result_ && cursor_definition_tail(builder_, level_ + 1);

    if (result_) marker_.done(DB2_CURSOR_DEFINITION);
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * Optional sensitivity keyword from Db2DdlParsing.asensitive_insensitive; the result is ignored.
   */
  private static boolean cursor_definition_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition_1")) return false;
    Db2DdlParsing.asensitive_insensitive(builder_, level_ + 1);
    return true;
  }

  /**
   * CURSOR, any cursor options, FOR, then a SELECT statement or a statement name. The pin is set
   * after FOR. The marker is only dropped, so these tokens become direct children of the cursor
   * definition node. Examples: CURSOR WITH HOLD WITH RETURN TO CALLER FOR SELECT * FROM t, or
   * CURSOR FOR s1 where s1 names a declared statement.
   */
  static boolean cursor_definition_tail(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition_tail")) return false;
    if (!nextTokenIs(builder_, DB2_CURSOR)) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);

    result_ = consumeToken(builder_, DB2_CURSOR);
    result_ = result_ && cursor_definition_tail_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FOR);
    // Options and FOR must all have matched before the pin; c1 CURSOR x rolls back completely.
    pinned_ = result_;// pin = 3
    result_ = result_ && cursor_definition_tail_3(builder_, level_ + 1);

    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Cursor options loop with the offset guard. The int local that holds the last offset has the
   * same name as the static method empty_element_parsed_guard_; Java keeps method and variable
   * names apart, so the call inside the loop still reaches the helper.
   */
  private static boolean cursor_definition_tail_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition_tail_1")) return false;
    int empty_element_parsed_guard_ = builder_.getCurrentOffset();
    while (true) {
      if (!cursor_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (empty_element_parsed_guard_ == next_offset_) {
        empty_element_parsed_guard_(builder_, empty_element_parsed_guard_, "cursor_definition_tail_1");
        break;
      }
      empty_element_parsed_guard_ = next_offset_;
    }
    return true;
  }

  /**
   * A SELECT statement is tried first. If it fails, the input after FOR is read as a
   * DB2_STATEMENT_REFERENCE. If neither matches, the marker restores the input and false is
   * returned, but the caller is already pinned and still closes its node.
   */
  private static boolean cursor_definition_tail_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition_tail_3")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    // Db2DmlParsing.select_statement runs first, so a query is never taken as a statement name.
    result_ = Db2DmlParsing.select_statement(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  /**
   * WITH or WITHOUT, followed by HOLD or RETURN [TO CALLER | TO CLIENT]. The nextTokenIs test ends
   * the option loop in cursor_definition_tail as soon as FOR or any other token appears, without
   * making a marker. Examples: WITHOUT HOLD, WITH RETURN TO CLIENT.
   */
  static boolean cursor_option(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option")) return false;
    if (!nextTokenIs(builder_, DB2_WITH) && !nextTokenIs(builder_, DB2_WITHOUT)) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    // Db2DdlParsing.with_without reads the leading WITH or WITHOUT; the choice is not related to
    // the word that follows.
    result_ = Db2DdlParsing.with_without(builder_, level_ + 1);
    result_ = result_ && cursor_option_1(builder_, level_ + 1);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  /**
   * The RETURN form is tried before HOLD; they start with different tokens, so the order does not
   * change the outcome.
   */
  private static boolean cursor_option_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    result_ = cursor_option_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_HOLD);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  /**
   * RETURN with an optional destination; RETURN alone is enough to succeed.
   */
  private static boolean cursor_option_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1_0")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    // Without RETURN the rule fails here and cursor_option_1 goes on to try HOLD.
    result_ = consumeToken(builder_, DB2_RETURN);
    result_ = result_ && cursor_option_1_0_1(builder_, level_ + 1);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  private static boolean cursor_option_1_0_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1_0_1")) return false;
    cursor_option_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * TO CALLER is tried before TO CLIENT. Each alternative rolls back its TO when the second word
   * does not match, so the next alternative starts from TO again.
   */
  private static boolean cursor_option_1_0_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1_0_1_0")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    result_ = cursor_option_1_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = cursor_option_1_0_1_0_1(builder_, level_ + 1);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  /**
   * TO and CALLER as a pair; TO alone is given back.
   */
  private static boolean cursor_option_1_0_1_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1_0_1_0_0")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_TO, DB2_CALLER);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  /**
   * TO and CLIENT as a pair; TO alone is given back, and the optional wrapper above still returns
   * true, leaving TO unconsumed.
   */
  private static boolean cursor_option_1_0_1_0_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1_0_1_0_1")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_TO, DB2_CLIENT);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  /**
   * FILTER USING followed by a database function call or, failing that, any simple expression.
   * predicate_specification_3 uses it before or after index_exploitation. The FILTER test keeps
   * the optional calls in those rules from making markers on other tokens.
   */
  static boolean data_filter(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "data_filter")) return false;
    if (!nextTokenIs(builder_, DB2_FILTER)) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    result_ = consumeTokens(builder_, 0, DB2_FILTER, DB2_USING);
    result_ = result_ && data_filter_2(builder_, level_ + 1);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  /**
   * parseDatabaseFunction is tried first, with the flag false as given, so a call keeps that
   * parse; only when it fails is the generic expression parser used on the same tokens.
   */
  private static boolean data_filter_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "data_filter_2")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    result_ = parseDatabaseFunction(builder_, level_ + 1, false);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  /**
   * DECLARE followed by one declaration, built as DB2_DECLARE_STATEMENT and pinned on DECLARE.
   * DECLARE followed by nothing recognisable still gives a node and true, and the failure of the
   * body goes through exitErrorRecordingSection.
   */
  public static boolean declare_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DECLARE)) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);

    result_ = consumeToken(builder_, DB2_DECLARE);
    // Pinning on the keyword alone means a bad declaration body never makes general_pl_statement
    // try other statements on the same DECLARE.
    pinned_ = result_;// pin = 1
    result_ = result_ && declare_statement_1(builder_, level_ + 1);

    if (result_ || pinned_) marker_.done(DB2_DECLARE_STATEMENT);
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Declaration kinds in a fixed order; the first success wins. The variable form comes last
   * because declare_statement_1_6 is pinned on its first identifier. If it came earlier, the name
   * in DECLARE c1 CURSOR FOR ... or DECLARE e1 CONDITION FOR ... would be taken as a variable, and
   * the later alternatives would never be tried. Each earlier alternative rolls itself back on
   * failure, so the next one sees the same input.
   */
  private static boolean declare_statement_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    result_ = global_temporary_table_definition(builder_, level_ + 1);
    if (!result_) result_ = cursor_definition(builder_, level_ + 1);
    if (!result_) result_ = handler_definition(builder_, level_ + 1);
    if (!result_) result_ = condition_definition(builder_, level_ + 1);
    if (!result_) result_ = return_codes_declaration(builder_, level_ + 1);
    if (!result_) result_ = statement_declarations(builder_, level_ + 1);
    // Last resort: any identifier here commits to a variable declaration.
    if (!result_) result_ = declare_statement_1_6(builder_, level_ + 1);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  /**
   * Variable declaration: one or more names separated by commas, then either RESULT_SET_LOCATOR
   * VARYING or the variable tail from Db2DdlParsing. Example: DECLARE a, b INTEGER. Pinned on the
   * first name, so once a name is read the tail is still attempted after a broken name list, and
   * true is returned even if the type part fails. The marker is only dropped, so the parts become
   * children of the DECLARE node.
   */
  private static boolean declare_statement_1_6(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6")) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);

    result_ = simple_variable_definition(builder_, level_ + 1);
    pinned_ = result_;// pin = 1
    // The comma list is reported through report_error_; it returns true once past the recursion
    // guard, so this mostly passes result_ along.
    result_ = result_ && report_error_(builder_, declare_statement_1_6_1(builder_, level_ + 1));
    // The type part runs whenever pinned, even if result_ is already false.
    result_ = pinned_ && declare_statement_1_6_2(builder_, level_ + 1) && result_;

    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Repeats comma-name items with the offset guard; as in cursor_definition_tail_1, the offset
   * local shares its name with the helper method.
   */
  private static boolean declare_statement_1_6_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6_1")) return false;
    int empty_element_parsed_guard_ = builder_.getCurrentOffset();
    while (true) {
      if (!declare_statement_1_6_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (empty_element_parsed_guard_ == next_offset_) {
        empty_element_parsed_guard_(builder_, empty_element_parsed_guard_, "declare_statement_1_6_1");
        break;
      }
      empty_element_parsed_guard_ = next_offset_;
    }
    return true;
  }

  /**
   * A comma and a variable name, pinned on the comma. A trailing comma with no valid name after it
   * still counts as progress, so the loop continues after the comma instead of giving the comma
   * back.
   */
  private static boolean declare_statement_1_6_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6_1_0")) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);

    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_;// pin = 1
    result_ = result_ && simple_variable_definition(builder_, level_ + 1);

    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * The RESULT_SET_LOCATOR form is tried before the general variable tail. Example: DECLARE loc1
   * RESULT_SET_LOCATOR VARYING.
   */
  private static boolean declare_statement_1_6_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6_2")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    result_ = declare_statement_1_6_2_0(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.variable_definition_tail(builder_, level_ + 1);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  /**
   * consumeTokens gets 1 as its pin argument, and pinned_ copies its result. The marker is only
   * dropped or rolled back, so no node is built for the locator keywords.
   */
  private static boolean declare_statement_1_6_2_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6_2_0")) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);

    result_ = consumeTokens(builder_, 1, DB2_RESULT_SET_LOCATOR, DB2_VARYING);
    pinned_ = result_;// pin = 1

    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * ELSE followed by a statement list, built as DB2_ELSE_CLAUSE and pinned on ELSE.
   * block_statement_list accepts an empty list, so once ELSE is read this normally completes with
   * true. Shared by IF statements and CASE statements.
   */
  public static boolean else_clause(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "else_clause")) return false;
    if (!nextTokenIs(builder_, DB2_ELSE)) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);

    result_ = consumeToken(builder_, DB2_ELSE);
    pinned_ = result_;// pin = 1
    result_ = result_ && block_statement_list(builder_, level_ + 1);

    if (result_ || pinned_) marker_.done(DB2_ELSE_CLAUSE);
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Statement list inside BEGIN COMPOUND: repeated statement-plus-semicolon items, with the offset
   * guard. It stops at the first token that starts no statement and returns true, so an empty list
   * is accepted.
   */
  static boolean embedded_statement_list(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "embedded_statement_list")) return false;
    int empty_element_parsed_guard_ = builder_.getCurrentOffset();
    while (true) {
      if (!embedded_statement_list_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (empty_element_parsed_guard_ == next_offset_) {
        empty_element_parsed_guard_(builder_, empty_element_parsed_guard_, "embedded_statement_list");
        break;
      }
      empty_element_parsed_guard_ = next_offset_;
    }
    return true;
  }

  /**
   * One embedded item, pinned on the statement. A statement missing its semicolon still counts,
   * and the list continues after it. The marker is dropped, so no item node is added.
   */
  private static boolean embedded_statement_list_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "embedded_statement_list_0")) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);

    result_ = sql_statement_embedded(builder_, level_ + 1);
    // The semicolon check runs only after a statement was read; a lone semicolon fails the item
    // and ends the list.
    pinned_ = result_;// pin = 1
    result_ = result_ && consumeToken(builder_, DB2_SEMICOLON);

    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * END DECLARE SECTION, built as DB2_END_DECLARE_SECTION_STATEMENT. consumeTokens gets 2 as its
   * pin argument, and pinned_ copies its result. The END test avoids making a marker for any other
   * token. When consumeTokens reports failure, the marker rolls back END so that other rules, such
   * as the end of a block, can still use it.
   */
  public static boolean end_declare_section_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "end_declare_section_statement")) return false;
    if (!nextTokenIs(builder_, DB2_END)) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_END, DB2_DECLARE, DB2_SECTION);
    pinned_ = result_;// pin = 2

    if (result_ || pinned_) marker_.done(DB2_END_DECLARE_SECTION_STATEMENT);
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WHEN KEY LEFT_PAREN identifier RIGHT_PAREN USE method_reference LEFT_PAREN identifier (COMMA identifier)* RIGHT_PAREN
  static boolean exploitation_rule(PsiBuilder builder_, int level_) {
    // No pin and no node. Any mismatch rolls back to before WHEN, so the loop in
    // index_exploitation_7 stops cleanly at the first token that is not a full rule. Example: WHEN
    // KEY (k1) USE m1(a, b).
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exploitation_rule")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_WHEN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_WHEN, DB2_KEY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_USE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && exploitation_rule_9(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA identifier)*
  private static boolean exploitation_rule_9(PsiBuilder builder_, int level_) {
    // Written with an if/else instead of the early break used in the other loops, but it stops in
    // the same two cases: an item that fails and an item that consumed nothing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exploitation_rule_9")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (exploitation_rule_9_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "exploitation_rule_9");
          break;
        }
        offset_ = next_offset_;
      }
      else break;
    }
    return true;
  }

  // COMMA identifier
  private static boolean exploitation_rule_9_0(PsiBuilder builder_, int level_) {
    // A comma and an identifier; a comma with no identifier is given back, and the closing
    // parenthesis check in exploitation_rule then decides.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exploitation_rule_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // one of the procedure options, tried in order
  static boolean external_and_sql_procedure_option(PsiBuilder builder_, int level_) {
    // Order matters only where alternatives share a first word. EXTERNAL ACTION (option 13) is
    // tried before EXTERNAL with an optional NAME (option 17), so EXTERNAL ACTION is never read as
    // a bare EXTERNAL. PARAMETER followed by a CCSID option (15) comes before PARAMETER STYLE
    // (16); when ccsid_table_option rejects the next token, 15 rolls back its PARAMETER and 16
    // retries it. Each alternative restores its own tokens on failure, so one call reads exactly
    // one option or nothing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = external_and_sql_procedure_option_0(builder_, level_ + 1);
    if (!result_) result_ = specific_synonym_definition(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = external_and_sql_procedure_option_4(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_5(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_6(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DETERMINISTIC);
    if (!result_) result_ = external_and_sql_procedure_option_8(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_9(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_AUTONOMOUS);
    if (!result_) result_ = external_and_sql_procedure_option_11(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_12(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_13(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_14(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_15(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_16(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_17(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_18(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_19(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DBINFO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LANGUAGE external_and_sql_procedure_option_0_1
  private static boolean external_and_sql_procedure_option_0(PsiBuilder builder_, int level_) {
    // LANGUAGE followed by a language name. LANGUAGE without a listed name rolls back, and since
    // no other alternative starts with LANGUAGE, the option loop in procedure_definition_tail_1_1
    // ends there.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LANGUAGE);
    result_ = result_ && external_and_sql_procedure_option_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQL
  //     | C
  //     | JAVA
  //     | COBOL
  //     | CLR
  //     | OLE
  private static boolean external_and_sql_procedure_option_0_1(PsiBuilder builder_, int level_) {
    // Single-token language names: SQL, C, JAVA, COBOL, CLR and OLE. The tokens are distinct, so
    // the order does not change the outcome.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_C);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_JAVA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COBOL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CLR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_OLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // external_and_sql_procedure_option_2_0 RESULT SETS number
  private static boolean external_and_sql_procedure_option_2(PsiBuilder builder_, int level_) {
    // DYNAMIC RESULT SETS n or RESULT SETS n; the count is read with parseNumber. Example: DYNAMIC
    // RESULT SETS 2. DYNAMIC with no RESULT SETS after it rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = external_and_sql_procedure_option_2_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_RESULT, DB2_SETS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DYNAMIC?
  private static boolean external_and_sql_procedure_option_2_0(PsiBuilder builder_, int level_) {
    // Optional DYNAMIC; the result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_2_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_DYNAMIC);
    return true;
  }

  // CONTAINS SQL
  private static boolean external_and_sql_procedure_option_4(PsiBuilder builder_, int level_) {
    // CONTAINS and SQL as a pair.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_CONTAINS, DB2_SQL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (MODIFIES | READS) SQL DATA
  private static boolean external_and_sql_procedure_option_5(PsiBuilder builder_, int level_) {
    // MODIFIES or READS, then SQL DATA. READS SQL without DATA rolls back all the words.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = external_and_sql_procedure_option_5_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SQL, DB2_DATA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MODIFIES | READS
  private static boolean external_and_sql_procedure_option_5_0(PsiBuilder builder_, int level_) {
    // MODIFIES or READS; one of the two is required.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MODIFIES);
    if (!result_) result_ = consumeToken(builder_, DB2_READS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT external_and_sql_procedure_option_6_1
  private static boolean external_and_sql_procedure_option_6(PsiBuilder builder_, int level_) {
    // NOT DETERMINISTIC or NOT FENCED [THREADSAFE]. NOT THREADSAFE by itself is not read here; it
    // is accepted only after FENCED in option 18.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NOT);
    result_ = result_ && external_and_sql_procedure_option_6_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DETERMINISTIC | external_and_sql_procedure_option_6_1_1
  private static boolean external_and_sql_procedure_option_6_1(PsiBuilder builder_, int level_) {
    // DETERMINISTIC first, then the FENCED form; NOT followed by neither rolls back in the caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_6_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DETERMINISTIC);
    if (!result_) result_ = external_and_sql_procedure_option_6_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FENCED THREADSAFE?
  private static boolean external_and_sql_procedure_option_6_1_1(PsiBuilder builder_, int level_) {
    // FENCED and an optional THREADSAFE, as in NOT FENCED THREADSAFE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_6_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FENCED);
    result_ = result_ && external_and_sql_procedure_option_6_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // THREADSAFE?
  private static boolean external_and_sql_procedure_option_6_1_1_1(PsiBuilder builder_, int level_) {
    // Optional THREADSAFE; the result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_6_1_1_1")) return false;
    consumeToken(builder_, DB2_THREADSAFE);
    return true;
  }

  // CALLED ON NULL INPUT
  private static boolean external_and_sql_procedure_option_8(PsiBuilder builder_, int level_) {
    // CALLED ON NULL INPUT; all four tokens must match in order.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_CALLED, DB2_ON, DB2_NULL, DB2_INPUT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMMIT ON RETURN yes_no
  private static boolean external_and_sql_procedure_option_9(PsiBuilder builder_, int level_) {
    // COMMIT ON RETURN followed by whatever Db2DdlParsing.yes_no accepts; if that fails, all three
    // keywords are rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_COMMIT, DB2_ON, DB2_RETURN);
    result_ = result_ && Db2DdlParsing.yes_no(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INHERIT SPECIAL REGISTERS
  private static boolean external_and_sql_procedure_option_11(PsiBuilder builder_, int level_) {
    // INHERIT SPECIAL REGISTERS as one fixed sequence.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_INHERIT, DB2_SPECIAL, DB2_REGISTERS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // external_and_sql_procedure_option_12_0 SAVEPOINT LEVEL
  private static boolean external_and_sql_procedure_option_12(PsiBuilder builder_, int level_) {
    // OLD SAVEPOINT LEVEL or NEW SAVEPOINT LEVEL.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = external_and_sql_procedure_option_12_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SAVEPOINT, DB2_LEVEL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OLD
  //      | NEW
  private static boolean external_and_sql_procedure_option_12_0(PsiBuilder builder_, int level_) {
    // OLD or NEW; one of the two is required before SAVEPOINT LEVEL.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_12_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OLD);
    if (!result_) result_ = consumeToken(builder_, DB2_NEW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXTERNAL ACTION
  private static boolean external_and_sql_procedure_option_13(PsiBuilder builder_, int level_) {
    // EXTERNAL ACTION. Tried before option 17, which also starts with EXTERNAL.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NO external_and_sql_procedure_option_14_1
  private static boolean external_and_sql_procedure_option_14(PsiBuilder builder_, int level_) {
    // NO SQL, NO EXTERNAL ACTION or NO DBINFO.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    result_ = result_ && external_and_sql_procedure_option_14_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQL | external_and_sql_procedure_option_14_1_1 | DBINFO
  private static boolean external_and_sql_procedure_option_14_1(PsiBuilder builder_, int level_) {
    // SQL first, then EXTERNAL ACTION, then DBINFO; NO followed by none of them rolls back in the
    // caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_14_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = external_and_sql_procedure_option_14_1_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DBINFO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXTERNAL ACTION
  private static boolean external_and_sql_procedure_option_14_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_14_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PARAMETER ccsid_table_option
  private static boolean external_and_sql_procedure_option_15(PsiBuilder builder_, int level_) {
    // PARAMETER followed by a CCSID option from Db2DdlParsing.ccsid_table_option. Tried before
    // option 16, so on failure the rollback has to give PARAMETER back, which it does.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PARAMETER);
    result_ = result_ && Db2DdlParsing.ccsid_table_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PARAMETER STYLE external_and_sql_procedure_option_16_2
  private static boolean external_and_sql_procedure_option_16(PsiBuilder builder_, int level_) {
    // PARAMETER STYLE must be followed by one of the style names, or all the tokens are rolled
    // back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_PARAMETER, DB2_STYLE);
    result_ = result_ && external_and_sql_procedure_option_16_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Styles tried in order: DB2GENERAL, DB2SQL, GENERAL, the three-token GENERAL WITH NULLS from
   * option_16_2_3, JAVA and SQL. The first match wins.
   */
  private static boolean external_and_sql_procedure_option_16_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_16_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DB2GENERAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DB2SQL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_GENERAL);
    if (!result_) result_ = external_and_sql_procedure_option_16_2_3(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_JAVA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQL);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /**
   * GENERAL WITH NULLS as one fixed sequence.
   */
  private static boolean external_and_sql_procedure_option_16_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_16_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_GENERAL, Db2Types.DB2_WITH, Db2Types.DB2_NULLS);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /**
   * EXTERNAL, optionally followed by NAME and a string or identifier, for example EXTERNAL NAME
   * 'pkg.fn'. Because the NAME part is optional, a bare EXTERNAL is accepted. EXTERNAL ACTION does
   * not reach here, because option 13 takes it first.
   */
  private static boolean external_and_sql_procedure_option_17(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_17")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXTERNAL);
    result_ = result_ && external_and_sql_procedure_option_17_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /**
   * Optional NAME part; returns true once past the recursion guard.
   */
  private static boolean external_and_sql_procedure_option_17_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_17_1")) return false;
    external_and_sql_procedure_option_17_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * NAME, then a string literal or, failing that, an identifier. NAME followed by neither rolls
   * back, so only EXTERNAL stays consumed.
   */
  private static boolean external_and_sql_procedure_option_17_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_17_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NAME);
    result_ = result_ && external_and_sql_procedure_option_17_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /**
   * A string is tried before an identifier.
   */
  private static boolean external_and_sql_procedure_option_17_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_17_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /**
   * FENCED with an optional THREADSAFE or NOT THREADSAFE.
   */
  private static boolean external_and_sql_procedure_option_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_18")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FENCED);
    result_ = result_ && external_and_sql_procedure_option_18_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean external_and_sql_procedure_option_18_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_18_1")) return false;
    external_and_sql_procedure_option_18_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * THREADSAFE first, then NOT THREADSAFE; FENCED NOT x gives NOT back.
   */
  private static boolean external_and_sql_procedure_option_18_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_18_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_THREADSAFE);
    if (!result_) result_ = external_and_sql_procedure_option_18_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean external_and_sql_procedure_option_18_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_18_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_NOT, Db2Types.DB2_THREADSAFE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /**
   * PROGRAM TYPE SUB or PROGRAM TYPE MAIN.
   */
  private static boolean external_and_sql_procedure_option_19(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_19")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_PROGRAM, Db2Types.DB2_TYPE);
    result_ = result_ && external_and_sql_procedure_option_19_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /**
   * SUB or MAIN; anything else rolls back PROGRAM TYPE as well.
   */
  private static boolean external_and_sql_procedure_option_19_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_19_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SUB);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_MAIN);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // Rule: field definition
  // : reference type_element
  public static boolean field_definition(PsiBuilder builder_, int level_) {
    // Field of a ROW type, read as a DB2_FIELD_REFERENCE plus a data type and built as
    // DB2_FIELD_DEFINITION. Not pinned, so a malformed field rolls back, and the parenthesised
    // field list in type_definition_tail_1_2_0 fails with it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "field_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<field definition>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_FIELD_REFERENCE);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    if (result_) {
      marker_.done(Db2Types.DB2_FIELD_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // Rule: for loop body
  // : 'do' block_statement_list
  static boolean for_loop_body(PsiBuilder builder_, int level_) {
    // Pinned on DO. The marker is only dropped, so the body statements become children of the
    // enclosing loop node rather than of a body node. while_loop_body follows the same pattern.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_body")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DO);
    pinned_ = result_;
    result_ = result_ && block_statement_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Rule: for loop statement
  // : 'for' for_loop_variable_definition 'as' for_loop_target for_loop_body 'end' 'for' label_reference?
  public static boolean for_loop_statement(PsiBuilder builder_, int level_) {
    // Built as DB2_LOOP_STATEMENT, the same type used by LOOP, WHILE and REPEAT. Pinned on FOR.
    // Each later step is written pinned_ && step && result_, so every step runs even after an
    // earlier one failed: a loop with a missing DO still has END FOR and the label looked for.
    // Example: FOR r AS c1 CURSOR FOR SELECT a FROM t DO ... END FOR lbl.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, for_loop_variable_definition(builder_, level_ + 1));
    // AS is looked for even if the loop variable was missing.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_AS)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, for_loop_target(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, for_loop_body(builder_, level_ + 1)) && result_;
    // END FOR goes to consumeTokens with -1 as the pin argument, like the other END pairs in this
    // class.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, Db2Types.DB2_END, Db2Types.DB2_FOR)) && result_;
    result_ = pinned_ && for_loop_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(Db2Types.DB2_LOOP_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional label after END FOR; the result is ignored.
   */
  private static boolean for_loop_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_statement_7")) return false;
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    return true;
  }

  // Rule: for loop target
  // : (cursor_reference asensitive_insensitive? 'cursor' (('without' | 'with') 'hold')? 'for')? query_expression
  static boolean for_loop_target(PsiBuilder builder_, int level_) {
    // Optional cursor header, then a query. The header group rolls back as a whole when any of its
    // parts fails. For FOR r AS SELECT ..., either parseReference rejects SELECT as a cursor name,
    // or the following CURSOR check fails; in both cases the rollback hands SELECT to
    // Db2DmlParsing.query_expression.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = for_loop_target_0(builder_, level_ + 1);
    // The query is required; a header with no query after FOR makes the whole target fail and roll
    // back.
    result_ = result_ && Db2DmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean for_loop_target_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0")) return false;
    for_loop_target_0_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Cursor header, all or nothing: the name, the optional sensitivity, CURSOR, the optional HOLD
   * choice and FOR.
   */
  private static boolean for_loop_target_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    result_ = result_ && for_loop_target_0_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CURSOR);
    result_ = result_ && for_loop_target_0_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean for_loop_target_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0_1")) return false;
    for_loop_target_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Sensitivity keyword in its own marker; the optional wrapper above ignores its result.
   */
  private static boolean for_loop_target_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = Db2DdlParsing.asensitive_insensitive(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean for_loop_target_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0_3")) return false;
    for_loop_target_0_0_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * WITHOUT HOLD before WITH HOLD; the first tokens differ, so the order does not change the
   * outcome.
   */
  private static boolean for_loop_target_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = for_loop_target_0_0_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = for_loop_target_0_0_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean for_loop_target_0_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_WITHOUT, Db2Types.DB2_HOLD);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean for_loop_target_0_0_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_WITH, Db2Types.DB2_HOLD);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // Rule: for loop variable definition
  // : identifier
  public static boolean for_loop_variable_definition(PsiBuilder builder_, int level_) {
    // Loop name after FOR, built as DB2_VARIABLE_DEFINITION, the same node type that
    // simple_variable_definition and predicate_rvalue_variable_definition produce. Not pinned, so
    // a missing name rolls back, and for_loop_statement reports it while going on to AS.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_variable_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<for loop variable definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.done(Db2Types.DB2_VARIABLE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // Rule: from_to
  // : 'from' | 'to'
  static boolean from_to(PsiBuilder builder_, int level_) {
    // FROM or TO as a plain token; no node is made. The nextTokenIs pair lets the negative
    // lookahead in create_type_mapping_statement_3 answer without marker work on other tokens.
    // type_mapping_definition_tail calls it twice, once for each side of the mapping.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_to")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_FROM) && !SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_TO)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // Rule: function definition tail
  // : function_parameter_list returns_ex_clause function_option* SQL_function_body?
  static boolean function_definition_tail(PsiBuilder builder_, int level_) {
    // Not pinned. The parameter list is required, as the LEFT_PAREN test shows, and
    // returns_ex_clause fails when RETURNS is missing, which rolls back the parameter list too.
    // create_function_statement is already pinned on the name, so its node is still made. Options
    // are read before the body, so in CREATE FUNCTION f() RETURNS INT DETERMINISTIC RETURN 1,
    // DETERMINISTIC is an option and RETURN 1 is the body.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_definition_tail")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // function_parameter_list is pinned on its opening parenthesis, so once ( is there it returns
    // true even with broken parameters.
    result_ = function_parameter_list(builder_, level_ + 1);
    // Without RETURNS this fails, and the marker rolls the tail back to the parenthesis.
    result_ = result_ && returns_ex_clause(builder_, level_ + 1);
    result_ = result_ && function_definition_tail_2(builder_, level_ + 1);
    result_ = result_ && function_definition_tail_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Function options loop, with the offset guard; it stops at the first token no function_option
   * accepts, such as BEGIN or RETURN.
   */
  private static boolean function_definition_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_definition_tail_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!function_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "function_definition_tail_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Optional body; SQL_function_body needs BEGIN or RETURN, and the result is ignored, so a
   * function without a body is accepted.
   */
  private static boolean function_definition_tail_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_definition_tail_3")) return false;
    SQL_function_body(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // One routine option: the alternatives are tried in order and the first match wins.
  static boolean function_option(PsiBuilder builder_, int level_) {
    // Every alternative starts with a different keyword (LANGUAGE, SPECIFIC, EXTERNAL, NOT, NO,
    // FENCED, SOURCE, AS and so on), so for any input at most one can get past its first token;
    // the order only affects how many are tried before the match. One call reads one option or
    // nothing, and function_definition_tail_2 calls it repeatedly.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = function_option_0(builder_, level_ + 1);
    if (!result_) result_ = specific_synonym_definition(builder_, level_ + 1);
    if (!result_) result_ = function_option_2(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DETERMINISTIC);
    if (!result_) result_ = function_option_4(builder_, level_ + 1);
    if (!result_) result_ = function_option_5(builder_, level_ + 1);
    if (!result_) result_ = function_option_6(builder_, level_ + 1);
    if (!result_) result_ = function_option_7(builder_, level_ + 1);
    if (!result_) result_ = function_option_8(builder_, level_ + 1);
    if (!result_) result_ = function_option_9(builder_, level_ + 1);
    if (!result_) result_ = function_option_10(builder_, level_ + 1);
    if (!result_) result_ = function_option_11(builder_, level_ + 1);
    if (!result_) result_ = function_option_12(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = function_option_14(builder_, level_ + 1);
    if (!result_) result_ = function_option_15(builder_, level_ + 1);
    if (!result_) result_ = function_option_16(builder_, level_ + 1);
    if (!result_) result_ = function_option_17(builder_, level_ + 1);
    if (!result_) result_ = function_option_18(builder_, level_ + 1);
    if (!result_) result_ = function_option_19(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBINFO);
    if (!result_) result_ = function_option_21(builder_, level_ + 1);
    if (!result_) result_ = function_option_22(builder_, level_ + 1);
    if (!result_) result_ = function_option_23(builder_, level_ + 1);
    if (!result_) result_ = function_option_24(builder_, level_ + 1);
    if (!result_) result_ = function_option_25(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'LANGUAGE' ( 'SQL' | 'C' | 'JAVA' | 'CLR' | 'OLEDB' | 'OLE' )
  private static boolean function_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LANGUAGE);
    result_ = result_ && function_option_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'SQL' | 'C' | 'JAVA' | 'CLR' | 'OLEDB' | 'OLE'
  private static boolean function_option_0_1(PsiBuilder builder_, int level_) {
    // Unlike the procedure language list, this one accepts OLEDB and not COBOL.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_C);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_JAVA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CLR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_OLEDB);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_OLE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'EXTERNAL' ( 'ACTION' | 'NAME' ( <<string>> | <<identifier>> ) )?
  private static boolean function_option_2(PsiBuilder builder_, int level_) {
    // EXTERNAL with an optional ACTION or NAME suffix. A bare EXTERNAL is accepted. For EXTERNAL
    // NAME with nothing valid after it, EXTERNAL stays consumed and NAME is given back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_EXTERNAL);
    result_ = result_ && function_option_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( 'ACTION' | 'NAME' ( <<string>> | <<identifier>> ) )?
  private static boolean function_option_2_1(PsiBuilder builder_, int level_) {
    // Optional suffix; returns true once past the recursion guard.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_2_1")) return false;
    function_option_2_1_0(builder_, level_ + 1);
    return true;
  }

  // 'ACTION' | 'NAME' ( <<string>> | <<identifier>> )
  private static boolean function_option_2_1_0(PsiBuilder builder_, int level_) {
    // ACTION first, then the NAME form.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ACTION);
    if (!result_) result_ = function_option_2_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'NAME' ( <<string>> | <<identifier>> )
  private static boolean function_option_2_1_0_1(PsiBuilder builder_, int level_) {
    // NAME, then a string or identifier; NAME alone is rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_2_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_NAME);
    result_ = result_ && function_option_2_1_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<string>> | <<identifier>>
  private static boolean function_option_2_1_0_1_1(PsiBuilder builder_, int level_) {
    // A string literal is tried before an identifier.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_2_1_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'STATIC' 'DISPATCH'
  private static boolean function_option_4(PsiBuilder builder_, int level_) {
    // STATIC DISPATCH as one fixed pair.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_STATIC, DB2_DISPATCH);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'RETURNS' 'NULL' 'ON' 'NULL' 'INPUT'
  private static boolean function_option_5(PsiBuilder builder_, int level_) {
    // Five-token sequence RETURNS NULL ON NULL INPUT. RETURNS followed by anything else is rolled
    // back, so a return type clause is never taken for this option.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_RETURNS, DB2_NULL, DB2_ON, DB2_NULL, DB2_INPUT);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'NULL' 'CALL'
  private static boolean function_option_6(PsiBuilder builder_, int level_) {
    // NULL CALL as a pair.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_NULL, DB2_CALL);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'CALLED' 'ON' 'NULL' 'INPUT'
  private static boolean function_option_7(PsiBuilder builder_, int level_) {
    // CALLED ON NULL INPUT; all four tokens must match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_CALLED, DB2_ON, DB2_NULL, DB2_INPUT);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'NOT' ( 'NULL' 'CALL' | 'DETERMINISTIC' | 'FENCED' 'THREADSAFE'? )
  private static boolean function_option_8(PsiBuilder builder_, int level_) {
    // NOT NULL CALL, NOT DETERMINISTIC, or NOT FENCED with an optional THREADSAFE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_NOT);
    result_ = result_ && function_option_8_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'NULL' 'CALL' | 'DETERMINISTIC' | 'FENCED' 'THREADSAFE'?
  private static boolean function_option_8_1(PsiBuilder builder_, int level_) {
    // NULL CALL first, then DETERMINISTIC, then FENCED [THREADSAFE]; NOT followed by none of them
    // is rolled back in the caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_8_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = function_option_8_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DETERMINISTIC);
    if (!result_) result_ = function_option_8_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'NULL' 'CALL'
  private static boolean function_option_8_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_8_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_NULL, DB2_CALL);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'FENCED' 'THREADSAFE'?
  private static boolean function_option_8_1_2(PsiBuilder builder_, int level_) {
    // FENCED and an optional THREADSAFE after NOT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_8_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_FENCED);
    result_ = result_ && function_option_8_1_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'THREADSAFE'?
  private static boolean function_option_8_1_2_1(PsiBuilder builder_, int level_) {
    // Optional THREADSAFE; the result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_8_1_2_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_THREADSAFE);
    return true;
  }

  // 'NO' ( 'EXTERNAL' 'ACTION' | 'SQL' | 'SCRATCHPAD' | 'FINAL' 'CALL' | 'DBINFO' )
  private static boolean function_option_9(PsiBuilder builder_, int level_) {
    // NO EXTERNAL ACTION, NO SQL, NO SCRATCHPAD, NO FINAL CALL or NO DBINFO.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_NO);
    result_ = result_ && function_option_9_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'EXTERNAL' 'ACTION' | 'SQL' | 'SCRATCHPAD' | 'FINAL' 'CALL' | 'DBINFO'
  private static boolean function_option_9_1(PsiBuilder builder_, int level_) {
    // The five NO variants; they begin with different tokens, so at most one matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_9_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = function_option_9_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SCRATCHPAD);
    if (!result_) result_ = function_option_9_1_3(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBINFO);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'EXTERNAL' 'ACTION'
  private static boolean function_option_9_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_9_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'FINAL' 'CALL'
  private static boolean function_option_9_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_9_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_FINAL, DB2_CALL);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'CARDINALITY' <<number>>
  private static boolean function_option_10(PsiBuilder builder_, int level_) {
    // CARDINALITY followed by a number, for example CARDINALITY 100; without a number the keyword
    // is rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CARDINALITY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'PARAMETER' ( 'STYLE' ( 'DB2GENERAL' | 'JAVA' | 'SQL' ) | ccsid_table_option )
  private static boolean function_option_11(PsiBuilder builder_, int level_) {
    // PARAMETER STYLE name or PARAMETER with a CCSID option.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_PARAMETER);
    result_ = result_ && function_option_11_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'STYLE' ( 'DB2GENERAL' | 'JAVA' | 'SQL' ) | ccsid_table_option
  private static boolean function_option_11_1(PsiBuilder builder_, int level_) {
    // The STYLE form is tried first. If STYLE is absent, the token after PARAMETER is offered to
    // Db2DdlParsing.ccsid_table_option.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_11_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = function_option_11_1_0(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.ccsid_table_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'STYLE' ( 'DB2GENERAL' | 'JAVA' | 'SQL' )
  private static boolean function_option_11_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_11_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_STYLE);
    result_ = result_ && function_option_11_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'DB2GENERAL' | 'JAVA' | 'SQL'
  private static boolean function_option_11_1_0_1(PsiBuilder builder_, int level_) {
    // Function styles are DB2GENERAL, JAVA and SQL. The procedure rule also accepts DB2SQL and the
    // GENERAL forms, and methods accept DB2GENERAL and SQL.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_11_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DB2GENERAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_JAVA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SQL);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'FENCED' ( 'THREADSAFE' | 'NOT' 'THREADSAFE' )?
  private static boolean function_option_12(PsiBuilder builder_, int level_) {
    // FENCED with an optional THREADSAFE or NOT THREADSAFE; a bare FENCED is accepted.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_FENCED);
    result_ = result_ && function_option_12_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( 'THREADSAFE' | 'NOT' 'THREADSAFE' )?
  private static boolean function_option_12_1(PsiBuilder builder_, int level_) {
    // Optional thread-safety suffix; returns true once past the recursion guard.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_12_1")) return false;
    function_option_12_1_0(builder_, level_ + 1);
    return true;
  }

  // 'THREADSAFE' | 'NOT' 'THREADSAFE'
  private static boolean function_option_12_1_0(PsiBuilder builder_, int level_) {
    // THREADSAFE first, then NOT THREADSAFE; NOT followed by something else is given back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_12_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_THREADSAFE);
    if (!result_) result_ = function_option_12_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'NOT' 'THREADSAFE'
  private static boolean function_option_12_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_12_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_NOT, DB2_THREADSAFE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'CONTAINS' 'SQL'
  private static boolean function_option_14(PsiBuilder builder_, int level_) {
    // CONTAINS SQL as a pair.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_CONTAINS, DB2_SQL);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // function_option_15_0 'SQL' 'DATA'
  private static boolean function_option_15(PsiBuilder builder_, int level_) {
    // MODIFIES or READS, then SQL DATA; the SQL DATA pair is required after the first word.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = function_option_15_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SQL, DB2_DATA);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // MODIFIES | READS
  private static boolean function_option_15_0(PsiBuilder builder_, int level_) {
    // MODIFIES or READS; one of them is required.
    if (!recursion_guard_(builder_, level_, "function_option_15_0")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeToken(builder_, DB2_MODIFIES);
    if (!result_) result_= consumeToken(builder_, DB2_READS);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // SCRATCHPAD number?
  private static boolean function_option_16(PsiBuilder builder_, int level_) {
    // SCRATCHPAD with an optional size, as in SCRATCHPAD 100 or a plain SCRATCHPAD.
    if (!recursion_guard_(builder_, level_, "function_option_16")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeToken(builder_, DB2_SCRATCHPAD);
    result_ = result_ && function_option_16_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // number?
  private static boolean function_option_16_1(PsiBuilder builder_, int level_) {
    // Optional number; the result of parseNumber is ignored.
    if (!recursion_guard_(builder_, level_, "function_option_16_1")) return false;
    parseNumber(builder_, level_ + 1);
    return true;
  }

  // FINAL CALL
  private static boolean function_option_17(PsiBuilder builder_, int level_) {
    // FINAL CALL as a pair; NO FINAL CALL is read by option 9 instead.
    if (!recursion_guard_(builder_, level_, "function_option_17")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_FINAL, DB2_CALL);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // DISALLOW PARALLEL
  private static boolean function_option_18(PsiBuilder builder_, int level_) {
    // DISALLOW PARALLEL as a pair.
    if (!recursion_guard_(builder_, level_, "function_option_18")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_DISALLOW, DB2_PARALLEL);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ALLOW PARALLEL (EXECUTE ON ALL (DATABASE PARTITIONS)? RESULT TABLE DISTRIBUTED)?
  private static boolean function_option_19(PsiBuilder builder_, int level_) {
    // ALLOW PARALLEL with an optional tail, for example ALLOW PARALLEL EXECUTE ON ALL DATABASE
    // PARTITIONS RESULT TABLE DISTRIBUTED. The tail is all or nothing, and DATABASE PARTITIONS
    // inside it is optional.
    if (!recursion_guard_(builder_, level_, "function_option_19")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_ALLOW, DB2_PARALLEL);
    result_ = result_ && function_option_19_2(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (EXECUTE ON ALL (DATABASE PARTITIONS)? RESULT TABLE DISTRIBUTED)?
  private static boolean function_option_19_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_19_2")) return false;
    function_option_19_2_0(builder_,level_+1);
    return true;
  }

  // EXECUTE ON ALL (DATABASE PARTITIONS)? RESULT TABLE DISTRIBUTED
  private static boolean function_option_19_2_0(PsiBuilder builder_, int level_) {
    // EXECUTE ON ALL, optional DATABASE PARTITIONS, then RESULT TABLE DISTRIBUTED. A tail cut
    // short rolls back to EXECUTE, leaving ALLOW PARALLEL alone as the option.
    if (!recursion_guard_(builder_, level_, "function_option_19_2_0")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_EXECUTE, DB2_ON, DB2_ALL);
    result_ = result_ && function_option_19_2_0_3(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_RESULT, DB2_TABLE, DB2_DISTRIBUTED);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (DATABASE PARTITIONS)?
  private static boolean function_option_19_2_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_19_2_0_3")) return false;
    function_option_19_2_0_3_0(builder_,level_+1);
    return true;
  }

  // DATABASE PARTITIONS
  private static boolean function_option_19_2_0_3_0(PsiBuilder builder_, int level_) {
    // DATABASE PARTITIONS as a pair; DATABASE alone is given back, and RESULT TABLE DISTRIBUTED
    // then fails on it.
    if (!recursion_guard_(builder_, level_, "function_option_19_2_0_3_0")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_DATABASE, DB2_PARTITIONS);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // TRANSFORM GROUP transform_reference
  private static boolean function_option_21(PsiBuilder builder_, int level_) {
    // TRANSFORM GROUP followed by a name read as a DB2_TRANSFORM_REFERENCE.
    if (!recursion_guard_(builder_, level_, "function_option_21")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_TRANSFORM, DB2_GROUP);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TRANSFORM_REFERENCE);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // INHERIT (SPECIAL REGISTERS | ISOLATION LEVEL with_without LOCK REQUEST)
  private static boolean function_option_22(PsiBuilder builder_, int level_) {
    // INHERIT SPECIAL REGISTERS, or INHERIT ISOLATION LEVEL followed by WITH or WITHOUT and LOCK
    // REQUEST, for example INHERIT ISOLATION LEVEL WITHOUT LOCK REQUEST.
    if (!recursion_guard_(builder_, level_, "function_option_22")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeToken(builder_, DB2_INHERIT);
    result_ = result_ && function_option_22_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // SPECIAL REGISTERS | ISOLATION LEVEL with_without LOCK REQUEST
  private static boolean function_option_22_1(PsiBuilder builder_, int level_) {
    // SPECIAL REGISTERS first, then the isolation form; INHERIT followed by neither is rolled
    // back.
    if (!recursion_guard_(builder_, level_, "function_option_22_1")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_=function_option_22_1_0(builder_,level_+1);
    if (!result_) result_=function_option_22_1_1(builder_,level_+1);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // SPECIAL REGISTERS
  private static boolean function_option_22_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_22_1_0")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_SPECIAL, DB2_REGISTERS);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ISOLATION LEVEL with_without LOCK REQUEST
  private static boolean function_option_22_1_1(PsiBuilder builder_, int level_) {
    // ISOLATION LEVEL, then Db2DdlParsing.with_without, then LOCK REQUEST; all parts are required.
    if (!recursion_guard_(builder_, level_, "function_option_22_1_1")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_ISOLATION, DB2_LEVEL);
    result_ = result_ && Db2DdlParsing.with_without(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_LOCK, DB2_REQUEST);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // PREDICATES '(' predicate_specification ')'
  private static boolean function_option_23(PsiBuilder builder_, int level_) {
    // PREDICATES ( ... ). The content is predicate_specification, which must start with WHEN, and
    // the closing parenthesis is required, or the whole option is rolled back.
    if (!recursion_guard_(builder_, level_, "function_option_23")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeToken(builder_, DB2_PREDICATES);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && predicate_specification(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // SOURCE (SPECIFIC function_reference | function_reference argument_type_list?)
  private static boolean function_option_24(PsiBuilder builder_, int level_) {
    // SOURCE SPECIFIC f1, or SOURCE f1 with an optional argument type list.
    if (!recursion_guard_(builder_, level_, "function_option_24")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeToken(builder_, DB2_SOURCE);
    result_ = result_ && function_option_24_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // SPECIFIC function_reference | function_reference argument_type_list?
  private static boolean function_option_24_1(PsiBuilder builder_, int level_) {
    // SPECIFIC is tried first; without it the token after SOURCE is read as a function reference.
    if (!recursion_guard_(builder_, level_, "function_option_24_1")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_=function_option_24_1_0(builder_,level_+1);
    if (!result_) result_=function_option_24_1_1(builder_,level_+1);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // SPECIFIC function_reference
  private static boolean function_option_24_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_24_1_0")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeToken(builder_, DB2_SPECIFIC);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // function_reference argument_type_list?
  private static boolean function_option_24_1_1(PsiBuilder builder_, int level_) {
    // A function reference followed by an optional type list, unlike the mapping rule, where the
    // list is required.
    if (!recursion_guard_(builder_, level_, "function_option_24_1_1")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    result_ = result_ && function_option_24_1_1_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // argument_type_list?
  private static boolean function_option_24_1_1_1(PsiBuilder builder_, int level_) {
    // Optional type list from Db2Ddl2Parsing.argument_type_list; the result is ignored.
    if (!recursion_guard_(builder_, level_, "function_option_24_1_1_1")) return false;
    Db2Ddl2Parsing.argument_type_list(builder_, level_ + 1);
    return true;
  }

  // AS TEMPLATE
  private static boolean function_option_25(PsiBuilder builder_, int level_) {
    // AS TEMPLATE as a pair; AS followed by another word is rolled back.
    if (!recursion_guard_(builder_, level_, "function_option_25")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_AS, DB2_TEMPLATE);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (IN | OUT | INOUT)? name_type_element_opt default_clause? (AS LOCATOR)?
  public static boolean function_parameter_definition(PsiBuilder builder_, int level_) {
    // Function parameter, built as DB2_PARAMETER_DEFINITION: optional IN, OUT or INOUT, name and
    // type via Db2DdlParsing.name_type_element_opt, optional default, optional AS LOCATOR.
    // Example: IN p1 INTEGER. Not pinned, so a failure rolls back to before the mode keyword. It
    // differs from procedure_parameter_definition only by the AS LOCATOR suffix.
    if (!recursion_guard_(builder_, level_, "function_parameter_definition")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<function parameter definition>");
    result_=function_parameter_definition_0(builder_,level_+1);
    result_=result_ && Db2DdlParsing.name_type_element_opt(builder_,level_+1);
    result_=result_ && function_parameter_definition_2(builder_,level_+1);
    result_=result_ && function_parameter_definition_3(builder_,level_+1);
    if (result_) {
      marker_.done(DB2_PARAMETER_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (IN | OUT | INOUT)?
  private static boolean function_parameter_definition_0(PsiBuilder builder_, int level_) {
    // Optional mode keyword; returns true once past the recursion guard.
    if (!recursion_guard_(builder_, level_, "function_parameter_definition_0")) return false;
    function_parameter_definition_0_0(builder_,level_+1);
    return true;
  }

  // IN | OUT | INOUT
  private static boolean function_parameter_definition_0_0(PsiBuilder builder_, int level_) {
    // IN, OUT or INOUT; the tokens are distinct, so the order does not change the outcome.
    if (!recursion_guard_(builder_, level_, "function_parameter_definition_0_0")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeToken(builder_, DB2_IN);
    if (!result_) result_= consumeToken(builder_, DB2_OUT);
    if (!result_) result_= consumeToken(builder_, DB2_INOUT);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // default_clause?
  private static boolean function_parameter_definition_2(PsiBuilder builder_, int level_) {
    // Optional default from Db2DdlParsing.default_clause; the result is ignored.
    if (!recursion_guard_(builder_, level_, "function_parameter_definition_2")) return false;
    Db2DdlParsing.default_clause(builder_, level_ + 1);
    return true;
  }

  // (AS LOCATOR)?
  private static boolean function_parameter_definition_3(PsiBuilder builder_, int level_) {
    // Optional AS LOCATOR; returns true once past the recursion guard.
    if (!recursion_guard_(builder_, level_, "function_parameter_definition_3")) return false;
    function_parameter_definition_3_0(builder_,level_+1);
    return true;
  }

  // AS LOCATOR
  private static boolean function_parameter_definition_3_0(PsiBuilder builder_, int level_) {
    // AS must be followed by LOCATOR; otherwise AS is given back.
    if (!recursion_guard_(builder_, level_, "function_parameter_definition_3_0")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_AS, DB2_LOCATOR);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // '(' (function_parameter_definition (',' function_parameter_definition)*)? ')'
  public static boolean function_parameter_list(PsiBuilder builder_, int level_) {
    // ( [parameter {, parameter}] ), built as DB2_PARAMETER_LIST and pinned on the opening
    // parenthesis. An empty () is accepted. After the parenthesis, the closing one is looked for
    // even if the parameters failed, and the node is made once ( has been read.
    if (!recursion_guard_(builder_, level_, "function_parameter_list")) return false;
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_=false, pinned_=false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_=consumeToken(builder_,DB2_LEFT_PAREN);
    pinned_=result_; // pin = 1
    result_=result_ && report_error_(builder_, function_parameter_list_1(builder_, level_ + 1));
    // The closing parenthesis is checked whenever pinned, before result_ is tested, so it is
    // consumed even after a broken parameter.
    result_=pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_PARAMETER_LIST);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (function_parameter_definition (',' function_parameter_definition)*)?
  private static boolean function_parameter_list_1(PsiBuilder builder_, int level_) {
    // Optional parameter sequence; returns true once past the recursion guard, which is what makes
    // () valid.
    if (!recursion_guard_(builder_, level_, "function_parameter_list_1")) return false;
    function_parameter_list_1_0(builder_,level_+1);
    return true;
  }

  // function_parameter_definition (',' function_parameter_definition)*
  private static boolean function_parameter_list_1_0(PsiBuilder builder_, int level_) {
    // The first parameter is pinned: once it parses, the comma loop runs and true is returned; the
    // marker is dropped, so no extra node wraps the parameters.
    if (!recursion_guard_(builder_, level_, "function_parameter_list_1_0")) return false;
    boolean result_=false, pinned_=false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_=function_parameter_definition(builder_,level_+1);
    pinned_=result_; // pin = 1
    result_=result_ && function_parameter_list_1_0_1(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' function_parameter_definition)*
  private static boolean function_parameter_list_1_0_1(PsiBuilder builder_, int level_) {
    // Comma loop written as while(item), with the offset guard.
    if (!recursion_guard_(builder_, level_, "function_parameter_list_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (function_parameter_list_1_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "function_parameter_list_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' function_parameter_definition
  private static boolean function_parameter_list_1_0_1_0(PsiBuilder builder_, int level_) {
    // A comma and a parameter, pinned on the comma. In (a INT, ) the comma is consumed, the
    // parameter fails, but the item still counts; the next round then finds ) and the loop ends.
    if (!recursion_guard_(builder_, level_, "function_parameter_list_1_0_1_0")) return false;
    boolean result_=false, pinned_=false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_=consumeToken(builder_,DB2_COMMA);
    pinned_=result_; // pin = 1
    result_=result_ && function_parameter_definition(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // sqlexception_or_warning (',' sqlexception_or_warning)*
  static boolean general_condition_value(PsiBuilder builder_, int level_) {
    // List of general conditions such as SQLEXCEPTION, NOT FOUND, used by handler_definition. At
    // least one is required; if the first fails, nothing is consumed.
    if (!recursion_guard_(builder_, level_, "general_condition_value")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_=sqlexception_or_warning(builder_,level_+1);
    result_=result_ && general_condition_value_1(builder_,level_+1);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (',' sqlexception_or_warning)*
  private static boolean general_condition_value_1(PsiBuilder builder_, int level_) {
    // Comma loop with the offset guard.
    if (!recursion_guard_(builder_, level_, "general_condition_value_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (general_condition_value_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "general_condition_value_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * A comma and a general condition; the short names r_ and m_ play the same parts as result_ and
   * marker_ elsewhere.
   */
  private static boolean general_condition_value_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_condition_value_1_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    r_ = r_ && sqlexception_or_warning(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // begin_declare_section_statement |
  //   call_statement |
  //   case_statement |
  //   declare_statement |
  //   end_declare_section_statement |
  //   for_loop_statement |
  //   goto_statement |
  //   if_statement |
  //   iterate_statement |
  //   leave_statement |
  //   loop_statement |
  //   sql_embedded_statement |
  //   block_statement |
  //   repeat_loop_statement |
  //   return_statement |
  //   whenever_statement |
  //   while_loop_statement
  public static boolean general_pl_statement(PsiBuilder builder_, int level_) {
    // Dispatches to one PL statement and, when needed, wraps it as DB2_GENERAL_PL_STATEMENT.
    // block_statement is pinned on BEGIN alone and would claim any BEGIN. That is why
    // begin_declare_section_statement (first) and sql_embedded_statement both come before it. Most
    // alternatives start with a nextTokenIs check, so the failing ones cost little.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_pl_statement")) return false;
    boolean r_ = false;
    // Start offset recorded before any alternative runs; the check after success compares it with
    // the start of the latest finished node.
    int c_ = builder_.getCurrentOffset();
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<general pl statement>");
    r_ = begin_declare_section_statement(builder_, level_ + 1);
    if (!r_) r_ = call_statement(builder_, level_ + 1);
    if (!r_) r_ = case_statement(builder_, level_ + 1);
    if (!r_) r_ = declare_statement(builder_, level_ + 1);
    if (!r_) r_ = end_declare_section_statement(builder_, level_ + 1);
    if (!r_) r_ = for_loop_statement(builder_, level_ + 1);
    if (!r_) r_ = goto_statement(builder_, level_ + 1);
    if (!r_) r_ = if_statement(builder_, level_ + 1);
    if (!r_) r_ = iterate_statement(builder_, level_ + 1);
    if (!r_) r_ = leave_statement(builder_, level_ + 1);
    if (!r_) r_ = loop_statement(builder_, level_ + 1);
    if (!r_) r_ = sql_embedded_statement(builder_, level_ + 1);
    if (!r_) r_ = block_statement(builder_, level_ + 1);
    if (!r_) r_ = repeat_loop_statement(builder_, level_ + 1);
    if (!r_) r_ = return_statement(builder_, level_ + 1);
    if (!r_) r_ = whenever_statement(builder_, level_ + 1);
    if (!r_) r_ = while_loop_statement(builder_, level_ + 1);
    // On success, the last node closed by the builder is examined.
    LighterASTNode last_ = r_? builder_.getLatestDoneMarker() : null;
    // If that node starts exactly where this statement began and Db2GeneratedParser.type_extends_
    // reports that its type extends DB2_GENERAL_PL_STATEMENT, the wrapper marker is dropped, so no
    // second node is stacked over it. Otherwise a DB2_GENERAL_PL_STATEMENT node is wrapped around
    // the parsed tokens. On failure the input is restored.
    if (last_ != null && last_.getStartOffset() == c_ && Db2GeneratedParser.type_extends_(last_.getTokenType(), DB2_GENERAL_PL_STATEMENT)) {
      m_.drop();
    }
    else if (r_) {
      m_.done(DB2_GENERAL_PL_STATEMENT);
    }
    else {
      m_.rollbackTo();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  /* ********************************************************** */
  // GLOBAL TEMPORARY TABLE <<parseReference SQL_TABLE_REFERENCE>> temp_table_definition_tail
  public static boolean global_temporary_table_definition(PsiBuilder builder_, int level_) {
    // GLOBAL TEMPORARY TABLE name followed by the Db2DdlParsing temp table tail, built as
    // DB2_GLOBAL_TEMPORARY_TABLE_DEFINITION. It is pinned on the table name, so all three keywords
    // and the name must match before the node is committed; after that the node is made even if
    // the tail fails.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_temporary_table_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_GLOBAL)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_GLOBAL, DB2_TEMPORARY, DB2_TABLE);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    p_ = r_;
    r_ = r_ && Db2DdlParsing.temp_table_definition_tail(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else {
      m_.done(DB2_GLOBAL_TEMPORARY_TABLE_DEFINITION);
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // GOTO <<parseReference SQL_LABEL_REFERENCE>>
  public static boolean goto_statement(PsiBuilder builder_, int level_) {
    // GOTO label, built as DB2_GOTO_STATEMENT and pinned on GOTO. GOTO with no label still gives
    // the node and returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "goto_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_GOTO)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_GOTO);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    if (!r_ && !p_) m_.rollbackTo();
    else {
      m_.done(DB2_GOTO_STATEMENT);
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // ( CONTINUE | EXIT | UNDO ) HANDLER FOR ( general_condition_value | specific_condition_compiled_value ) label_definition? statement
  static boolean handler_definition(PsiBuilder builder_, int level_) {
    // Handler declaration after DECLARE: CONTINUE, EXIT or UNDO, then HANDLER FOR, a condition
    // list, an optional label and the handler's statement. Pinned after HANDLER FOR. The marker is
    // dropped, so the parts become children of the DECLARE node. Example: CONTINUE HANDLER FOR
    // SQLEXCEPTION, SQLWARNING followed by one statement.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_definition")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = handler_definition_0(builder_, level_ + 1);
    // consumeTokens gets 1 as its pin argument; the enclosing rollback still undoes EXIT HANDLER
    // when FOR is missing and the pin is not reached.
    r_ = r_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, DB2_HANDLER, DB2_FOR);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_, handler_definition_3(builder_, level_ + 1));
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, handler_definition_4(builder_, level_ + 1)) && r_;
    // The handler statement is parsed by Db2GeneratedParser.statement and runs whenever pinned,
    // even after a bad condition list.
    r_ = p_ && Db2GeneratedParser.statement(builder_, level_ + 1) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // CONTINUE | EXIT | UNDO
  private static boolean handler_definition_0(PsiBuilder builder_, int level_) {
    // CONTINUE, EXIT or UNDO; the tokens are distinct.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_definition_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CONTINUE);
    if (!r_) r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_EXIT);
    if (!r_) r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_UNDO);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // general_condition_value | specific_condition_compiled_value
  private static boolean handler_definition_3(PsiBuilder builder_, int level_) {
    // General classes first (SQLEXCEPTION, SQLWARNING, NOT FOUND), then SQLSTATE strings or
    // condition names. The two lists cannot be mixed in one handler: once the general list
    // matches, the specific list is not tried.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_definition_3")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = general_condition_value(builder_, level_ + 1);
    if (!r_) r_ = specific_condition_compiled_value(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // label_definition?
  private static boolean handler_definition_4(PsiBuilder builder_, int level_) {
    // Optional label before the handler statement; the result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "handler_definition_4")) return false;
    label_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ELSEIF simple_scalar_expression then_clause
  public static boolean if_elseif_clause(PsiBuilder builder_, int level_) {
    // ELSEIF condition THEN statements, built as DB2_IF_ELSEIF_CLAUSE and pinned on ELSEIF;
    // then_clause is still tried after a bad condition.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_elseif_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ELSEIF)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ELSEIF);
    p_ = r_;
    // The condition is read with parseSimpleExpression at priority 0, as in IF, WHILE and UNTIL.
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    r_ = p_ && then_clause(builder_, level_ + 1) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else {
      m_.done(DB2_IF_ELSEIF_CLAUSE);
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // IF simple_scalar_expression then_clause if_elseif_clause* else_clause? END IF
  public static boolean if_statement(PsiBuilder builder_, int level_) {
    // Built as DB2_IF_STATEMENT and pinned on IF. Every later step runs whatever the earlier ones
    // returned (pinned_ && step && result_), so END IF is still matched after a broken condition
    // or THEN part. Example: IF a > 0 THEN SET b = 1; ELSEIF a = 0 THEN SET b = 0; ELSE SET b = 2;
    // END IF.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_IF)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_IF);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, then_clause(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, if_statement_3(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, if_statement_4(builder_, level_ + 1)) && r_;
    // END IF goes to consumeTokens with -1 as the pin argument.
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DB2_END, DB2_IF)) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else {
      m_.done(DB2_IF_STATEMENT);
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // if_elseif_clause*
  private static boolean if_statement_3(PsiBuilder builder_, int level_) {
    // ELSEIF repetition with the offset guard; if_elseif_clause checks for ELSEIF first, so the
    // loop ends at ELSE or END without marker work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_3")) return false;
    int c_ = builder_.getCurrentOffset();
    while (if_elseif_clause(builder_, level_ + 1)) {
      int next_c_ = builder_.getCurrentOffset();
      if (c_ == next_c_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, c_, "if_statement_3");
        break;
      }
      c_ = next_c_;
    }
    return true;
  }

  // else_clause?
  private static boolean if_statement_4(PsiBuilder builder_, int level_) {
    // Optional ELSE; the result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_4")) return false;
    else_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SEARCH BY EXACT? INDEX EXTENSION <<parseReference DB2_INDEX_EXTENSION_REFERENCE>> exploitation_rule exploitation_rule*
  static boolean index_exploitation(PsiBuilder builder_, int level_) {
    // At least one exploitation rule is required, and more follow through index_exploitation_7.
    // Not pinned, so a missing rule rolls back to before SEARCH. Example: SEARCH BY EXACT INDEX
    // EXTENSION ext1 WHEN KEY (k) USE m1(a).
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_exploitation")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_SEARCH)) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SEARCH, DB2_BY);
    r_ = r_ && index_exploitation_2(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_INDEX, DB2_EXTENSION);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_INDEX_EXTENSION_REFERENCE);
    r_ = r_ && exploitation_rule(builder_, level_ + 1);
    r_ = r_ && index_exploitation_7(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // EXACT?
  private static boolean index_exploitation_2(PsiBuilder builder_, int level_) {
    // Optional EXACT; the result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_exploitation_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_EXACT);
    return true;
  }

  // exploitation_rule*
  private static boolean index_exploitation_7(PsiBuilder builder_, int level_) {
    // Further exploitation rules, with the offset guard.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_exploitation_7")) return false;
    int c_ = builder_.getCurrentOffset();
    while (index_exploitation_7_0(builder_, level_ + 1)) {
      int next_c_ = builder_.getCurrentOffset();
      if (c_ == next_c_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, c_, "index_exploitation_7");
        break;
      }
      c_ = next_c_;
    }
    return true;
  }

  // exploitation_rule
  private static boolean index_exploitation_7_0(PsiBuilder builder_, int level_) {
    // Wraps one exploitation_rule call in its own marker; exploitation_rule already restores the
    // input on failure.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_exploitation_7_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = exploitation_rule(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // ITERATE <<parseReference SQL_LABEL_REFERENCE>>
  public static boolean iterate_statement(PsiBuilder builder_, int level_) {
    // ITERATE label, built as DB2_ITERATE_STATEMENT and pinned on ITERATE; the label may be
    // missing and the node is still made.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "iterate_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ITERATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ITERATE);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    if (!r_ && !p_) m_.rollbackTo();
    else {
      m_.done(DB2_ITERATE_STATEMENT);
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // <<parseIdentifier>> ":"
  public static boolean label_definition(PsiBuilder builder_, int level_) {
    // A label name followed by a colon, matched by token text, built as DB2_LABEL_DEFINITION. Not
    // pinned: a name not followed by a colon is given back, so block_statement_item and
    // handler_definition can hand the same tokens to the statement parser.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "label_definition")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<label definition>");
    r_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, ":");
    if (r_) {
      m_.done(DB2_LABEL_DEFINITION);
    }
    else {
      m_.rollbackTo();
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  /* ********************************************************** */
  // LEAVE <<parseReference SQL_LABEL_REFERENCE>>
  public static boolean leave_statement(PsiBuilder builder_, int level_) {
    // LEAVE label, built as DB2_LEAVE_STATEMENT and pinned on LEAVE; a missing label still yields
    // the node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "leave_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEAVE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEAVE);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    if (!r_ && !p_) m_.rollbackTo();
    else {
      m_.done(DB2_LEAVE_STATEMENT);
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // LOOP block_statement_list END LOOP <<parseReference SQL_LABEL_REFERENCE>>?
  public static boolean loop_statement(PsiBuilder builder_, int level_) {
    // LOOP statements END LOOP [label], built as DB2_LOOP_STATEMENT and pinned on LOOP. END LOOP
    // is read even when the statement list reported an error, and the label is optional.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "loop_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LOOP)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LOOP);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_, block_statement_list(builder_, level_ + 1));
    // END LOOP goes to consumeTokens with -1 as the pin argument.
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DB2_END, DB2_LOOP)) && r_;
    r_ = p_ && loop_statement_4(builder_, level_ + 1) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else {
      m_.done(DB2_LOOP_STATEMENT);
    }
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // <<parseReference SQL_LABEL_REFERENCE>>?
  private static boolean loop_statement_4(PsiBuilder builder_, int level_) {
    // Optional label; the result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "loop_statement_4")) return false;
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    return true;
  }

  // OVERRIDING? METHOD method_reference method_parameter_list returns_clause method_option*
  public static boolean method_definition(PsiBuilder builder_, int level_) {
    // Method specification inside CREATE TYPE: [OVERRIDING] METHOD name, parameters, RETURNS
    // clause and options, built as DB2_METHOD_DEFINITION. The early exit happens only when the
    // next token is neither METHOD nor OVERRIDING and replaceVariants returns true. Otherwise the
    // sequence itself decides. Not pinned, so any missing part rolls back, and the comma loop in
    // type_definition_tail_4_3_0_1 ends there.
    if (!recursion_guard_(builder_, level_, "method_definition")) return false;
    if (!nextTokenIs(builder_, DB2_METHOD) && !nextTokenIs(builder_, DB2_OVERRIDING)
        && replaceVariants(builder_, 2, "<method definition>")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<method definition>");
    result_ = method_definition_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_METHOD);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
    // Parameters and the RETURNS clause come from Db2DdlParsing, not from the function rules in
    // this class.
    result_ = result_ && Db2DdlParsing.method_parameter_list(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.returns_clause(builder_, level_ + 1);
    result_ = result_ && method_definition_5(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_METHOD_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // OVERRIDING?
  private static boolean method_definition_0(PsiBuilder builder_, int level_) {
    // Optional OVERRIDING; the result is ignored.
    if (!recursion_guard_(builder_, level_, "method_definition_0")) return false;
    consumeToken(builder_, DB2_OVERRIDING);
    return true;
  }

  // method_option*
  private static boolean method_definition_5(PsiBuilder builder_, int level_) {
    // Method options loop, with the offset guard.
    if (!recursion_guard_(builder_, level_, "method_definition_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!method_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "method_definition_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * method_option ::= specific_synonym_definition
   * method_option ::= 'SELF' 'AS' 'RESULT'
   * method_option ::= 'LANGUAGE' method_option_2_1
   * method_option ::= 'PARAMETER' method_option_3_1
   * method_option ::= 'DETERMINISTIC'
   * method_option ::= 'EXTERNAL' 'ACTION'
   * method_option ::= 'NO' method_option_6_1
   * method_option ::= 'NOT' method_option_7_1
   * method_option ::= 'SQL'
   * method_option ::= 'CONTAINS' 'SQL'
   * method_option ::= method_option_10_0 'SQL' 'DATA'
   * method_option ::= method_option_11_0 'ON' 'NULL' 'INPUT'
   * method_option ::= 'INHERIT' 'SPECIAL' 'REGISTERS'
   * method_option ::= 'FENCED' method_option_13_1
   * method_option ::= 'SCRATCHPAD' method_option_14_1
   * method_option ::= method_option_15
   * method_option ::= method_option_16
   * method_option ::= method_option_17
   * method_option ::= 'DBINFO'
   */
  static boolean method_option(PsiBuilder builder_, int level_) {
    // Every alternative starts with a different keyword, so for any input at most one can get past
    // its first token, and the order only affects how many are tried. specific_synonym_definition
    // goes first and checks for SPECIFIC itself. One call reads one option or nothing.
    if (!recursion_guard_(builder_, level_, "method_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = specific_synonym_definition(builder_, level_ + 1);
    if (!result_) result_ = method_option_1(builder_, level_ + 1);
    if (!result_) result_ = method_option_2(builder_, level_ + 1);
    if (!result_) result_ = method_option_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DETERMINISTIC);
    if (!result_) result_ = method_option_5(builder_, level_ + 1);
    if (!result_) result_ = method_option_6(builder_, level_ + 1);
    if (!result_) result_ = method_option_7(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = method_option_9(builder_, level_ + 1);
    if (!result_) result_ = method_option_10(builder_, level_ + 1);
    if (!result_) result_ = method_option_11(builder_, level_ + 1);
    if (!result_) result_ = method_option_12(builder_, level_ + 1);
    if (!result_) result_ = method_option_13(builder_, level_ + 1);
    if (!result_) result_ = method_option_14(builder_, level_ + 1);
    if (!result_) result_ = method_option_15(builder_, level_ + 1);
    if (!result_) result_ = method_option_16(builder_, level_ + 1);
    if (!result_) result_ = method_option_17(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DBINFO);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SELF AS RESULT
  private static boolean method_option_1(PsiBuilder builder_, int level_) {
    // SELF AS RESULT as one fixed sequence.
    if (!recursion_guard_(builder_, level_, "method_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_SELF, DB2_AS, DB2_RESULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LANGUAGE method_option_2_1
  private static boolean method_option_2(PsiBuilder builder_, int level_) {
    // LANGUAGE followed by a method language; LANGUAGE alone is rolled back.
    if (!recursion_guard_(builder_, level_, "method_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LANGUAGE);
    result_ = result_ && method_option_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // C | JAVA | OLE | SQL
  private static boolean method_option_2_1(PsiBuilder builder_, int level_) {
    // Method languages are C, JAVA, OLE and SQL.
    if (!recursion_guard_(builder_, level_, "method_option_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_C);
    if (!result_) result_ = consumeToken(builder_, DB2_JAVA);
    if (!result_) result_ = consumeToken(builder_, DB2_OLE);
    if (!result_) result_ = consumeToken(builder_, DB2_SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PARAMETER method_option_3_1
  private static boolean method_option_3(PsiBuilder builder_, int level_) {
    // PARAMETER followed by STYLE or a CCSID option.
    if (!recursion_guard_(builder_, level_, "method_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PARAMETER);
    result_ = result_ && method_option_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // method_option_3_1_0 | ccsid_table_option
  private static boolean method_option_3_1(PsiBuilder builder_, int level_) {
    // The STYLE form is tried first, then Db2DdlParsing.ccsid_table_option on the same token.
    if (!recursion_guard_(builder_, level_, "method_option_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = method_option_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.ccsid_table_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // STYLE (DB2GENERAL | SQL)
  private static boolean method_option_3_1_0(PsiBuilder builder_, int level_) {
    // STYLE must be followed by DB2GENERAL or SQL; otherwise STYLE is given back.
    if (!recursion_guard_(builder_, level_, "method_option_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_STYLE);
    result_ = result_ && method_option_3_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2GENERAL | SQL
  private static boolean method_option_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_3_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DB2GENERAL);
    if (!result_) result_ = consumeToken(builder_, DB2_SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTERNAL ACTION
  private static boolean method_option_5(PsiBuilder builder_, int level_) {
    // EXTERNAL ACTION as a pair.
    if (!recursion_guard_(builder_, level_, "method_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO method_option_6_1
  private static boolean method_option_6(PsiBuilder builder_, int level_) {
    // NO followed by one of the NO variants; NO alone is rolled back.
    if (!recursion_guard_(builder_, level_, "method_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    result_ = result_ && method_option_6_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // method_option_6_1_0 | SQL | SCRATCHPAD | method_option_6_1_3 | DBINFO
  private static boolean method_option_6_1(PsiBuilder builder_, int level_) {
    // NO EXTERNAL ACTION, NO SQL, NO SCRATCHPAD, NO FINAL CALL or NO DBINFO.
    if (!recursion_guard_(builder_, level_, "method_option_6_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = method_option_6_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = consumeToken(builder_, DB2_SCRATCHPAD);
    if (!result_) result_ = method_option_6_1_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DBINFO);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTERNAL ACTION
  private static boolean method_option_6_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_6_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FINAL CALL
  private static boolean method_option_6_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_6_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_FINAL, DB2_CALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT method_option_7_1
  private static boolean method_option_7(PsiBuilder builder_, int level_) {
    // NOT DETERMINISTIC or NOT FENCED [THREADSAFE].
    if (!recursion_guard_(builder_, level_, "method_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NOT);
    result_ = result_ && method_option_7_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DETERMINISTIC | method_option_7_1_1
  private static boolean method_option_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DETERMINISTIC);
    if (!result_) result_ = method_option_7_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FENCED method_option_7_1_1_1
  private static boolean method_option_7_1_1(PsiBuilder builder_, int level_) {
    // FENCED and an optional THREADSAFE, after NOT.
    if (!recursion_guard_(builder_, level_, "method_option_7_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FENCED);
    result_ = result_ && method_option_7_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // THREADSAFE?
  private static boolean method_option_7_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_7_1_1_1")) return false;
    consumeToken(builder_, DB2_THREADSAFE);
    return true;
  }

  // CONTAINS SQL
  private static boolean method_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_CONTAINS, DB2_SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // method_option_10_0 SQL DATA
  private static boolean method_option_10(PsiBuilder builder_, int level_) {
    // MODIFIES or READS, then SQL DATA.
    if (!recursion_guard_(builder_, level_, "method_option_10")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = method_option_10_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_SQL, DB2_DATA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MODIFIES | READS
  private static boolean method_option_10_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MODIFIES);
    if (!result_) result_ = consumeToken(builder_, DB2_READS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // method_option_11_0 ON NULL INPUT
  private static boolean method_option_11(PsiBuilder builder_, int level_) {
    // CALLED or RETURNS NULL, then ON NULL INPUT, as in RETURNS NULL ON NULL INPUT. If the first
    // word matches but ON NULL INPUT does not, everything is rolled back.
    if (!recursion_guard_(builder_, level_, "method_option_11")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = method_option_11_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_NULL, DB2_INPUT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CALLED | method_option_11_0_1
  private static boolean method_option_11_0(PsiBuilder builder_, int level_) {
    // CALLED first, then the RETURNS NULL pair.
    if (!recursion_guard_(builder_, level_, "method_option_11_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CALLED);
    if (!result_) result_ = method_option_11_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RETURNS NULL
  private static boolean method_option_11_0_1(PsiBuilder builder_, int level_) {
    // RETURNS and NULL as a pair; RETURNS followed by another token is given back.
    if (!recursion_guard_(builder_, level_, "method_option_11_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_RETURNS, DB2_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INHERIT SPECIAL REGISTERS
  private static boolean method_option_12(PsiBuilder builder_, int level_) {
    // INHERIT SPECIAL REGISTERS as one fixed sequence.
    if (!recursion_guard_(builder_, level_, "method_option_12")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_INHERIT, DB2_SPECIAL, DB2_REGISTERS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FENCED method_option_13_1
  private static boolean method_option_13(PsiBuilder builder_, int level_) {
    // FENCED with an optional THREADSAFE or NOT THREADSAFE; a bare FENCED is accepted.
    if (!recursion_guard_(builder_, level_, "method_option_13")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FENCED);
    result_ = result_ && method_option_13_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // method_option_13_1_0?
  private static boolean method_option_13_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_13_1")) return false;
    method_option_13_1_0(builder_, level_ + 1);
    return true;
  }

  // THREADSAFE | method_option_13_1_0_1
  private static boolean method_option_13_1_0(PsiBuilder builder_, int level_) {
    // THREADSAFE first, then NOT THREADSAFE.
    if (!recursion_guard_(builder_, level_, "method_option_13_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_THREADSAFE);
    if (!result_) result_ = method_option_13_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT THREADSAFE
  private static boolean method_option_13_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_13_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_NOT, DB2_THREADSAFE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SCRATCHPAD method_option_14_1
  private static boolean method_option_14(PsiBuilder builder_, int level_) {
    // SCRATCHPAD with an optional size.
    if (!recursion_guard_(builder_, level_, "method_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SCRATCHPAD);
    result_ = result_ && method_option_14_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // number?
  private static boolean method_option_14_1(PsiBuilder builder_, int level_) {
    // Optional number; the result is ignored.
    if (!recursion_guard_(builder_, level_, "method_option_14_1")) return false;
    parseNumber(builder_, level_ + 1);
    return true;
  }

	// 'final' 'call'
	private static boolean method_option_15(PsiBuilder builder_, int level_) {
		// FINAL CALL as a standalone option; the NO FINAL CALL form is read by method_option_6.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_option_15")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_FINAL, Db2Types.DB2_CALL);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// 'allow' 'parallel'
	private static boolean method_option_16(PsiBuilder builder_, int level_) {
		// ALLOW PARALLEL as a pair; unlike function_option_19 there is no EXECUTE tail.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_option_16")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ALLOW, Db2Types.DB2_PARALLEL);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// 'disallow' 'parallel'
	private static boolean method_option_17(PsiBuilder builder_, int level_) {
		// DISALLOW PARALLEL as a pair.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "method_option_17")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_DISALLOW, Db2Types.DB2_PARALLEL);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// 'create' 'type' 'mapping' type_mapping_definition_tail
	public static boolean nodef_create_type_mapping_statement(PsiBuilder builder_, int level_) {
		// Unnamed CREATE TYPE MAPPING followed directly by FROM or TO, built as
		// DB2_NODEF_CREATE_TYPE_MAPPING_STATEMENT. consumeTokens gets 3 as its pin argument, and
		// pinned_ copies its result, so once the three keywords are read, the node is made even if
		// the tail fails. The tail requires FROM or TO next, which is the case that the negative
		// lookahead in create_type_mapping_statement rejects.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_type_mapping_statement")) return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_CREATE)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// With a name after MAPPING, type_mapping_definition_tail's FROM/TO test fails, but the
		// statement is still pinned here and closes its node.
		result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 3, Db2Types.DB2_CREATE, Db2Types.DB2_TYPE, Db2Types.DB2_MAPPING);
		pinned_ = result_;
		result_ = result_ && type_mapping_definition_tail(builder_, level_ + 1);
		if(!result_ && !pinned_) marker_.rollbackTo();
		else marker_.done(Db2Types.DB2_NODEF_CREATE_TYPE_MAPPING_STATEMENT);
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// block_statement_item ';'
	static boolean pl_statement_with_separator(PsiBuilder builder_, int level_) {
		// Item that block_statement_list reads through the adapter: one block statement followed
		// by a semicolon. Pinned on the statement, so a missing semicolon leaves the statement
		// parsed and true returned. The marker is only dropped, so no separator node is made.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement_with_separator")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = block_statement_item(builder_, level_ + 1);
		pinned_ = result_;
		// The semicolon is required only after a statement was read; a stray semicolon with no
		// statement fails the item.
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SEMICOLON);
		if(!result_ && !pinned_) marker_.rollbackTo();
		else marker_.drop();
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// IDENTIFIER
	public static boolean predicate_rvalue_variable_definition(PsiBuilder builder_, int level_) {
		// Name after EXPRESSION AS in a predicate specification, built as DB2_VARIABLE_DEFINITION;
		// not pinned.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_rvalue_variable_definition")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<predicate rvalue variable definition>");
		result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
		if(result_) marker_.done(Db2Types.DB2_VARIABLE_DEFINITION);
		else marker_.rollbackTo();
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
		return result_;
	}

	// 'when' predicate_specification_1 predicate_specification_2 predicate_specification_3
	static boolean predicate_specification(PsiBuilder builder_, int level_) {
		// WHEN, a comparison operator, an operand, then a data filter and/or an index
		// exploitation, for example WHEN = EXPRESSION AS v FILTER USING f(v). Not pinned: any
		// failure rolls back to before WHEN, and the PREDICATES option in function_option_23 fails
		// with it.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification")) return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_WHEN)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WHEN);
		result_ = result_ && predicate_specification_1(builder_, level_ + 1);
		result_ = result_ && predicate_specification_2(builder_, level_ + 1);
		result_ = result_ && predicate_specification_3(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// eq_op
	//   | '<' '>'
	//   | '<'
	//   | '>'
	//   | '<' eq_op
	//   | '>' eq_op
	private static boolean predicate_specification_1(PsiBuilder builder_, int level_) {
		// Operator alternatives in order: eq_op from Db2DmlParsing, < followed by >, <, >, <
		// followed by eq_op, and > followed by eq_op. The two-token < > sequence is tried before
		// the single <. The < and > tokens are matched by text.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = Db2DmlParsing.eq_op(builder_, level_ + 1);
		if(!result_) result_ = predicate_specification_1_1(builder_, level_ + 1);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "<");
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ">");
		if(!result_) result_ = predicate_specification_1_4(builder_, level_ + 1);
		if(!result_) result_ = predicate_specification_1_5(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// '<' '>'
	private static boolean predicate_specification_1_1(PsiBuilder builder_, int level_) {
		// < and > as two separate tokens; < alone is given back so the single < alternative can
		// retry it.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_1_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, "<");
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ">");
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// '<' eq_op
	private static boolean predicate_specification_1_4(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_1_4")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, "<");
		result_ = result_ && Db2DmlParsing.eq_op(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// '>' eq_op
	private static boolean predicate_specification_1_5(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_1_5")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, ">");
		result_ = result_ && Db2DmlParsing.eq_op(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// predicate_specification_2_0 | simple_expression
	private static boolean predicate_specification_2(PsiBuilder builder_, int level_) {
		// EXPRESSION AS name is tried before a plain expression. If EXPRESSION_TOKEN is present
		// but AS or the name is missing, the rollback lets the expression parser try the same
		// tokens.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_2")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = predicate_specification_2_0(builder_, level_ + 1);
		if(!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// EXPRESSION_TOKEN 'as' predicate_rvalue_variable_definition
	private static boolean predicate_specification_2_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_2_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXPRESSION_TOKEN);
		result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_AS);
		result_ = result_ && predicate_rvalue_variable_definition(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// data_filter index_exploitation?
	//   | index_exploitation data_filter?
	private static boolean predicate_specification_3(PsiBuilder builder_, int level_) {
		// Data filter first with an optional index exploitation, otherwise index exploitation with
		// an optional data filter. At least one of the two is required, and both orders are
		// accepted.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_3")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = predicate_specification_3_0(builder_, level_ + 1);
		if(!result_) result_ = predicate_specification_3_1(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// data_filter predicate_specification_3_0_1
	private static boolean predicate_specification_3_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_3_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = data_filter(builder_, level_ + 1);
		result_ = result_ && predicate_specification_3_0_1(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// index_exploitation?
	private static boolean predicate_specification_3_0_1(PsiBuilder builder_, int level_) {
		// Optional index exploitation after a data filter; the result is ignored.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_3_0_1")) return false;
		index_exploitation(builder_, level_ + 1);
		return true;
	}

	// index_exploitation predicate_specification_3_1_1
	private static boolean predicate_specification_3_1(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_3_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = index_exploitation(builder_, level_ + 1);
		result_ = result_ && predicate_specification_3_1_1(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// data_filter?
	private static boolean predicate_specification_3_1_1(PsiBuilder builder_, int level_) {
		// Optional data filter after an index exploitation; the result is ignored.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "predicate_specification_3_1_1")) return false;
		data_filter(builder_, level_ + 1);
		return true;
	}

	// source_procedure_clause sourced_procedure_option*
	//   | procedure_parameter_list? external_and_sql_procedure_option* sql_procedure_statement?
	static boolean procedure_definition_tail(PsiBuilder builder_, int level_) {
		// Either a SOURCE clause with sourced options, or the ordinary form. The ordinary form has
		// only optional parts, so it succeeds on any input, possibly consuming nothing. This rule
		// therefore returns true once past the recursion guards. The SOURCE form is tried first.
		// source_procedure_clause is pinned on SOURCE, so once SOURCE is present the ordinary form
		// is not reached.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = procedure_definition_tail_0(builder_, level_ + 1);
		// Reached when the input does not start with SOURCE; its sub-steps each return true once
		// past their recursion guard.
		if(!result_) result_ = procedure_definition_tail_1(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// source_procedure_clause sourced_procedure_option*
	private static boolean procedure_definition_tail_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = source_procedure_clause(builder_, level_ + 1);
		result_ = result_ && procedure_definition_tail_0_1(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// sourced_procedure_option*
	private static boolean procedure_definition_tail_0_1(PsiBuilder builder_, int level_) {
		// Sourced options loop, with the offset guard.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_0_1")) return false;
		int offset_ = builder_.getCurrentOffset();
		while(true) {
			if(!sourced_procedure_option(builder_, level_ + 1)) break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_) {
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "procedure_definition_tail_0_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	// procedure_parameter_list? external_and_sql_procedure_option* sql_procedure_statement?
	private static boolean procedure_definition_tail_1(PsiBuilder builder_, int level_) {
		// Ordinary form: optional parameter list, option loop, optional body from
		// Db2DdlParsing.sql_procedure_statement, for example (IN a INT) LANGUAGE SQL followed by a
		// BEGIN ... END body.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = procedure_definition_tail_1_0(builder_, level_ + 1);
		result_ = result_ && procedure_definition_tail_1_1(builder_, level_ + 1);
		result_ = result_ && procedure_definition_tail_1_2(builder_, level_ + 1);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// procedure_parameter_list?
	private static boolean procedure_definition_tail_1_0(PsiBuilder builder_, int level_) {
		// Optional parameter list; procedure_parameter_list checks for ( first, and its result is
		// ignored.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_1_0")) return false;
		procedure_parameter_list(builder_, level_ + 1);
		return true;
	}

	// external_and_sql_procedure_option*
	private static boolean procedure_definition_tail_1_1(PsiBuilder builder_, int level_) {
		// Procedure options loop, with the offset guard.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_1_1")) return false;
		int offset_ = builder_.getCurrentOffset();
		while(true) {
			if(!external_and_sql_procedure_option(builder_, level_ + 1)) break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_) {
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "procedure_definition_tail_1_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	// sql_procedure_statement?
	private static boolean procedure_definition_tail_1_2(PsiBuilder builder_, int level_) {
		// Optional body; the result is ignored, so a procedure without a body is accepted.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition_tail_1_2")) return false;
		Db2DdlParsing.sql_procedure_statement(builder_, level_ + 1);
		return true;
	}

	// ('in' | 'out' | 'inout')? name_type_element_opt default_clause?
	public static boolean procedure_parameter_definition(PsiBuilder builder_, int level_) {
		// Procedure parameter, built as DB2_PARAMETER_DEFINITION: optional IN, OUT or INOUT, name
		// and type, optional default, for example OUT total DECIMAL(10, 2). Unlike
		// function_parameter_definition there is no AS LOCATOR. Not pinned, so a failure rolls
		// back to before the mode.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<procedure parameter definition>");
		result_ = procedure_parameter_definition_0(builder_, level_ + 1);
		result_ = result_ && Db2DdlParsing.name_type_element_opt(builder_, level_ + 1);
		result_ = result_ && procedure_parameter_definition_2(builder_, level_ + 1);
		if(result_) marker_.done(Db2Types.DB2_PARAMETER_DEFINITION);
		else marker_.rollbackTo();
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
		return result_;
	}

	// ('in' | 'out' | 'inout')?
	private static boolean procedure_parameter_definition_0(PsiBuilder builder_, int level_) {
		// Optional mode keyword; returns true once past the recursion guard.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_0")) return false;
		procedure_parameter_definition_0_0(builder_, level_ + 1);
		return true;
	}

	// 'in' | 'out' | 'inout'
	private static boolean procedure_parameter_definition_0_0(PsiBuilder builder_, int level_) {
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_0_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_IN);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OUT);
		if(!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INOUT);
		if(!result_) marker_.rollbackTo();
		else marker_.drop();
		return result_;
	}

	// default_clause?
	private static boolean procedure_parameter_definition_2(PsiBuilder builder_, int level_) {
		// Optional default; the result is ignored.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_2")) return false;
		Db2DdlParsing.default_clause(builder_, level_ + 1);
		return true;
	}

	// '(' procedure_parameter_list_1 ')'
	public static boolean procedure_parameter_list(PsiBuilder builder_, int level_) {
		// ( [parameter {, parameter}] ), built as DB2_PARAMETER_LIST and pinned on the opening
		// parenthesis. As with function_parameter_list, () is accepted, and the closing
		// parenthesis is looked for even after a broken parameter.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list")) return false;
		if(!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
		pinned_ = result_;
		result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, procedure_parameter_list_1(builder_, level_ + 1));
		// Checked whenever pinned, before result_ is tested.
		result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
		if(!result_ && !pinned_) marker_.rollbackTo();
		else marker_.done(Db2Types.DB2_PARAMETER_LIST);
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// procedure_parameter_list_1_0?
	private static boolean procedure_parameter_list_1(PsiBuilder builder_, int level_) {
		// Optional parameter sequence; returns true once past the recursion guard.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1")) return false;
		procedure_parameter_list_1_0(builder_, level_ + 1);
		return true;
	}

	// procedure_parameter_definition procedure_parameter_list_1_0_1
	private static boolean procedure_parameter_list_1_0(PsiBuilder builder_, int level_) {
		// The first parameter pins the sequence; the marker is only dropped, so the parameters are
		// direct children of the list node.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = procedure_parameter_definition(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && procedure_parameter_list_1_0_1(builder_, level_ + 1);
		if(!result_ && !pinned_) marker_.rollbackTo();
		else marker_.drop();
		result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// procedure_parameter_list_1_0_1_0*
	private static boolean procedure_parameter_list_1_0_1(PsiBuilder builder_, int level_) {
		// Comma loop with the offset guard.
		if(!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0_1")) return false;
		int offset_ = builder_.getCurrentOffset();
		while(true) {
			if(!procedure_parameter_list_1_0_1_0(builder_, level_ + 1)) break;
			int next_offset_ = builder_.getCurrentOffset();
			if(offset_ == next_offset_) {
				SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "procedure_parameter_list_1_0_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

  /**
   * A comma and a parameter, pinned on the comma, so a trailing comma still counts as progress,
   * and the loop then stops at the closing parenthesis.
   */
  private static boolean procedure_parameter_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_parameter_list_1_0_1_0")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, DB2_COMMA);
    p_ = r_;
    r_ = r_ && procedure_parameter_definition(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /**
   * SERVER, then either TYPE server-type [VERSION v [WRAPPER w]] or a server name, for example
   * SERVER TYPE t1 VERSION 8 WRAPPER w1, or SERVER s1. The TYPE form is tried first; if TYPE is
   * missing, the token after SERVER is read as a DB2_SERVER_REFERENCE. No node is made.
   */
  static boolean remote_server(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "remote_server")) return false;
    if (!nextTokenIs(builder_, DB2_SERVER)) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_SERVER);
    r_ = r_ && remote_server_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * The TYPE form first, then a server reference; SERVER followed by neither rolls back.
   */
  private static boolean remote_server_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "remote_server_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = remote_server_1_0(builder_, level_ + 1);
    if (!r_) r_ = parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * TYPE must be followed by a server type. VERSION and WRAPPER are nested optionals, so WRAPPER
   * can appear only after a VERSION.
   */
  private static boolean remote_server_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "remote_server_1_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_TYPE);
    r_ = r_ && server_type(builder_, level_ + 1);
    r_ = r_ && remote_server_1_0_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * Optional VERSION part; returns true once past the recursion guard.
   */
  private static boolean remote_server_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "remote_server_1_0_2")) return false;
    remote_server_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * VERSION, a version value and an optional WRAPPER part; VERSION with no readable value is given
   * back.
   */
  private static boolean remote_server_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "remote_server_1_0_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_VERSION);
    r_ = r_ && server_version(builder_, level_ + 1);
    r_ = r_ && remote_server_1_0_2_0_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * Optional WRAPPER part; returns true once past the recursion guard.
   */
  private static boolean remote_server_1_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "remote_server_1_0_2_0_2")) return false;
    remote_server_1_0_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * WRAPPER followed by a DB2_WRAPPER_REFERENCE; WRAPPER alone is given back.
   */
  private static boolean remote_server_1_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "remote_server_1_0_2_0_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_WRAPPER);
    r_ = r_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * REPEAT statements UNTIL condition END REPEAT [label], built as DB2_LOOP_STATEMENT like the
   * other loops and pinned on REPEAT. until_clause is pinned on UNTIL and drops its marker, so the
   * condition tokens sit directly under the loop node.
   */
  public static boolean repeat_loop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repeat_loop_statement")) return false;
    if (!nextTokenIs(builder_, DB2_REPEAT)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, DB2_REPEAT);
    p_ = r_;
    r_ = r_ && report_error_(builder_, block_statement_list(builder_, level_ + 1));
    // UNTIL is looked for even after a broken statement list.
    r_ = p_ && report_error_(builder_, until_clause(builder_, level_ + 1)) && r_;
    r_ = p_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_END, DB2_REPEAT)) && r_;
    r_ = p_ && repeat_loop_statement_5(builder_, level_ + 1) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(DB2_LOOP_STATEMENT);
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /**
   * Optional label; the result is ignored.
   */
  private static boolean repeat_loop_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repeat_loop_statement_5")) return false;
    parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    return true;
  }

  /**
   * DECLARE SQLSTATE CHAR(5) [DEFAULT '00000'] or DECLARE SQLCODE INT [DEFAULT 0]. The nextTokenIs
   * test on SQLSTATE or SQLCODE keeps other declarations out without marker work.
   */
  static boolean return_codes_declaration(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration")) return false;
    if (!nextTokenIs(builder_, DB2_SQLCODE) && !nextTokenIs(builder_, DB2_SQLSTATE)) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = return_codes_declaration_0(builder_, level_ + 1);
    if (!r_) r_ = return_codes_declaration_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * CHARACTER or CHAR, then (5): the length is matched as a token whose text is 5, so CHAR(6)
   * rolls the whole SQLSTATE form back.
   */
  private static boolean return_codes_declaration_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_SQLSTATE);
    r_ = r_ && return_codes_declaration_0_1(builder_, level_ + 1);
    r_ = r_ && consumeToken(builder_, DB2_LEFT_PAREN);
    // Only this literal length is accepted.
    r_ = r_ && consumeToken(builder_, "5");
    r_ = r_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    r_ = r_ && return_codes_declaration_0_5(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * CHARACTER or CHAR; one of them is required.
   */
  private static boolean return_codes_declaration_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_CHARACTER);
    if (!r_) r_ = consumeToken(builder_, DB2_CHAR);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * Optional DEFAULT part; returns true once past the recursion guard.
   */
  private static boolean return_codes_declaration_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration_0_5")) return false;
    return_codes_declaration_0_5_0(builder_, level_ + 1);
    return true;
  }

  /**
   * DEFAULT must be followed by a string literal; otherwise DEFAULT is given back.
   */
  private static boolean return_codes_declaration_0_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration_0_5_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_DEFAULT);
    r_ = r_ && parseString(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * SQLCODE followed by INTEGER or INT and an optional numeric default, for example SQLCODE INT
   * DEFAULT 0.
   */
  private static boolean return_codes_declaration_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_SQLCODE);
    r_ = r_ && return_codes_declaration_1_1(builder_, level_ + 1);
    r_ = r_ && return_codes_declaration_1_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * INTEGER or INT; one of them is required.
   */
  private static boolean return_codes_declaration_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration_1_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_INTEGER);
    if (!r_) r_ = consumeToken(builder_, DB2_INT);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * Optional DEFAULT part; returns true once past the recursion guard.
   */
  private static boolean return_codes_declaration_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration_1_2")) return false;
    return_codes_declaration_1_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * DEFAULT must be followed by a number; otherwise DEFAULT is given back.
   */
  private static boolean return_codes_declaration_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_codes_declaration_1_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_DEFAULT);
    r_ = r_ && parseNumber(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * RETURN with an optional value, built as DB2_RETURN_STATEMENT and pinned on RETURN, so a bare
   * RETURN is a complete statement. The value is either a simple expression or a query with an
   * optional WITH clause.
   */
  public static boolean return_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement")) return false;
    if (!nextTokenIs(builder_, DB2_RETURN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, DB2_RETURN);
    p_ = r_;
    r_ = r_ && return_statement_1(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(DB2_RETURN_STATEMENT);
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /**
   * Optional value; returns true once past the recursion guard.
   */
  private static boolean return_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1")) return false;
    return_statement_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The expression form is tried first, the query form second.
   */
  private static boolean return_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = return_statement_1_0_0(builder_, level_ + 1);
    if (!r_) r_ = return_statement_1_0_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * Simple expression, but only after the lookahead confirms that the value does not start with
   * WITH, SELECT or VALUES. RETURN SELECT a FROM t therefore skips this branch and goes to the
   * query form, while RETURN a + 1 stays here.
   */
  private static boolean return_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = return_statement_1_0_0_0(builder_, level_ + 1);
    r_ = r_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // Lookahead: succeeds without consuming input when the next token is not WITH, SELECT or VALUES
  private static boolean return_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1_0_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The probe's marker is always rolled back, so none of the three keywords is consumed here.
    r_ = !return_statement_1_0_0_0_0(builder_, level_ + 1);
    m_.rollbackTo();
    r_ = exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_NOT_", null);
    return r_;
  }

  /**
   * WITH, SELECT or VALUES; used only as the probe for the lookahead above.
   */
  private static boolean return_statement_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1_0_0_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, DB2_WITH);
    if (!r_) r_ = consumeToken(builder_, DB2_SELECT);
    if (!r_) r_ = consumeToken(builder_, DB2_VALUES);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * Query form: an optional Db2DmlParsing.with_clause, then query_expression. If the query fails,
   * the WITH part is rolled back as well.
   */
  private static boolean return_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = return_statement_1_0_1_0(builder_, level_ + 1);
    r_ = r_ && Db2DmlParsing.query_expression(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * Optional WITH clause; the result is ignored.
   */
  private static boolean return_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "return_statement_1_0_1_0")) return false;
    Db2DmlParsing.with_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * RETURNS followed by a ROW/TABLE column list, or by a data type with optional CAST FROM type
   * and AS LOCATOR. Built as DB2_RETURNS_CLAUSE and pinned on RETURNS. Examples: RETURNS TABLE (a
   * INT, b INT) or RETURNS INTEGER CAST FROM SMALLINT.
   */
  public static boolean returns_ex_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_ex_clause")) return false;
    if (!nextTokenIs(builder_, DB2_RETURNS)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, DB2_RETURNS);
    p_ = r_;
    r_ = r_ && returns_ex_clause_1(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(DB2_RETURNS_CLAUSE);
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /**
   * The table form is tried first; table_type_element begins with a ROW/TABLE check, so scalar
   * types fall through to returns_ex_clause_1_1.
   */
  private static boolean returns_ex_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_ex_clause_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = table_type_element(builder_, level_ + 1);
    if (!r_) r_ = returns_ex_clause_1_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * Scalar form: a type, then optional CAST FROM type, then optional AS LOCATOR, in that order
   * only.
   */
  private static boolean returns_ex_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_ex_clause_1_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = Db2DdlParsing.type_element(builder_, level_ + 1);
    r_ = r_ && returns_ex_clause_1_1_1(builder_, level_ + 1);
    r_ = r_ && returns_ex_clause_1_1_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * Optional CAST FROM part; returns true once past the recursion guard.
   */
  private static boolean returns_ex_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_ex_clause_1_1_1")) return false;
    returns_ex_clause_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * CAST FROM needs a following type; otherwise both words are given back.
   */
  private static boolean returns_ex_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_ex_clause_1_1_1_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeTokens(builder_, 0, DB2_CAST, DB2_FROM);
    r_ = r_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * Optional AS LOCATOR; returns true once past the recursion guard.
   */
  private static boolean returns_ex_clause_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_ex_clause_1_1_2")) return false;
    returns_ex_clause_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  // AS LOCATOR
  private static boolean returns_ex_clause_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returns_ex_clause_1_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_AS, Db2Types.DB2_LOCATOR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // identifier server_type_1
  static boolean server_type(PsiBuilder builder_, int level_) {
    // Server type as an identifier, optionally followed by / and a second identifier, for example
    // t1/t2. Identifiers are read with consumeIdentifier, not parseIdentifier.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && server_type_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // server_type_1_0?
  private static boolean server_type_1(PsiBuilder builder_, int level_) {
    // Optional / part; returns true once past the recursion guard.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_type_1")) return false;
    server_type_1_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '/'
  //           identifier
  private static boolean server_type_1_0(PsiBuilder builder_, int level_) {
    // The slash is matched by token text; a slash with no identifier after it is given back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_type_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "/");
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // string | DOT_INTS_TOKEN | float | number
  static boolean server_version(PsiBuilder builder_, int level_) {
    // Version value after VERSION: a string, a DOT_INTS_TOKEN, a float or a number, tried in that
    // order; the first match wins.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_version")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DOT_INTS_TOKEN);
    if (!result_) result_ = SqlGeneratedParserUtil.parseFloat(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // identifier
  public static boolean simple_variable_definition(PsiBuilder builder_, int level_) {
    // Variable name in DECLARE, built as DB2_VARIABLE_DEFINITION; not pinned, so a non-identifier
    // fails without consuming anything.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_variable_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
        "<simple variable definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.done(Db2Types.DB2_VARIABLE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false,
        "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // SOURCE procedure_reference source_procedure_clause_2 source_procedure_clause_3 FOR SERVER server_reference
  public static boolean source_procedure_clause(PsiBuilder builder_, int level_) {
    // SOURCE proc [() | NUMBER OF PARAMETERS n] [UNIQUE ID 'string'] FOR SERVER s, built as
    // DB2_SOURCE_PROCEDURE_CLAUSE and pinned on SOURCE. Every part after the pin runs even after
    // an earlier failure. Example: SOURCE rp1 NUMBER OF PARAMETERS 2 FOR SERVER s1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "source_procedure_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SOURCE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SOURCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
        SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, source_procedure_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, source_procedure_clause_3(builder_, level_ + 1)) && result_;
    // FOR SERVER goes to consumeTokens with -1 as the pin argument, and the server reference after
    // it is still tried if the pair is missing.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
        SqlGeneratedParserUtil.consumeTokens(builder_, -1, Db2Types.DB2_FOR, Db2Types.DB2_SERVER)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        Db2ElementTypes.Extra.DB2_SERVER_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_SOURCE_PROCEDURE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // source_procedure_clause_2_0?
  private static boolean source_procedure_clause_2(PsiBuilder builder_, int level_) {
    // Optional parameter part; returns true once past the recursion guard.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "source_procedure_clause_2")) return false;
    source_procedure_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // '(' ')' | NUMBER OF PARAMETERS number
  private static boolean source_procedure_clause_2_0(PsiBuilder builder_, int level_) {
    // Empty parentheses or an explicit count; a ( not directly followed by ) rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "source_procedure_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = source_procedure_clause_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = source_procedure_clause_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' ')'
  private static boolean source_procedure_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "source_procedure_clause_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NUMBER OF PARAMETERS number
  private static boolean source_procedure_clause_2_0_1(PsiBuilder builder_, int level_) {
    // NUMBER OF PARAMETERS followed by a number; all four parts are required.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "source_procedure_clause_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_NUMBER, Db2Types.DB2_OF,
        Db2Types.DB2_PARAMETERS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // source_procedure_clause_3_0?
  private static boolean source_procedure_clause_3(PsiBuilder builder_, int level_) {
    // Optional UNIQUE ID part; returns true once past the recursion guard.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "source_procedure_clause_3")) return false;
    source_procedure_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // UNIQUE ID string
  private static boolean source_procedure_clause_3_0(PsiBuilder builder_, int level_) {
    // UNIQUE ID must be followed by a string literal; otherwise both words are given back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "source_procedure_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_UNIQUE, Db2Types.DB2_ID);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // specific_synonym_definition
  //               | WITH RETURN TO (CALLER ALL | CLIENT (ALL | '(' number (',' number)* ')'))
  //               | SQL
  //               | CONTAINS SQL
  //               | (MODIFIES | READS) SQL DATA
  //               | DETERMINISTIC
  //               | EXTERNAL ACTION
  //               | NO (SQL | EXTERNAL ACTION)
  //               | NOT DETERMINISTIC
  static boolean sourced_procedure_option(PsiBuilder builder_, int level_) {
    // Options for a sourced procedure. Every alternative begins with a different keyword, so at
    // most one can get past its first token, and the order only affects how many are tried.
    // procedure_definition_tail_0_1 calls it repeatedly.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = specific_synonym_definition(builder_, level_ + 1);
    if (!result_) result_ = sourced_procedure_option_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQL);
    if (!result_) result_ = sourced_procedure_option_3(builder_, level_ + 1);
    if (!result_) result_ = sourced_procedure_option_4(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DETERMINISTIC);
    if (!result_) result_ = sourced_procedure_option_6(builder_, level_ + 1);
    if (!result_) result_ = sourced_procedure_option_7(builder_, level_ + 1);
    if (!result_) result_ = sourced_procedure_option_8(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITH RETURN TO sourced_procedure_option_1_3
  private static boolean sourced_procedure_option_1(PsiBuilder builder_, int level_) {
    // WITH RETURN TO, then CALLER ALL or CLIENT followed by ALL or a number list, for example WITH
    // RETURN TO CLIENT (1, 3).
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_WITH, Db2Types.DB2_RETURN,
        Db2Types.DB2_TO);
    result_ = result_ && sourced_procedure_option_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CALLER ALL | CLIENT sourced_procedure_option_1_3_1_1
  private static boolean sourced_procedure_option_1_3(PsiBuilder builder_, int level_) {
    // CALLER ALL first, then the CLIENT form; anything else rolls back WITH RETURN TO in the
    // caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = sourced_procedure_option_1_3_0(builder_, level_ + 1);
    if (!result_) result_ = sourced_procedure_option_1_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CALLER ALL
  private static boolean sourced_procedure_option_1_3_0(PsiBuilder builder_, int level_) {
    // CALLER and ALL as a pair.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_CALLER, Db2Types.DB2_ALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CLIENT sourced_procedure_option_1_3_1_1
  private static boolean sourced_procedure_option_1_3_1(PsiBuilder builder_, int level_) {
    // CLIENT followed by ALL or a number list.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CLIENT);
    result_ = result_ && sourced_procedure_option_1_3_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL
  //                 | '(' number (',' number)* ')'
  private static boolean sourced_procedure_option_1_3_1_1(PsiBuilder builder_, int level_) {
    // CLIENT ALL, or CLIENT with a parenthesised list of one or more numbers.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALL);
    if (!result_) result_ = sourced_procedure_option_1_3_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' number (',' number)* ')'
  private static boolean sourced_procedure_option_1_3_1_1_1(PsiBuilder builder_, int level_) {
    // (n {, n}). A trailing comma or a missing ) rolls back the list. The CLIENT step then fails,
    // and the rollbacks above undo the whole WITH RETURN TO option.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && sourced_procedure_option_1_3_1_1_1_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' number)*
  private static boolean sourced_procedure_option_1_3_1_1_1_2(PsiBuilder builder_, int level_) {
    // Comma-number loop, with the offset guard.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_1_1_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (sourced_procedure_option_1_3_1_1_1_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_,
            "sourced_procedure_option_1_3_1_1_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' number
  private static boolean sourced_procedure_option_1_3_1_1_1_2_0(PsiBuilder builder_, int level_) {
    // A comma and a number; a comma without a number is given back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_1_1_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONTAINS SQL
  private static boolean sourced_procedure_option_3(PsiBuilder builder_, int level_) {
    // CONTAINS SQL as a pair.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_CONTAINS, Db2Types.DB2_SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (MODIFIES|READS) SQL DATA
  private static boolean sourced_procedure_option_4(PsiBuilder builder_, int level_) {
    // MODIFIES or READS, then SQL DATA.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = sourced_procedure_option_4_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SQL, Db2Types.DB2_DATA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MODIFIES|READS
  private static boolean sourced_procedure_option_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_MODIFIES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_READS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTERNAL ACTION
  private static boolean sourced_procedure_option_6(PsiBuilder builder_, int level_) {
    // EXTERNAL ACTION as a pair.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_EXTERNAL, Db2Types.DB2_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO sourced_procedure_option_7_1
  private static boolean sourced_procedure_option_7(PsiBuilder builder_, int level_) {
    // NO SQL or NO EXTERNAL ACTION; NO alone is rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NO);
    result_ = result_ && sourced_procedure_option_7_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SQL
  //                 | EXTERNAL ACTION
  private static boolean sourced_procedure_option_7_1(PsiBuilder builder_, int level_) {
    // SQL first, then EXTERNAL ACTION.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_7_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQL);
    if (!result_) result_ = sourced_procedure_option_7_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTERNAL ACTION
  private static boolean sourced_procedure_option_7_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_7_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_EXTERNAL, Db2Types.DB2_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT DETERMINISTIC
  private static boolean sourced_procedure_option_8(PsiBuilder builder_, int level_) {
    // NOT DETERMINISTIC as a pair.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_NOT, Db2Types.DB2_DETERMINISTIC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // sqlstate_or_condition specific_condition_compiled_value_1
  static boolean specific_condition_compiled_value(PsiBuilder builder_, int level_) {
    // Comma list of SQLSTATE strings or condition names, for example SQLSTATE '22012', c1.
    // handler_definition uses it when the general condition list does not match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "specific_condition_compiled_value")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = sqlstate_or_condition(builder_, level_ + 1);
    result_ = result_ && specific_condition_compiled_value_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA sqlstate_or_condition)*
  private static boolean specific_condition_compiled_value_1(PsiBuilder builder_, int level_) {
    // Comma loop with the offset guard.
    if (!recursion_guard_(builder_, level_, "specific_condition_compiled_value_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!specific_condition_compiled_value_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "specific_condition_compiled_value_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA sqlstate_or_condition
  private static boolean specific_condition_compiled_value_1_0(PsiBuilder builder_, int level_) {
    // A comma and one more condition; a comma with nothing valid after it is given back.
    if (!recursion_guard_(builder_, level_, "specific_condition_compiled_value_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && sqlstate_or_condition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * SPECIFIC name, built as DB2_SYNONYM_DEFINITION, with the name read as an
   * SQL_SYNONYM_REFERENCE. Function, method, procedure and sourced procedure options all use it.
   * Not pinned: SPECIFIC without a name rolls back, which ends the option loop.
   */
  public static boolean specific_synonym_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_synonym_definition")) return false;
    if (!nextTokenIs(builder_, DB2_SPECIFIC)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SPECIFIC);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE);
    if (result_) {
      marker_.done(DB2_SYNONYM_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * BEGIN COMPOUND (ATOMIC | NOT ATOMIC) STATIC [STOP AFTER FIRST v STATEMENTS] statement; ... END
   * COMPOUND, built as DB2_SQL_EMBEDDED_STATEMENT. Example: BEGIN COMPOUND ATOMIC STATIC STOP
   * AFTER FIRST n STATEMENTS, then semicolon-terminated statements, then END COMPOUND.
   */
  public static boolean sql_embedded_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement")) return false;
    if (!nextTokenIs(builder_, DB2_BEGIN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // consumeTokens gets 2 as its pin argument and pinned_ copies its result. When BEGIN is not
    // followed by COMPOUND and pinned_ is false, the rollback gives BEGIN back for
    // block_statement.
    result_ = consumeTokens(builder_, 2, DB2_BEGIN, DB2_COMPOUND);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, sql_embedded_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_STATIC)) && result_;
    result_ = pinned_ && report_error_(builder_, sql_embedded_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, embedded_statement_list(builder_, level_ + 1)) && result_;
    // END COMPOUND goes to consumeTokens with -1 as the pin argument; it is tried whenever pinned,
    // even after a broken statement list.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_END, DB2_COMPOUND)) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_SQL_EMBEDDED_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ATOMIC | NOT ATOMIC
  private static boolean sql_embedded_statement_2(PsiBuilder builder_, int level_) {
    // ATOMIC first, then NOT ATOMIC; one of them is required.
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ATOMIC);
    if (!result_) result_ = sql_embedded_statement_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT ATOMIC
  private static boolean sql_embedded_statement_2_1(PsiBuilder builder_, int level_) {
    // NOT and ATOMIC as a pair.
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_NOT, DB2_ATOMIC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // sql_embedded_statement_4_0?
  private static boolean sql_embedded_statement_4(PsiBuilder builder_, int level_) {
    // Optional STOP AFTER part; returns true once past the recursion guard.
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement_4")) return false;
    sql_embedded_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // STOP AFTER FIRST variable_reference STATEMENTS
  private static boolean sql_embedded_statement_4_0(PsiBuilder builder_, int level_) {
    // STOP AFTER FIRST must be followed by a variable reference and STATEMENTS. Otherwise the
    // words are given back, and the embedded statement list starts from STOP.
    if (!recursion_guard_(builder_, level_, "sql_embedded_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_STOP, DB2_AFTER, DB2_FIRST);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_STATEMENTS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Delegates to Db2GeneratedParser.statement at level_ + 1. There is no recursion_guard_ call in
   * this method itself.
   */
  static boolean sql_statement_embedded(PsiBuilder builder_, int level_) {
    return Db2GeneratedParser.statement(builder_, level_ + 1);
  }

  /**
   * SQLEXCEPTION, SQLWARNING or NOT FOUND; one general condition class per call.
   */
  static boolean sqlexception_or_warning(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlexception_or_warning")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SQLEXCEPTION);
    if (!result_) result_ = consumeToken(builder_, DB2_SQLWARNING);
    if (!result_) result_ = sqlexception_or_warning_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * NOT and FOUND as a pair; NOT alone is given back.
   */
  private static boolean sqlexception_or_warning_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlexception_or_warning_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_NOT, DB2_FOUND);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * SQLSTATE [VALUE] 'string' first, otherwise a condition name read as DB2_CONDITION_REFERENCE.
   */
  static boolean sqlstate_or_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlstate_or_condition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sqlstate_or_condition_0(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, DB2_CONDITION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SQLSTATE VALUE? <string>
  private static boolean sqlstate_or_condition_0(PsiBuilder builder_, int level_) {
    // SQLSTATE, optional VALUE, then a string literal; SQLSTATE is read with consumeTokenFast.
    if (!recursion_guard_(builder_, level_, "sqlstate_or_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, DB2_SQLSTATE);
    result_ = result_ && sqlstate_or_condition_0_1(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // VALUE?
  private static boolean sqlstate_or_condition_0_1(PsiBuilder builder_, int level_) {
    // Optional VALUE; the result is ignored.
    if (!recursion_guard_(builder_, level_, "sqlstate_or_condition_0_1")) return false;
    consumeTokenFast(builder_, DB2_VALUE);
    return true;
  }

  /**
   * Statement names followed by STATEMENT, for example s1, s2 STATEMENT. Each name becomes a
   * DB2_STATEMENT_NAME_DEFINITION node. The list must end with DB2_STATEMENT_TOKEN, or the whole
   * list, names included, rolls back, and declare_statement_1 goes on to the variable form.
   */
  static boolean statement_declarations(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_declarations")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = statement_name_definition(builder_, level_ + 1);
    result_ = result_ && statement_declarations_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_STATEMENT_TOKEN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA statement_name_definition)*
  private static boolean statement_declarations_1(PsiBuilder builder_, int level_) {
    // Comma loop with the offset guard.
    if (!recursion_guard_(builder_, level_, "statement_declarations_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!statement_declarations_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "statement_declarations_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA statement_name_definition
  private static boolean statement_declarations_1_0(PsiBuilder builder_, int level_) {
    // A comma and a statement name; a comma with no name is given back.
    if (!recursion_guard_(builder_, level_, "statement_declarations_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && statement_name_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Wraps a DB2_STATEMENT_REFERENCE in a DB2_STATEMENT_NAME_DEFINITION node; not pinned.
   */
  public static boolean statement_name_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_name_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement name definition>");
    result_ = parseReference(builder_, level_ + 1, DB2_STATEMENT_REFERENCE);
    if (result_) {
      marker_.done(DB2_STATEMENT_NAME_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // table_type_element_0 LEFT_PAREN column_intype_definition table_type_element_3 table_type_element_4 RIGHT_PAREN
  public static boolean table_type_element(PsiBuilder builder_, int level_) {
    // ROW or TABLE column list for RETURNS, built as DB2_TYPE_ELEMENT. Each column may carry AS
    // LOCATOR: for the first column that suffix is read by table_type_element_3, for the rest by
    // table_type_element_4_0_2. Not pinned, so a bad list rolls back and returns_ex_clause_1 tries
    // the scalar form on the same tokens.
    if (!recursion_guard_(builder_, level_, "table_type_element")) return false;
    // The early return needs both a non-ROW/TABLE token and a true result from replaceVariants;
    // otherwise the sequence below decides.
    if (!nextTokenIs(builder_, DB2_ROW) && !nextTokenIs(builder_, DB2_TABLE) &&
        replaceVariants(builder_, 2, "<table type element>")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table type element>");
    result_ = table_type_element_0(builder_, level_ + 1);
    // The opening parenthesis must follow ROW or TABLE directly.
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && column_intype_definition(builder_, level_ + 1);
    result_ = result_ && table_type_element_3(builder_, level_ + 1);
    result_ = result_ && table_type_element_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (result_) {
      marker_.done(DB2_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ROW | TABLE
  private static boolean table_type_element_0(PsiBuilder builder_, int level_) {
    // ROW or TABLE; one of them is required.
    if (!recursion_guard_(builder_, level_, "table_type_element_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ROW);
    if (!result_) result_ = consumeToken(builder_, DB2_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_type_element_3_0?
  private static boolean table_type_element_3(PsiBuilder builder_, int level_) {
    // Optional AS LOCATOR after the first column; returns true once past the recursion guard.
    if (!recursion_guard_(builder_, level_, "table_type_element_3")) return false;
    table_type_element_3_0(builder_, level_ + 1);
    return true;
  }

  // AS LOCATOR
  private static boolean table_type_element_3_0(PsiBuilder builder_, int level_) {
    // AS must be followed by LOCATOR; otherwise AS is given back.
    if (!recursion_guard_(builder_, level_, "table_type_element_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_AS, DB2_LOCATOR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_type_element_4_0*
  private static boolean table_type_element_4(PsiBuilder builder_, int level_) {
    // Further columns, with the offset guard.
    if (!recursion_guard_(builder_, level_, "table_type_element_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_type_element_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_type_element_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA column_intype_definition table_type_element_4_0_2?
  private static boolean table_type_element_4_0(PsiBuilder builder_, int level_) {
    // A comma, a column and an optional AS LOCATOR; a comma with no valid column is given back,
    // and the closing parenthesis check then decides.
    if (!recursion_guard_(builder_, level_, "table_type_element_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && column_intype_definition(builder_, level_ + 1);
    result_ = result_ && table_type_element_4_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_type_element_4_0_2_0?
  private static boolean table_type_element_4_0_2(PsiBuilder builder_, int level_) {
    // Optional AS LOCATOR for a later column; returns true once past the recursion guard.
    if (!recursion_guard_(builder_, level_, "table_type_element_4_0_2")) return false;
    table_type_element_4_0_2_0(builder_, level_ + 1);
    return true;
  }

  // AS LOCATOR
  private static boolean table_type_element_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_type_element_4_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_AS, DB2_LOCATOR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * THEN followed by a statement list, built as DB2_THEN_CLAUSE and pinned on THEN. IF, ELSEIF and
   * CASE WHEN branches share it; an empty list after THEN is accepted.
   */
  public static boolean then_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "then_clause")) return false;
    if (!nextTokenIs(builder_, DB2_THEN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_THEN);
    pinned_ = result_;
    result_ = result_ && block_statement_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_THEN_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_definition_tail_0 | type_definition_tail_1 | type_definition_tail_2 | type_definition_tail_3 |type_definition_tail_4
  static boolean type_definition_tail(PsiBuilder builder_, int level_) {
    // Alternatives in order: array, row, cursor, distinct and structured. The array and cursor
    // forms must come before the distinct form: it also starts with AS and a type and would stop
    // before ARRAY or CURSOR. The structured form has only optional parts, so it matches even
    // empty input, and this method then returns true having consumed nothing.
    if (!recursion_guard_(builder_, level_, "type_definition_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_definition_tail_0(builder_, level_ + 1);
    if (!result_) result_ = type_definition_tail_1(builder_, level_ + 1);
    if (!result_) result_ = type_definition_tail_2(builder_, level_ + 1);
    if (!result_) result_ = type_definition_tail_3(builder_, level_ + 1);
    if (!result_) result_ = type_definition_tail_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AS type_element ARRAY type_definition_tail_0_3?
  private static boolean type_definition_tail_0(PsiBuilder builder_, int level_) {
    // AS type ARRAY, with an optional type or number after ARRAY; all of AS, the type and ARRAY
    // are required.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ARRAY);
    result_ = result_ && type_definition_tail_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // type_definition_tail_0_3_0?
  private static boolean type_definition_tail_0_3(PsiBuilder builder_, int level_) {
    // Optional part after ARRAY; returns true once past the recursion guard.
    if (!recursion_guard_(builder_, level_, "type_definition_tail_0_3")) return false;
    type_definition_tail_0_3_0(builder_, level_ + 1);
    return true;
  }

  // type_element | <number>
  private static boolean type_definition_tail_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = Db2DdlParsing.type_element(builder_, level_ + 1);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Row form: AS ROW followed by a parenthesised field list or an ANCHOR clause, for example AS
   * ROW (id INT, name INT) or AS ROW ANCHOR ROW OF emp.
   */
  private static boolean type_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_AS, DB2_ROW);
    result_ = result_ && type_definition_tail_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The field list is tried first, then anchored_row_data_type, which starts with an ANCHOR check.
   */
  private static boolean type_definition_tail_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_definition_tail_1_2_0(builder_, level_ + 1);
    if (!result_) result_ = anchored_row_data_type(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * ( field {, field} ), all or nothing; a bad field rolls back the opening parenthesis too.
   */
  private static boolean type_definition_tail_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && field_definition(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_1_2_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Comma-field loop, with the offset guard.
   */
  private static boolean type_definition_tail_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1_2_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!type_definition_tail_1_2_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "type_definition_tail_1_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * A comma and a field; a comma with no valid field is given back.
   */
  private static boolean type_definition_tail_1_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_1_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && field_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Cursor form: AS, an optional anchored type or type name, then CURSOR, as in AS CURSOR or AS
   * rowtype1 CURSOR. Without CURSOR at the end, everything is rolled back.
   */
  private static boolean type_definition_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && type_definition_tail_2_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_CURSOR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional cursor row type; returns true once past the recursion guard, which is what lets AS
   * CURSOR pass.
   */
  private static boolean type_definition_tail_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_2_1")) return false;
    type_definition_tail_2_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The anchored form is tried first, then a type name read as SQL_TYPE_REFERENCE.
   */
  private static boolean type_definition_tail_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = anchored_row_data_type(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Distinct form: AS type with an optional WITH COMPARISONS.
   */
  private static boolean type_definition_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional WITH COMPARISONS; returns true once past the recursion guard.
   */
  private static boolean type_definition_tail_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_3_2")) return false;
    type_definition_tail_3_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * WITH must be followed by COMPARISONS; otherwise WITH is given back.
   */
  private static boolean type_definition_tail_3_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_3_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_WITH, DB2_COMPARISONS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Structured form: optional UNDER supertype, optional AS (attributes), any number of structured
   * options, optional method specifications. Example: UNDER person AS (salary INT) NOT FINAL MODE
   * DB2SQL. Every part is optional.
   */
  private static boolean type_definition_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_definition_tail_4_0(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_1(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_2(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional UNDER part; returns true once past the recursion guard.
   */
  private static boolean type_definition_tail_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_0")) return false;
    type_definition_tail_4_0_0(builder_, level_ + 1);
    return true;
  }

  /**
   * UNDER followed by a type name; UNDER alone is given back.
   */
  private static boolean type_definition_tail_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_UNDER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional attribute list; returns true once past the recursion guard.
   */
  private static boolean type_definition_tail_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_1")) return false;
    type_definition_tail_4_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * AS ( attribute {, attribute} ), all or nothing.
   */
  private static boolean type_definition_tail_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && attribute_definition(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_1_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Comma-attribute loop, with the offset guard.
   */
  private static boolean type_definition_tail_4_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_1_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!type_definition_tail_4_1_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "type_definition_tail_4_1_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * A comma and an attribute; a comma with no valid attribute is given back.
   */
  private static boolean type_definition_tail_4_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_1_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && attribute_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Structured options loop, with the offset guard.
   */
  private static boolean type_definition_tail_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!type_structured_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "type_definition_tail_4_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Optional method specifications; returns true once past the recursion guard.
   */
  private static boolean type_definition_tail_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_3")) return false;
    type_definition_tail_4_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * At least one method when present, then more separated by commas.
   */
  private static boolean type_definition_tail_4_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = method_definition(builder_, level_ + 1);
    result_ = result_ && type_definition_tail_4_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Comma-method loop, with the offset guard.
   */
  private static boolean type_definition_tail_4_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_3_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!type_definition_tail_4_3_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "type_definition_tail_4_3_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * A comma and a method definition; a comma with no method is given back.
   */
  private static boolean type_definition_tail_4_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition_tail_4_3_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && method_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Body of both CREATE TYPE MAPPING forms: FROM|TO [LOCAL TYPE] local-type FROM|TO SERVER ...
   * [REMOTE] TYPE built-in-type, then optional FOR BIT DATA or a parenthesised item list. Example:
   * FROM LOCAL TYPE INTEGER TO SERVER s1 REMOTE TYPE INTEGER. The FROM/TO test makes the rule fail
   * without marker work when the direction word is missing. No node is made.
   */
  static boolean type_mapping_definition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail")) return false;
    if (!nextTokenIs(builder_, DB2_FROM) && !nextTokenIs(builder_, DB2_TO)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = from_to(builder_, level_ + 1);
    result_ = result_ && type_mapping_definition_tail_1(builder_, level_ + 1);
    // The local side is a full type_element; the remote side is restricted to
    // Db2DdlParsing.type_element_built_in.
    result_ = result_ && type_element(builder_, level_ + 1);
    // The second direction word comes from the same from_to rule as the first, just before the
    // SERVER clause.
    result_ = result_ && from_to(builder_, level_ + 1);
    result_ = result_ && remote_server(builder_, level_ + 1);
    result_ = result_ && type_mapping_definition_tail_5(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TYPE);
    result_ = result_ && type_element_built_in(builder_, level_ + 1);
    result_ = result_ && type_mapping_definition_tail_8(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional LOCAL TYPE; returns true once past the recursion guard.
   */
  private static boolean type_mapping_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_1")) return false;
    type_mapping_definition_tail_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * LOCAL must be followed by TYPE; otherwise LOCAL is given back.
   */
  private static boolean type_mapping_definition_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_LOCAL, DB2_TYPE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional REMOTE before TYPE; the result is ignored.
   */
  private static boolean type_mapping_definition_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_5")) return false;
    consumeToken(builder_, DB2_REMOTE);
    return true;
  }

  /**
   * Optional suffix after the remote type; returns true once past the recursion guard.
   */
  private static boolean type_mapping_definition_tail_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8")) return false;
    type_mapping_definition_tail_8_0(builder_, level_ + 1);
    return true;
  }

  /**
   * FOR BIT DATA from Db2DdlParsing.for_bit_data, or a parenthesised item list.
   */
  private static boolean type_mapping_definition_tail_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = for_bit_data(builder_, level_ + 1);
    if (!result_) result_ = type_mapping_definition_tail_8_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * ( item [, item] ) with an optional P op S comparison after it, for example (10, 2) P > S. The
   * comma part is optional but not repeated, so at most two items are read.
   */
  private static boolean type_mapping_definition_tail_8_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && type_mapping_item(builder_, level_ + 1);
    result_ = result_ && type_mapping_definition_tail_8_0_1_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    result_ = result_ && type_mapping_definition_tail_8_0_1_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional second item; returns true once past the recursion guard.
   */
  private static boolean type_mapping_definition_tail_8_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_2")) return false;
    type_mapping_definition_tail_8_0_1_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_mapping_definition_tail_8_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && type_mapping_item(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional P op S part; returns true once past the recursion guard.
   */
  private static boolean type_mapping_definition_tail_8_0_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_4")) return false;
    type_mapping_definition_tail_8_0_1_4_0(builder_, level_ + 1);
    return true;
  }

  /**
   * P, a comparison, then S; P and S are matched by token text, and all three are required.
   */
  private static boolean type_mapping_definition_tail_8_0_1_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "P");
    result_ = result_ && type_mapping_definition_tail_8_0_1_4_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "S");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Comparison operators in order: DB2_OP_EQ, then <=, >=, <, > and <>, matched by token text.
   */
  private static boolean type_mapping_definition_tail_8_0_1_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_mapping_definition_tail_8_0_1_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OP_EQ);
    if (!result_) result_ = consumeToken(builder_, "<=");
    if (!result_) result_ = consumeToken(builder_, ">=");
    if (!result_) result_ = consumeToken(builder_, "<");
    if (!result_) result_ = consumeToken(builder_, ">");
    if (!result_) result_ = consumeToken(builder_, "<>");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // type_mapping_item
  //   : numberLiteral
  //   | '[' numberLiteral '..' numberLiteral ']'
  //   ;
  static boolean type_mapping_item(PsiBuilder builder_, int level_) {
    // A plain number is tried first, then the bracketed range.
    if (!recursion_guard_(builder_, level_, "type_mapping_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = type_mapping_item_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '[' numberLiteral '..' numberLiteral ']'
  private static boolean type_mapping_item_1(PsiBuilder builder_, int level_) {
    // Range such as [1..10]: the two dots are consumed as two DB2_DOT tokens, and both bounds are
    // numbers.
    if (!recursion_guard_(builder_, level_, "type_mapping_item_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_BRACKET);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_DOT);
    result_ = result_ && consumeToken(builder_, DB2_DOT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_BRACKET);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // type_structured_option
  //   : INSTANTIABLE
  //   | INLINE LENGTH numberLiteral
  //   | WITHOUT COMPARISONS
  //   | NOT ( FINAL | INSTANTIABLE )
  //   | MODE DB2SQL
  //   | WITH FUNCTION ACCESS
  //   | REF USING type_element
  //   | CAST ( SOURCE AS REF | REF AS SOURCE ) WITH sql_function_reference
  //   ;
  static boolean type_structured_option(PsiBuilder builder_, int level_) {
    // Each alternative starts with a different keyword (INSTANTIABLE, INLINE, WITHOUT, NOT, MODE,
    // WITH, REF, CAST), so one call reads at most one option; the loop in type_definition_tail_4_2
    // repeats it.
    if (!recursion_guard_(builder_, level_, "type_structured_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INSTANTIABLE);
    if (!result_) result_ = type_structured_option_1(builder_, level_ + 1);
    if (!result_) result_ = type_structured_option_2(builder_, level_ + 1);
    if (!result_) result_ = type_structured_option_3(builder_, level_ + 1);
    if (!result_) result_ = type_structured_option_4(builder_, level_ + 1);
    if (!result_) result_ = type_structured_option_5(builder_, level_ + 1);
    if (!result_) result_ = type_structured_option_6(builder_, level_ + 1);
    if (!result_) result_ = type_structured_option_7(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INLINE LENGTH numberLiteral
  private static boolean type_structured_option_1(PsiBuilder builder_, int level_) {
    // INLINE LENGTH followed by a number, for example INLINE LENGTH 200.
    if (!recursion_guard_(builder_, level_, "type_structured_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_INLINE, DB2_LENGTH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITHOUT COMPARISONS
  private static boolean type_structured_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_WITHOUT, DB2_COMPARISONS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT ( FINAL | INSTANTIABLE )
  private static boolean type_structured_option_3(PsiBuilder builder_, int level_) {
    // NOT FINAL or NOT INSTANTIABLE; NOT followed by anything else is rolled back.
    if (!recursion_guard_(builder_, level_, "type_structured_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NOT);
    result_ = result_ && type_structured_option_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FINAL | INSTANTIABLE
  private static boolean type_structured_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FINAL);
    if (!result_) result_ = consumeToken(builder_, DB2_INSTANTIABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MODE DB2SQL
  private static boolean type_structured_option_4(PsiBuilder builder_, int level_) {
    // MODE DB2SQL as a pair.
    if (!recursion_guard_(builder_, level_, "type_structured_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_MODE, DB2_DB2SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITH FUNCTION ACCESS
  private static boolean type_structured_option_5(PsiBuilder builder_, int level_) {
    // WITH FUNCTION ACCESS as one fixed sequence.
    if (!recursion_guard_(builder_, level_, "type_structured_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_WITH, DB2_FUNCTION, DB2_ACCESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REF USING type_element
  private static boolean type_structured_option_6(PsiBuilder builder_, int level_) {
    // REF USING followed by a data type from Db2DdlParsing.type_element.
    if (!recursion_guard_(builder_, level_, "type_structured_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_REF, DB2_USING);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CAST LEFT_PAREN ( SOURCE AS REF | REF AS SOURCE ) RIGHT_PAREN WITH sql_function_reference
  private static boolean type_structured_option_7(PsiBuilder builder_, int level_) {
    // CAST, a parenthesised direction, WITH, and a function reference; every part is required, or
    // the whole option is rolled back.
    if (!recursion_guard_(builder_, level_, "type_structured_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CAST);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && type_structured_option_7_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, DB2_WITH);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SOURCE AS REF | REF AS SOURCE
  private static boolean type_structured_option_7_2(PsiBuilder builder_, int level_) {
    // SOURCE AS REF first, then REF AS SOURCE.
    if (!recursion_guard_(builder_, level_, "type_structured_option_7_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_structured_option_7_2_0(builder_, level_ + 1);
    if (!result_) result_ = type_structured_option_7_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SOURCE AS REF
  private static boolean type_structured_option_7_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_7_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_SOURCE, DB2_AS, DB2_REF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REF AS SOURCE
  private static boolean type_structured_option_7_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_structured_option_7_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_REF, DB2_AS, DB2_SOURCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // UNTIL expression
  static boolean until_clause(PsiBuilder builder_, int level_) {
    // UNTIL condition, pinned on UNTIL; the marker is dropped, so the condition sits directly
    // under the REPEAT loop node.
    if (!recursion_guard_(builder_, level_, "until_clause")) return false;
    if (!nextTokenIs(builder_, DB2_UNTIL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_UNTIL);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WHENEVER
  //     ( NOT FOUND
  //     | SQLERROR
  //     | SQLWARNING
  //     )
  //     ( CONTINUE
  //     | ( ( GOTO | GO TO ) COLON? LABEL )
  //     )
  public static boolean whenever_statement(PsiBuilder builder_, int level_) {
    // WHENEVER condition action, built as DB2_WHENEVER_STATEMENT. The pin is set only after the
    // condition, so WHENEVER alone or with an unknown condition rolls back. Once the condition is
    // read, a bad action still yields the node. Examples: WHENEVER SQLERROR GO TO :err1, WHENEVER
    // NOT FOUND CONTINUE.
    if (!recursion_guard_(builder_, level_, "whenever_statement")) return false;
    if (!nextTokenIs(builder_, DB2_WHENEVER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_WHENEVER);
    result_ = result_ && whenever_statement_1(builder_, level_ + 1);
    // Pin point: WHENEVER plus a recognised condition.
    pinned_ = result_;
    result_ = result_ && whenever_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_WHENEVER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NOT FOUND | SQLERROR | SQLWARNING
  private static boolean whenever_statement_1(PsiBuilder builder_, int level_) {
    // NOT FOUND first, then SQLERROR, then SQLWARNING.
    if (!recursion_guard_(builder_, level_, "whenever_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = whenever_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_SQLERROR);
    if (!result_) result_ = consumeToken(builder_, DB2_SQLWARNING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT FOUND
  private static boolean whenever_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "whenever_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_NOT, DB2_FOUND);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONTINUE | ( GOTO | GO TO ) COLON? LABEL
  private static boolean whenever_statement_2(PsiBuilder builder_, int level_) {
    // CONTINUE first, then the jump form.
    if (!recursion_guard_(builder_, level_, "whenever_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CONTINUE);
    if (!result_) result_ = whenever_statement_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( GOTO | GO TO ) COLON? LABEL
  private static boolean whenever_statement_2_1(PsiBuilder builder_, int level_) {
    // GOTO or GO TO, an optional colon matched by text, then a label reference; a missing label
    // rolls back the jump words too.
    if (!recursion_guard_(builder_, level_, "whenever_statement_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = whenever_statement_2_1_0(builder_, level_ + 1);
    result_ = result_ && whenever_statement_2_1_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GOTO | GO TO
  private static boolean whenever_statement_2_1_0(PsiBuilder builder_, int level_) {
    // GOTO first, then the two-word GO TO.
    if (!recursion_guard_(builder_, level_, "whenever_statement_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_GOTO);
    if (!result_) result_ = whenever_statement_2_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GO TO
  private static boolean whenever_statement_2_1_0_1(PsiBuilder builder_, int level_) {
    // GO must be followed by TO; otherwise GO is given back.
    if (!recursion_guard_(builder_, level_, "whenever_statement_2_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_GO, DB2_TO);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLON?
  private static boolean whenever_statement_2_1_1(PsiBuilder builder_, int level_) {
    // Optional colon before the label; the result is ignored.
    if (!recursion_guard_(builder_, level_, "whenever_statement_2_1_1")) return false;
    consumeToken(builder_, ":");
    return true;
  }

  /* ********************************************************** */
  // DO block_statement_list
  static boolean while_loop_body(PsiBuilder builder_, int level_) {
    // DO followed by a statement list, pinned on DO; the marker is dropped, as in for_loop_body.
    if (!recursion_guard_(builder_, level_, "while_loop_body")) return false;
    if (!nextTokenIs(builder_, DB2_DO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DO);
    pinned_ = result_;
    result_ = result_ && block_statement_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WHILE expression while_loop_body
  //     END WHILE
  //     label?
  public static boolean while_loop_statement(PsiBuilder builder_, int level_) {
    // WHILE condition DO statements END WHILE [label], built as DB2_LOOP_STATEMENT and pinned on
    // WHILE. Each later part runs even after an earlier one failed. Example: WHILE i < 10 DO SET i
    // = i + 1; END WHILE.
    if (!recursion_guard_(builder_, level_, "while_loop_statement")) return false;
    if (!nextTokenIs(builder_, DB2_WHILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_WHILE);
    pinned_ = result_;
    // The condition is read with parseSimpleExpression at priority 0 and passed through
    // report_error_.
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && report_error_(builder_, while_loop_body(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_END, DB2_WHILE)) && result_;
    result_ = pinned_ && while_loop_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_LOOP_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // label?
  private static boolean while_loop_statement_5(PsiBuilder builder_, int level_) {
    // Optional label after END WHILE; the result is ignored.
    if (!recursion_guard_(builder_, level_, "while_loop_statement_5")) return false;
    parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    return true;
  }
}
