package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase.Parser;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.comma_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Parsing rules for T-SQL DML clauses: WHERE, WITH and common table expressions, and the FOR XML
 * directive lists. Each rule returns true on a match. A rule that fails without being pinned rolls
 * its marker back, so it leaves no input consumed.
 */
public class TsqlDmlParsing {

  // WHERE expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    // Fails when the nesting depth in level_ grows too large, which bounds recursion on deeply
    // nested or malformed input.
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    // Cheap lookahead: no marker and no error section are opened unless the first token can start
    // this rule.
    if (!nextTokenIs(builder_, TSQL_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_WHERE);
    // Once WHERE is consumed the rule is pinned. From here on, a bad or missing expression still
    // produces a TSQL_WHERE_CLAUSE node and reports success, so callers never backtrack over the
    // keyword.
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(TSQL_WHERE_CLAUSE);
    }
    // This must pair with enterErrorRecordingSection on every path. The returned value replaces
    // result_, so the caller sees the section's verdict.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule counts as matched even when its body failed. The errors stay recorded inside
    // the section.
    return result_ || pinned_;
  }

  // WITH (named_query_definition (COMMA named_query_definition)*)
  public static boolean with_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_;
    // The first definition's outcome passes through report_error_, so a missing definition is
    // recorded as an error while the clause stays pinned.
    result_ = result_ && report_error_(builder_, named_query_definition(builder_, level_ + 1));
    // The comma tail is tried whenever WITH was consumed, even if the first named_query_definition
    // failed. That way later definitions still get parsed after an error. result_ comes last so a
    // failed first definition cannot short-circuit the tail away.
    result_ = pinned_ && with_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(TSQL_WITH_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA named_query_definition)*
  private static boolean with_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Stops as soon as an iteration consumes no input. Without that check, an element that matches
    // empty would spin here forever.
    while (with_clause_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Reached only when a repetition succeeded without advancing the offset. The loop breaks
        // right after, so at most one such empty match is taken.
        empty_element_parsed_guard_(builder_, offset_, "with_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so this rule never fails on its own.
    return true;
  }

  // COMMA named_query_definition
  private static boolean with_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && named_query_definition(builder_, level_ + 1);
    // A comma not followed by a definition is rolled back. This leaves the comma for the caller
    // instead of swallowing it, so a trailing comma ends the list cleanly.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // with_clause (select_statement_left | insert_statement_left | merge_statement_left | update_statement_left | delete_statement_left)
  public static boolean with_dml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_dml_statement")) return false;
    // Cheap lookahead: no marker and no error section are opened unless the first token is WITH.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The WITH clause pins the whole statement. Once it parses, a missing or bad statement body
    // still yields a TSQL_WITH_DML_STATEMENT node.
    result_ = with_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && with_dml_statement_1(builder_, level_ + 1);
    // If the node most recently completed starts where this statement started and its type extends
    // TSQL_WITH_DML_STATEMENT under type_extends_, it already spans this statement. The outer
    // marker is then dropped rather than done, so the tree never holds the same node type nested
    // twice over one range.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
      (type_extends_(last_.getTokenType(), TSQL_WITH_DML_STATEMENT))) {
    marker_.drop();
    } else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(TSQL_WITH_DML_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // select_statement_left | insert_statement_left | merge_statement_left | update_statement_left | delete_statement_left
  private static boolean with_dml_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_dml_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first match wins. A later form is reached only
    // after every earlier one has rolled back.
    result_ = select_statement_left(builder_, level_ + 1);
    if (!result_) result_ = insert_statement_left(builder_, level_ + 1);
    if (!result_) result_ = merge_statement_left(builder_, level_ + 1);
    if (!result_) result_ = update_statement_left(builder_, level_ + 1);
    if (!result_) result_ = delete_statement_left(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ('RAW' [string] | 'AUTO') [comma_list<xml_raw_directive>]
  //   | 'EXPLICIT' [comma_list<xml_common_directive | XMLDATA>]
  //   | 'PATH' [string] [comma_list<xml_common_directive | 'ELEMENTS' [XSINIL | ABSENT]>]
  static boolean xml_clause_content(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xml_clause_content_0(builder_, level_ + 1);
    if (!result_) result_ = xml_clause_content_1(builder_, level_ + 1);
    if (!result_) result_ = xml_clause_content_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ('RAW' [string] | 'AUTO') [comma_list<xml_raw_directive>]
  private static boolean xml_clause_content_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xml_clause_content_0_0(builder_, level_ + 1);
    result_ = result_ && xml_clause_content_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'RAW' [string] | 'AUTO'
  private static boolean xml_clause_content_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'RAW' with its optional string is tried before 'AUTO'. The two start with distinct tokens,
    // so the order does not change what matches.
    result_ = xml_clause_content_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_AUTO);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'RAW' [string]
  private static boolean xml_clause_content_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_RAW);
    // The string is optional, so after RAW this step always succeeds. The sequence fails only when
    // RAW itself is absent.
    result_ = result_ && opt_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ( comma_list<xml_raw_directive> )?
  private static boolean xml_clause_content_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_0_1")) return false;
    // The directive list is optional. Its result is ignored so that RAW or AUTO alone is accepted.
    comma_list(builder_, level_ + 1, xml_raw_directive_parser_);
    return true;
  }

  // 'EXPLICIT' ( comma_list<xml_common_directive | XMLDATA> )?
  private static boolean xml_clause_content_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_EXPLICIT);
    result_ = result_ && xml_clause_content_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ( comma_list<xml_common_directive | XMLDATA> )?
  private static boolean xml_clause_content_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_1_1")) return false;
    comma_list(builder_, level_ + 1, xml_clause_content_1_1_0_0_parser_);
    return true;
  }

  // xml_common_directive | XMLDATA
  private static boolean xml_clause_content_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xml_common_directive(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_XMLDATA);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'PATH' [string] ( comma_list<xml_common_directive | 'ELEMENTS' [XSINIL | ABSENT]> )?
  private static boolean xml_clause_content_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_PATH);
    result_ = result_ && opt_string(builder_, level_ + 1);
    result_ = result_ && xml_clause_content_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ( comma_list<xml_common_directive | 'ELEMENTS' [XSINIL | ABSENT]> )?
  private static boolean xml_clause_content_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2")) return false;
    comma_list(builder_, level_ + 1, xml_clause_content_2_2_0_0_parser_);
    return true;
  }

  // xml_common_directive | 'ELEMENTS' [XSINIL | ABSENT]
  private static boolean xml_clause_content_2_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Common directives are tried before 'ELEMENTS'. An 'ELEMENTS' item is reached only after
    // xml_common_directive has rolled back.
    result_ = xml_common_directive(builder_, level_ + 1);
    if (!result_) result_ = xml_clause_content_2_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'ELEMENTS' [XSINIL | ABSENT]
  private static boolean xml_clause_content_2_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_ELEMENTS);
    result_ = result_ && xml_clause_content_2_2_0_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [XSINIL | ABSENT]
  private static boolean xml_clause_content_2_2_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0_0_1_1")) return false;
    // The XSINIL or ABSENT suffix is optional, so a bare 'ELEMENTS' is accepted.
    xml_clause_content_2_2_0_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // XSINIL | ABSENT
  private static boolean xml_clause_content_2_2_0_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_XSINIL);
    if (!result_) result_ = consumeToken(builder_, TSQL_ABSENT);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'BINARY' 'BASE64' | 'TYPE' | 'ROOT' [string]
  static boolean xml_common_directive(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_common_directive")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xml_common_directive_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_TYPE);
    if (!result_) result_ = xml_common_directive_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'BINARY' 'BASE64'
  private static boolean xml_common_directive_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_common_directive_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens are required. 'BINARY' without 'BASE64' makes this alternative fail and roll
    // back, so 'TYPE' and 'ROOT' are then tried from the same position.
    result_ = consumeTokens(builder_, 0, TSQL_BINARY, TSQL_BASE64);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'ROOT' [string]
  private static boolean xml_common_directive_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_common_directive_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_ROOT);
    result_ = result_ && opt_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // xml_common_directive | XMLDATA | 'XMLSCHEMA' [string] | 'ELEMENTS' ( XSINIL | ABSENT )?
  static boolean xml_raw_directive(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_raw_directive")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tried first, so 'BINARY BASE64', 'TYPE' and 'ROOT' are matched here before the RAW-only
    // directives.
    result_ = xml_common_directive(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_XMLDATA);
    if (!result_) result_ = xml_raw_directive_2(builder_, level_ + 1);
    if (!result_) result_ = xml_raw_directive_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'XMLSCHEMA' [string]
  private static boolean xml_raw_directive_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_raw_directive_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_XMLSCHEMA);
    result_ = result_ && opt_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'ELEMENTS' ( XSINIL | ABSENT )?
  private static boolean xml_raw_directive_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_raw_directive_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_ELEMENTS);
    result_ = result_ && xml_raw_directive_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ( XSINIL | ABSENT )?
  private static boolean xml_raw_directive_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_raw_directive_3_1")) return false;
    // The suffix is optional. Its result is dropped so that 'ELEMENTS' alone still succeeds.
    xml_raw_directive_3_1_0(builder_, level_ + 1);
    return true;
  }

  // XSINIL | ABSENT
  private static boolean xml_raw_directive_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_raw_directive_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_XSINIL);
    if (!result_) result_ = consumeToken(builder_, TSQL_ABSENT);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * These wrappers let rule methods be passed as Parser values, for example to comma_list. Each
   * one adds one to level_, so the recursion guard keeps counting through the indirection.
   */
  static final Parser bulk_insert_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return bulk_insert_option(builder_, level_ + 1);
    }
  };
  static final Parser comma_row_constructor_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return comma_row_constructor(builder_, level_ + 1);
    }
  };
  static final Parser merge_hints_0_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return merge_hints_0_0(builder_, level_ + 1);
    }
  };
  static final Parser query_hint_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return query_hint(builder_, level_ + 1);
    }
  };
  static final Parser table_hint_limited_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return table_hint_limited(builder_, level_ + 1);
    }
  };
  static final Parser table_hint_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return table_hint(builder_, level_ + 1);
    }
  };
  static final Parser xml_clause_content_1_1_0_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return xml_clause_content_1_1_0_0(builder_, level_ + 1);
    }
  };
  static final Parser xml_clause_content_2_2_0_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return xml_clause_content_2_2_0_0(builder_, level_ + 1);
    }
  };
  static final Parser xml_raw_directive_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return xml_raw_directive(builder_, level_ + 1);
    }
  };
}
