/*
 * Value holder that pairs a ClientType with an AndroidClientInfo and builds its equality, hash and
 * text form from both fields. Two instances are equal when their clientType values are equal (or
 * both null) and their androidClientInfo values are equal. hashCode mixes the same two fields, so
 * equal objects hash alike.
 */
package unnamed;

public final class ClientInfo extends ClientInfoBase{
    public final AndroidClientInfo androidClientInfo;
    public final ClientType clientType;

    public ClientInfo(ClientType clientType, AndroidClientInfo androidClientInfo){
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(Object obj){
        if(obj == this){
            return true;
        }
        else if(obj instanceof ClientInfoBase){
            ClientInfoBase that = (ClientInfoBase)obj;
            // clientType is compared null-safely, while androidClientInfo is compared by calling
            // equals on this object's own value.
            if(this.clientType == null ? ((ClientInfo)that).clientType == null : this.clientType.equals(((ClientInfo)that).clientType)){
                AndroidClientInfo androidClientInfo = ((ClientInfo)that).androidClientInfo;
                return this.androidClientInfo.equals(androidClientInfo);
            }
        }
        return false;
    }

    @Override
    public final int hashCode(){
        // The mix is ((h(clientType) ^ 1000003) * 1000003) ^ h(androidClientInfo) in wrapping int
        // math; with a null clientType the first part is 1000003 * 1000003, which wraps to
        // -721379959.
        int hash = (this.clientType == null ? 0 : this.clientType.hashCode()) ^ 1000003;
        hash = hash * 1000003;
        AndroidClientInfo androidClientInfo = this.androidClientInfo;
        return androidClientInfo.hashCode() ^ hash;
    }

    @Override
    public final String toString(){
        return "ClientInfo{clientType=" + this.clientType + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
