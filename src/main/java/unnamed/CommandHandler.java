/*
 * Base for command handlers. Subclasses run commands through runCommand and fill the commands
 * list, and rejectCommand throws for any name they cannot handle.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzap;

import java.util.ArrayList;

public abstract class CommandHandler {
    public final ArrayList commands = new ArrayList<>();

    public abstract zzap runCommand(String command, AlarmSettingsRepository service, ArrayList parameters);

    // Known commands are reported as not implemented, anything else as not supported.
    public final void rejectCommand(String commandName) {
        // The name is matched through ViewUtils.lookupCommand, not as a raw string. An empty name
        // produces the message with no name appended.
        if (commands.contains(ViewUtils.lookupCommand(commandName))) {
            String name;
            throw new UnsupportedOperationException((name = String.valueOf(commandName)).length() != 0
                    ? "Command not implemented: ".concat(name) : new String("Command not implemented: "));
        }
        throw new IllegalArgumentException("Command not supported");
    }
}
