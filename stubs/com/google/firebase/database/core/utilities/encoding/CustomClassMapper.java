// Stand-in for Firebase's CustomClassMapper (working replacement): convertToPlainJavaTypes turns
// values and models' bean properties into plain types (TIMESTAMP becomes the time);
// convertToCustomClass maps back by property name.
package com.google.firebase.database.core.utilities.encoding;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

public class CustomClassMapper {
    public static Object convertToPlainJavaTypes(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) {
            return o;
        }
        if (o instanceof Number) {
            Number n = (Number) o;
            // Integer and other whole numbers come back as Long here, and Float as Double;
            // Firebase's mapper keeps Integer and Float as they are and throws for any other
            // Number type.
            return o instanceof Double || o instanceof Float ? (Object) n.doubleValue() : (Object) n.longValue();
        }
        Map<String, Object> out = new TreeMap<>();
        try {
            if (o instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    put(out, String.valueOf(e.getKey()), e.getValue());
                }
            } else {
                for (Method m : o.getClass().getMethods()) {
                    String n = m.getName();
                    int pre = n.startsWith("get") ? 3 : n.startsWith("is") && m.getReturnType() == boolean.class ? 2 : 0;
                    if (pre > 0 && n.length() > pre && m.getParameterCount() == 0 && !Modifier.isStatic(m.getModifiers())
                            && m.getDeclaringClass() != Object.class) {
                        put(out, Character.toLowerCase(n.charAt(pre)) + n.substring(pre + 1), m.invoke(o));
                    }
                }
                for (Field fd : o.getClass().getFields()) {
                    if (!Modifier.isStatic(fd.getModifiers())) {
                        put(out, fd.getName(), fd.get(o));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The server timestamp placeholder is filled in at once from this device's clock, where
        // Firebase has the server write its own time.
        if (out.size() == 1 && "timestamp".equals(out.get(".sv"))) {
            return System.currentTimeMillis();
        }
        return out.isEmpty() ? null : out;
    }

    private static void put(Map<String, Object> out, String key, Object value) {
        Object v = convertToPlainJavaTypes(value);
        if (v != null) {
            out.put(key, v);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T convertToCustomClass(Object value, Class<T> type) {
        return (T) to(value, type);
    }

    private static Object to(Object v, Class<?> c) {
        if (v == null || c.isInstance(v) || c == boolean.class && v instanceof Boolean) {
            return v;
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            if (c == long.class || c == Long.class) {
                return n.longValue();
            } else if (c == int.class || c == Integer.class) {
                return n.intValue();
            } else if (c == double.class || c == Double.class) {
                return n.doubleValue();
            } else if (c == float.class || c == Float.class) {
                return n.floatValue();
            }
        }
        if (!(v instanceof Map)) {
            throw new IllegalStateException("Failed to convert value of type " + v.getClass().getName() + " to " + c.getName());
        }
        try {
            Object o = c.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                String k = (String) e.getKey();
                String name = "set" + Character.toUpperCase(k.charAt(0)) + k.substring(1);
                Method set = null;
                for (Method m : c.getMethods()) {
                    if (m.getName().equals(name) && m.getParameterCount() == 1) {
                        set = m;
                    }
                }
                if (set != null) {
                    set.invoke(o, to(e.getValue(), set.getParameterTypes()[0]));
                } else {
                    // A key with neither a setter nor a public field is dropped silently here,
                    // where Firebase logs a warning for it.
                    for (Field fd : c.getFields()) {
                        if (fd.getName().equals(k)) {
                            fd.set(o, to(e.getValue(), fd.getType()));
                        }
                    }
                }
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
