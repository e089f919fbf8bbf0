package factories;

import sections.SectionAdapter;

public interface SectionAdapterFactory {
    /**
     * Builds a SectionAdapter for the given int section type.
     */
    SectionAdapter create(int type);
}
