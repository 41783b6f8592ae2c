/*
 * Converts objects to JSON text and back through fastjson's static JSON helpers; jsonToList parses
 * a JSON array into a list of the given element class.
 */
package com.nk.huzhushe.fywechat.manager;

import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;

public class JsonMananger {
    private static final String tag = JsonMananger.class.getSimpleName();
    static {
        // Runs once when the class loads, before any helper can run; the flag is static on
        // TypeUtils, so it also affects fastjson use elsewhere in the process.
        TypeUtils.compatibleWithJavaBean = true;
    }
    public static String beanToJson(Object obj) {
        String json = JSON.toJSONString(obj);
        String logMessage = "beanToJson: " + json;
        return json;
    }

    public static <T> T jsonToBean(String json, Class<T> clas) {
        T t = JSON.parseObject(json, clas);
        return t;
    }

    public static <T> List<T> jsonToList(String json, Class<T> clas) {
        List<T> t = JSON.parseArray(json, clas);
        return t;
    }
}
