/*
 * Applies a String to one field of a POI SignatureConfig, chosen by the mode set at construction.
 * Mode 0 sets execution time, 1 the XAdES role, 2 the signature description, 3 the XAdES digest
 * algorithm, 4 the canonicalization method, and any other value the commitment type.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.poi.poifs.crypt.dsig.SignatureConfig;

public final class SignatureConfigSetter implements Consumer {
    public final SignatureConfig config;
    public final int mode;

    public SignatureConfigSetter(SignatureConfig signatureConfig, int i) {
        this.mode = i;
        this.config = signatureConfig;
    }

    @Override // java.util.function.Consumer
    public void accept(Object obj) {
        // A non-String argument throws ClassCastException before any setter runs, while null is
        // passed through.
        String str = (String) obj;
        switch (this.mode) {
            case 0:
                this.config.setExecutionTime(str);
                return;
            case 1:
                this.config.setXadesRole(str);
                return;
            case 2:
                this.config.setSignatureDescription(str);
                return;
            case 3:
                this.config.setXadesDigestAlgo(str);
                return;
            case 4:
                this.config.setCanonicalizationMethod(str);
                return;
            default:
                this.config.setCommitmentType(str);
                return;
        }
    }
}
