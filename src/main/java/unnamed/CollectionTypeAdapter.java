/*
 * Converts between Java collections and JSON arrays. serialize walks any Iterable and converts
 * each element with JsonConverter.toJsonValue into a new ArrayList. deserialize accepts only a
 * JsonArray, builds an empty collection matching the target type through createCollection, then
 * converts each element to the declared element type. A target without a type argument is rejected
 * after its collection is created.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

public final class CollectionTypeAdapter implements CollectionHandler, TypeHandler {

  @Override
  public final boolean isCollectionType(Class<?> cls) {
    return Collection.class.isAssignableFrom(cls);
  }

  @Override
  public final Object serialize(Object obj) {
    List<Object> list = new ArrayList<>();
    for (Object item : (Iterable<?>) obj) {
      list.add(JsonConverter.toJsonValue(item));
    }
    return list;
  }

  @Override
  public final Object deserialize(Object jsonObj, Type targetClass) {
    JsonArray arr;
    // The comparison uses the exact class, so a subclass of JsonArray or any other value returns
    // null instead of throwing.
    if (!jsonObj.getClass().equals(JsonArray.class)) {
      return null;
    } else {
      arr = (JsonArray) jsonObj;
    }
    Class<?> rawClass = TypeUtils.toRawClass(targetClass);
    Collection<Object> collection = createCollection(rawClass, targetClass);
    if (targetClass instanceof ParameterizedType) {
      ParameterizedType pt = (ParameterizedType) targetClass;
      // Only the first type argument is used, so for List<Integer> every array element is
      // converted to Integer.
      Type actualType = pt.getActualTypeArguments()[0];
      for (int i = 0; i < arr.size(); i++) {
        collection.add(JsonConverters.convert(arr.get(i), actualType));
      }
    } else {
      throw new IllegalArgumentException("Does not support the implement for generics.");
    }
    return collection;
  }

  /**
   * Picks an implementation by testing, in order, whether the requested type can hold each
   * candidate, and the first match wins: Collection or Set gives HashSet, SortedSet gives TreeSet
   * and List gives ArrayList. Any other type must be creatable through its no-argument
   * constructor.
   */
  public static Collection<Object> createCollection(Class<?> rawClass, Type targetClass) {
    Collection<Object> collection;
    // This is checked first because AbstractCollection is a supertype of HashSet and would
    // otherwise get a set.
    if (rawClass == AbstractCollection.class) {
      collection = new ArrayList<Object>();
    } else if (rawClass.isAssignableFrom(HashSet.class)) {
      collection = new HashSet<Object>();
    } else if (rawClass.isAssignableFrom(LinkedHashSet.class)) {
      collection = new LinkedHashSet<Object>();
    } else if (rawClass.isAssignableFrom(TreeSet.class)) {
      collection = new TreeSet<Object>();
    } else if (rawClass.isAssignableFrom(ArrayList.class)) {
      collection = new ArrayList<Object>();
    } else if (rawClass.isAssignableFrom(EnumSet.class)) {
      // EnumSet.noneOf needs the element enum class, which is taken from the first type argument.
      Type itemType =
          targetClass instanceof ParameterizedType
              ? ((ParameterizedType) targetClass).getActualTypeArguments()[0]
              : Object.class;

      @SuppressWarnings({ "unchecked", "rawtypes" })
      EnumSet enumSet = EnumSet.noneOf((Class<Enum>) itemType);
      collection = enumSet;
    } else {
      try {
        collection = (Collection<Object>) rawClass.newInstance();
      } catch (Exception e) {
        // Any instantiation failure, such as an interface, an abstract class or no accessible
        // no-argument constructor, becomes an IllegalArgumentException naming the class.
        throw new IllegalArgumentException("create instane error, class " + rawClass.getName());
      }
    }
    return collection;
  }
}
