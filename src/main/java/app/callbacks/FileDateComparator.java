/*
 * Orders Files newest first by lastModified; anything not a File throws ClassCastException.
 */
package app.callbacks;

import java.io.File;
import java.util.Comparator;

public final class FileDateComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return Long.compare(((File) o2).lastModified(), ((File) o1).lastModified());
    }
}
