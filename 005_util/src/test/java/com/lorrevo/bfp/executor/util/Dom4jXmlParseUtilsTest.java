/*
 * Checks Dom4jXmlParseUtils in both directions: a service message and a plain map survive
 * conversion to XML and back, and text that is not well-formed XML yields an empty map.
 */
package com.lorrevo.bfp.executor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class Dom4jXmlParseUtilsTest {

    private static final String XML = "<service version=\"1.0\" sysCode=\"S1\"><head><code>T001</code></head>"
            + "<body><array><item><name>a</name></item><item><name>b</name></item></array></body></service>";

    @Test
    @SuppressWarnings("unchecked")
    public void serviceMessageGoesToMapAndBack() {
        Map<String, Object> map = Dom4jXmlParseUtils.parseXml(XML);
        // Root attributes land at the top level of the map, beside a service key that holds the
        // element tree.
        assertEquals("1.0", map.get("version"));
        assertEquals("S1", map.get("sysCode"));
        Map<String, Object> service = (Map<String, Object>) map.get("service");
        assertEquals("T001", ((Map<String, Object>) service.get("head")).get("code"));
        // The array element vanishes, and its repeated item children become a list under body's
        // item key.
        List<Map<String, Object>> items = (List<Map<String, Object>>) ((Map<String, Object>) service.get("body")).get("item");
        assertEquals(2, items.size());
        assertEquals("b", items.get(1).get("name"));

        Map<String, Object> again = Dom4jXmlParseUtils.parseXml(Dom4jXmlParseUtils.toXml(map));
        // Writing the map back and reparsing must give an equal map, attributes included.
        assertEquals(map, again);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nonServiceMessageGoesToMapAndBackWithVersion2() {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("name", "x");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", "C1");
        // The same map twice makes a repeated row element, which should parse back as a two-entry
        // list.
        body.put("row", Arrays.asList(item, item));
        String xml = Dom4jXmlParseUtils.objectNonServiceToXml(body);
        assertTrue(xml.contains("<service version=\"2.0\">"));

        Map<String, Object> map = Dom4jXmlParseUtils.parseXmlNonService(xml);
        assertEquals("C1", map.get("code"));
        assertEquals(Arrays.asList(item, item), map.get("row"));
    }

    @Test
    public void malformedXmlGivesEmptyMap() {
        // Bad input gives an empty map rather than an exception.
        assertTrue(Dom4jXmlParseUtils.parseXml("<service><open></service>").isEmpty());
        assertTrue(Dom4jXmlParseUtils.parseXmlNonService("not xml").isEmpty());
    }
}
