/*
 * Holds an emoji factory plus two volatile slots, both null at first, whose writes other threads
 * see at once.
 */
package unnamed;

public final class EmojiHolder {
    public volatile AlarmSettingsRepository helper = null;
    public volatile androidx.emoji2.text.c compat=null;
    public final EmojiFactory factory;
    
    public EmojiHolder(EmojiFactory factory) {
        this.factory=factory;
    }
}
