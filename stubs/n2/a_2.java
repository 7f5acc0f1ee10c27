// Stands in for the Ocean Engine (ByteDance) conversion SDK's init config, which the app's code
// names by its obfuscated name n2.a_2 (no published class has this name). A plain stand-in: it
// keeps the two switches the app sets, i(..) and j(..).
package n2;

public class a_2 {
    private boolean i;
    private boolean j;

    public a_2 i(boolean value) {
        this.i = value;
        return this;
    }

    public a_2 j(boolean value) {
        this.j = value;
        return this;
    }
}
