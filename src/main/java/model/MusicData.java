package model;

/** The chosen music: the trimmed file and its index. */
public class MusicData {
    public String path;
    public int index;
}
