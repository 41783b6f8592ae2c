/*
 * Writes a Map as a JSON object through a JsonSerializer. It may reorder the entries, and it
 * writes a back-reference instead when the map was already seen. Otherwise it runs each entry
 * through the serializer's and this instance's filters and writes the value with the Serializer
 * found for its class. While the entries are written, the serializer's current context is swapped
 * for one describing this map, and a finally block restores it.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class MapSerializer extends SerializerBase implements Serializer {

    public static MapSerializer INSTANCE = new MapSerializer();

    /**
     * Mask of three features; the writer having this mask enabled is one of the two ways
     * non-string keys end up written through writeStringKey.
     */
    public static final int DEFAULT_FEATURES = SerializerFeature
            .toMask(new SerializerFeature[]{
                    SerializerFeature.BrowserCompatible
                    , SerializerFeature.WriteNonStringKeyAsString
                    , SerializerFeature.BrowserSecure
            });

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType,
                      int features) throws IOException {
        writeMap(serializer, object, fieldName, fieldType, features, false);
    }

    /**
     * 依照字段值，确定序列化后格式（是否加{），确定Map字段怎么排序，与字段类型无关
     */
    public void writeMap(JsonSerializer serializer, Object map, Object fieldName, Type fieldType,
                         int features, boolean unwrapped) throws IOException {
        JsonWriter writer = serializer.writer;

        if (map == null) {
            writer.writeNull();
            return;
        }

        Map associateArray = (Map) map;
        // Sorting applies when MapSortField is set on the writer or in this call's features; a
        // JSONObject2 is unwrapped first, so its inner map is what gets tested and copied.
        if ((writer.features & SerializerFeature.MapSortField.mask) != 0
                || (features & SerializerFeature.MapSortField.mask) != 0) {
            if (associateArray instanceof JSONObject2) {
                associateArray = ((JSONObject2) associateArray).getInnerMap();
            }

            // SortedMap and LinkedHashMap keep their own order; any other map is copied into a
            // TreeMap, e.g. a HashMap {b=1, a=2} becomes {a=2, b=1}.
            if (!(associateArray instanceof SortedMap) && !(associateArray instanceof LinkedHashMap)) {
                // TreeMap throws on a null key or on keys that can't be compared with each other,
                // such as a String next to an Integer; the exception is swallowed and the entries
                // keep their unsorted order.
                try {
                    associateArray = new TreeMap<Object, Object>(associateArray);
                } catch (Exception e) {
                }
            }
        }

        // The reference check uses the caller's map, not the sorted copy; on a hit only the
        // reference is written, with no braces.
        if (serializer.containsReference(map)) {
            serializer.writeReference(map);
            return;
        }

        // The outer context is saved here and put back in the finally block, so even when an entry
        // throws, later writes run under the parent's context.
        SerialContext context = serializer.currentContext;
        serializer.setContext(context, map, fieldName, 0);

        Object value;
        boolean firstKey = true;
        List<PropertyFilter> propertyFilters;
        try {
            if (!unwrapped) {
                //写入Map对象的"{"
                writer.write(123);
            }
            serializer.incrementIndent();
            //如果该Map里面没有类型键，那么就先序列化类型名
            if (writer.isEnabled(SerializerFeature.WriteClassName)) {
                // The type entry is named after the root context's field name and holds the
                // caller's map class name. It is skipped only when a JSONObject2, HashMap or
                // LinkedHashMap already has that key, and the class tested is that of the possibly
                // sorted copy.
                String typeKey = serializer.rootContext.fieldName;

                Class<?> mapClass = associateArray.getClass();

                boolean containsKey = false;
                if (mapClass == JSONObject2.class || mapClass == HashMap.class
                        || mapClass == LinkedHashMap.class) {
                    containsKey = associateArray.containsKey(typeKey);
                }

                if (!containsKey) {
                    writer.writeFieldName(typeKey);
                    writer.writeString(map.getClass().getName());
                    firstKey = false;
                }
            }

            // A new Serializer lookup happens only when a value's class differs from the last
            // written non-null value's class.
            Class<?> previousKeyClass = null;
            Serializer keyObjectSerializer = null;

            //开始对EntrySet得到的set集合进行遍历序列化写入
            //根据每一条键值，判断此项是否是有效项，以及是否需要对键值进行转化
            for (Iterator<Map.Entry<Object, Object>> it = associateArray.entrySet().iterator();
                 it.hasNext(); ) {
                Map.Entry<Object, Object> entry = it.next();
                value = entry.getValue();
                Object key = entry.getKey();

                // The filters run in a fixed order: serializer property filters, then this
                // instance's property filters, then the two value filter lists, then the two name
                // filter lists. A false from any property or value filter drops the entry. Null
                // and String keys are passed as they are, and Number keys as their JSON text, e.g.
                // 42 as 42.
                propertyFilters = serializer.propertyFilters;
                //此处确定是否应该显示属性字段
                if (propertyFilters != null && propertyFilters.size() > 0) {
                    if (key == null || key instanceof String) {
                        if (!applyPropertyFilter(serializer, map, (String) key)) {
                            continue;
                        }
                    } else if (key.getClass().isPrimitive() || key instanceof Number) {
                        String keyString = JSON.toJSONString(key);
                        if (!applyPropertyFilter(serializer, map, keyString)) {
                            continue;
                        }
                    }
                }

                propertyFilters = this.propertyFilters;
                if (propertyFilters != null && propertyFilters.size() > 0) {
                    if (key == null || key instanceof String) {
                        if (!applyPropertyFilter(serializer, map, (String) key)) {
                            continue;
                        }
                    } else if (key.getClass().isPrimitive() || key instanceof Number) {
                        String keyString = JSON.toJSONString(key);
                        if (!applyPropertyFilter(serializer, map, keyString)) {
                            continue;
                        }
                    }
                }

                List<ValueFilter> valueFilters = serializer.valueFilters;
                if (valueFilters != null && valueFilters.size() > 0) {
                    if (key == null || key instanceof String) {
                        if (!applyValueFilter(serializer, map, (String) key, value)) {
                            continue;
                        }
                    } else if (key.getClass().isPrimitive() || key instanceof Number) {
                        String strKey = JSON.toJSONString(key);
                        if (!applyValueFilter(serializer, map, strKey, value)) {
                            continue;
                        }
                    }
                }

                valueFilters = this.valueFilters;
                if (valueFilters != null && valueFilters.size() > 0) {
                    if (key == null || key instanceof String) {
                        if (!applyValueFilter(serializer, map, (String) key, value)) {
                            continue;
                        }
                    } else if (key.getClass().isPrimitive() || key instanceof Number) {
                        String strKey = JSON.toJSONString(key);
                        if (!applyValueFilter(serializer, map, strKey, value)) {
                            continue;
                        }
                    }
                }

                // A name filter may replace the key, and the returned name is what the later
                // filters and the writer see.
                List<NameFilter> nameFilters = serializer.nameFilters;
                if (nameFilters != null && nameFilters.size() > 0) {
                    if (key == null || key instanceof String) {
                        key = applyNameFilter(serializer, map, (String) key, value);
                    } else if (key.getClass().isPrimitive() || key instanceof Number) {
                        String strKey = JSON.toJSONString(key);
                        key = applyNameFilter(serializer, map, strKey, value);
                    }
                }

                nameFilters = this.nameFilters;
                if (nameFilters != null && nameFilters.size() > 0) {
                    if (key == null || key instanceof String) {
                        key = applyNameFilter(serializer, map, (String) key, value);
                    } else if (key.getClass().isPrimitive() || key instanceof Number) {
                        String strKey = JSON.toJSONString(key);
                        key = applyNameFilter(serializer, map, strKey, value);
                    }
                }

                // filterValue may replace the value. Null and String keys are passed as they are,
                // Map and Collection keys skip it, and any other key is passed as its JSON text.
                if (key == null || key instanceof String) {
                    value = (Object) filterValue(serializer, (Object) null, (Object) map,
                            (String) key, value, features);
                } else {
                    if (key instanceof Map || key instanceof Collection) {
                        //对这两种情况不进行处理了
                    } else {
                        String strKey = JSON.toJSONString(key);
                        value = (Object) filterValue(serializer, (Object) null, (Object) map, strKey,
                                value, features);
                    }
                }

                // A null value, whether original or returned by a filter, drops the entry unless
                // WriteMapNullValue is set on the writer or in this call.
                if (value == null) {
                    //值为null时，只有开启了WriteMapNullValue才写出
                    if (!SerializerFeature.isEnabled(writer.features,
                            features, SerializerFeature.WriteMapNullValue)) {
                        continue;
                    }
                }

                //写入key
                if (key instanceof String) {
                    // String keys, including any a name filter returned, are written as field
                    // names; with PrettyFormat each one starts on a new line after the comma.
                    String keyString = (String) key;
                    if (!firstKey) {
                        //写入逗号，向后移动写入位置
                        writer.write(44);
                    }
                    if (writer.isEnabled(SerializerFeature.PrettyFormat)) {
                        serializer.println();
                    }
                    //写入字段名
                    writer.writeFieldName((String) keyString, true);
                } else {
                    if (!firstKey) {
                        //写入逗号，向后移动写入位置
                        writer.write(44);
                    }

                    // Enum keys always go through writeKey. When DEFAULT_FEATURES is enabled on
                    // the writer or WriteNonStringKeyAsString is in this call, any other
                    // non-string key goes through writeStringKey as its JSON text, e.g. Integer 7
                    // as 7; otherwise it goes through writeKey.
                    if (writer.isEnabled(DEFAULT_FEATURES)
                            || SerializerFeature.isEnabled(features,
                            SerializerFeature.WriteNonStringKeyAsString)) {
                        if (key instanceof Enum) {
                            serializer.writeKey(key);
                        } else {
                            String strKey = JSON.toJSONString(key);
                            serializer.writeStringKey(strKey);
                        }
                    } else {
                        serializer.writeKey(key);
                    }
                    //写入冒号
                    writer.write(58);
                }

                if (value == null) {
                    writer.writeNull();
                } else {
                    //得到该key的键值所属类的序列化机器，类型不变时沿用上一个
                    Class<?> clazz = value.getClass();
                    // Example: values "a", "b", 3 cause two lookups, for String and then Integer;
                    // a null in between neither looks up nor resets the cache.
                    if (clazz != previousKeyClass) {
                        keyObjectSerializer = serializer.getObjectWriter(clazz);
                    }

                    //判断（1）是否开启了WriteClassName，
                    //    （2）该值的序列化器是否支持类型扩展序列化
                    if (SerializerFeature.isEnabled(features, SerializerFeature.WriteClassName)
                            && keyObjectSerializer instanceof ExtendedSerializer) {
                        // Only this call's features are checked for WriteClassName here, not the
                        // writer's. The value type is the second type argument of a parameterized
                        // field type, e.g. List<Long> for Map<String, List<Long>>, and null
                        // otherwise.
                        Type valueType = null;
                        if (fieldType instanceof ParameterizedType) {
                            ParameterizedType parmeterizedType = (ParameterizedType) fieldType;
                            Type[] arguments = parmeterizedType.getActualTypeArguments();
                            if (arguments.length == 2) {
                                valueType = arguments[1];
                            }
                        }
                        //判断此值类是否支持类型扩展序列化，进行序列化
                        ((ExtendedSerializer) keyObjectSerializer).writeWithType(serializer, value, key,
                                valueType, features);
                    } else {
                        //普通序列化该值
                        keyObjectSerializer.write(serializer, value, key, null, features);
                    }
                    previousKeyClass = clazz;
                }
                // Set only after an entry is actually written, so skipped entries never cause a
                // leading or doubled comma.
                firstKey = false;
            }
        } finally {
            serializer.currentContext = context;
        }

        serializer.decrementIndent();
        // Under PrettyFormat the closing brace goes on its own line only for a non-empty map, so
        // {} stays on one line.
        if (writer.isEnabled(SerializerFeature.PrettyFormat) && associateArray.size() > 0) {
            serializer.println();
        }

        if (!unwrapped) {
            //写入结束符}
            writer.write(125);
        }
    }

}
