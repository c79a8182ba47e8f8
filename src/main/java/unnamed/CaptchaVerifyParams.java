/*
 * Holds the phone prefix, phone number and rqdata of a verification request. toString labels each
 * field and lets MapBuilder.appendValue add rqdata and the closing text.
 */
package unnamed;

public final class CaptchaVerifyParams {
    public String phonePrefix;
    public String phoneNumber;
    public String rqdata;

    @Override
    public final String toString() {
        return MapBuilder.appendValue(new StringBuilder("HCaptchaVerifyParams.HCaptchaVerifyParamsBuilder(phonePrefix=").append(this.phonePrefix).append(", phoneNumber=").append(this.phoneNumber).append(", rqdata="), this.rqdata, ")");
    }
}
