/*
 * An immutable album record: name, thumbnail and assets strings plus an int size, all set once in
 * the constructor.
 */
package model;

/** A theme album of the server's list. */
public class AlbumEntry {
    public final String name;
    public final String thumb;
    public final String assets;
    public final int size;

    public AlbumEntry(String name, String thumb, String assets, int size) {
        this.name = name;
        this.thumb = thumb;
        this.assets = assets;
        this.size = size;
    }
}
