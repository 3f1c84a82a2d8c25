// Stand-in for a part of the changelog dialog library (shrunk U5.a_2; the library is not on the
// build). AboutItemClickListener hands a new instance to the builder (T5.b_2 field f); what the
// library did with it is not known here, and the stand-in builder keeps it without using it.
package U5;

public final class a_2 {
    public a_2() {
    }
}
