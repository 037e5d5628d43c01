// Stand-in for the Bmob cloud store: finds the stored objects of the listener's class whose fields equal all conditions.
package cn.bmob.v3;

import cn.bmob.v3.listener.FindListener;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BmobQuery<T> {
    private final Map<String, Object> where = new LinkedHashMap<>();

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        where.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public void findObjects(FindListener<T> listener) {
        Class<?> c = (Class<?>) ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        List<T> found = new ArrayList<>();
        for (BmobObject o : BmobObject.table(c).values()) {
            // The stored instances themselves are returned, not fresh objects built from a server
            // reply as Bmob does, so changing one changes the stored row.
            if (matches(o)) found.add((T) o);
        }
        BmobObject.post(() -> listener.done(found, null));
    }

    private boolean matches(Object o) {
        for (Map.Entry<String, Object> w : where.entrySet()) {
            if (!Objects.equals(read(o, w.getKey()), w.getValue())) return false;
        }
        return true;
    }

    private static Object read(Object o, String name) {
        for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
