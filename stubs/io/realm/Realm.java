// Stands in for Realm Java (io.realm), whose native library and Gradle bytecode transformer can't
// run on a JVM: an in-memory object store doing what the app calls. The default store belongs to the
// app's files folder (a fresh app data folder starts empty); objects are kept as they are, so their
// setters write straight through; a failed transaction is not rolled back.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static String defaultFolder;
    /**
     * Every thread shares this one instance, whereas Realm confines each instance to the thread
     * that got it and throws when another thread uses it.
     */
    private static Realm defaultInstance;

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private boolean inTransaction;

    public static synchronized void init(Context context) {
        String folder = context.getFilesDir().getPath();
        if (!folder.equals(defaultFolder)) {
            defaultFolder = folder;
            defaultInstance = new Realm();
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return defaultInstance;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            object.realm = this;
            table(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " needs a public no-argument constructor", e);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        // The query reads a copy taken now, so its results miss later writes, unlike Realm's
        // results, which update themselves.
        return new RealmQuery<>(new ArrayList<>((List<E>) table(clazz)));
    }

    void delete(RealmObject object) {
        checkInTransaction();
        table(object.getClass()).remove(object);
    }

    private List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, k -> new ArrayList<>());
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}
