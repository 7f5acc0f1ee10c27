// Stands in for an unidentified SDK that the splash screen calls by its obfuscated name q5.d_2
// (q5.d_2.b().a(packageName) { }; no published class has this name). A plain stand-in: the
// singleton takes the package name and calls nothing back.
package q5;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 b() {
        return INSTANCE;
    }

    public void a(String packageName, Runnable callback) {
    }
}
