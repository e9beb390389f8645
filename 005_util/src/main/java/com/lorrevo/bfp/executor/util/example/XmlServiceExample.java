package com.lorrevo.bfp.executor.util.example;

import com.lorrevo.bfp.executor.util.Dom4jXmlParseUtils;

import java.util.Map;

/**
 * Example: turns a service message from XML into a map and back.
 * Run: mvn -q -pl 005_util exec:java -Dexec.mainClass=com.lorrevo.bfp.executor.util.example.XmlServiceExample
 */
public class XmlServiceExample {

    public static void main(String[] args) {
        // Two sibling item elements show how repeated elements come out in the map.
        String xml = "<service version=\"2.0\"><head><code>T001</code></head>"
                + "<body><array><item><name>a</name></item><item><name>b</name></item></array></body></service>";
        Map<String, Object> map = Dom4jXmlParseUtils.parseXml(xml);
        System.out.println("map: " + map);
        System.out.println("xml: " + Dom4jXmlParseUtils.toXml(map));
    }
}
