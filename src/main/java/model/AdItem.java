package model;

/** An app of the server's list, shown on the home screen. */
public class AdItem {
    public String icon;
    public String name;
    public String link;
}
