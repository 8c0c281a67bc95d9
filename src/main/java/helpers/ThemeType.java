package helpers;

/** A theme: the name of its folder of frames under Theme_Zip. */
public final class ThemeType {
    public static final ThemeType Shine = new ThemeType("Shine");
    public final String name;

    public ThemeType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
