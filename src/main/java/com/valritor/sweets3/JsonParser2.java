package com.valritor.sweets3;

/**
 * An incremental JSON parser.
 */
class JsonParser2 {

    //Token type enumeration.
    public static final int NUMBER     = 12;
    /**
     * NUMBER is for numbers with '.', 'e' or 'E'. parseNumber returns integers as type 13, and
     * failures come back as type -1.
     */
    public static final int STRING     = 10;
    public static final int NULL       = 9;
    public static final int IF_FALSE   = 8;
    public static final int IF_TRUE    = 7;
    public static final int COLON      = 6;
    public static final int RIGHT_BRACKET  = 4;
    public static final int LEFT_BRACKET  = 3;
    public static final int RIGHT_BRACE = 2;
    public static final int LEFT_BRACE  = 1;
    public static final int COMMA      = 0;

    //Stores the JSON string to be parsed.
    String text = "";
    //Index where the 'head' is at for reading characters from the json string.
    int position = 0;
    //Current character under the head.
    int current = 0;

    /**
     * A true report is stored as quiet, so it silences errors. advance() loads the first
     * character, so current is valid before nextToken.
     */
    public final JsonParser2 reset(String json, boolean report) {
        quiet = report;
        text = json;
        position = 0;
        advance();
        return this;
    }

    /**
     * Returns a string presenting the text around the current position of the parser, as
     * 'Section: ...'.
     *
     * @param before  number of characters to include before the position.
     * @param after   number of characters to include ater the position.
     * @return a string showing the section of the text.
     */
    public final String errorContext(int before, int after) {
        // Clamped to the text: position 5 with before 20 starts at 0.
        int begin = MathUtils.max(position - before, 0);
        int end = MathUtils.minInt(position + after, text.length());
        return "Section: " + Helpers.substring(text, begin, end);
    }

    /** Whether parse errors are suppressed. */
    boolean quiet = false;

    /**
     * The token interpreter, reads through the text a character at a time and extracts
     * significant pieces as a series of tokens.
     */
    public final JsonToken nextToken() {
        JsonToken t = null; //Null means token not extracted.
        skipSpaceAndComments();
        // current is the character at position - 1, so position already points past it; the
        // keyword checks below read the rest of the word from position.
        switch (current) {
            case '{': {
                t = JsonToken.ofText(LEFT_BRACE, "{");
            } break;
            case '}': {
                  t = JsonToken.ofText(RIGHT_BRACE, "}");
            } break;
            case '[': {
                t = JsonToken.ofText(LEFT_BRACKET, "[");
            } break;
            case ']': {
                t = JsonToken.ofText(RIGHT_BRACKET, "]");
            } break;
            case ',': {
                t = JsonToken.ofText(COMMA, ",");
            } break;
            case ':': {
                t = JsonToken.ofText(COLON, ":");
            } break;
            case 't': {
                if (Helpers.substring(text, position, position + 3).
                        compareTo("rue") == 0) {
                    t = JsonToken.ofText(IF_TRUE, "true");
                    position += 3;
                }
            } break;
            case 'f': {
                if (Helpers.substring(text, position, position + 4).
                        compareTo("alse") == 0) {
                    t = JsonToken.ofText(IF_FALSE, "false");
                    position += 4;
                }
            } break;
            case 'n': {
                if (Helpers.substring(text, position, position + 3).
                        compareTo("ull") == 0) {
                    t = JsonToken.ofText(NULL, "null");
                    position += 3;
                }
            } break;
            case '"': {
                // begin is just after the opening quote. A quote after an odd run of backslashes
                // is skipped, and the content is returned with escapes left in.
                int begin = position;
                int end = text.indexOf("\"", begin);
                while (end != -1 && text.charAt(end - 1) == '\\') {
                    int slashes = 1;
                    while (end - slashes - 1 >= begin && text.charAt(end - slashes - 1) == '\\') slashes++;
                    if (slashes % 2 == 0) break;
                    end = text.indexOf("\"", ++end);
                }
                if (end == -1) {
                    error("Unterminated string");
                    return JsonToken.create(-1, null);
                }
                t = JsonToken.ofText(STRING, Helpers.substring(text, begin, end));
                // One past the closing quote; the advance() below then reads the character after
                // it.
                position = end + 1;
            } break;
            default: {
                // parseNumber leaves the head on the terminator itself, so this returns without
                // the advance() below.
                if (current == '-' || isDigit(current))
                    return parseNumber(current);
            } break;
        }
        if (t == null) {
            error("Unknown token, char: " + String.valueOf((char) current) + " code: " +
                    String.valueOf(current));
            t = JsonToken.create(-1, null); //Failure.
        }
        else advance(); //Token extracted, move head past.
        return t;
    }

    /**
     * Logs an error unless errors are suppressed.
     *
     * @param s = message to print as an error if reporting enabled.
     */
    public final void error(String s) {
        // In quiet mode position is also left alone, so parsing is not halted.
        if (quiet) return;
        Helpers.print("JSON parse error at index: " + String.valueOf(position));
        Helpers.print(s);
        Helpers.print(errorContext(20, 20));
        // Moving to the end makes advance() return 0, so every later step stops.
        position = text.length(); //Halt parsing.
    }

    /**
     * Returns whether the passed character is a digit or ':'.
     */
    public final boolean isDigit(int ch) {
        return (ch >= '0' && ch <= ':');
    }

    public final int toInt(String numData) {
        // Integer.parseInt throws NumberFormatException for text such as "1-2" or values outside
        // int range.
        return Integer.parseInt(numData.trim());
    }

    public final JsonToken parseNumber(int chPrev) {
        // current has already been read, so its index is position - 1.
        int begin = position - 1; //Index of chPrev.
        // Only space, ',', '}', ']' or end of text end a number. A newline or tab stays in the
        // text, and toInt trims it.
        while (current != ' ' && current != ',' && current != '}' &&
              current != ']' && current != 0) {
            advance();
        } //Advancing the head until a terminating character found.
        // A number that runs to the end of the text is an error, so a bare top-level number fails.
        if (current == 0) {
            error("Unterminated Number");
            return JsonToken.create(-1, null);
        }
        // position - 1 is the terminator's index, which is excluded: in "[12," the result is "12".
        String result =  Helpers.substring(text, begin,position - 1);
        //Now, to determine whether it is an int (no decimal point or exponent) or a float,
        //we look for '.' 'e' and 'E'.
        if (result.indexOf(".", 0) != -1 || result.indexOf("e", 0) != -1 ||
              result.indexOf("E", 0) != -1) {
            return JsonToken.ofText(NUMBER, result);
        }
        else {
            // No advance here: the terminator stays in current for the next token.
            try {
                return JsonToken.ofInt(13, toInt(result));
            } catch (NumberFormatException e) {
                error("Bad number: " + result);
                return JsonToken.create(-1, null);
            }
        }
    }

    /**
     * Skips a comment towards a position 'past' that of the head.
     *
     * @return the number of characters that were present in the comment.
     */
    public final int skipComment() {
        // Returns 0 when current is not '/', which ends the loop in skipSpaceAndComments.
        int begin = position;
        if (current == '/') {
            advance(); //current now on the 2nd forward slash or '*'.
            if (current == '/') {
                while (!(current == '\r' || current == '\n' || current == 0)) {
                    advance(); //Look for end of line (any type) or zero terminator.
                }
            } else if (current == '*') {
                while(true) { //Search for */ or 0
                    advance();
                    if (current == '*') {
                        do { advance(); } while (current == '*');
                        if (current == '/') break;
                    }
                    if (current == 0) {
                        error("Unterminated comment");
                        break;
                    }
                }
            } else {
                error("Unrecognised comment opening");
            }
            advance(); //Now head is at final / or 0, need to get past.
        }
        return (position - begin);
    }

    public final void skipSpaceAndComments() {
        // Alternates until neither spaces nor comments move the head.
        while (skipSpace() + skipComment() != 0) {}
    }

    /**
     * Increments the pointer until reaching a character above ' ', or null terminator
     * at the end of the file.
     *
     * @return the number of characters it moved over.
     */
    public final int skipSpace() {
        int begin = position;
        // Every control character up to ' ' counts as space. A literal NUL in the text looks the
        // same as the end.
        while (current <= ' ' && current != 0) { advance(); }
        return (position - begin);
    }

    public final int advance() {
        // current 0 marks end of text; position never passes text.length().
        if (position >= text.length()) { current = 0; return 0; }
        current = text.charAt(position);
        position += 1;
        return current;
    }

}
