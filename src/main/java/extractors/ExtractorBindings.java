/*
 * Holds the ExtractorProvider binding, which builds a fresh ExtractorProvider on every get().
 */
package extractors;

import app.download.ExtractorProvider;
import common.InstanceProvider;

public final class ExtractorBindings {
    public static final InstanceProvider<ExtractorProvider> extractor = ExtractorProvider::new;

    private ExtractorBindings() {
    }
}
