package unnamed;

/**
 * The holder that ResourceCodecAdapter's second constructor takes; that constructor ignores it and
 * builds variant 9.
 */
public final class ActivityHolder {
}
