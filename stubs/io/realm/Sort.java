// Stands in for Realm Java's Sort (io.realm): the sort order of a query.
package io.realm;

/**
 * Only DESCENDING is defined here, while Realm's Sort also has ASCENDING.
 */
public enum Sort {
    DESCENDING
}
