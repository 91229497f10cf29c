// Stand-in for the Play Integrity prepare request, under its shrunk name.
package C1;

public final class p_2 {
    public final long a;

    public p_2(long cloudProjectNumber) {
        this.a = cloudProjectNumber;
    }
}
