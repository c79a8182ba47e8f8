/*
 * Immutable value holding a JSON user payload, a transcript string and an event name. Equality and
 * hashing cover all three fields, and toString prints them in the same order.
 */
package unnamed;

import org.json.JSONObject;

public final class ChatEvent {
    public final JSONObject userData;
    public final String chatterTranscript;
    public final String eventName;

    public ChatEvent(String chatterTranscript2, String eventName2, JSONObject userData2) {
        this.userData = userData2;
        this.chatterTranscript = chatterTranscript2;
        this.eventName = eventName2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatEvent)) {
            return false;
        }
        ChatEvent chatEvent = (ChatEvent) obj;
        // Each field is compared in turn through StringUtils2.areEqual; the first mismatch stops
        // the check.
        return StringUtils2.areEqual(this.userData, chatEvent.userData) && StringUtils2.areEqual(this.chatterTranscript, chatEvent.chatterTranscript) && StringUtils2.areEqual(this.eventName, chatEvent.eventName);
    }

    @Override
    public final int hashCode() {
        JSONObject jSONObject = this.userData;
        // Null fields count as 0, so the result is (userData*31 + transcript)*31 + name; for
        // example, three null fields give 0.
        int hashCode = (jSONObject != null ? jSONObject.hashCode() : 0) * 31;
        String str = this.chatterTranscript;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.eventName;
        return hashCode2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Event(userData=");
        sb.append(this.userData);
        sb.append(", chatterTranscript=");
        sb.append(this.chatterTranscript);
        sb.append(", eventName=");
        // MapBuilder.appendTail adds the event name and the closing parenthesis, and its return
        // value is the finished string.
        return MapBuilder.appendTail(sb, this.eventName, ")");
    }
}
