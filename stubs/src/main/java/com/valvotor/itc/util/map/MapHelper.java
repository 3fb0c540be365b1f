/*
 * getPropertyColumnMap collects the property and column attributes of each child element of every
 * resultMap with the given id, rethrowing any failure; fromPropertyToColumnMap renames keys by it:
 * with name→vendor_name, both name and VENDOR_NAME give vendor_name.
 */
package com.valvotor.itc.util.map;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the platform's map helper: reads a resultMap's property/column pairs from a mapper
 * file on the classpath and turns property keys into column keys.
 */
public class MapHelper {

    public static Map<String, String> getPropertyColumnMap(String resultMapId, String xmlPath) {
        Map<String, String> propertyColumns = new LinkedHashMap<>();
        try (InputStream in = MapHelper.class.getResourceAsStream(xmlPath)) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            NodeList resultMaps = factory.newDocumentBuilder().parse(in).getElementsByTagName("resultMap");
            for (int i = 0; i < resultMaps.getLength(); i++) {
                Element resultMap = (Element) resultMaps.item(i);
                if (resultMapId.equals(resultMap.getAttribute("id"))) {
                    NodeList results = resultMap.getChildNodes();
                    for (int j = 0; j < results.getLength(); j++) {
                        if (results.item(j) instanceof Element) {
                            Element result = (Element) results.item(j);
                            propertyColumns.put(result.getAttribute("property"), result.getAttribute("column"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("读取" + xmlPath + "的" + resultMapId + "失败", e);
        }
        return propertyColumns;
    }

    /**
     * A property key becomes its column, a key that already is a column (any case) stays, any other
     * key is dropped.
     */
    public static Map<String, Object> fromPropertyToColumnMap(Map<String, Object> params,
            Map<String, String> propertyColumnMap) {
        Map<String, Object> columns = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            if (propertyColumnMap.containsKey(key)) {
                columns.put(propertyColumnMap.get(key), entry.getValue());
            } else {
                for (String column : propertyColumnMap.values()) {
                    if (column.equalsIgnoreCase(key)) {
                        columns.put(column, entry.getValue());
                    }
                }
            }
        }
        return columns;
    }
}
