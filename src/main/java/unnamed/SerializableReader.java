package unnamed;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reads a revenue trend page's point list from its arguments with the typed getSerializable of
 * API 33 and later.
 */
public final class SerializableReader {
    private SerializableReader() {
    }

    public static Serializable read(Bundle arguments) {
        return arguments.getSerializable("arg_point_list", ArrayList.class);
    }
}
