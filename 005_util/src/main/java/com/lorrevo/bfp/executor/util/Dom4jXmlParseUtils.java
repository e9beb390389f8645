/*
 * Converts between XML text and nested maps, and is the inverse of its own map-to-XML output.
 * Parsing reads text through parseText, then parseElement turns each child element into a map
 * entry, calling parseArrayElement for "array" wrappers and recursing into nested elements.
 * Serializing always builds a "service" root, and the private toXml and toArrayXml call each other
 * to write maps, collections and scalars. Both directions use the same convention, where a list is
 * an "array" element that holds repeated item elements named by the map key.
 */
package com.lorrevo.bfp.executor.util;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: 解析XML工具类
 **/
public class Dom4jXmlParseUtils {
    private static Logger logger = LoggerFactory.getLogger(Dom4jXmlParseUtils.class);

    /**
     * 解析XML
     */
    public static Map<String, Object> parseXml(String xml) {
        Map<String, Object> rtnMap = new HashMap<>();
        Document doc = null;
        try {
            // Any parse failure is logged and the method returns the map filled so far, which is
            // usually empty.
            doc = parseText(xml);
            Element rootElement = doc.getRootElement();
            Map<String, Object> rootMap = parseElement(rootElement);
            /*
            将属性添加进map
            */
            Iterator<Attribute> attrIterator = rootElement.attributeIterator();
            while (attrIterator.hasNext()) {
                Node node = attrIterator.next();
                // Root attributes become top-level string entries next to the root entry. The root
                // entry is put afterwards, so it replaces an attribute that has the same name.
                rtnMap.put(node.getName(), node.getStringValue());
            }
            rtnMap.put(rootElement.getName(), rootMap);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return rtnMap;
    }

    /**
     * 解析XML为没有最外层包裹service的格式
     */
    public static Map<String, Object> parseXmlNonService(String xml) {
        Map<String, Object> rtnMap = new HashMap<>();
        Document doc = null;
        try {
            doc = parseText(xml);
            Element rootElement = doc.getRootElement();
            // Only the root's child elements are returned, so the root's name and attributes are
            // dropped.
            rtnMap = parseElement(rootElement);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return rtnMap;
    }

    /*
     * 解析XML文本，不加载外部实体与外部DTD
     */
    private static Document parseText(String xml) throws Exception {
        SAXReader reader = new SAXReader();
        // These features are set before reading. A parser that does not support one of them
        // throws, and the caller's catch handles it.
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return reader.read(new StringReader(xml));
    }

    private static Map<String, Object> parseElement(Element element) {
        Map<String, Object> elementMap = new HashMap<>();
        Iterator<Element> iterator = element.elementIterator();
        while (iterator.hasNext()) {
            Element e = iterator.next();
            //如果当先节点子节点不为空，则继续向下递归
            if (Objects.nonNull(e.elements()) && e.elements().size() > 0) {
                //如果当前数组名为数组（约定数组名字固定为array）
                if ("array".equals(e.getName())) {
                    //数组获取实体
                    List<Map<String, Object>> list = parseArrayElement(e);
                    // The list is keyed by the first item's name. For example,
                    // <array><item><a>1</a></item><item><a>2</a></item></array> gives
                    // item=[{a=1},{a=2}]. An empty <array/> falls to the leaf branch instead.
                    elementMap.put(e.elementIterator().next().getName(), list);
                } else {
                    Map<String, Object> eMap = parseElement(e);
                    elementMap.put(e.getName(), eMap);
                }
            } else {
                elementMap.put(e.getName(), e.getTextTrim());
            }
        }
        return elementMap;
    }

    private static List<Map<String, Object>> parseArrayElement(Element element) {
        Iterator<Element> iterator = element.elementIterator();
        List<Map<String, Object>> list = new ArrayList<>();
        while (iterator.hasNext()) {
            Element e = iterator.next();
            // Each item is parsed for its child elements, so an item that holds only text becomes
            // an empty map.
            Map<String, Object> eMap = parseElement(e);
            list.add(eMap);
        }
        return list;
    }

    public static String toXml(Map<String, Object> paramMap) {
        Document doc = DocumentHelper.createDocument();
        Element rootElement = DocumentHelper.createElement("service");
        /*
         * 获取service自有属性
         */
        for (String key : paramMap.keySet()) {
            // Only String values become root attributes. Maps, lists and other types are skipped
            // here.
            if (paramMap.get(key) instanceof String) {
                rootElement.addAttribute(key, replaceNull(paramMap.get(key).toString()));
            }
        }
        /*
         * 遍历解析map
         */
        toXml((Map) paramMap.get("service"), rootElement);
        /*
         * 数据包装
         */
        doc.add(rootElement);
        /*
         * 返回String
         */
        return doc.asXML();
    }

    public static String objectNonServiceToXml(Map<String, Object> paramMap) {
        Document doc = DocumentHelper.createDocument();
        Element rootElement = DocumentHelper.createElement("service");
        // The version attribute is fixed, and the whole map is written under the root.
        rootElement.addAttribute("version", "2.0");
        /*
         * 遍历解析map
         */
        toXml(paramMap, rootElement);
        /*
         * 数据包装
         */
        doc.add(rootElement);
        /*
         * 返回String
         */
        return doc.asXML();
    }

    private static void toXml(Map<String, Object> paramMap, Element parentElement) {
        for (String key : paramMap.keySet()) {
            Object value = paramMap.get(key);
            /*
            map对象
             */
            if (value instanceof Map) {
                Element element = parentElement.addElement(key);
                toXml((Map) value, element);
            } else if (value instanceof Collection) {
                /*
                list对象
                 */
                Element element = parentElement.addElement("array");
                // A collection is wrapped in one "array" element, and its items reuse the key as
                // their name. For example, item=[{a=1}] becomes
                // <array><item><a>1</a></item></array>, which parseElement reads back under
                // "item".
                toArrayXml((Collection) value, element, key);
            } else {
                /*
                字符串
                 */
                Element element = parentElement.addElement(key);
                // Any other value, including a number or null, is written as text.
                element.setText(replaceNull(value));
            }
        }
    }

    private static void toArrayXml(Collection paramColl, Element parentElement, String nodeName) {
        Iterator iterator = paramColl.iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next();
            /*
            map对象
             */
            if (value instanceof Map) {
                Element element = parentElement.addElement(nodeName);
                toXml((Map) value, element);
            } else if (value instanceof Collection) {
                /*
                list对象，嵌套的list加入array节点
                 */
                Element element = parentElement.addElement("array");
                // A nested collection gets its own "array" wrapper, and its items keep the outer
                // nodeName.
                toArrayXml((Collection) value, element, nodeName);
            } else {
                /*
                字符串
                 */
                Element element = parentElement.addElement(nodeName);
                element.setText(replaceNull(value));
            }
        }
    }

    private static String replaceNull(Object obj) {
        // A null becomes an empty string, so a null value or attribute is written as empty text.
        return Objects.isNull(obj) ? "" : obj.toString();
    }
}
