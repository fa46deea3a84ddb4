package com.valritor.sweets3;

// Static helpers for building, parsing, escaping and unescaping JSON values.
abstract class JsonParser
{
    // Settings when generating json code
    static boolean useUnicode;
    static int depth;
    // Whether to escape characters above 127 as \\u sequences.
    static boolean escapeNonAscii;
    // Whether to escape forward slashes when outputting JSON to a string.
    static boolean escapeSlash;

    // returns a JSON value from a float number
    public static Event fromFloat(float value)
    {
        return new JsonFloat().withValue(value);
    }

    // returns a new integer item
    public static Event fromInt(int value)
    {
        return new IntValue().withValue(value);
    }

    // returns a new string item
    public static Event fromString(String value)
    {
        return new JsonString().setValue(value, true);
    }

    // returns a new boolean item
    public static Event fromBoolean(boolean value)
    {
        return new JsonBoolean().withValue(value);
    }


    // replaces special characters in a string with JSON escape codes; other control characters are dropped
    public static String escape(String input)
    {
        int previousOffset;
        previousOffset = 0;
        TextBuffer sb;
        sb = new TextBuffer().withCapacity(input.length());
        String part;
        for (int i = 0; i < input.length(); i++)
        {
            char c;
            c = input.charAt(i);
            if (c > 127 && escapeNonAscii || c < 32 || c == 92 || c == 34 || c == 47 && escapeSlash)
            {
                sb.append(Helpers.substring(input, previousOffset, i));
                if (c == '"')
                {
                    part = "\\\"";
                }
                else if (c == '\n')
                {
                    part = "\\n";
                }
                else if (c == '\r')
                {
                    part = "\\r";
                }
                else if (c == '\\')
                {
                    part = "\\\\";
                }
                else if (c == '/')
                {
                    part = "\\/";
                }
                else if (c > 127)
                    {
                        // non-ASCII character, written as a \\u escape
                        sb.append("\\u");
                        part = toHex4(c);
                    }
                    else
                    {
                        switch (c)
                        {
                            case '\u0008':
                                part = "\\b";
                                break;
                            case '\u000C':
                                part = "\\f";
                                break;
                            case '\t':
                                part = "\\t";
                                break;
                            default:
                                part = null;
                                break;
                        }
                    }
                if (part != null)
                {
                    sb.append(part);
                }
                previousOffset = i + 1;
            }
        }
        sb.append(Helpers.substringFrom(input, previousOffset));
        return sb.getText();
    }

    public static Event parseArray(JsonParser2 prs)
    {
        JsonArray jsonArr;
        jsonArr = new JsonArray().init();
        Event first;
        first = parseValue(prs);
        if (first.type == 9 && ((NonDataItem)Helpers.cast(NonDataItem.class, first)).data.type == 4)
        {
            return jsonArr;
        }
        Event item;
        item = first;
        for (; ; )
        {
            if (item.type == 9)
            {
                return new JsonError().withMessage("Expected data value, got " + item.describe(), prs.errorContext(20, 20));
            }
            if (item.type == -1)
            {
                return item;
            }
            jsonArr.add(item);
            item = parseValue(prs);
            if (item.type != 9)
            {
                return new JsonError().withMessage("Expected ',' or '], got " + item.describe(), prs.errorContext(20, 20));
            }
            if (((NonDataItem)Helpers.cast(NonDataItem.class, item)).data.type == 4)
            {
                break;
            }
            if (((NonDataItem)Helpers.cast(NonDataItem.class, item)).data.type == 0)
            {
                item = parseValue(prs);
                continue;
            }
            return new JsonError().withMessage("Expected ',' or '], got " + ((NonDataItem)Helpers.cast(NonDataItem.class, item)).data.describe(), prs.errorContext(20, 20));
        }
        return jsonArr;
    }

    public static Event parseValue(JsonParser2 prs)
    {
        JsonToken current;
        current = prs.nextToken();
        if (current.type == 1)
        {
            return parseObject(prs);
        }
        if (current.type == 3)
        {
            return parseArray(prs);
        }
        if (current.type == 10)
        {
            return new JsonString().setValue(((TextValue)Helpers.cast(TextValue.class, current.value)).getValue(), false);
        }
        if (current.type == 11)
        {
            return new JsonFloat().withValue(((FloatValue)Helpers.cast(FloatValue.class, current.value)).getValue());
        }
        if (current.type == 12)
        {
            return new JsonFloat().withText(((TextValue)Helpers.cast(TextValue.class, current.value)).getValue());
        }
        if (current.type == 13)
        {
            return new IntValue().withValue(((Counter)Helpers.cast(Counter.class, current.value)).getValue());
        }
        if (current.type == 7)
        {
            return new JsonBoolean().withValue(true);
        }
        if (current.type == 8)
        {
            return new JsonBoolean().withValue(false);
        }
        if (current.type == 9)
        {
            return new JsonNull().reset();
        }
        return new NonDataItem().setData(current);
    }

    public static Event parseObject(JsonParser2 prs)
    {
        Storage jsonObj;
        jsonObj = new Storage().asObject();
        Event k;
        k = parseValue(prs);
        if (k.type == 9 && ((NonDataItem)Helpers.cast(NonDataItem.class, k)).data.type == 2)
        {
            return jsonObj;
        }
        Event key;
        key = k;
        for (; ; )
        {
            if (key.type != 5)
            {
                return new JsonError().withMessage("Expected item name, got " + key.describe(), prs.errorContext(20, 20));
            }
            Event col;
            col = parseValue(prs);
            if (col.type != 9)
            {
                return new JsonError().withMessage("Expected ':', got " + col.describe(), prs.errorContext(20, 20));
            }
            else
            {
                if (((NonDataItem)Helpers.cast(NonDataItem.class, col)).data.type != 6)
                {
                    return new JsonError().withMessage("Expected ':', got " + ((NonDataItem)Helpers.cast(NonDataItem.class, col)).data.describe(), prs.errorContext(20, 20));
                }
                col = parseValue(prs);
                if (col.type == -1)
                {
                    return col;
                }
                if (col.type == 9)
                {
                    return new JsonError().withMessage("Expected item value, got " + ((NonDataItem)Helpers.cast(NonDataItem.class, col)).data.describe(), prs.errorContext(20, 20));
                }
                jsonObj.putValue(((JsonString)Helpers.cast(JsonString.class, key)).value, col);
                key = parseValue(prs);
                if (key.type != 9)
                {
                    return new JsonError().withMessage("Expected ',' or '}', got " + key.describe(), prs.errorContext(20, 20));
                }
                if (((NonDataItem)Helpers.cast(NonDataItem.class, key)).data.type == 2)
                {
                    break;
                }
                if (((NonDataItem)Helpers.cast(NonDataItem.class, key)).data.type == 0)
                {
                    key = parseValue(prs);
                    continue;
                }
                return new JsonError().withMessage("Expected ',' or '}', got " + ((NonDataItem)Helpers.cast(NonDataItem.class, key)).data.describe(), prs.errorContext(20, 20));
            }
        }
        return jsonObj;
    }

    // Convert a single hexadecimal digit character code to decimal. returns 0 on invalid input.
    public static int hexDigitValue(int input)
    {
        if (input >= '0' && input <= 57)
        {
            return input - 48;
        }
        if (input >= 'A' && input <= 70)
        {
            return input - 55;
        }
        if (input >= 'a' && input <= 102)
        {
            return input - 87;
        }
        return 0;
    }

    public static String toHex4(int tmp)
    {
        String[] list;
        list = Helpers.newArray(4);
        int idx;
        idx = 3;
        while (tmp > 0)
        {
            int v;
            v = tmp & 15;
            tmp = tmp >> 4;
            if (v < 10)
            {
                list[idx] = String.valueOf((char)(v + '0'));
            }
            else
            {
                list[idx] = String.valueOf((char)(v - 10 + 'A'));
            }
            idx = idx - 1;
        }
        while (idx >= 0)
        {
            list[idx] = "0";
            idx = idx - 1;
        }
        return Helpers.join("", list);
    }

    // Parses a JSON document; the root node must be an object or an array.
    public static Event parse(String input)
    {
        JsonParser2 prs;
        prs = new JsonParser2().reset(input, false);
        Event processed;
        processed = parseValue(prs);
        if (processed == null)
        {
            return new JsonError().withMessage("Unknown JSON error.", prs.errorContext(20, 20));
        }
        if (processed.type == -1)
        {
            Helpers.print(processed.describe());
            return processed;
        }
        if (processed.type == 1 || processed.type == 2)
        {
            return processed;
        }
        return new JsonError().withMessage("JSON Document malformed. Root node is not an object or an array", prs.errorContext(20, 20));
    }

    // Replaces escape sequences in a JSON escaped string with the corresponding characters
    public static String unescape(String input)
    {
        int previousOffset;
        previousOffset = 0;
        int offset;
        offset = input.indexOf("\\", 0);
        if (offset == -1)
        {
            return input;
        }
        TextBuffer sb;
        sb = new TextBuffer().withCapacity(input.length());
        while (offset != -1)
        {
            sb.append(Helpers.substring(input, previousOffset, offset));
            char c;
            c = input.charAt(offset + 1);
            if (c == 'b')
            {
                sb.append(String.valueOf((char)8));
            }
            else if (c == 't')
            {
                sb.append("\t");
            }
            else if (c == 'n')
            {
                sb.append("\n");
            }
            else if (c == 'f')
            {
                sb.append(String.valueOf((char)12));
            }
            else if (c == 'r')
            {
                sb.append("\r");
            }
            else if (c == 'u')
            {
                sb.append(decodeUnicode(Helpers.substring(input, offset + 2, offset + 6)));
                offset = offset + 4;
            }
            else if (c == '"')
            {
                sb.append("\"");
            }
            else if (c == '\\')
            {
                sb.append("\\");
            }
            else if (c == '/')
            {
                sb.append("/");
            }
            previousOffset = offset + 2;
            offset = input.indexOf("\\", previousOffset);
        }
        if (previousOffset < input.length())
        {
            sb.append(Helpers.substringFrom(input, previousOffset));
        }
        return sb.getText();
    }

    // Decodes a sequence of four hexadecimal characters to the corresponding unicode character.
    public static String decodeUnicode(String input)
    {
        int refNum;
        refNum = 0;
        for (int i = 0; i < 4; i++)
        {
            refNum = (refNum << 4) + hexDigitValue(input.charAt(i));
        }
        return String.valueOf((char)refNum);
    }
}
