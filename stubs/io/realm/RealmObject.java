// Stands in for Realm Java's RealmObject (io.realm): the base of stored model classes.
package io.realm;

public abstract class RealmObject {

    /** The store holding this object; null while unmanaged or once deleted. */
    Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not managed by Realm.");
        }
        realm.delete(this);
        realm = null;
    }
}
