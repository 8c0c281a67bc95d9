package lookup;

/**
 * The graph's lookup, handed to the progress notifier and the extraction executor.
 */
public final class Lookup {
}
