// Stand-in for the Play Integrity token, under its shrunk name.
package C1;

public interface b_2 {
}
