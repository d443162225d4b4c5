// Stand-in for Realm: the unchecked exception Realm throws for a failed operation.
package io.realm.exceptions;

/** Unchecked error of a realm operation. */
public class RealmException extends RuntimeException {
    public RealmException(String message) {
        super(message);
    }
}
