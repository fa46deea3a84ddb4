package com.valritor.sweets3;

import static org.junit.Assert.*;

import org.junit.Test;

/** The JSON values, the lists and maps under them, and the runtime string helpers. */
public class FoundationTest {

    @Test
    public void nestedObjectWithArrayRoundTrips() {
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
    }

    @Test
    public void badInputGivesAnError() {
        assertEquals(-1, JsonParser.parse("{\"a\" 1}").type);
        assertEquals(-1, JsonParser.parse("[1,2").type);
        assertEquals(-1, JsonParser.parse("7").type);
        Storage s = new Storage().asObject();
        assertEquals(9, s.getInt("missing", 9));
    }

    @Test
    public void storedValuesSurviveSerialising() {
        SaveData s = new SaveData().reset();
        s.putInt("coins", 120);
        s.putString("lang", "de");
        s.putBoolean("music", false);
        s.putInt("coins", 125);
        Storage back = (Storage) JsonParser.parse(s.toJson());
        assertEquals(125, back.getInt("coins", 0));
        assertEquals("de", back.getString("lang", ""));
        assertFalse(back.getBoolean("music", true));
    }

    @Test
    public void arrayKeepsAppendOrder() {
        JsonArray a = new JsonArray().init();
        for (int i = 1; i <= 5; i++) a.addInt(i * 10);
        assertEquals(5, a.items.size());
        assertEquals("[10,20,30,40,50]", a.toJson());
    }

    @Test
    public void mapOrdersKeysAndRemoves() {
        StringComparator m = new StringComparator().init();
        String[] keys = {"m", "c", "x", "a", "q", "e", "z", "b"};
        for (String k : keys) m.put(k, JsonParser.fromString(k));
        m.remove("q");
        m.remove("a");
        StringBuilder order = new StringBuilder();
        for (NodeStack it = m.entrySet(); it.hasTop(); ) order.append(it.pop().key);
        assertEquals("bcemxz", order.toString());
        assertEquals(6, m.getRootCount());
        assertNull(m.get("q"));
        assertEquals("x", m.get("x").toDisplayString());
    }

    @Test
    public void splitAndSliceFollowTheRuntime() {
        assertArrayEquals(new String[] {"a", "", "b", ""}, Helpers.split("a,,b,", ","));
        assertArrayEquals(new String[] {""}, Helpers.split("", "\n"));
        assertArrayEquals(new String[] {"a", "b"}, Helpers.split("ab", ""));
        assertEquals("0042", Helpers.sliceFrom("000" + 42, -4));
        assertEquals("", Helpers.slice("abc", 2, 1));
        assertEquals("bc", Helpers.substring("abc", 1, 9));
        assertEquals("ü", Helpers.bytesToString(Helpers.stringToBytes("ü")));
    }
}
