// Stand-in for ExoPlayer: Allocator, the source of memory for loaded media.
package upstream;

/** Hands out the memory that media periods load into. */
public interface Allocator {
}
