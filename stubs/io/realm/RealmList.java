// Stands in for Realm Java's RealmList (io.realm): a list of stored objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    /** Removes the object at location from this list and deletes it from its store. */
    public void deleteFromRealm(int location) {
        ((RealmObject) remove(location)).deleteFromRealm();
    }
}
