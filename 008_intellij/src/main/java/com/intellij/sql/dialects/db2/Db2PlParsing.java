package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

/**
 * DB2 procedural-language parsing rules.
 */
public class Db2PlParsing {
  /**
   * Wraps pl_statement_with_separator as a parser object so the block statement list can pass it
   * as a callback. It adds one nesting level like a direct call would.
   */
  static final GeneratedParserUtilBase.Parser pl_statement_with_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return pl_statement_with_separator(builder_, level_ + 1);
    }
  };
  
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.db2.Db2PlParsing");

  static boolean SQL_function_body(PsiBuilder builder_, int level_) {
    // Like every rule here, it fails without consuming input once the recursion guard rejects the
    // nesting depth.
    if (!recursion_guard_(builder_, level_, "SQL_function_body")) return false;
    // Checks the first token before creating a marker, so input that cannot start either form is
    // rejected at no cost.
    if (!nextTokenIs(builder_, Db2Types.DB2_BEGIN) && !nextTokenIs(builder_, Db2Types.DB2_RETURN)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The RETURN form is tried before the BEGIN block. Each alternative fails on the other's first
    // keyword, so the order does not change which one matches.
    result_ = return_statement(builder_, level_ + 1);
    if (!result_) result_ = block_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean anchored_row_data_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "anchored_row_data_type")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_ANCHOR)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_ANCHOR);
    // Shape is ANCHOR [DATA TYPE] [TO] followed by a ROW form or a variable reference. Only ANCHOR
    // and the final part are required.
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

  private static boolean anchored_row_data_type_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "anchored_row_data_type_1")) return false;
    anchored_row_data_type_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean anchored_row_data_type_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "anchored_row_data_type_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // DATA and TYPE must both match. A lone DATA is rolled back so it is not consumed as part of
    // the anchor.
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_DATA, Db2Types.DB2_TYPE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean anchored_row_data_type_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "anchored_row_data_type_2")) return false;
    consumeToken(builder_, Db2Types.DB2_TO);
    return true;
  }

  private static boolean anchored_row_data_type_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "anchored_row_data_type_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The ROW [OF] table form is tried first. If it fails, for example ROW without a table
    // reference, the rollback lets the same tokens be reparsed as a variable reference.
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

  private static boolean anchored_row_data_type_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "anchored_row_data_type_3_0_1")) return false;
    consumeToken(builder_, Db2Types.DB2_OF);
    return true;
  }

  static boolean argument(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // An optional "name =>" prefix comes before the argument expression. If the prefix is
    // incomplete it is undone, so the identifier can still start the expression.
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

  private static boolean argument_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_0")) return false;
    argument_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean argument_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseIdentifier(builder_, level_ + 1);
    // The arrow is matched as OP_EQ followed by a separate ">" token, so both must be present in
    // that order.
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_OP_EQ);
    result_ = result_ && consumeToken(builder_, ">");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean attribute_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Not pinned. If the name, type or options fail, everything rolls back, and the section
    // reports the failure as "<attribute definition>".
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<attribute definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && attribute_definition_2(builder_, level_ + 1);
    if (result_) {
      // An attribute builds the same node type as a column definition.
      marker_.done(Db2Types.DB2_COLUMN_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean attribute_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_definition_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!Db2DdlParsing.lob_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops when an iteration succeeded without advancing. Otherwise a rule that matches empty
      // input would loop forever. The guard records the empty match.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "attribute_definition_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  public static boolean begin_declare_section_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "begin_declare_section_statement")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // All three keywords must match. Nothing pins this rule, so a partial match is rolled back and
    // consumes nothing.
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

  public static boolean block_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_BEGIN);
    // Pinned on BEGIN. From here the node is always completed and the rule returns true, even when
    // later parts are missing.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, block_statement_1(builder_, level_ + 1));
    // pinned_ comes first so each remaining part is still attempted after an earlier failure.
    // report_error_ records each failure, and result_ stays false once anything has failed.
    result_ = pinned_ && report_error_(builder_, block_statement_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, Db2Types.DB2_END)) && result_;
    // The optional trailing label is parsed even when END was missing.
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

  private static boolean block_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_1")) return false;
    block_statement_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean block_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = block_statement_1_0_0(builder_, level_ + 1);
    // Matches [NOT] ATOMIC. A NOT without ATOMIC after it is rolled back, so NOT alone is never
    // consumed here.
    result_ = result_ && consumeToken(builder_, Db2Types.DB2_ATOMIC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean block_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_1_0_0")) return false;
    consumeToken(builder_, Db2Types.DB2_NOT);
    return true;
  }

  private static boolean block_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_4")) return false;
    parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    return true;
  }

  static boolean block_statement_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // An optional label definition, then a statement. If the statement fails, the rollback also
    // drops any label that was parsed.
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

  private static boolean block_statement_item_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_item_0")) return false;
    label_definition(builder_, level_ + 1);
    return true;
  }

  static boolean block_statement_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "block_statement_list")) return false;
    // The result is ignored, so an empty statement list is accepted.
    parseAsTree(builder_, level_ + 1, pl_statement_with_separator_parser_);
    return true;
  }

  public static boolean call_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_statement")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_CALL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_CALL);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    // Pinned only after CALL and a procedure reference both match. "CALL" alone is rolled back,
    // while "CALL p" without arguments still builds a CALL_STATEMENT node.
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

  private static boolean call_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_statement_2")) return false;
    call_statement_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean call_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // An argument list, when present, needs at least one argument: "()" fails and is rolled back
    // whole, leaving the call without arguments.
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

  private static boolean call_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "call_statement_2_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!call_statement_2_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops when an iteration made no progress, so the comma loop cannot repeat forever on an
      // empty match.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "call_statement_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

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

  public static boolean case_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_statement")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_CASE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_CASE);
    // Pinned on CASE, so a broken body still yields a CASE_STATEMENT node, and END CASE is still
    // looked for.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, case_statement_1(builder_, level_ + 1));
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

  private static boolean case_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_statement_1_0")) return false;
    case_statement_1_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean case_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_statement_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The operand of a simple CASE is parsed only when the next token is not WHEN. This keeps a
    // searched CASE from having its first WHEN taken as an operand expression.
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
    result_ = !consumeToken(builder_, Db2Types.DB2_WHEN);
    // Always rolled back, so the lookahead consumes nothing whether WHEN was found or not.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }


}
