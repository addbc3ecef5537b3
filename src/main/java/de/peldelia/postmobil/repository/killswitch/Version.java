package de.peldelia.postmobil.repository.killswitch;

/**
 * Numeric dotted version; trailing zero parts are insignificant, so "1.0" equals "1".
 */
class Version implements Comparable<Version> {

    private final String value;

    /**
     * Constructor.
     *
     * @param version - The version given in the dot format.
     */
    Version(final String version) {
        if (version == null) {
            throw new IllegalArgumentException("Version can not be null");
        }

        // Accepts only digits separated by single dots; no leading, trailing or doubled dots and
        // no suffixes like "-beta".
        if (!version.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new IllegalArgumentException("Invalid version format");
        }

        value = version;
    }

    /**
     * Gets the version string value.
     *
     * @return version value
     */
    private String getValue() {
        return value;
    }

    /**
     * Compares the current instance with another version.
     *
     * @param comparableVersion Version which is to be compared with current instance.
     * @return The method returns one of the following:
     * -1 - this instance version is less than specified version;
     * 0 - this instance version is equal to specified version;
     * 1 - this instance version is greater than specified version.
     */
    public int compareVersions(final Version comparableVersion) {
        // Parts contain only digits because of the constructor check, but a part beyond int range
        // makes parseInt throw NumberFormatException.
        final String[] firstVersionDotted = getValue().split("\\.");
        final String[] secondVersionDotted = comparableVersion.getValue().split("\\.");
        // Iterating to the longer length lets the shorter side be padded with zeros: "1.2" vs
        // "1.2.1" compares 0 < 1 and gives -1.
        final int longerLength = Math.max(firstVersionDotted.length, secondVersionDotted.length);
        int result = 0;

        // loops through the version parts
        for (int i = 0; i < longerLength; i++) {
            // a missing part of the current version counts as zero
            final int version = i < firstVersionDotted.length ? Integer.parseInt(firstVersionDotted[i]) : 0;

            // a missing part of the input version counts as zero
            final int inputVersion = i < secondVersionDotted.length ? Integer.parseInt(secondVersionDotted[i]) : 0;

            // The first differing part decides; later parts are ignored.
            if (version < inputVersion) {
                result = -1;
                break;
            } else if (version > inputVersion) {
                result = 1;
                break;
            }
        }

        return result;
    }

    @Override
    public int compareTo(final Version anotherVersion) {
        return this.compareVersions(anotherVersion);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        // Equality is numeric, so "1.0" equals "1" and "01" equals "1".
        return this.compareVersions((Version) obj) == 0;
    }

    @Override
    public int hashCode() {
        // Hashes the raw string, so versions that are equal by compareVersions ("1.0" and "1") can
        // have different hash codes.
        return value != null ? value.hashCode() : 0;
    }
}
