/*
 * Message form of the same settings; here forceRecaptchaFlow is a Boolean that can be null, not a
 * primitive.
 */
package unnamed;

public final class AuthSettingsMessage {
    public boolean appVerificationDisabled;
    public Boolean forceRecaptchaFlow;
    public String testPhoneNumber;
    public String testSmsCode;
}
