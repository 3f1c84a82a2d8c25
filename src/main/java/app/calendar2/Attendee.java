/*
 * Holds one attendee's name and email together with an id, status, relationship code, identity and
 * identity namespace, and compares, hashes and prints them field by field. The two-argument
 * constructor fills in id -1, status 0, relationship 0 and null for both identity fields, while
 * the full constructor stores each argument as given. email is the only field that is not final,
 * and it feeds both hashCode and equals.
 */
package app.calendar2;

import kotlin.jvm.internal.Intrinsics;

public final class Attendee {

    public final String name;

    /**
     * Reassigning email changes hashCode, so an attendee already held in a hash-based set, or used
     * as a map key, is left under its old hash.
     */
    public String email;

    public final int id;

    public final int status;

    public final int relationship;

    public final String identity;

    public final String idNamespace;

    public Attendee(String name, String email) {
        this(name, email, -1, 0, 0, null, null);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Attendee(name=").append(this.name).append(", email=").append(this.email).append(", id=").append(this.id).append(", status=").append(this.status).append(", relationship=").append(this.relationship).append(", identity=").append(this.identity).append(", idNamespace=").append(this.idNamespace).append(')').toString();
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        // A null string adds 0, and each step multiplies by 31. For Attendee(null, null) only the
        // id -1 contributes, so the result is -1 * 31^4 = -923521.
        int result = (0 + (name == null ? 0 : name.hashCode())) * 31;
        String email = this.email;
        int result2 = (((((((result + (email == null ? 0 : email.hashCode())) * 31) + this.id) * 31) + this.status) * 31) + this.relationship) * 31;
        String identity = this.identity;
        int result3 = (result2 + (identity == null ? 0 : identity.hashCode())) * 31;
        String idNamespace = this.idNamespace;
        return result3 + (idNamespace != null ? idNamespace.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Attendee)) {
            return false;
        }
        Attendee attendee = (Attendee) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null name
        // or email compares without a NullPointerException.
        if (!Intrinsics.areEqual(this.name, attendee.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, attendee.email)) {
            return false;
        }
        return this.id == attendee.id && this.status == attendee.status && this.relationship == attendee.relationship && Intrinsics.areEqual(this.identity, attendee.identity) && Intrinsics.areEqual(this.idNamespace, attendee.idNamespace);
    }

    public Attendee(String name, String email, int id, int status, int relationship, String identity, String idNamespace) {
        this.name = name;
        this.email = email;
        this.id = id;
        this.status = status;
        this.relationship = relationship;
        this.identity = identity;
        this.idNamespace = idNamespace;
    }

    /**
     * Gives the same fields as copy(). A null attendee throws NullPointerException as soon as its
     * name is read.
     */
    public static Attendee copy$default(Attendee attendee) {
        return new Attendee(attendee.name, attendee.email, attendee.id, attendee.status, attendee.relationship, attendee.identity, attendee.idNamespace);
    }

    /** A new Attendee with the same seven fields (the editor copies its attendee map with it). */
    public final Attendee copy() {
        return new Attendee(name, email, id, status, relationship, identity, idNamespace);
    }
}
