package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for Sybase ASE DML: select targets, SET clauses, simple queries, table
 * expressions, TOP and transfer options. Each rule takes the builder and its nesting level and
 * returns whether it matched. Every rule first calls recursion_guard_, so too deep a nesting makes
 * the rule fail instead of recursing further. Callers pass level_ + 1 so the depth keeps growing.
 */
public class AseDmlParsing {

  /* ********************************************************** */
  // simple_expression select_alias_definition?
  static boolean select_target(PsiBuilder builder_, int level_) {
    // Both parts are unpinned, so a failed expression rolls back everything and the caller can try
    // another rule from the same position.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_1")) return false;
    // The alias is optional, so its result is ignored. A target with no alias still succeeds.
    AseDmlParsing.select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_target (ASE_COMMA select_target)*
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_ , "_SECTION_GENERAL_", null);
    result_ = select_target(builder_, level_ + 1);
    // Pin on the first target: once one target has parsed, the list counts as matched even if a
    // later part fails. The marker is then dropped rather than rolled back, and the error section
    // reports the problem.
    pinned_ = result_; // pin = 1
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_ , result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned keeps the caller going after a broken tail such as "a, " instead
    // of rejecting the whole list.
    return result_ || pinned_;
  }

  // (ASE_COMMA select_target)*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    // The offset is tracked so an iteration that returns true but consumes nothing cannot loop
    // forever.
    int offset_ = builder_.getCurrentOffset();
    while (select_target_list_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // No progress means the repetition would spin on the same token. The guard reports this at
      // that offset and the loop stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this always returns true.
    return true;
  }

  // ASE_COMMA select_target
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_ , "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // Pin on the comma: after a comma is consumed, a missing target still counts as success with
    // an error. The comma stays consumed, so the enclosing loop always advances.
    pinned_ = result_; // pin = 1
    result_ = result_ && select_target(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_ , result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // simple_expression ASE_OP_EQ simple_expression
  static boolean set_assignment(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The left side passes 1 as the third argument and the right side passes 0. Any failure rolls
    // back the whole assignment, including the consumed "=".
    result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ASE_SET set_assignment_list
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause")) return false;
    // Checks the next token before creating any marker, so a statement without SET fails cheaply
    // and leaves no error section behind.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_ , "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SET);
    // Pinned on SET, so a bare "SET" with a broken or missing assignment list still produces an
    // ASE_SET_CLAUSE node and returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseOtherParsing.set_assignment_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(AseTypes.ASE_SET_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_ , result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // select_clause into_clause? table_expression?
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    // Only a SELECT keyword can start this rule, so other tokens fail before a marker is created.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_clause(builder_, level_ + 1);
    // Both following parts are optional and always return true, so only select_clause decides
    // success. The node is completed only when the select clause parsed.
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(AseTypes.ASE_SIMPLE_QUERY_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // into_clause?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    // A missing INTO clause is allowed, so the result is ignored.
    AseDmlParsing.into_clause(builder_, level_ + 1);
    return true;
  }

  // table_expression?
  private static boolean simple_query_expression_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression_2")) return false;
    // table_expression fails when none of FROM, GROUP, HAVING or WHERE comes next. That failure is
    // ignored, so "SELECT 1" is accepted with no table expression node.
    table_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (&(ASE_FROM | ASE_GROUP | ASE_HAVING | ASE_WHERE))
  //     from_clause?
  //     where_clause?
  //     group_by_clause?
  //     having_clause?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression")) return false;
    boolean result_ = false;
    // The start offset is kept so the node completed last can be checked for starting at the same
    // place.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_ , "_SECTION_GENERAL_", "<table expression>");
    // The lookahead consumes nothing. Without one of the four keywords the whole rule fails and
    // rolls back, and no empty ASE_TABLE_EXPRESSION node is created.
    result_ = table_expression_0(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    result_ = result_ && table_expression_4(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the node completed last begins at this rule's start and its type extends
    // ASE_TABLE_EXPRESSION, the outer marker is dropped so that node is not wrapped in a second,
    // redundant one.
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_TABLE_EXPRESSION)) {
      marker_.drop();
    } else if (result_) {
      marker_.done(AseTypes.ASE_TABLE_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    // Not pinned, so a failure here only reports an error. It does not keep the partial input.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_ , result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // &(ASE_FROM | ASE_GROUP | ASE_HAVING | ASE_WHERE)
  private static boolean table_expression_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_ , "_SECTION_AND_", null);
    result_ = table_expression_0_0(builder_, level_ + 1);
    // Always rolls back, even on success. This is a lookahead only, so the keyword stays in the
    // stream for the clause rules that follow.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_ , result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // ASE_FROM | ASE_GROUP | ASE_HAVING | ASE_WHERE
  private static boolean table_expression_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tried in order, and only one keyword is taken. Since the caller rolls back, the order only
    // affects which error is recorded.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GROUP);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_HAVING);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WHERE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // from_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_1")) return false;
    // Each clause is optional, but they are tried only in the order FROM, WHERE, GROUP BY, HAVING.
    // A clause out of that order is not consumed here.
    AseDmlParsing.from_clause(builder_, level_ + 1);
    return true;
  }

  // where_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_2")) return false;
    AseDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  // group_by_clause?
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_3")) return false;
    AseDmlParsing.group_by_clause(builder_, level_ + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_4")) return false;
    AseDmlParsing.having_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference
  //     | parenthesized_table_expression
  static boolean table_primary(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A plain table reference is tried first. A parenthesized table expression is tried only after
    // it fails and its input has been rolled back.
    result_ = table_reference(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_table_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // <<parseReference SqlCompositeElementTypes.SQL_TABLE_REFERENCE>>
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_ , "_SECTION_GENERAL_", "<table reference>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // As in table_expression, a completed node of a type extending ASE_TABLE_REFERENCE at the same
    // start is reused rather than wrapped.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_TABLE_REFERENCE)) {
      marker_.drop();
    } else if (result_) {
      marker_.done(AseTypes.ASE_TABLE_REFERENCE);
    } else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_ , result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // ASE_TOP <<parseTerm>>
  public static boolean top_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "top_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_TOP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_ , "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TOP);
    // Pinned on TOP, so "TOP" with no term still yields an ASE_TOP_CLAUSE node and returns true,
    // and the error is recorded.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseTerm(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(AseTypes.ASE_TOP_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_ , result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_COLUMN_SEPARATOR ASE_OP_EQ String
  //     | ASE_COLUMN_ORDER ASE_OP_EQ String
  //     | ASE_ENCRYPTION ASE_OP_EQ true_false
  //     | ASE_ROW_SEPARATOR ASE_OP_EQ String
  //     | ASE_RESEND ASE_OP_EQ number_string
  //     | ASE_PROGRESS ASE_OP_EQ number_string
  //     | ASE_TRACKING_ID ASE_OP_EQ number_string
  //     | ASE_SYNC ASE_OP_EQ true_false
  //     | ASE_FIXED_LENGTH ASE_OP_EQ true_false
  //     | transfer_option_9
  static boolean transfer_option(PsiBuilder builder_, int level_) {
    // The alternatives are tried in the listed order and the first full match wins. Each one rolls
    // back completely on failure, so for example "RESEND =" followed by a non-number leaves the
    // keyword for the next alternative. None of them are pinned, so when nothing matches the
    // option just returns false.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = transfer_option_0(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_1(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_2(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_3(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_4(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_5(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_6(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_7(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_8(builder_, level_ + 1);
    if (!result_) result_ = transfer_option_9(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_COLUMN_SEPARATOR ASE_OP_EQ String
  private static boolean transfer_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COLUMN_SEPARATOR);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // The keyword and "=" are consumed only if the string also parses. Otherwise all three roll
    // back together.
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_COLUMN_ORDER ASE_OP_EQ String
  private static boolean transfer_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COLUMN_ORDER);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_ENCRYPTION ASE_OP_EQ true_false
  private static boolean transfer_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ENCRYPTION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // true_false is parsed by another rule, so the values it accepts are defined there.
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_ROW_SEPARATOR ASE_OP_EQ String
  private static boolean transfer_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROW_SEPARATOR);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_RESEND ASE_OP_EQ number_string
  private static boolean transfer_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RESEND);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // number_string is parsed by another rule, so its accepted forms are defined there.
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_PROGRESS ASE_OP_EQ number_string
  private static boolean transfer_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROGRESS);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_TRACKING_ID ASE_OP_EQ number_string
  private static boolean transfer_option_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TRACKING_ID);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_SYNC ASE_OP_EQ true_false
  private static boolean transfer_option_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SYNC);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_FIXED_LENGTH ASE_OP_EQ true_false
  private static boolean transfer_option_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "transfer_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FIXED_LENGTH);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

}
