/*
 * The tests parse JSON text, write it back out and parse it again to check the values. Malformed
 * input is expected to give a value of type -1. The last test checks SaveData overwrites, key
 * order in the map after removals, and clearing a list.
 */
package com.valritor.sweets3;

import static org.junit.Assert.*;

import org.junit.Test;

/** The JSON values and the lists and maps under them. */
public class FoundationTest {

    @Test
    public void nestedObjectWithArrayRoundTrips() {
        // The input covers an escaped quote, an int, a float, a boolean and a nested array.
        String text = "{\"name\":\"w\\\"x\",\"n\":3,\"f\":1.5,\"ok\":true,\"o\":{\"a\":[1,2,3,4]}}";
        Storage parsed = (Storage) JsonParser.parse(text);
        Storage again = (Storage) JsonParser.parse(parsed.toJson());
        assertEquals("w\"x", again.getString("name", ""));
        assertEquals(3, again.getInt("n", 0));
        assertEquals(1.5f, again.getFloat("f", 0), 0);
        assertTrue(again.getBoolean("ok", false));
        JsonArray a = (JsonArray) ((Storage) again.getValue("o")).getValue("a");
        assertEquals("[1,2,3,4]", a.toJson());
        assertTrue(a.containsInt(2) && a.containsInt(3) && !a.containsInt(5));
        // The string ends in an escaped backslash just before its closing quote.
        assertEquals("a\\", ((Storage) JsonParser.parse("{\"p\":\"a\\\\\",\"q\":1}")).getString("p", ""));
        JsonParser2 reused = new JsonParser2().reset("[1]", false);
        JsonParser.parseValue(reused);
        // After reset, the reused parser returns the second input's value, not the first's.
        assertEquals("[2]", JsonParser.parseValue(reused.reset("[2]", false)).toJson());
        // The last setValue wins.
        assertEquals("\"x\"", new JsonString().setValue("y", false).setValue("x", true).toJson());
    }

    @Test
    public void badInputGivesAnError() {
        // Each input has one fault: a missing colon, an unclosed array, a bare top-level number,
        // an unterminated string, or an integer too large for an int.
        assertEquals(-1, JsonParser.parse("{\"a\" 1}").type);
        assertEquals(-1, JsonParser.parse("[1,2").type);
        assertEquals(-1, JsonParser.parse("7").type);
        assertEquals(-1, JsonParser.parse("{\"a\":\"b}").type);
        assertEquals(-1, JsonParser.parse("[3000000000]").type);
    }

    @Test
    public void storedValuesSurviveSerialising() {
        SaveData s = new SaveData().reset();
        s.putInt("coins", 120);
        s.putString("lang", "de");
        s.putBoolean("music", false);
        // A second put under the same key overwrites the first.
        s.putInt("coins", 125);
        Storage back = (Storage) JsonParser.parse(s.toJson());
        assertEquals(125, back.getInt("coins", 0));
        assertEquals("de", back.getString("lang", ""));
        assertFalse(back.getBoolean("music", true));
    }

    @Test
    public void mapsOrderAndRemoveKeysAndAClearedListIsEmpty() {
        StringComparator m = new StringComparator().init();
        String[] keys = {"m", "c", "x", "a", "q", "e", "z", "b"};
        for (String k : keys) m.put(k, JsonParser.fromString(k));
        m.remove("q");
        m.remove("a");
        StringBuilder order = new StringBuilder();
        for (NodeStack it = m.entrySet(); it.hasTop(); ) order.append(it.pop().key);
        // After two of the eight keys are removed, the entries come out in ascending key order.
        assertEquals("bcemxz", order.toString());
        assertEquals(6, m.getRootCount());
        assertNull(m.get("q"));
        assertEquals("x", m.get("x").toDisplayString());
        F6ArrayList list = new F6ArrayList().init();
        list.insert(0, 4);
        // Calling init again empties the list.
        assertEquals(0, list.init().size());
    }
}
