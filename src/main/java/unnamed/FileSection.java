package unnamed;

/**
 * FileSection lists the different sections of a file, each identified by a numeric value.
 */
public enum FileSection {

	DEX_FILES(0),
	EXTRA_DESCRIPTORS(1),
	CLASSES(2),
	METHODS(3),
	AGGREGATION_COUNT(4);

	private final long value;

	/**
	 * Create
	 * @param value The associated value.
	 */
	FileSection(long value) {

		this.value = value;
	}

	/**
	 * Get the associated value.
	 * @return see {@link #value}
	 */
	public long getValue() {
		return this.value;
	}

	/**
	 * Returns the {@link FileSection} with the given currentValue; an unsupported value is reported
	 * and null is returned.
	 */
	public static FileSection fromValue(long currentValue) {
		// A linear scan over the five constants, matched by stored value rather than ordinal.
		FileSection[] values = FileSection.values();

		for (int i = 0; i < values.length; i++) {
			if (values[i].getValue() == currentValue) {
				return values[i];
			}
		}

		// Unmatched values are reported and null is returned, so callers must handle null.
		ErrorReporter2.report(StringHelper.concat(currentValue, "Unsupported FileSection Type "));
		return null;
	}
}
