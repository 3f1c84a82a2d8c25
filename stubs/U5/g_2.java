// Stand-in for a part of the changelog dialog library (shrunk U5.g_2; the library is not on the
// build): a value built from one string, handed to the builder (T5.b_2 field h). Its meaning in the
// library is not known here; the stand-in keeps the string, and the builder does not use it.
package U5;

public final class g_2 {
    public final String value;

    public g_2(String value) {
        this.value = value;
    }
}
