// Stand-in for the Bmob cloud store: objects are kept in this process, one table per class.
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class BmobObject {
    private static final Map<Class<?>, Map<String, BmobObject>> TABLES = new HashMap<>();

    private String objectId;
    private String createdAt;
    private String updatedAt;

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void save(SaveListener<String> listener) {
        String id = UUID.randomUUID().toString().replace("-", "");
        objectId = id;
        createdAt = updatedAt = now();
        // The object itself is stored, not a copy, so setters called after save change the stored
        // row at once, unlike Bmob, which sends the fields to its server.
        table(getClass()).put(id, this);
        post(() -> listener.done(id, null));
    }

    public void update(String objectId, UpdateListener listener) {
        Map<String, BmobObject> t = table(getClass());
        BmobObject old = t.get(objectId);
        if (old != null) {
            this.objectId = objectId;
            createdAt = old.createdAt;
            updatedAt = now();
            t.put(objectId, this);
        }
        BmobException e = old == null ? new BmobException("No object with id " + objectId) : null;
        post(() -> listener.done(e));
    }

    static Map<String, BmobObject> table(Class<?> c) {
        return TABLES.computeIfAbsent(c, k -> new LinkedHashMap<>());
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
