/*
 * Tracks where the writer is inside nested JSON containers. Each state holds its container type (1
 * array, 2 object, otherwise a top-level context), the index of the last written entry and any
 * pending field name. Child states hang off next and are reused rather than reallocated, so each
 * level has one child at a time and every begin call wipes what the previous child held. When a
 * config is attached, field names go to it for duplicate detection.
 */
package unnamed;

public final class JsonWriterState extends ParseNodeBase {
	public JsonWriterState next;
	public String name;
	public boolean hasName;
	public final JsonWriterState parent;
	public AlarmSettingsRepository config;
	public Object value;

	public JsonWriterState(int type, JsonWriterState parent, AlarmSettingsRepository config) {
		this.type = type;
		this.parent = parent;
		this.config = config;
		// -1 means nothing has been written yet. advance and beginName compare against it to tell
		// the first entry from later ones.
		index = -1;
	}

	public JsonWriterState(int type, JsonWriterState parent, AlarmSettingsRepository config, Object value) {
		this.type = type;
		this.parent = parent;
		this.config = config;
		index = -1;
		this.value = value;
	}

	@Override
	public final Object getCurrentValue() {
		return value;
	}

	// Returns a status code for writing a value in the current context
	public final int advance() {
		// Object: a value is allowed only after a name (5 otherwise); it then clears the name and
		// returns 2. Array: 0 for the first element, 1 after that, for example index -1 to 0
		// returns 0 and 0 to 1 returns 1. Other contexts: 0 for the first value, 3 for each later
		// one.
		int currentType = type;
		if (currentType == 2) {
			if (!hasName) return 5;
			hasName = false;
			index++;
			return 2;
		}
		int currentIndex = index;
		if (type == 1) {
			index = currentIndex + 1;
			if (currentIndex >= 0) {
				return 1;
			}
		} else {
			index = currentIndex + 1;
			if (index != 0) {
				return 3;
			}
		}
		return 0;
	}

	@Override
	public final String getCurrentName() {
		return name;
	}

	@Override
	public final ParseNodeBase getParent() {
		return parent;
	}

	@Override
	public final void setCurrentValue(Object currentValue) {
		value = currentValue;
	}

	// Returns a status code for writing a field name in the current context
	public final int beginName(String fieldName) {
		// Returns 4 outside an object or while a name still waits for its value. Otherwise it
		// returns 0 for the first field and 1 for later ones; for example, after one value the
		// index is 0, so the next name gets 1.
		if (type != 2) {
			return 4;
		}
		if (hasName) {
			return 4;
		}
		hasName = true;
		name = fieldName;
		// The duplicate check runs after the name is stored, so the state already holds the
		// rejected name when the exception escapes.
		if (config != null && (config.isDuplicate(fieldName))) {
			throw sneakyThrow(new JsonWriteException(StringUtils2.concat("Duplicate field '", fieldName, "'"), config.source instanceof JsonEmitter ? (JsonEmitter) config.source : null));
		}
		if (index < 0) {
			return 0;
		} else {
			return 1;
		}
	}

	public final JsonWriterState beginObject() {
		// A reused child is reset to an empty object. Clearing its config's recorded names and
		// seen set stops duplicates from the previous container being reported in the new one.
		JsonWriterState child = next;
		if (child != null) {
			child.type = 2;
			child.index = -1;
			child.name = null;
			child.hasName = false;
			child.value = null;
			AlarmSettingsRepository childConfig = child.config;
			if (childConfig != null) {
				childConfig.firstName = null;
				childConfig.secondName = null;
				childConfig.seen = null;
			}
			return child;
		} else {
			next = new JsonWriterState(2, this, config != null ? config.child() : null);
			return next;
		}
	}

	public final JsonWriterState beginObjectValue(Object currentValue) {
		AlarmSettingsRepository childConfig;

		if (next != null) {
			JsonWriterState child = next;
			child.type = 2;
			child.index = -1;
			child.name = null;
			child.hasName = false;
			child.value = currentValue;
			AlarmSettingsRepository reusedConfig = child.config;
			if (reusedConfig != null) {
				reusedConfig.firstName = null;
				reusedConfig.secondName = null;
				reusedConfig.seen = null;
			}
			return child;
		}
		AlarmSettingsRepository ownConfig = config;
		if (ownConfig != null) {
			childConfig = ownConfig.child();
		} else {
			childConfig = null;
		}
		next = new JsonWriterState(2, this, childConfig, currentValue);
		return next;
	}

	public final JsonWriterState beginArray() {
		JsonWriterState child = next;
		if (child != null) {
			child.type = 1;
			child.index = -1;
			child.name = null;
			child.hasName = false;
			child.value = null;
			AlarmSettingsRepository childConfig = child.config;
			if (childConfig != null) {
				childConfig.firstName = null;
				childConfig.secondName = null;
				childConfig.seen = null;
			}
			return child;
		} else {
			next = new JsonWriterState(1, this, config != null ? config.child() : null);
			return next;
		}
	}

	public final JsonWriterState beginArrayValue(Object currentValue) {
		AlarmSettingsRepository childConfig;
		if (next != null) {
			JsonWriterState child = next;
			child.type = 1;
			child.index = -1;
			child.name = null;
			child.hasName = false;
			child.value = currentValue;
			AlarmSettingsRepository reusedConfig = child.config;
			if (reusedConfig != null) {
				reusedConfig.firstName = null;
				reusedConfig.secondName = null;
				reusedConfig.seen = null;
			}
			return child;
		}
		AlarmSettingsRepository ownConfig = config;
		if (ownConfig != null) {
			childConfig = ownConfig.child();
		} else {
			childConfig = null;
		}
		next = new JsonWriterState(1, this, childConfig, currentValue);
		return next;
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
