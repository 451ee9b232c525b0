// Replacement for room-rxjava3 (androidx.room:room-rxjava3), which no registry here serves:
// only the members the app's DAOs call.
package androidx.room.rxjava3;

/** Thrown by a DAO's single-row query when it finds no row; the DAO's Single fails with it. */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
