/*
 * Builds its description by casting the inherited config to CameraConfig and having it append into
 * a fresh builder, with argument 5.
 */
package unnamed;

public final class BeStringWriter extends Encoder2 {
	@Override
    public final String describe() throws MissingDataException, MalformedDataException 
    {
        StringBuilder strbuf = new StringBuilder();
        return ((CameraConfig) this.config).appendAll(strbuf, 5);
	}
	
	public BeStringWriter(EncodingConfig cfg) {
		super(cfg);
	}
}
