/*
 * Launches an activity-result request through a ResultRegistry, keyed by a string. launch looks up
 * the request code for the key, records the key as launched and passes the request code, contract
 * and input to the registry, and unregister hands the key to the registry. Both mode branches run
 * the same steps.
 */
package unnamed;

import java.util.ArrayList;

public final class RegistryLauncher extends ResultLauncher {
    public final int mode;
    public final ResultRegistry registry;
    public final String key;
    public final ClipboardUtils contract;

    public RegistryLauncher(ResultRegistry registry, String string, ClipboardUtils contract, int n) {
        super();
        this.mode = n;
        this.registry = registry;
        this.key = string;
        this.contract = contract;
    }

    @Override
    public final void launch(Object object) {
        int n = this.mode;
        int requestCode = 0;
        ClipboardUtils resultContract = this.contract;
        String string = this.key;
        ResultRegistry resultRegistry = this.registry;
        switch (n) {
            default: {
                ArrayList arrayList = resultRegistry.launchedKeys;
                Object object2 = resultRegistry.keyToRequestCode.get(string);
                // A key with no request code cannot be launched, so this fails with
                // IllegalStateException before anything is recorded or started.
                if (object2 == null) {
                    String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + resultContract
                            + " and input " + object
                            + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                    throw new IllegalStateException(message);
                }
                requestCode = ((Number) object2).intValue();
                // The key is recorded before onLaunch runs and removed again if onLaunch throws,
                // so a failed launch leaves no entry in launchedKeys, and the exception still
                // reaches the caller.
                arrayList.add(string);
                try {
                    resultRegistry.onLaunch(requestCode, resultContract, object);
                    return;
                }
                catch (Exception exception) {
                    arrayList.remove(string);
                    throw exception;
                }
            }
            case 0: 
        }
        ArrayList arrayList = resultRegistry.launchedKeys;
        Object object3 = resultRegistry.keyToRequestCode.get(string);
        if (object3 == null) {
            String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + resultContract
                    + " and input " + object
                    + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
            throw new IllegalStateException(message);
        }
        requestCode = ((Number) object3).intValue();
        arrayList.add(string);
        try {
            resultRegistry.onLaunch(requestCode, resultContract, object);
            return;
        }
        catch (Exception exception) {
            arrayList.remove(string);
            throw exception;
        }
    }

    public void unregister() {
        this.registry.unregister(this.key);
    }
}
