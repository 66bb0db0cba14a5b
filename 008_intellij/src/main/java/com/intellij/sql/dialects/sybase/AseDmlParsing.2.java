package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDmlParsing {

  // (SCHEMA|ALL)?
  private static boolean for_xml_clause_2(PsiBuilder builder_, int level_) {
    // Optional group: always returns true, and the inner parse undoes its own partial input.
    if (!recursion_guard_(builder_, level_, "for_xml_clause_2")) return false;
    for_xml_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // SCHEMA|ALL
  private static boolean for_xml_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SCHEMA);
    if (!result_) result_ = consumeToken(builder_, ASE_ALL);
    // Neither keyword matched; rolling back leaves the position unchanged for the caller.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (OPTION string)?
  private static boolean for_xml_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_3")) return false;
    for_xml_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // OPTION string
  private static boolean for_xml_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_OPTION);
    // OPTION must be followed by a string; otherwise OPTION is not consumed either.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // returns_clause?
  private static boolean for_xml_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_xml_clause_4")) return false;
    // The result is ignored because the returns clause is optional.
    AsePlParsing.returns_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // !
  // (RESERVED_KEYWORD
  // | AT
  // | COMPUTE
  // | ELSE
  // | END
  // | FOR
  // | GROUP
  // | HAVING
  // | HOLDLOCK
  // | INNER
  // | LEFT
  // | NOHOLDLOCK
  // | ON
  // | ORDER
  // | PLAN
  // | READPAST
  // | RETURN
  // | RIGHT
  // | SHARED
  // | UNION
  // | WHERE
  // | WITH)
  // statement_recover
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = from_alias_condition_0(builder_, level_ + 1);
    // Both the keyword lookahead and statement_recover must succeed; the lookahead has consumed
    // nothing, so statement_recover starts at the same token.
    result_ = result_ && AseGeneratedParser.statement_recover(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // !
  // (RESERVED_KEYWORD
  // | AT
  // | COMPUTE
  // | ELSE
  // | END
  // | FOR
  // | GROUP
  // | HAVING
  // | HOLDLOCK
  // | INNER
  // | LEFT
  // | NOHOLDLOCK
  // | ON
  // | ORDER
  // | PLAN
  // | READPAST
  // | RETURN
  // | RIGHT
  // | SHARED
  // | UNION
  // | WHERE
  // | WITH)
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Negative lookahead: the marker is always rolled back, so no tokens are consumed whichever
    // way the check goes. The "_SECTION_NOT_" section wraps it so the inner failures are handled
    // as a "not" check rather than as ordinary expected-token misses.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // True only when none of the listed keywords is next, so a word such as WHERE or UNION after a
    // table is never taken as its alias.
    result_ = !from_alias_condition_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // RESERVED_KEYWORD
  // | AT
  // | COMPUTE
  // | ELSE
  // | END
  // | FOR
  // | GROUP
  // | HAVING
  // | HOLDLOCK
  // | INNER
  // | LEFT
  // | NOHOLDLOCK
  // | ON
  // | ORDER
  // | PLAN
  // | READPAST
  // | RETURN
  // | RIGHT
  // | SHARED
  // | UNION
  // | WHERE
  // | WITH
  private static boolean from_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_AT);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_COMPUTE);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_ELSE);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_END);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_GROUP);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_HAVING);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_HOLDLOCK);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_INNER);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_LEFT);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_NOHOLDLOCK);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_ON);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_PLAN);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_READPAST);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_RETURN);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_RIGHT);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_SHARED);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_WHERE);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_WITH);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // AS? from_alias_condition identifier (!(LEFT_PAREN from_alias_option) column_alias_list)?
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    // The alias attaches to the node completed just before, normally the table_primary from
    // from_table, and the guard ends parsing when that marker is unusable.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "from_alias_definition")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias definition>");
    result_ = from_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a marker in front of the earlier node, so ASE_FROM_ALIAS_DEFINITION spans
      // the table and its alias together rather than the alias alone.
      left_marker_.precede().done(ASE_FROM_ALIAS_DEFINITION);
    } else {
      // On failure everything back to the optional AS is undone, so a lone AS with no identifier
      // leaves no tokens consumed.
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    // AS is optional, so its absence is not an error here.
    consumeToken(builder_, ASE_AS);
    return true;
  }

  // (!(LEFT_PAREN from_alias_option) column_alias_list)?
  private static boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
    // Failure of the optional column alias list is ignored; its own rollback restores the
    // position.
    from_alias_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // !(LEFT_PAREN from_alias_option) column_alias_list
  private static boolean from_alias_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = from_alias_definition_3_0_0(builder_, level_ + 1);
    result_ = result_ && AseDdlParsing.column_alias_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // !(LEFT_PAREN from_alias_option)
  private static boolean from_alias_definition_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // A parenthesis after the alias is read as a column alias list unless it is "(" followed by
    // something from_alias_option accepts. In "t a (c1, c2)" the "c1" is no option, so the list is
    // parsed.
    result_ = !from_alias_definition_3_0_0_0(builder_, level_ + 1);
    // Rolled back whatever the inner result, so the "(" is still there for column_alias_list.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // LEFT_PAREN from_alias_option
  private static boolean from_alias_definition_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && from_alias_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN from_index_option* RIGHT_PAREN
  // | HOLDLOCK
  // | NOHOLDLOCK
  // | READPAST
  // | SHARED
  public static boolean from_alias_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias option>");
    // The parenthesized form is tried first; the single keywords are also valid ways to begin
    // other constructs, so order matters only for that branch.
    result_ = from_alias_option_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_HOLDLOCK);
    if (!result_) result_ = consumeToken(builder_, ASE_NOHOLDLOCK);
    if (!result_) result_ = consumeToken(builder_, ASE_READPAST);
    if (!result_) result_ = consumeToken(builder_, ASE_SHARED);
    if (result_) {
      // Each option, parenthesized or keyword, becomes its own ASE_FROM_ALIAS_OPTION node.
      marker_.done(ASE_FROM_ALIAS_OPTION);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // LEFT_PAREN from_index_option* RIGHT_PAREN
  private static boolean from_alias_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && from_alias_option_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // from_index_option*
  private static boolean from_alias_option_0_1(PsiBuilder builder_, int level_) {
    // Zero index options is accepted, so "()" is a valid alias option.
    if (!recursion_guard_(builder_, level_, "from_alias_option_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!from_index_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A repetition that succeeds without moving the offset would loop forever, so the loop stops
      // and reports an empty element instead.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_alias_option_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // from_alias_option*
  static boolean from_alias_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_options")) return false;
    // Like from_alias_definition, this extends the node completed last rather than building a node
    // of its own.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "from_alias_options")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!from_alias_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same zero-progress stop as in the other repetitions.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_alias_options");
        break;
      }
      offset_ = next_offset_;
    }
    // A new marker before the old node, closed here with the same token type, makes that node also
    // cover the options just parsed. Dropping the old marker then leaves one node, not two nested
    // ones. With no options the node keeps its former extent.
    left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
    left_marker_.drop();
    return true;
  }

  /* ********************************************************** */
  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    // Cheap check before any marker or error section is opened, since most callers probe for an
    // optional FROM.
    if (!nextTokenIs(builder_, ASE_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_FROM);
    // Pinned once FROM is consumed: later failures still produce an ASE_FROM_CLAUSE node and
    // return true, so a partly typed "FROM" stays a from clause.
    pinned_ = result_;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ASE_FROM_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true on a pinned partial match, so callers continue after it instead of rolling
    // back.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INDEX index_reference
  // | PARALLEL NUMBER?
  // | PREFETCH NUMBER
  // | LRU
  // | MRU
  static boolean from_index_option(PsiBuilder builder_, int level_) {
    // No node is built here; the tokens become part of the enclosing ASE_FROM_ALIAS_OPTION.
    if (!recursion_guard_(builder_, level_, "from_index_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = from_index_option_0(builder_, level_ + 1);
    if (!result_) result_ = from_index_option_1(builder_, level_ + 1);
    if (!result_) result_ = from_index_option_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_LRU);
    if (!result_) result_ = consumeToken(builder_, ASE_MRU);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // INDEX index_reference
  private static boolean from_index_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // PARALLEL NUMBER?
  private static boolean from_index_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PARALLEL);
    // The number after PARALLEL is optional, so a bare PARALLEL succeeds.
    result_ = result_ && from_index_option_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // NUMBER?
  private static boolean from_index_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option_1_1")) return false;
    parseNumber(builder_, level_ + 1);
    return true;
  }

  // PREFETCH NUMBER
  private static boolean from_index_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PREFETCH);
    // PREFETCH needs a number; without one the whole option rolls back and the list of index
    // options ends there.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_primary from_alias_definition? from_alias_options join_expression*
  static boolean from_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Order matters: the alias and the options rely on the latest done marker, which must be the
    // table_primary node at that point.
    result_ = table_primary(builder_, level_ + 1);
    result_ = result_ && from_table_1(builder_, level_ + 1);
    result_ = result_ && from_table_2(builder_, level_ + 1);
    result_ = result_ && from_table_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // from_alias_definition?
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // from_alias_options
  private static boolean from_table_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_2")) return false;
    // The result is ignored because zero alias options is valid.
    from_alias_options(builder_, level_ + 1);
    return true;
  }

  // join_expression*
  private static boolean from_table_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!join_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same zero-progress stop, so a join_expression that matches nothing ends the list.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_table_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

}
