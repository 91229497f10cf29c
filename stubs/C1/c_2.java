// Stand-in for the Play Integrity token provider, under its shrunk name.
package C1;

public interface c_2 {
}
