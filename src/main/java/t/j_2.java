/*
 * Queues a wait for a texture update.
 */
package t;

public interface j_2 {
    void c(e_2 wait);
}
