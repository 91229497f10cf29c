// Stand-in for the Play Integrity token text, under its shrunk name.
package C1;

public final class m_2 implements b_2 {
    public final String a;

    public m_2(String token) {
        this.a = token;
    }
}
